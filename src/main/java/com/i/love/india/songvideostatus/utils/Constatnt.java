/*
 * The fields are plain statics, so a value set on one screen is what the next screen reads, until
 * the process ends.
 */
package com.i.love.india.songvideostatus.utils;

/**
 * Values shared between the screens: the picked language code ("0" trending, "1" hindi ... "9"
 * punjabi), the drawer's selected category and the download folder under external storage.
 */
public class Constatnt {
    public static String category = "0";
    public static String selctedCategory = "";
    public static String AppFolder = "SongVideoStatus";
}
