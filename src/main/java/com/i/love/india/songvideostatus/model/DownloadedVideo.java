/*
 * Plain string holder for one video's details: a title, a video ID, a file path, view, download
 * and like counts, and a thumbnail path. Every field, counts and IDs included, is a String, so any
 * numeric use needs parsing.
 */
package com.i.love.india.songvideostatus.model;

public class DownloadedVideo {
    private String VideoTitle,VideoID,VideoPath,VideoView,VideoDownload,ImagePath,VideoLiked;
    /**
     * A separate identifier from VideoID; the class keeps both and sets each through its own
     * setter.
     */
    private String ID;

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoView() {
        return VideoView;
    }

    public void setVideoView(String videoView) {
        VideoView = videoView;
    }

    public String getVideoDownload() {
        return VideoDownload;
    }

    public void setVideoDownload(String videoDownload) {
        VideoDownload = videoDownload;
    }

    public String getVideoLiked() {
        return VideoLiked;
    }

    public void setVideoLiked(String videoLiked) {
        VideoLiked = videoLiked;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }
}
