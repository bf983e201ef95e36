/*
 * Full-screen launch screen that starts the mobile ads SDK, prepares the Common_Intettitiad and
 * Common_nativeads helpers, and, when a connection is present, fetches a Grid_AdModel through
 * Retrofit to fill a three-column grid. Tapping the start area shows a progress dialog and starts
 * a 1500 ms CountDownTimer. When it ends, the timer opens HomeActivity, calls
 * showAdmobInterstitial on the same helper created in onCreate, and finishes this screen.
 * ForceUpdateAsync runs alongside on the AsyncTask thread pool. The dialog and timer fields are
 * shared between the tap handler and onDestroy, which cancels and dismisses them.
 */
package com.i.love.india.songvideostatus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.i.love.india.songvideostatus.Ads.Common_Intettitiad;
import com.i.love.india.songvideostatus.Ads.Common_nativeads;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Adepter;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Confige;
import com.i.love.india.songvideostatus.Asd_Api.Grid_AdModel;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.clients.Interface;
import com.i.love.india.songvideostatus.utils.ConnectionUtils;
import com.i.love.india.songvideostatus.utils.ForceUpdateAsync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any tap can happen, so the tap handler and onDestroy can call it
     * without a null check.
     */
    ProgressDialog dialog;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;
    /**
     * Looked up only when online; it stays null when offline, and the grid callback is the only
     * other code that reads it.
     */
    private RecyclerView adrecycle;
    private Ads_Adepter adsAdepter;
    private InterstitialAd mInterstitialAdMob;
    Common_nativeads common_nativeads;
    Common_Intettitiad common_intettitiad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the fullscreen flag with |= keeps every window flag already set on these
        // attributes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_splash);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Show Ads...");
        // The completion listener is empty, so nothing waits for initialization, and the ad
        // helpers below start loading at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Kept in a field because the timer's onFinish later calls showAdmobInterstitial on this
        // same instance.
        common_intettitiad=new Common_Intettitiad(this);
        common_intettitiad.Intertitial_Google();

        FrameLayout container = findViewById(R.id.google_native_lay);
        common_nativeads=new Common_nativeads(this);
        common_nativeads.GoogleNativeload(container);

        RelativeLayout ads=findViewById(R.id.ads);
        // When offline, the grid request is skipped and the ads container keeps whatever
        // visibility the layout gives it.
        if (ConnectionUtils.isConnected(this)) {
            adrecycle = findViewById(R.id.adrecycle);
            adrecycle.setLayoutManager(new GridLayoutManager(this, 3));
            // With nested scrolling off, the grid does not scroll on its own inside an enclosing
            // scrolling parent.
            adrecycle.setNestedScrollingEnabled(false);
            try {
                Interface service = Client.getClient().create(Interface.class);
                // Retrofit on Android delivers enqueue callbacks on the main thread, so onResponse
                // can touch the views directly.
                Call<Grid_AdModel> call = service.getGridAd(Ads_Confige.ApiKey,Ads_Confige.Ads_Id);
                call.enqueue(new Callback<Grid_AdModel>() {
                    @Override
                    public void onResponse(Call<Grid_AdModel> call, Response<Grid_AdModel> response) {
                        // The container is shown only when success is 1 and category data is
                        // present. Any other response (body() is null for a non-2xx one), or
                        // onFailure, leaves it unchanged.
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            if (response.body().getCategorydata() != null) {
                                ads.setVisibility(View.VISIBLE);
                                adsAdepter = new Ads_Adepter(SplashActivity.this, response.body().getCategorydata());
                                adrecycle.setAdapter(adsAdepter);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Grid_AdModel> call, Throwable t) {

                    }
                });
            }catch (Exception e){
                // The catch covers only building and enqueuing the call; errors from the request
                // itself arrive in onFailure.
                e.printStackTrace();
            }
        }

        TextView txtapptitle = findViewById(R.id.txt_action_title);
        Typeface fonttitle = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        txtapptitle.setTypeface(fonttitle);

        RelativeLayout lout_start = findViewById(R.id.lout_start);
        lout_start.setOnClickListener(v -> {
            // A tap while the dialog shows starts no second timer, so Home opens once.
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
            // The ticks are ignored; only onFinish matters, and it runs 1500 ms after the tap.
            timer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    // HomeActivity is started before the interstitial is shown, so the ad appears
                    // over the new screen. The dialog is dismissed before finish so it is gone
                    // before this activity's window closes.
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }

            }.start();
        });
        // The thread pool executor lets this task run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        new ForceUpdateAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A timer still running would open the next screen after the user has left this one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Dismissing a dialog that is not showing does nothing, so this is harmless when no tap
        // happened.
        dialog.dismiss();
    }
}
