/*
 * Gson fills these private fields by reflection, matching the JSON keys named in SerializedName,
 * so the Java names can differ from the keys. There are getters but no setters. A key absent from
 * the answer leaves success at 0 and the list or a string at null, so callers of getCategorydata
 * must handle null. Expose takes effect only in a Gson built to exclude fields without it.
 */
package com.i.love.india.songvideostatus.Asd_Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the promo grid: "success" and the "categorydata" rows, one promoted app each.
 */
public class Grid_AdModel {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("categorydata")
    @Expose
    private List<Categorydatum> categorydata;

    public int getSuccess() {
        return success;
    }

    public List<Categorydatum> getCategorydata() {
        return categorydata;
    }

    public static class Categorydatum {

        @SerializedName("AppName")
        @Expose
        private String AppName;
        @SerializedName("AppIcon")
        @Expose
        private String AppIcon;
        @SerializedName("AppLink")
        @Expose
        private String AppLink;

        public String getAppName() {
            return AppName;
        }

        public String getAppIcon() {
            return AppIcon;
        }

        public String getAppLink() {
            return AppLink;
        }
    }
}
