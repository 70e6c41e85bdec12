/*
 * Holds the text and image fields of a displayed item, where a bitmask passed at construction can
 * drop any of the four string fields. Width and height start null, and release and reset do
 * nothing.
 */
package app.ad.model;

import org.jetbrains.annotations.Nullable;

public class DisplayInfo {
    @Nullable
    public final String title;

    @Nullable
    public final String subtitle;

    @Nullable
    public final String url;

    @Nullable
    public final String imageUrl;

    @Nullable
    public final Integer width;

    @Nullable
    public final Integer height;

    public DisplayInfo() {
        // Mask 63 sets every bit the constructor tests, so all four strings end null.
        this(null, null, null, null, 63);
    }

    /**
     * Each set bit in defaultsMask discards an argument: 1 title, 2 subtitle, 4 url, 8 imageUrl.
     * Mask 5 keeps only subtitle and imageUrl.
     */
    public DisplayInfo(String title, String subtitle, String url, String imageUrl, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            title = null;
        }
        if ((defaultsMask & 2) != 0) {
            subtitle = null;
        }
        if ((defaultsMask & 4) != 0) {
            url = null;
        }
        if ((defaultsMask & 8) != 0) {
            imageUrl = null;
        }
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.imageUrl = imageUrl;
        // Neither constructor takes a size, so width and height are null in every instance.
        this.width = null;
        this.height = null;
    }

    public void release() {
    }

    public void reset() {
    }
}
