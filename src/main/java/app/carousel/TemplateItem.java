/*
 * One carousel row: its JSON data, and the view type that selects its template in the adapter's
 * template map.
 */
package app.carousel;

import org.json.JSONObject;

public final class TemplateItem {
    public JSONObject templateJson;
    public int viewType;

    public TemplateItem() {
    }

    public TemplateItem(int viewType, JSONObject json) {
        this.templateJson = json;
        this.viewType = viewType;
    }
}
