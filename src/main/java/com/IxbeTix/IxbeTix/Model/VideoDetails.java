/*
 * An immutable value: the three final strings are set once by the constructor and only read
 * afterwards, and nothing checks them for null.
 */
package com.IxbeTix.IxbeTix.Model;

/** One video: its YouTube id, its title and its thumbnail's URL. */
public class VideoDetails {
    private final String videoId, title, url;

    public VideoDetails(String videoId, String title, String url) {
        this.videoId = videoId;
        this.title = title;
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
