/*
 * getClient builds a new Gson-converting Retrofit from BASE_URL on every call, so a changed
 * BASE_URL applies to every client made afterwards. Retrofit rejects a base URL that does not end
 * in a slash.
 */
package com.i.love.india.songvideostatus.clients;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    /**
     * The video API's address. The default is the stand-in server of stubs/ on this machine.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
