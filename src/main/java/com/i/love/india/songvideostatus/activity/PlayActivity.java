/*
 * Plays one video passed in through the launching Intent, shows its title and counts, and lets the
 * user like it, pick a related video and share it. onCreate copies the Intent extras into the
 * Video* fields. The like button, the related-list picks and the whole share path all read and
 * write those fields, so a pick from the related list retargets everything that follows. Each
 * share button opens Download_Dailoge, whose confirm row waits 1.5 seconds and then calls
 * Downloading with a flag that chooses the share target. Downloading asks for storage permission
 * first and resumes from onRequestPermissionsResult. It then either shares the stored file at
 * once, or downloads it, records it in the database and shares it when the download ends. Banner,
 * interstitial and rewarded ads are loaded on the way, and the interstitial is shown whenever no
 * rewarded ad is ready.
 */
package com.i.love.india.songvideostatus.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.i.love.india.songvideostatus.Ads.Common_Bannerad;
import com.i.love.india.songvideostatus.Ads.Common_Intettitiad;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Adepter;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Confige;
import com.i.love.india.songvideostatus.Asd_Api.Grid_AdModel;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.adapter.HomeAdpter;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.clients.Interface;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.exoplayer.media.ExoMediaSource;
import com.i.love.india.songvideostatus.exoplayer.media.SimpleMediaSource;
import com.i.love.india.songvideostatus.exoplayer.media.SimpleQuality;
import com.i.love.india.songvideostatus.exoplayer.ui.ExoVideoView;
import com.i.love.india.songvideostatus.model.CatWiseVideo;
import com.i.love.india.songvideostatus.model.WatchIncrement;
import com.i.love.india.songvideostatus.utils.ConnectionUtils;
import com.i.love.india.songvideostatus.utils.Constatnt;
import com.i.love.india.songvideostatus.utils.DemoUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Video* strings below act as the "current video" for every handler in this screen, and they
 * are reassigned on each related pick. Any new action should read them at the moment it runs
 * rather than copy them once in onCreate.
 */
public class PlayActivity extends AppCompatActivity {


    private ExoVideoView videoview;
    private TextView txt_title, txt_like, txt_view, txt_download;
    private ProgressBar pp;
    private RelativeLayout lout_share;
    private ImageView img_likee;
    private FloatingActionMenu menu_floating;
    private LinearLayout lout_like_lay;

    /**
     * Key for both the like and the download records in the database, and the stem of the saved
     * file name. For example, ID 42 is stored as 42VID.mp4 in the app folder.
     */
    String VideoID;
    private String VideoPath;
    private String ImagePath;
    private String VideoTitle;
    /**
     * View, download and like counts are kept as the strings received from the Intent or the API.
     * They are shown as is and copied unchanged into database rows.
     */
    private String VideoView;
    private String VideoDownload;
    private String Videoliked;
    private Database database;
    private InterstitialAd mInterstitialAdMob;

    /**
     * Created in GReward. Both loadGReward and showGReward check it for null, so their order
     * relative to GReward decides whether anything happens.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Prepared once in onCreate. It is shown after each related pick and as the fallback in
     * showGReward when no rewarded ad is loaded.
     */
    Common_Intettitiad common_intettitiad;

    /**
     * Set only when the grid-ad request inside the download dialog succeeds with a non-null list.
     */
    private Ads_Adepter adsAdepter;


