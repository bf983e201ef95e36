/*
 * Two static, writable strings; a change affects every later read.
 */
package com.i.love.india.songvideostatus.Asd_Api;

/**
 * Token and app id sent with the promo grid request (getGridBannderAddApi).
 */
public class Ads_Confige {
    public static String ApiKey = "songvideostatus";
    public static String Ads_Id = "1";
}
