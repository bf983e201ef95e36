/*
 * Gson model of a video-list reply: a success flag and a list of VideoData entries, each filled
 * from JSON by its SerializedName key. TrendsFragment reads success first and only then walks the
 * list, building PlayActivity extras from each entry's getters. VideoID is the only numeric field
 * in an entry; the others stay as text.
 */
package com.i.love.india.songvideostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatWiseVideo {

    /**
     * Null when the reply has no "VideoData" key, so callers check success before reading it.
     */
    @SerializedName("VideoData")
    @Expose
    private List<VideoData> VideoData;
    /**
     * Left at 0 if the key is absent; TrendsFragment treats anything but 1 as no data.
     */
    @SerializedName("success")
    @Expose
    private int success;

    public List<CatWiseVideo.VideoData> getVideoData() {
        return VideoData;
    }

    public void setVideoData(List<CatWiseVideo.VideoData> videoData) {
        VideoData = videoData;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * One video. SearchVideo's list also holds this type, so both replies share it.
     */
    public static class VideoData {

        @SerializedName("App")
        @Expose
        private String App;
        @SerializedName("Category")
        @Expose
        private String Category;
        /**
         * The JSON key is "video_Title", cased unlike the other keys, so a rename here must keep
         * the SerializedName value.
         */
        @SerializedName("video_Title")
        @Expose
        private String video_Title;
        @SerializedName("Download")
        @Expose
        private String Download;
        @SerializedName("ThumbUrl")
        @Expose
        private String ThumbUrl;
        @SerializedName("VideoUrl")
        @Expose
        private String VideoUrl;
        /**
         * An int, unlike its neighbours: a missing key gives 0, and TrendsFragment turns it into
         * text with String.valueOf.
         */
        @SerializedName("VideoID")
        @Expose
        private int VideoID;
        @SerializedName("Liked")
        @Expose
        private String Liked;
        @SerializedName("View")
        @Expose
        private String View;
        @SerializedName("Tag")
        @Expose
        private String Tag;

        public String getApp() {
            return App;
        }

        public void setApp(String app) {
            App = app;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getVideo_Title() {
            return video_Title;
        }

        public void setVideo_Title(String video_Title) {
            this.video_Title = video_Title;
        }

        public String getDownload() {
            return Download;
        }

        public void setDownload(String download) {
            Download = download;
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

        public int getVideoID() {
            return VideoID;
        }

        public void setVideoID(int videoID) {
            VideoID = videoID;
        }

        public String getLiked() {
            return Liked;
        }

        public void setLiked(String liked) {
            Liked = liked;
        }

        public String getView() {
            return View;
        }

        public void setView(String view) {
            View = view;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }
    }
}
