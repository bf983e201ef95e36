/*
 * Plain string holder for one video: title, ID, video and thumbnail URLs, like, download and view
 * counts, a tag, a festival and a category. Unlike CatWiseVideo.VideoData, it keeps VideoID as a
 * String, has no App field and adds Festival. Its fields carry no SerializedName keys, so values
 * are set through its setters or mapped by field name.
 */
package com.i.love.india.songvideostatus.model;

public class RandomData {
    private String VideoTitle,VideoID,VideoUrl,ThumbUrl,Liked,Download,Tag,View,Festival,Category;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getView() {
        return View;
    }

    public void setView(String view) {
        View = view;
    }

    public String getFestival() {
        return Festival;
    }

    public void setFestival(String festival) {
        Festival = festival;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getDownload() {
        return Download;
    }

    public void setDownload(String download) {
        Download = download;
    }

    public String getLiked() {
        return Liked;
    }

    public void setLiked(String liked) {
        Liked = liked;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }
}
