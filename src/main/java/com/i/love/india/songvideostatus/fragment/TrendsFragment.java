/*
 * Shows the trending video list. When the view is created it requests trending videos through a
 * Retrofit call, and when the reply's success flag is 1 it fills a vertical RecyclerView with
 * them. Tapping an item shows a progress dialog and waits 1.5 seconds on a CountDownTimer. It then
 * opens PlayActivity with that video's details as string extras and calls showAdmobInterstitial on
 * the shared helper. onCreate must run first, since it sets the context and dialog that later
 * steps use; onLoad repeats the request against the view built in onCreateView, and onDestroy
 * cancels the latest timer and closes the dialog.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.i.love.india.songvideostatus.Ads.Common_Intettitiad;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.activity.PlayActivity;
import com.i.love.india.songvideostatus.adapter.HomeAdpter;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.clients.Interface;
import com.i.love.india.songvideostatus.model.CatWiseVideo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendsFragment extends Fragment {

    /**
     * Root view from onCreateView; onLoad looks the list up in it again, so onLoad needs
     * onCreateView to have run first.
     */
    View view;
    ProgressBar progrss_trending;
    RecyclerView recyclerview_trending;
    /**
     * The host activity, taken in onCreate; it backs the dialog, the layout managers, the
     * adapters, the toasts and the player Intent.
     */
    Context mcontext;
    /**
     * Made once in onCreateView, where Intertitial_Google is called on it; every tap's onFinish,
     * including those from onLoad's adapter, calls showAdmobInterstitial on this same instance.
     */
    Common_Intettitiad common_intettitiad;
    private InterstitialAd mInterstitialAdMob;
    /**
     * One dialog shared by all taps: shown when an item is tapped and dismissed either in the
     * timer's onFinish or in onDestroy.
     */
    ProgressDialog dialog;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;
    public TrendsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and dialog are set here, before onCreateView, because the click handlers and
        // toasts built there rely on both.
        mcontext=getActivity();
        dialog=new ProgressDialog(mcontext);
        dialog.setMessage("Show Ads...");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trnds, container, false);

        progrss_trending=view.findViewById(R.id.progrss_trending);
        recyclerview_trending=view.findViewById(R.id.recyclerview_trending);

        RecyclerView.LayoutManager manager=new LinearLayoutManager(mcontext);
        recyclerview_trending.setLayoutManager(manager);
        recyclerview_trending.setItemAnimator(new DefaultItemAnimator());
        // A service instance is built per call from Client's shared Retrofit setup; it is local,
        // so onLoad builds its own.
        Interface myInterface = Client.getClient().create(Interface.class);

        common_intettitiad=new Common_Intettitiad(mcontext);
        // Called once per view creation, before any item can be tapped, so the helper exists by
        // the time a tap's onFinish uses it.
        common_intettitiad.Intertitial_Google();

        // Both arguments are string resources. A null body does nothing, so then the progress bar
        // stays visible.
        myInterface.TrendingResponse(getString(R.string.token),getString(R.string.App_Id)).enqueue(new Callback<CatWiseVideo>() {
            @Override
            public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {
               if (response.body()!=null){

                   // Only success 1 fills the list; any other value, including 0 when the key is
                   // missing, shows a toast and leaves the progress bar visible.
                   if (response.body().getSuccess()==1){

                       progrss_trending.setVisibility(View.GONE);
                       // position is the tapped row's adapter index and is used to index the same
                       // list handed to the adapter, so the row and the extras match.
                       HomeAdpter adpter=new HomeAdpter(mcontext, response.body().getVideoData(), new HomeAdpter.OnItemClickListener() {
                           @Override
                           public void onItemClick(int position) {

                               dialog.show();
                               // Short delay with the progress dialog before opening the player and showing the ad
                               timer = new CountDownTimer(1500, 1000) {

                                   // With a 1500 ms span and a 1000 ms interval, ticks carry no
                                   // work; only onFinish matters, about 1.5 s after the tap.
                                   public void onTick(long millisUntilFinished) {

                                   }

                                   public void onFinish() {

                       // Each extra goes through String.valueOf, so an int VideoID of 42 becomes
                       // "42" and a missing String field arrives as the text "null" rather than as
                       // null.
                       Intent intent=new Intent(mcontext, PlayActivity.class);
                       intent.putExtra("VideoID",String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                       intent.putExtra("VideoPath",String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                       intent.putExtra("ImagePath",String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                       intent.putExtra("VideoTitle",String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                       intent.putExtra("VideoTag",String.valueOf(response.body().getVideoData().get(position).getTag()));
                       intent.putExtra("VideoView",String.valueOf(response.body().getVideoData().get(position).getView()));
                       intent.putExtra("VideoDownload",String.valueOf(response.body().getVideoData().get(position).getDownload()));
                       intent.putExtra("Videoliked",String.valueOf(response.body().getVideoData().get(position).getLiked()));
                       // The player is started first and the ad call made after; the dialog closes
                       // last, once both calls have returned.
                       startActivity(intent);
                       common_intettitiad.showAdmobInterstitial();

                       dialog.dismiss();
                                   }
                               }.start();
                           }
                       });
                       // Setting this adapter replaces whatever list the RecyclerView showed
                       // before.
                       recyclerview_trending.setAdapter(adpter);

                   }else {
                       Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                   }
               }
            }

            @Override
            public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                // Offline or no answer: the bar stops and the user is told.
                progrss_trending.setVisibility(View.GONE);
                Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }
    /**
     * Runs the same trending request and list setup as onCreateView without inflating again. It
     * reuses the stored view, the progress bar and the interstitial helper made there, so it must
     * come after onCreateView. It does not make the progress bar visible again, so a reload shows
     * no loading state.
     */
    public void onLoad()
    {
        recyclerview_trending=view.findViewById(R.id.recyclerview_trending);
        RecyclerView.LayoutManager manager=new LinearLayoutManager(mcontext);
        recyclerview_trending.setLayoutManager(manager);
        recyclerview_trending.setItemAnimator(new DefaultItemAnimator());
        Interface myInterface = Client.getClient().create(Interface.class);

        // Same request and credentials as onCreateView; the reply is handled the same way.
        myInterface.TrendingResponse(getString(R.string.token),getString(R.string.App_Id)).enqueue(new Callback<CatWiseVideo>() {
            @Override
            public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {

                if (response.body()!=null){

                    if (response.body().getSuccess()==1){

                        progrss_trending.setVisibility(View.GONE);
                        HomeAdpter adpter=new HomeAdpter(mcontext, response.body().getVideoData(), new HomeAdpter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                dialog.show();
                                timer = new CountDownTimer(1500, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                    }

                                    public void onFinish() {

                                        // Extras are read from this call's own response, not from
                                        // the one shown by onCreateView.
                                        Intent intent=new Intent(mcontext, PlayActivity.class);
                                        intent.putExtra("VideoID",String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("VideoPath",String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                        intent.putExtra("ImagePath",String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                        intent.putExtra("VideoTitle",String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                        intent.putExtra("VideoTag",String.valueOf(response.body().getVideoData().get(position).getTag()));
                                        intent.putExtra("VideoView",String.valueOf(response.body().getVideoData().get(position).getView()));
                                        intent.putExtra("VideoDownload",String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                        intent.putExtra("Videoliked",String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                        startActivity(intent);
                                        common_intettitiad.showAdmobInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();
                            }
                        });
                        // Replaces the adapter set by onCreateView or by an earlier onLoad with
                        // one backed by the new list.
                        recyclerview_trending.setAdapter(adpter);

                    }else {
                        Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                // Offline or no answer: the bar stops and the user is told.
                progrss_trending.setVisibility(View.GONE);
                Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** A timer still running here would start the player from a fragment no longer attached. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer stays null until the first tap, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        // Needed because a cancelled timer never reaches onFinish, the other place where the
        // dialog is dismissed.
        dialog.dismiss();
    }
}