    /**
     * Shared "Show Ads..." spinner, shown for every 1.5 second delay before a dialog or a
     * download. It is dismissed by each timer and again in onDestroy.
     */
    ProgressDialog dialog1;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flags are set before setContentView so the first layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play);
        pp = findViewById(R.id.pp);
        // GReward must come before loadGReward: loadGReward does nothing while mRewardedVideoAd is
        // still null, so swapping these two lines would skip the first rewarded load.
        GReward(PlayActivity.this);
        loadGReward();
        // Built from the application context, so this helper is not tied to this screen's
        // lifetime.
        database = new Database(getApplicationContext());

        final RecyclerView recyclerview_latest_video = findViewById(R.id.recyclerview_random);


        // The dialog is created once and reused. Its message is set here and never changed.
        dialog1 = new ProgressDialog(PlayActivity.this);
        dialog1.setMessage("Show Ads...");

        AdView adView = findViewById(R.id.adView3);

        new Common_Bannerad().loadbannerad(adView);

        common_intettitiad = new Common_Intettitiad(PlayActivity.this);

        // Called once here, before any showAdmobInterstitial call made from the related list or
        // showGReward.
        common_intettitiad.Intertitial_Google();


        // One column, so the list is a single vertical stack. The decoration adds dpToPx() pixels
        // (10dp) on every side of each item, with the top edge only on the first one.
        recyclerview_latest_video.setLayoutManager(new GridLayoutManager(PlayActivity.this, 1));
        recyclerview_latest_video.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(), true));
        recyclerview_latest_video.setItemAnimator(new DefaultItemAnimator());


        txt_title = findViewById(R.id.txt_title);


        RelativeLayout lout_like = findViewById(R.id.lout_like);
        txt_like = findViewById(R.id.txt_like);
        txt_view = findViewById(R.id.txt_view);
        txt_download = findViewById(R.id.txt_download);

        img_likee = findViewById(R.id.img_likee);


        // Both faces come from the app's assets. createFromAsset throws if a file is missing,
        // which would stop onCreate before the video starts.
        Typeface mediumTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Medium.ttf");

        Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");

        txt_title.setTypeface(mediumTypeface);
        txt_like.setTypeface(lightTypeface);
        txt_title.setTypeface(lightTypeface);
        txt_view.setTypeface(lightTypeface);
        txt_download.setTypeface(lightTypeface);


        videoview = findViewById(R.id.videoview);

        lout_share = findViewById(R.id.lout_share);


        // Each getStringExtra returns null for an extra the caller did not put. A null VideoID or
        // VideoPath then flows into the database calls, the media source and the file name.
        final Intent intent = getIntent();

        VideoID = intent.getStringExtra("VideoID");
        VideoPath = intent.getStringExtra("VideoPath");
        ImagePath = intent.getStringExtra("ImagePath");
        VideoTitle = intent.getStringExtra("VideoTitle");
        VideoView = intent.getStringExtra("VideoView");
        VideoDownload = intent.getStringExtra("VideoDownload");
        Videoliked = intent.getStringExtra("Videoliked");


        // Toggles the like record for whatever VideoID holds at tap time. After a related pick
        // this is the picked video, not the one this screen opened with.
        lout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored record is the source of truth. The icon is switched to match the new
                // state, and the like count text is left as it was.
                if (database.CheckLikedVideo(VideoID)) {
                    img_likee.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_unselected));
                    database.onRemoveFavourite(VideoID);


                } else {

                    // The whole row is stored, not just the ID, so the database holds enough to
                    // show the video without another request.
                    database.InserLikedVideo(VideoID, VideoPath, ImagePath, VideoView, VideoDownload, Videoliked, VideoTitle);
                    img_likee.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_selected));
                }


            }
        });


        // setText with a null extra shows an empty field rather than failing.
        txt_title.setText(VideoTitle);
        txt_download.setText(VideoDownload);
        txt_like.setText(Videoliked);
        txt_view.setText(VideoView);
        // The like icon starts from the stored state, as it does for a related pick.
        img_likee.setImageDrawable(getResources().getDrawable(database.CheckLikedVideo(VideoID) ? R.drawable.ic_icon_like_selected : R.drawable.ic_icon_like_unselected));

        // The same path is wrapped for the player. The display name is the title passed in.
        SimpleMediaSource mediaSource = new SimpleMediaSource(VideoPath);
        mediaSource.setDisplayName(VideoTitle);

        // Both labels are built from mediaSource.uri(), so switching between "1080p" and "720p"
        // keeps the same stream. Only the label colour differs: yellow for the first, light grey
        // for the second.
        final List<ExoMediaSource.Quality> qualities = new ArrayList<>();
        final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.YELLOW);

        SpannableString s;
        s = new SpannableString("1080p");
        s.setSpan(highlightSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(s, mediaSource.uri()));

        s = new SpannableString("720p");
        s.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(s, mediaSource.uri()));

        mediaSource.setQualities(qualities);


        // Playback starts immediately. The same call in the related-list handler replaces this
        // source.
        videoview.play(mediaSource, true);


        FloatingActionButton downloadshare = findViewById(R.id.download_share);

        FloatingActionButton whatsapp_share = findViewById(R.id.whatsapp_share);
        FloatingActionButton Instagram_share = findViewById(R.id.instagram_share);
        FloatingActionButton fab_share = findViewById(R.id.fabshare);

        menu_floating = findViewById(R.id.menu_floating);
        lout_like_lay = findViewById(R.id.lout_like_lay);


        // Flag 5 shares through the system chooser and shows "Download Complete".
        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is closed first so it does not stay open over the dialog that follows.
                if (menu_floating.isOpened()) {
                    menu_floating.close(true);

                }

                // When the file is already recorded as downloaded, the spinner runs for 1.5
                // seconds before the dialog opens. A video not yet downloaded opens the dialog at
                // once.
                if (database.Checkdownload(VideoID)) {
                    dialog1.show();


                    // With a 1500 ms total and a 1000 ms interval, onTick does nothing and
                    // onFinish fires about 1.5 seconds after start. Only the newest timer stays in
                    // the field for onDestroy to cancel.
                    timer = new CountDownTimer(1500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            dialog1.dismiss();
                            Download_Dailoge(5);

                        }
                    }.start();
                } else {
                    Download_Dailoge(5);
                }


            }
        });

        // Flag 3 targets one fixed app package. The installed check runs here only when the file
        // is already downloaded; otherwise the dialog opens and Downloading checks again just
        // before sharing.
        Instagram_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (menu_floating.isOpened()) {
                    menu_floating.close(true);

                }

                if (database.Checkdownload(VideoID)) {


                    if (appInstalledOrNot("com.instagram.android")) {
                        dialog1.show();


                        timer = new CountDownTimer(1500, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                dialog1.dismiss();
                                Download_Dailoge(3);

                            }
                        }.start();
                    } else
                        Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                } else {
                    Download_Dailoge(3);
                }


            }
        });

        // Flag 4 shares through the system chooser without a toast. Apart from the flag, it
        // follows the same delay rule as the other buttons.
        downloadshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (menu_floating.isOpened()) {
                    menu_floating.close(true);

                }

                if (database.Checkdownload(VideoID)) {
                    dialog1.show();


                    timer = new CountDownTimer(1500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            dialog1.dismiss();
                            Download_Dailoge(4);

                        }
                    }.start();
                } else {
                    Download_Dailoge(4);
                }


            }
        });

        // Flag 1 targets a fixed app package. It uses the same two-step check as flag 3: the
        // package is tested here only for an already downloaded file.
        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menu_floating.isOpened()) {
                    menu_floating.close(true);

                }

                if (database.Checkdownload(VideoID)) {


                    if (appInstalledOrNot("com.whatsapp")) {
                        dialog1.show();


                        timer = new CountDownTimer(1500, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                dialog1.dismiss();
                                Download_Dailoge(1);

                            }
                        }.start();
                    } else
                        Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                } else {
                    Download_Dailoge(1);
                }

            }
        });


        // The related list is requested for Constatnt.category, with the token and App_Id read
        // from string resources. Constatnt.category is shared static state set outside this
        // screen.
        Interface apiInterface = Client.getClient().create(Interface.class);
        Call<CatWiseVideo> call = apiInterface.GetVideo(getString(R.string.token), getString(R.string.App_Id), Constatnt.category);
        Log.v("Constatnt.category+____", "" + Constatnt.category);
        // Retrofit delivers these callbacks on the main thread on Android, so the views can be
        // touched directly here.
        call.enqueue(new Callback<CatWiseVideo>() {
            @Override
            public void onResponse(Call<CatWiseVideo> call, final Response<CatWiseVideo> response) {
                // The spinner stays visible and the list stays empty when success is not 1.
                if (response.body() != null && response.body().getSuccess() == 1) {

                    pp.setVisibility(View.GONE);

                    // The click lambda keeps the whole response. Each pick rereads response.body()
                    // by position and switches the screen to that video without starting a new
                    // activity.
                    HomeAdpter mainAdapter = new HomeAdpter(PlayActivity.this, response.body().getVideoData(), position -> {

                        // Overwriting the fields here retargets the like button and every share
                        // button, because they all read these fields when tapped.
                        VideoID = String.valueOf(response.body().getVideoData().get(position).getVideoID());
                        VideoPath = response.body().getVideoData().get(position).getVideoUrl();
                        ImagePath = response.body().getVideoData().get(position).getThumbUrl();
                        VideoTitle = response.body().getVideoData().get(position).getVideo_Title();
                        VideoView = response.body().getVideoData().get(position).getView();
                        VideoDownload = response.body().getVideoData().get(position).getDownload();
                        Videoliked = response.body().getVideoData().get(position).getLiked();

                        txt_title.setText(VideoTitle);
                        txt_download.setText(VideoDownload);
                        txt_like.setText(Videoliked);
                        txt_view.setText(VideoView);

                        // The like icon is reset from the database for the new ID. Without this
                        // step it would keep the previous video's state.
                        if (database.CheckLikedVideo(VideoID)) {
                            img_likee.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_selected));

                        } else {

                            img_likee.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_unselected));
                        }

                        SimpleMediaSource mediaSource = new SimpleMediaSource(VideoPath);
                        mediaSource.setDisplayName(VideoTitle);

                        final List<ExoMediaSource.Quality> qualities = new ArrayList<>();
                        final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.YELLOW);

                        SpannableString s;
                        s = new SpannableString("1080p");
                        s.setSpan(highlightSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        qualities.add(new SimpleQuality(s, mediaSource.uri()));

                        s = new SpannableString("720p");
                        s.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        qualities.add(new SimpleQuality(s, mediaSource.uri()));

                        mediaSource.setQualities(qualities);


                        // The picked video replaces the current one in the same player, starting
                        // at once. The two quality labels are built the same way as in onCreate.
                        videoview.play(mediaSource, true);


                        // An interstitial is requested after every pick, following the switch to
                        // the new video.
                        common_intettitiad.showAdmobInterstitial();

                    });
                    // The adapter is attached only on success, so the list stays empty on any
                    // other answer.
                    recyclerview_latest_video.setAdapter(mainAdapter);

                }
            }

            @Override
            public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                // Offline or no answer: the bar stops and the user is told.
                pp.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Please Connect Your Connection", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. The empty catch
     * turns that into false, and any other exception propagates.
     */
    private boolean appInstalledOrNot(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Playback is stopped after super.onBackPressed() has started finishing the activity.
        videoview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy stops the player again, so playback ends even when the screen closes without
        // the back key.
        videoview.stop();
        // A timer still running would open a dialog on this destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        // The shared spinner is dismissed so it is not left attached to the destroyed window.
        dialog1.dismiss();
    }

    /**
     * Adds equal gaps between items of a grid with spanCount columns. When includeEdge is true,
     * the outer edges get the full gap. Integer division keeps every value whole: with 3 columns
     * and 30 px spacing, column 1 gets left = 30 - 1*30/3 = 20 and right = 2*30/3 = 20.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter positions run 0, 1, 2 and so on in row order, so position % spanCount gives
            // the column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Column 0 gets a full left gap, and the left gap shrinks as the column index
                // grows, so the gap between two columns adds up to one spacing. With spanCount 1,
                // column is always 0 and left = right = spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap. Every row gets a bottom gap, so the space
                // between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0 and the gaps come only between columns and
                // rows. The top gap is skipped for the first row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts a fixed 10dp to pixels for this screen's density, rounded to the nearest pixel. For
     * example, density 3.0 gives 30 px and density 2.625 gives 26.25, which rounds to 26.
     */
    private int dpToPx() {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
    }


    /**
     * Full-screen confirm dialog shown before any share. The flag is only carried through to
     * Downloading when the confirm row is tapped. Closing the dialog another way does nothing
     * further.
     */
    private void Download_Dailoge(final int flag) {
        final Dialog dialog = new Dialog(PlayActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.download_dialoge);
        LinearLayout lout_rate_us = dialog.findViewById(R.id.lout_rate_us);


        final RecyclerView AdsList = dialog.findViewById(R.id.AdsList);

        // The ad grid uses 3 columns and is filled only by the request below.
        AdsList.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3));

        // With no connection the request is skipped and the grid stays empty, but the confirm row
        // still works.
        if (ConnectionUtils.isConnected(dialog.getContext())) {

            try {
                Interface apiService =
                        Client.getClient().create(Interface.class);
                retrofit2.Call<Grid_AdModel> call = apiService.getGridAd(Ads_Confige.ApiKey, Ads_Confige.Ads_Id);
                call.enqueue(new Callback<Grid_AdModel>() {
                    @Override
                    public void onResponse(@NonNull Call<Grid_AdModel> call, @NonNull Response<Grid_AdModel> response) {
                        // The adapter is set only for success 1 with a non-null list. A failed
                        // call leaves the grid empty without any message.
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            if (response.body().getCategorydata() != null) {
                                adsAdepter = new Ads_Adepter(dialog.getContext(), response.body().getCategorydata());
                                AdsList.setAdapter(adsAdepter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Grid_AdModel> call, @NonNull Throwable t) {


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Tapping the confirm row starts the 1.5 second spinner. The real work runs only in
        // onFinish.
        lout_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog1.show();


                timer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    // Downloading runs first. If it has to ask for permission, it returns at once
                    // and the rest of this block still runs. The actual share then comes later
                    // from onRequestPermissionsResult.
                    public void onFinish() {
                        Downloading(flag);


                        // loadAd returns before the ad is ready, so showGReward on the next line
                        // finds a rewarded ad only if an earlier load had already finished.
                        // Otherwise it falls back to the interstitial.
                        loadGReward();
                        showGReward();
                        // The video is paused after the ad is requested, so it stops while the ad,
                        // the download or the share target is in front.
                        videoview.pause();

                        dialog1.dismiss();
                        dialog.dismiss();

                    }
                }.start();


            }
        });


        dialog.show();

    }


    /**
     * Shares the video for flag. If the database has no download record, it downloads first and
     * shares from taskEnd once the download completes.
     */
    private void Downloading(final int flag) {


        // Runtime permission checks exist only from API 23 (M). Below that, the manifest grant is
        // assumed and the code goes straight to the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            // Without the permission nothing is written yet: the flag goes as the request code,
            // and onRequestPermissionsResult carries on once the user grants it.
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, flag);
                return;
            }
        }

        // mkdirs returns false when the folder already exists. The exists() check only retries
        // when the folder is still missing.
        File files = new File(Environment.getExternalStorageDirectory(), Constatnt.AppFolder);
        files.mkdirs();

        if (!files.exists()) {
            files.mkdirs();
        }


        // The progress dialog is built for both branches but shown only in the download branch. It
        // is not cancelable, so the user cannot dismiss it while the download runs.
        final Dialog dialog = new Dialog(PlayActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_dailoge);
        final TextView txt_percent = dialog.findViewById(R.id.txt_percent);
        final ProgressBar progressbarr = dialog.findViewById(R.id.progressbarr);


        // A stored download record is taken to mean the file is on disk. The path is rebuilt from
        // AppFolder and VideoID with no check that the file is still there.
        if (database.Checkdownload(VideoID)) {


            if (flag == 1) {
                if (appInstalledOrNot("com.whatsapp")) {

                    // getUriForFile uses the package name as the provider authority. It throws if
                    // the file lies outside the paths that provider is configured to serve.
                    File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + VideoID + "VID.mp4");
                    Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    // This flag lets the receiving app read the content URI without holding
                    // storage permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The text extra is a store link built from this app's own package name, sent
                    // alongside the video.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());

                    // setPackage sends the Intent straight to that one app, skipping the chooser.
                    // The installed check just above keeps this from failing when the app is
                    // absent.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } else
                    Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
            } else if (flag == 3) {
                if (appInstalledOrNot("com.instagram.android")) {

                    File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + VideoID + "VID.mp4");
                    Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } else
                    Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
            } else if (flag == 4) {

                File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + VideoID + "VID.mp4");
                Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                // Flags 4 and 5 let the user pick any app that accepts a video through the system
                // chooser.
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            } else if (flag == 5) {
                File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + VideoID + "VID.mp4");
                Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                // The toast is shown right after the chooser opens, even though the file was
                // already on disk in this branch.
                Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            }

        } else {

            // The dialog must be visible before the download starts, because the progress
            // callbacks write into its views.
            dialog.show();

            final File file = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder);

            // The file name matches the path the share branches rebuild later. A 16 ms minimum
            // interval limits how often progress callbacks arrive, and
            // setPassIfAlreadyCompleted(false) downloads again even when a finished file is
            // present.
            DownloadTask task = new DownloadTask.Builder(VideoPath, file)
                    .setFilename(VideoID + "VID.mp4")
                    .setMinIntervalMillisCallbackProcess(16)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            task.enqueue(new DownloadListener4WithSpeed() {

                // Set once in infoReady and read in every progress call to show the total and
                // scale the bar.
                private long totalLength;
                private String readableTotalLength;

                @Override
                public void taskStart(@NonNull DownloadTask task) {

                }

                @Override
                public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                    // getTotalLength is the full size, while getTotalOffset is the part already on
                    // disk. Both are used so a resumed download starts the bar at its real
                    // position.
                    this.totalLength = info.getTotalLength();
                    this.readableTotalLength = Util.humanReadableBytes(totalLength, true);
                    DemoUtil.calcProgressToView(progressbarr, info.getTotalOffset(), totalLength);
                }


                @Override
                public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {

                    // humanReadableBytes with true uses base-1000 units. The status then reads as
                    // "done/total", for example "1.5 MB/12.0 MB".
                    final String readableOffset = Util.humanReadableBytes(currentOffset, true);

                    final String progressStatus = readableOffset + "/" + readableTotalLength;

                    txt_percent.setText(progressStatus);
                    DemoUtil.calcProgressToView(progressbarr, currentOffset, totalLength);


                }

                @Override
                public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    // A download that ended in an error or was cancelled is neither recorded nor
                    // shared, so a later tap downloads it again.
                    if (cause != EndCause.COMPLETED) {
                        dialog.dismiss();
                        return;
                    }
                    // Recording the download here is what makes a later tap take the direct-share
                    // branch. It happens only after the completed check above.
                    database.InsertDownloadVideo(VideoID, VideoPath, ImagePath, VideoView, VideoDownload, Videoliked, VideoTitle);


                    // The download counter on the server is bumped without waiting. Both callbacks
                    // ignore the result, so a failure leaves the local record in place.
                    Interface mAPIService = Client.getClient().create(Interface.class);
                    mAPIService.DownloadIncrement(getResources().getString(R.string.App_Id), VideoID).enqueue(new Callback<WatchIncrement>() {
                        @Override
                        public void onResponse(Call<WatchIncrement> call, Response<WatchIncrement> response) {
                        }

                        @Override
                        public void onFailure(Call<WatchIncrement> call, Throwable t) {
                        }
                    });


                    dialog.dismiss();


                    dialog.show();

                    // The share branches repeat the ones above. They read VideoID from the field
                    // at the moment the download ends.
                    if (flag == 1) {
                        if (appInstalledOrNot("com.whatsapp")) {

                            File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + PlayActivity.this.VideoID + "VID.mp4");
                            Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());

                            shareIntent.setPackage("com.whatsapp");
                            startActivity(shareIntent);
                        } else
                            Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                    } else if (flag == 3) {
                        if (appInstalledOrNot("com.instagram.android")) {

                            File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + PlayActivity.this.VideoID + "VID.mp4");
                            Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                            shareIntent.setPackage("com.instagram.android");
                            startActivity(shareIntent);
                        } else
                            Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                    } else if (flag == 4) {

                        File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + PlayActivity.this.VideoID + "VID.mp4");
                        Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));

                    } else if (flag == 5) {
                        File videoFileToSend = new File(Environment.getExternalStorageDirectory() + "/" + Constatnt.AppFolder + "/" + PlayActivity.this.VideoID + "VID.mp4");
                        Uri videoURI = FileProvider.getUriForFile(PlayActivity.this.getApplicationContext(), PlayActivity.this.getPackageName(), videoFileToSend);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);

                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                        Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
                    }

                    // Once the share Intent is started, the dialog is dismissed regardless of
                    // which flag ran.
                    dialog.dismiss();

                }
            });
        }
    }

    /**
     * The request code is the share flag that Downloading passed. A grant resumes that exact
     * share, while a denial or an empty result leaves the screen as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Downloading(requestCode);
        }
    }

    /**
     * Ad events are received but none is acted on. No reward is granted and nothing is reloaded
     * after close. The context parameter is not read; the instance is taken for this activity.
     */
    private void GReward(final Context context) {

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {


            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * A load is started only when no ad is loaded yet, so an ad that is already waiting is kept.
     * The ad unit ID comes from a string resource.
     */
    private void loadGReward() {

        if (mRewardedVideoAd != null) {
            if (!mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.loadAd(getString(R.string.Googel_Reward), new AdRequest.Builder().build());
            }
        }
    }


    /**
     * Shows the rewarded ad if one is loaded. Otherwise the interstitial is shown, so a confirm
     * tap always attempts some ad.
     */
    public void showGReward() {

        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            common_intettitiad.showAdmobInterstitial();
        }
    }

}
