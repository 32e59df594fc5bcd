// Stands for Umeng share's web-card media (com.umeng.socialize.media.UMWeb). A plain stand-in:
// Umeng share is not rebuilt here, so the card is only held.
package com.umeng.socialize.media;

/**
 * A web link card: url, title, thumbnail and description.
 */
public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
