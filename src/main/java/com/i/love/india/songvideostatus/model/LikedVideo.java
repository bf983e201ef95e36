/*
 * Plain string holder for one video: an ID, the video ID, a title, video and image URLs, and view,
 * download and like counts. It carries the same data as DownloadedVideo but names its links
 * VideoURL and ImageURL instead of paths, so code copying between the two must map those names by
 * hand.
 */
package com.i.love.india.songvideostatus.model;

public class LikedVideo {
    private String ID,VideoTitle,VideoID,VideoURL,VideoView,VideoDownload,ImageURL,VideoLiked;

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

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
