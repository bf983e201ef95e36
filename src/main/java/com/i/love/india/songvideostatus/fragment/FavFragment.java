/*
 * Shows the videos the user liked, read from the local Database, in a RecyclerView. A tap waits
 * 1.5 seconds behind a progress dialog, then opens PlayActivity with that row's details. onCreate
 * prepares the host context, the Database and the dialog. onCreateView or a later onLoad reloads
 * the liked rows and binds a FavVideoAdapter whose callback starts a CountDownTimer. On finish the
 * timer fills the Intent, starts the player, calls the ad helper's showAdmobInterstitial and hides
 * the dialog. onDestroy cancels a timer still running.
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
import com.i.love.india.songvideostatus.adapter.FavVideoAdapter;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.model.LikedVideo;

import java.util.ArrayList;

public class FavFragment extends Fragment {
    /**
     * Liked rows from the last query. Each callback looks this field up at the end of the delay,
     * so a saved position refers to whatever list is held at that moment.
     */
    ArrayList<LikedVideo> likedVideos;
    /**
     * Set from getActivity() in onCreate, so the fragment must already be attached. The database,
     * dialog, layout manager and Intent all use it.
     */
    Context mcontext;
    /**
     * One dialog reused across taps. A tap shows it; the timer's onFinish or onDestroy closes it.
     */
    ProgressDialog dialog;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;
    Common_Intettitiad common_intettitiad;
    private InterstitialAd mInterstitialAdMob;
    View view;
    private Database database;
    private RecyclerView recyclerview_favourite;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        database = new Database(getActivity());
        database = new Database(mcontext);
        dialog = new ProgressDialog(mcontext);
        dialog.setMessage("Show Ads...");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Held in a field so onLoad can find the RecyclerView again without inflating.
        view = inflater.inflate(R.layout.fragment_fav, container, false);

        recyclerview_favourite = view.findViewById(R.id.recyclerview_favourite);
        common_intettitiad = new Common_Intettitiad(mcontext);
        // The ad helper is rebuilt and Intertitial_Google is called on each view creation, ahead
        // of any tap.
        common_intettitiad.Intertitial_Google();

        recyclerview_favourite.setNestedScrollingEnabled(true);
        recyclerview_favourite.setHasFixedSize(true);
        recyclerview_favourite.setLayoutManager(new LinearLayoutManager(mcontext));

        // The same instance can create its view more than once while fields survive, so any
        // earlier list is emptied before the new query result takes its place.
        if (likedVideos != null) {
            likedVideos.clear();
        }
        likedVideos = database.onGetLikeVideoData();

        FavVideoAdapter adapter = new FavVideoAdapter(mcontext, likedVideos, position -> {
            dialog.show();
            // There are 1500 ms until onFinish and ticks every 1000 ms, but onTick is empty, so a
            // tap at t=0 opens the player at about t=1.5 s.
            timer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent in = new Intent(mcontext, PlayActivity.class);
                    in.putExtra("VideoID", String.valueOf(likedVideos.get(position).getVideoID()));
                    // The URL fields go out under the VideoPath and ImagePath keys, the same keys
                    // the downloads screen uses. All values are converted with String.valueOf.
                    in.putExtra("VideoPath", String.valueOf(likedVideos.get(position).getVideoURL()));
                    in.putExtra("ImagePath", String.valueOf(likedVideos.get(position).getImageURL()));
                    in.putExtra("VideoTitle", String.valueOf(likedVideos.get(position).getVideoTitle()));
                    in.putExtra("VideoView", String.valueOf(likedVideos.get(position).getVideoView()));
                    in.putExtra("VideoDownload", String.valueOf(likedVideos.get(position).getVideoDownload()));
                    in.putExtra("Videoliked", String.valueOf(likedVideos.get(position).getVideoLiked()));
                    // The player opens before the ad helper runs, and the dialog stays up until
                    // both calls return.
                    startActivity(in);
                    common_intettitiad.showAdmobInterstitial();

                    dialog.dismiss();
                }
            }.start();
        });
        recyclerview_favourite.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onLoad() {
        // view must be non-null here, so onCreateView has to have run before this.
        recyclerview_favourite = view.findViewById(R.id.recyclerview_favourite);
        recyclerview_favourite.setNestedScrollingEnabled(true);
        recyclerview_favourite.setHasFixedSize(true);
        recyclerview_favourite.setLayoutManager(new LinearLayoutManager(mcontext));

        // The old list is emptied in place before the new query result is stored and bound to a
        // fresh adapter.
        if (likedVideos != null) {
            likedVideos.clear();
        }
        likedVideos = database.onGetLikeVideoData();
        FavVideoAdapter adapter = new FavVideoAdapter(mcontext, likedVideos, position -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent in = new Intent(mcontext, PlayActivity.class);
                    in.putExtra("VideoID", String.valueOf(likedVideos.get(position).getVideoID()));
                    in.putExtra("VideoPath", String.valueOf(likedVideos.get(position).getVideoURL()));
                    in.putExtra("ImagePath", String.valueOf(likedVideos.get(position).getImageURL()));
                    in.putExtra("VideoTitle", String.valueOf(likedVideos.get(position).getVideoTitle()));
                    in.putExtra("VideoView", String.valueOf(likedVideos.get(position).getVideoView()));
                    in.putExtra("VideoDownload", String.valueOf(likedVideos.get(position).getVideoDownload()));
                    in.putExtra("Videoliked", String.valueOf(likedVideos.get(position).getVideoLiked()));
                    startActivity(in);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                }
            }.start();
        });
        recyclerview_favourite.setAdapter(adapter);
    }

    /** A timer still running here would start the player from a fragment no longer attached. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Removes the dialog in case a delay was still under way when the fragment was destroyed.
        dialog.dismiss();
    }
}
