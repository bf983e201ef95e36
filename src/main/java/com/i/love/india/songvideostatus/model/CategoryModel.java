/*
 * Plain holder pairing a category's name with its ID, both kept as strings, with no JSON key
 * annotations.
 */
package com.i.love.india.songvideostatus.model;

public class CategoryModel  {
    private String CategoryName,CategoryID;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }
}
