/*
 * Shows a scrolling list of videos and opens a player for the one the user taps. It fetches the
 * list over Retrofit, calling the trending request when Constatnt.category is "0" and the
 * per-category request otherwise. It binds the result to a HomeAdpter whose click handler shows a
 * progress dialog, waits 1.5 seconds, starts PlayActivity with the tapped item's fields as string
 * extras, then calls showAdmobInterstitial. onCreate must run before onCreateView, which must run
 * before onLoad: the dialog, the root view and the ad helper they create are used by the later
 * steps and by every click handler.
 */
package com.i.love.india.songvideostatus.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import com.i.love.india.songvideostatus.utils.Constatnt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; onLoad looks its widgets up again through it, so onLoad
     * needs this to be set first.
     */
    View view;
    /**
     * Host activity captured in onCreate; used for the dialog, the list layout, the adapter,
     * toasts and the player intent.
     */
    Context mcontext;
    ProgressBar progrss_home;
    RecyclerView recyclerview_home;
    /**
     * One dialog for the whole fragment, shown on a tap and dismissed after the player starts or
     * when the fragment is destroyed.
     */
    ProgressDialog dialog;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Created in onCreateView; every click handler, including those built by onLoad, calls
     * showAdmobInterstitial on this instance.
     */
    Common_Intettitiad common_intettitiad;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;


    /**
     * Runs before onCreateView, so the dialog exists before any list row can be tapped and before
     * onDestroy dismisses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();

        dialog = new ProgressDialog(mcontext);
        dialog.setMessage("Show Ads...");
    }

    /**
     * Sets up the list, calls Intertitial_Google on the ad helper, then starts the request and
     * returns at once. The list stays empty, with the bar showing, until a callback fills it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_hom, container, false);

        progrss_home = view.findViewById(R.id.progrss_home);


        recyclerview_home = view.findViewById(R.id.recyclerview_home);
        // A default LinearLayoutManager lays the rows out in one vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        recyclerview_home.setLayoutManager(linearLayoutManager);
        recyclerview_home.setItemAnimator(new DefaultItemAnimator());


        common_intettitiad = new Common_Intettitiad(mcontext);
        common_intettitiad.Intertitial_Google();

        // Builds a Retrofit implementation of the Interface API from the instance that
        // Client.getClient returns; the token and App_Id strings come from resources on each call.
        Interface apiInterface = Client.getClient().create(Interface.class);


        // Only the exact text "0" in any letter case picks the trending request; any other value
        // is sent as the category. Constatnt.category must not be null, or this call throws.
        if (Constatnt.category.equalsIgnoreCase("0")) {
            Call<CatWiseVideo> call = apiInterface.TrendingResponse(getString(R.string.token), getString(R.string.App_Id));
            // enqueue does not block; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the callbacks can change views directly.
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {

                    // A null body, as on a non-2xx reply, falls through both branches: the bar
                    // keeps spinning and no message is shown.
                    if (response.body() != null) {
                        // Only a success flag of exactly 1 fills the list; any other value shows
                        // the toast and leaves the bar visible.
                        if (response.body().getSuccess() == 1) {
                            progrss_home.setVisibility(View.GONE);
                            // The adapter calls this lambda with the tapped row's position, which
                            // indexes the same list that was handed to the adapter.
                            HomeAdpter homeAdpter = new HomeAdpter(mcontext, response.body().getVideoData(), position -> {
                                // The dialog goes up at once so the user sees a response during
                                // the 1.5 second delay before the player opens.
                                dialog.show();
                                // 1500 ms total with a 1000 ms interval: onTick fires near 0 ms
                                // and 1000 ms, then onFinish at about 1500 ms. Tapping row 3 at
                                // t=0 therefore opens row 3 about 1.5 seconds later. The reference
                                // replaces any earlier tap's timer.
                                timer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The extras are read from the response captured by this
                                        // callback, not from the adapter. Each value goes through
                                        // String.valueOf, so a null object-typed field arrives in
                                        // PlayActivity as the text "null".
                                        Intent intent = new Intent(mcontext, PlayActivity.class);
                                        intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                        intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                        intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                        intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                        intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                        intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                        intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                        // The player starts first, then the ad is requested, and
                                        // the dialog is dismissed last so it covers the whole
                                        // hand-off.
                                        startActivity(intent);
                                        common_intettitiad.showAdmobInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();


                            });
                            // Setting a new adapter replaces any list that was bound earlier.
                            recyclerview_home.setAdapter(homeAdpter);
                        } else {
                            Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                    // Offline or no answer: the bar stops and the user is told.
                    progrss_home.setVisibility(View.GONE);
                    Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Same flow as the trending branch; only the request differs, and it also passes
            // Constatnt.category.
            Call<CatWiseVideo> call = apiInterface.GetVideo(getString(R.string.token), getString(R.string.App_Id), Constatnt.category);
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {

                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            progrss_home.setVisibility(View.GONE);

                            // Identical click handling: dialog, 1.5 second timer, then
                            // PlayActivity with the tapped item's extras.
                            HomeAdpter homeAdpter = new HomeAdpter(mcontext, response.body().getVideoData(), position -> {
                                dialog.show();

                                timer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(mcontext, PlayActivity.class);
                                        intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                        intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                        intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                        intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                        intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                        intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                        intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                        startActivity(intent);
                                        common_intettitiad.showAdmobInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();


                            });
                            // Attaches the category results, replacing whatever adapter the list
                            // had before.
                            recyclerview_home.setAdapter(homeAdpter);
                        } else {
                            Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                    // Offline or no answer: the bar stops and the user is told.
                    progrss_home.setVisibility(View.GONE);
                    Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Returned before either callback has run; the list is filled later, on the main thread.
        return view;
    }

    /**
     * Repeats the request and binding of onCreateView on the existing root view, for a caller to
     * refresh the list after Constatnt.category changes. It needs view, dialog and
     * common_intettitiad to be set already, and does not call Intertitial_Google again.
     */
    public void onLoad() {

        // The widgets are looked up again through the stored view, so these references point at
        // the same widgets if the view has not been recreated.
        progrss_home = view.findViewById(R.id.progrss_home);


        recyclerview_home = view.findViewById(R.id.recyclerview_home);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        recyclerview_home.setLayoutManager(linearLayoutManager);
        recyclerview_home.setItemAnimator(new DefaultItemAnimator());

        // A new API object per reload. The request depends only on Constatnt.category when this
        // method runs.
        Interface apiInterface = Client.getClient().create(Interface.class);


        // The same "0" rule as in onCreateView decides between the trending and category requests.
        if (Constatnt.category.equalsIgnoreCase("0")) {
            Call<CatWiseVideo> call = apiInterface.TrendingResponse(getString(R.string.token), getString(R.string.App_Id));
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {

                    // As on first load, a null body leaves the bar and the old list as they are.
                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            progrss_home.setVisibility(View.GONE);
                            // Each reload builds a fresh adapter with its own click handler, bound
                            // to this reload's response.
                            HomeAdpter homeAdpter = new HomeAdpter(mcontext, response.body().getVideoData(), position -> {
                                dialog.show();
                                // Shares the timer field, so onDestroy cancels whichever timer was
                                // started most recently, from either load path.
                                timer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(mcontext, PlayActivity.class);
                                        intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                        intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                        intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                        intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                        intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                        intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                        intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                        startActivity(intent);
                                        common_intettitiad.showAdmobInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();


                            });
                            // Replaces the adapter from the earlier load with this reload's
                            // results.
                            recyclerview_home.setAdapter(homeAdpter);
                        } else {
                            Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                    // Offline or no answer: the bar stops and the user is told.
                    progrss_home.setVisibility(View.GONE);
                    Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Category branch of the reload. The arguments go token, app id, then category.
            Call<CatWiseVideo> call = apiInterface.GetVideo(getString(R.string.token), getString(R.string.App_Id), Constatnt.category);
            // Category and App_Id are joined with no separator; for example, category "5" and id
            // "12" log as "512".
            Log.v("Home_Fragment+____", Constatnt.category + getString(R.string.App_Id));
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {

                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            progrss_home.setVisibility(View.GONE);

                            // Click handling matches the other branches: the tapped position
                            // indexes this response's video list.
                            HomeAdpter homeAdpter = new HomeAdpter(mcontext, response.body().getVideoData(), position -> {
                                dialog.show();

                                timer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(mcontext, PlayActivity.class);
                                        intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                        intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                        intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                        intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                        intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                        intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                        intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                        startActivity(intent);
                                        common_intettitiad.showAdmobInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();


                            });
                            // The reloaded category list replaces the previous adapter.
                            recyclerview_home.setAdapter(homeAdpter);
                        } else {
                            Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                    // Offline or no answer: the bar stops and the user is told.
                    progrss_home.setVisibility(View.GONE);
                    Toast.makeText(mcontext, "Please Connect Your Connection", Toast.LENGTH_LONG).show();
                }
            });
        }


    }

    /** A timer still running here would start the player from a fragment no longer attached. */
    @Override
    public void onDestroy() {
        // The timer is cancelled only if a tap has created one; otherwise the field is still null.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // dismiss has no effect when the dialog is not showing, so this runs whether or not a tap
        // is still pending.
        dialog.dismiss();
    }
}
