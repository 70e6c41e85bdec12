/*
 * Supplies a tab's title and its drawable resource ids for the selected and unselected states.
 */
package tabs;

import androidx.annotation.DrawableRes;

public interface TabItem {

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();

    String getTabTitle();
}
