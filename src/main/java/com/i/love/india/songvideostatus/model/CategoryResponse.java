/*
 * Gson model of a category-list reply: a success flag and a list of CategoryData entries, each
 * holding an icon path, a name and a numeric ID. The list is null if its "categoryData" key is
 * absent, and success is 0 if its key is absent, so testing success before reading the list avoids
 * a missing list.
 */
package com.i.love.india.songvideostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("categoryData")
    @Expose
    private List<CategoryData> categoryData;
    @SerializedName("success")
    @Expose
    private int success;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
    public static class CategoryData {

        @SerializedName("IconPath")
        @Expose
        private String IconPath;
        @SerializedName("CategoryName")
        @Expose
        private String CategoryName;
        /**
         * An int here, whereas CategoryModel keeps the ID as a string; a missing key gives 0.
         */
        @SerializedName("CategoryID")
        @Expose
        private int CategoryID;

        public String getIconPath() {
            return IconPath;
        }

        public void setIconPath(String iconPath) {
            IconPath = iconPath;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int categoryID) {
            CategoryID = categoryID;
        }

    }
}
