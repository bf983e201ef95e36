/*
 * Stores the user's downloaded and liked videos in a local SQLite database with two tables of
 * identical columns, all text apart from the integer row id. Insert methods append one row; the
 * list methods read a whole table into model objects; the check methods report whether any row has
 * a given video ID; and onRemoveFavourite deletes one liked row by its row id. Nothing enforces
 * unique video IDs, so callers check before inserting, as the adapter's like toggle does. Read,
 * check and remove methods close the database when they finish, and the next call reopens it
 * through getWritableDatabase.
 */
package com.i.love.india.songvideostatus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.i.love.india.songvideostatus.model.DownloadedVideo;
import com.i.love.india.songvideostatus.model.LikedVideo;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    /**
     * Create, select and insert statements build their SQL from these constants, but the two check
     * methods spell the table and column names out as literal text, so a rename must change both
     * places.
     */
    private static final String TABLE_DOWNLOAD_VIDEO = "tbl_download_video";
    private static final String TABLE_LIKE_VIDEO = "tbl_liked_video";
    private static final String ID = "id";
    private static final String VIDEOID = "videoid";
    private static final String VIDEODOWNLOAD = "download";
    private static final String VIDEOLIKED = "liked";
    private static final String VIDEOVIEW = "views";
    private static final String VIDEOTITLE = "videotitle";
    private static final String VIDEOPATH = "videopath";
    private static final String IMAGEPATH = "imagepath";

    private static final String DATABASE_NAME = "sad";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database.
     */
    private static final int DATABASE_VERSION = 1;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create Downloaded Video Table
        String CREATE_DOWNLOAD_VIDEO_TABLE = "CREATE TABLE " + TABLE_DOWNLOAD_VIDEO + "(" + ID + " INTEGER PRIMARY KEY,"
                + VIDEOID + " TEXT," + VIDEOPATH + " TEXT," + VIDEOLIKED + " TEXT," + VIDEOVIEW + " TEXT,"
                + VIDEODOWNLOAD + " TEXT," + VIDEOTITLE + " TEXT," + IMAGEPATH + " TEXT)";
        // SQLiteOpenHelper calls onCreate only once, when the database file does not yet exist.
        db.execSQL(CREATE_DOWNLOAD_VIDEO_TABLE);

        // Create Liked Video Table
        String CREATE_LIKE_VIDEO_TABLE = "CREATE TABLE " + TABLE_LIKE_VIDEO + "(" + ID + " INTEGER PRIMARY KEY,"
                + VIDEOID + " TEXT," + VIDEOPATH + " TEXT," + VIDEOLIKED + " TEXT," + VIDEOVIEW + " TEXT,"
                + VIDEODOWNLOAD + " TEXT," + VIDEOTITLE + " TEXT," + IMAGEPATH + " TEXT)";
        db.execSQL(CREATE_LIKE_VIDEO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    // Get Downloaded Video Data
    public ArrayList<DownloadedVideo> onGetDownloadVideoData() {
        String SELECT_QUERY = "SELECT * FROM " + TABLE_DOWNLOAD_VIDEO;
        // The cursor is walked by its count, one moveToNext per pass, so an empty table returns an
        // empty list rather than null.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(SELECT_QUERY, null);
        ArrayList<DownloadedVideo> listDownloadedVideo = new ArrayList<>();
        DownloadedVideo objVideoData;

        if (cur.getCount()>0){
            for (int i=0;i<cur.getCount();i++){
                cur.moveToNext();
                objVideoData = new DownloadedVideo();
                // Every column, the integer id included, is read with getString because the model
                // setters take text.
                objVideoData.setID(cur.getString(cur.getColumnIndex(ID)));
                objVideoData.setVideoID(cur.getString(cur.getColumnIndex(VIDEOID)));
                objVideoData.setVideoPath(cur.getString(cur.getColumnIndex(VIDEOPATH)));
                objVideoData.setImagePath(cur.getString(cur.getColumnIndex(IMAGEPATH)));
                objVideoData.setVideoDownload(cur.getString(cur.getColumnIndex(VIDEODOWNLOAD)));
                objVideoData.setVideoLiked(cur.getString(cur.getColumnIndex(VIDEOLIKED)));
                objVideoData.setVideoView(cur.getString(cur.getColumnIndex(VIDEOVIEW)));
                objVideoData.setVideoTitle(cur.getString(cur.getColumnIndex(VIDEOTITLE)));
                listDownloadedVideo.add(objVideoData);
            }
        }
        cur.close();
        // Closing here means the next database call reopens the file.
        db.close();
        return listDownloadedVideo;
    }

    // Get Liked Video Data
    public ArrayList<LikedVideo> onGetLikeVideoData() {
        String SELECT_QUERY = "SELECT * FROM " + TABLE_LIKE_VIDEO;
        // Same walk as the download list, except that videopath and imagepath feed the URL
        // setters.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(SELECT_QUERY, null);
        ArrayList<LikedVideo> listLikedVideo = new ArrayList<>();
        LikedVideo objVideo;
        if (cur.getCount()>0){
            for (int i=0;i<cur.getCount();i++){
                cur.moveToNext();
                objVideo = new LikedVideo();
                objVideo.setID(cur.getString(cur.getColumnIndex(ID)));
                objVideo.setVideoID(cur.getString(cur.getColumnIndex(VIDEOID)));
                objVideo.setVideoURL(cur.getString(cur.getColumnIndex(VIDEOPATH)));
                objVideo.setImageURL(cur.getString(cur.getColumnIndex(IMAGEPATH)));
                objVideo.setVideoDownload(cur.getString(cur.getColumnIndex(VIDEODOWNLOAD)));
                objVideo.setVideoLiked(cur.getString(cur.getColumnIndex(VIDEOLIKED)));
                objVideo.setVideoView(cur.getString(cur.getColumnIndex(VIDEOVIEW)));
                objVideo.setVideoTitle(cur.getString(cur.getColumnIndex(VIDEOTITLE)));
                listLikedVideo.add(objVideo);
            }
        }
        cur.close();
        db.close();
        return listLikedVideo;
    }

    // Download Video Table
    public void InsertDownloadVideo(String VideoID, String VideoPath, String ImagePath, String VideoView,
                                    String VideoDownload, String VideoLiked, String VideoTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VIDEOID, VideoID);
        values.put(VIDEOPATH, VideoPath);
        values.put(IMAGEPATH, ImagePath);
        values.put(VIDEOVIEW, VideoView);
        values.put(VIDEODOWNLOAD, VideoDownload);
        values.put(VIDEOLIKED, VideoLiked);
        values.put(VIDEOTITLE, VideoTitle);
        // Each call appends a row; INTEGER PRIMARY KEY makes id the rowid, so SQLite assigns it,
        // e.g. 1 for the first row.
        db.insert(TABLE_DOWNLOAD_VIDEO, null, values);
    }


    // Liked Video Table
    public void InserLikedVideo(String VideoID, String VideoPath, String ImagePath, String VideoView,
                                String VideoDownload, String VideoLiked, String VideoTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VIDEOID, VideoID);
        values.put(VIDEOPATH, VideoPath);
        values.put(IMAGEPATH, ImagePath);
        values.put(VIDEOVIEW, VideoView);
        values.put(VIDEODOWNLOAD, VideoDownload);
        values.put(VIDEOLIKED, VideoLiked);
        values.put(VIDEOTITLE, VideoTitle);
        // Same column mapping as the download insert; the adapter passes VideoUrl as VideoPath and
        // ThumbUrl as ImagePath.
        db.insert(TABLE_LIKE_VIDEO, null, values);
    }

    // Remove Video From Favourite
    public void onRemoveFavourite(String videoID) {
        SQLiteDatabase db = getWritableDatabase();
        // Finds the row id first and then deletes by that id, so when one video ID has several
        // liked rows only the first row found is removed.
        String selectQuery = "SELECT * FROM " + TABLE_LIKE_VIDEO + " WHERE " + VIDEOID + " = ?";
        Cursor cur = db.rawQuery(selectQuery, new String[]{String.valueOf(videoID)});
        cur.moveToNext();
        // If no row matches, likeID stays "0" and the DELETE runs with that value.
        String likeID = "0";
        if (cur.moveToFirst()) {
            likeID = cur.getString(cur.getColumnIndex(ID));
        }
        cur.close();
        String Query = "DELETE FROM " + TABLE_LIKE_VIDEO + " WHERE " + ID + "=?";
        // The id is passed as a bound argument rather than being concatenated into the SQL text.
        db.execSQL(Query, new Object[]{likeID});
        db.close();
    }




    public boolean Checkdownload(String videoID){

        SQLiteDatabase database=getWritableDatabase();
        // Any number of matching rows counts, e.g. two download rows for one ID still return true.
        Cursor cursor=database.rawQuery("SELECT * FROM tbl_download_video  WHERE videoid = ? " ,  new String[]{String.valueOf(videoID)});
        if (cursor.getCount()>0) {
            cursor.close();
            database.close();
            return true;
        }
        cursor.close();
        database.close();
        return false;

    }



    public boolean CheckLikedVideo(String videoID){

        SQLiteDatabase database=getWritableDatabase();
        // The adapter calls this for every row it binds, so each bind opens and closes the
        // database.
        Cursor cursor=database.rawQuery("SELECT * FROM tbl_liked_video  WHERE videoid = ? " ,  new String[]{String.valueOf(videoID)});

        // Logs the match count at verbose level under the tag getcountt.
        Log.v("getcountt",""+cursor.getCount());

        if (cursor.getCount()>0) {
            cursor.close();
            database.close();
            return true;
        }
        cursor.close();
        database.close();
        return false;

    }






}
