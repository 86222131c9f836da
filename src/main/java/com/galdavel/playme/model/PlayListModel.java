/*
 * Holds one video's title, description, url and videoId as plain strings, with a getter and setter
 * for each and no checks. Every field is null until its setter is called.
 */
package com.galdavel.playme.model;

/**
 * One video of a playlist, as a list row shows it.
 */
public class PlayListModel {

    private String title;
    private String description;
    private String url;
    private String videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
