/*
 * Lists the videos stored in the local Database in a RecyclerView and, on a tap, opens
 * PlayActivity for that row after a short wait behind a progress dialog. onCreate binds the host
 * activity, the Database and the dialog. onCreateView, or a later call to onLoad, reads the rows
 * and binds a DownloadAdapter whose click callback starts a 1.5-second CountDownTimer. When the
 * timer finishes it copies the tapped row's fields into Intent extras, starts the player, calls
 * the ad helper's showAdmobInterstitial and hides the dialog. onDestroy stops any pending timer.
 */
package com.i.love.india.songvideostatus.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.i.love.india.songvideostatus.Ads.Common_Intettitiad;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.activity.PlayActivity;
import com.i.love.india.songvideostatus.adapter.DownloadAdapter;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.model.DownloadedVideo;

import java.util.ArrayList;

public class DownFragment extends Fragment {
    /**
     * Rows last read from the database. The click callbacks read this field when the timer
     * finishes, not when the row is tapped, so a reload in between makes the saved position index
     * the new list.
     */
    ArrayList<DownloadedVideo> downloadedVideos;
    /**
     * The host activity, taken in onCreate. That needs the fragment to be attached. It is used for
     * the database, the dialog, the layout manager and the player Intent.
     */
    Context mcontext;
    /**
     * A single dialog shared by every tap. It is shown on a tap and dismissed in onFinish or
     * onDestroy.
     */
    ProgressDialog dialog;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;
    Common_Intettitiad common_intettitiad;
    private InterstitialAd mInterstitialAdMob;
    View view;
    private Database database;
    private RecyclerView recyclerview_download;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        database = new Database(mcontext);
        dialog = new ProgressDialog(mcontext);
        dialog.setMessage("Show Ads...");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onLoad looks up the list in it again.
        view = inflater.inflate(R.layout.fragment_down, container, false);
        common_intettitiad = new Common_Intettitiad(mcontext);
        // Runs on each view creation, before any row can be tapped and reach
        // showAdmobInterstitial.
        common_intettitiad.Intertitial_Google();


        recyclerview_download = view.findViewById(R.id.recyclerview_download);

        // onCreateView can run again on the same instance after its view was torn down, so the
        // earlier list may still be held here; it is emptied before the fresh query result
        // replaces it.
        if (downloadedVideos != null) {
            downloadedVideos.clear();
        }

        downloadedVideos = database.onGetDownloadVideoData();

        recyclerview_download.setNestedScrollingEnabled(true);
        // Fixed size means the list's own bounds do not change when its contents change.
        recyclerview_download.setHasFixedSize(true);
        recyclerview_download.setLayoutManager(new LinearLayoutManager(mcontext));

        // The timer runs 1500 ms with a 1000 ms tick. onTick does nothing, so the only effect is a
        // 1.5 s delay: for example, a tap at t=0 opens the player at about t=1.5 s.
        DownloadAdapter adapter = new DownloadAdapter(mcontext, downloadedVideos, position -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent in = new Intent(mcontext, PlayActivity.class);
                    // Every extra is sent as a String. If a getter returns null, the extra holds
                    // the text null rather than being absent.
                    in.putExtra("VideoID", String.valueOf(downloadedVideos.get(position).getVideoID()));
                    in.putExtra("VideoPath", String.valueOf(downloadedVideos.get(position).getVideoPath()));
                    in.putExtra("ImagePath", String.valueOf(downloadedVideos.get(position).getImagePath()));
                    in.putExtra("VideoTitle", String.valueOf(downloadedVideos.get(position).getVideoTitle()));
                    in.putExtra("VideoView", String.valueOf(downloadedVideos.get(position).getVideoView()));
                    in.putExtra("VideoDownload", String.valueOf(downloadedVideos.get(position).getVideoDownload()));
                    in.putExtra("Videoliked", String.valueOf(downloadedVideos.get(position).getVideoLiked()));
                    startActivity(in);
                    // The player is started first, then the ad helper is called, and only then is
                    // the dialog closed.
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                }
            }.start();

        });
        recyclerview_download.setAdapter(adapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onLoad() {
        // Needs onCreateView to have run already, since view is dereferenced here.
        recyclerview_download = view.findViewById(R.id.recyclerview_download);

        // The list is replaced without being cleared first, and the new adapter below is bound to
        // the new list.
        downloadedVideos = database.onGetDownloadVideoData();

        recyclerview_download.setNestedScrollingEnabled(true);
        recyclerview_download.setHasFixedSize(true);
        recyclerview_download.setLayoutManager(new LinearLayoutManager(mcontext));

        DownloadAdapter adapter = new DownloadAdapter(mcontext, downloadedVideos, position -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent in = new Intent(mcontext, PlayActivity.class);
                    in.putExtra("VideoID", String.valueOf(downloadedVideos.get(position).getVideoID()));
                    in.putExtra("VideoPath", String.valueOf(downloadedVideos.get(position).getVideoPath()));
                    in.putExtra("ImagePath", String.valueOf(downloadedVideos.get(position).getImagePath()));
                    in.putExtra("VideoTitle", String.valueOf(downloadedVideos.get(position).getVideoTitle()));
                    in.putExtra("VideoView", String.valueOf(downloadedVideos.get(position).getVideoView()));
                    in.putExtra("VideoDownload", String.valueOf(downloadedVideos.get(position).getVideoDownload()));
                    in.putExtra("Videoliked", String.valueOf(downloadedVideos.get(position).getVideoLiked()));
                    startActivity(in);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                }
            }.start();

        });
        recyclerview_download.setAdapter(adapter);
    }

    /** A timer still running here would start the player from a fragment no longer attached. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Closes the dialog in case a tap's delay was still pending when the screen went away.
        dialog.dismiss();
    }
}
