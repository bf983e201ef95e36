/*
 * Acts as the fullscreen start screen: it loads a native ad, fetches a grid of promoted items from
 * a remote API when online, and offers buttons to rate the app, open the category screen or see
 * more store listings. The grid request is asynchronous, so the buttons work before it returns,
 * and the grid's wrapper gg is made visible only after a successful response that carries data.
 */
package com.i.love.india.songvideostatus.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.songvideostatus.Ads.Common_nativeads;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Adepter;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Confige;
import com.i.love.india.songvideostatus.Asd_Api.Exit;
import com.i.love.india.songvideostatus.Asd_Api.Grid_AdModel;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.clients.Interface;
import com.i.love.india.songvideostatus.utils.ConnectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {
    private RecyclerView adrecycle;
    private Ads_Adepter adsAdepter;
    private Exit exit;
    Common_nativeads common_nativeads;

    private ProgressDialog dialog1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setContentView(R.layout.activity_home);
        dialog1 = new ProgressDialog(this);
        dialog1.setMessage("Show Ads...");
        exit = new Exit(this);

        // Effectively final, so the anonymous Retrofit callback below can reference it; only
        // onResponse changes its visibility.
        RelativeLayout gg = findViewById(R.id.gg);

        FrameLayout container = findViewById(R.id.google_native_lay1);
        common_nativeads = new Common_nativeads(this);
        common_nativeads.GoogleNativeload(container);

        // Connectivity is checked once at creation; when offline, the RecyclerView never gets a
        // layout manager or adapter and gg keeps the visibility set by the layout.
        if (ConnectionUtils.isConnected(this)) {
            adrecycle = findViewById(R.id.adrecycle1);
            // Three columns; the layout manager is set before the request is sent, so the adapter
            // can be attached as soon as data arrives.
            adrecycle.setLayoutManager(new GridLayoutManager(this, 3));
            try {

                // Both arguments come from Ads_Confige; enqueue runs the request off the main
                // thread and reports back through the callback below.
                Call<Grid_AdModel> call1 = Client.getClient().create(Interface.class).getGridAd(Ads_Confige.ApiKey, Ads_Confige.Ads_Id);
                call1.enqueue(new Callback<Grid_AdModel>() {
                    @Override
                    public void onResponse(Call<Grid_AdModel> call, Response<Grid_AdModel> response) {

                        // Retrofit on Android delivers this callback on the main thread, so views
                        // are changed directly; the grid appears only when the body exists,
                        // success equals 1 and the category list is non-null.
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            if (response.body().getCategorydata() != null) {

                                gg.setVisibility(View.VISIBLE);

                                adsAdepter = new Ads_Adepter(HomeActivity.this, response.body().getCategorydata());
                                adrecycle.setAdapter(adsAdepter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Grid_AdModel> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        TextView txt_rate, txt_status, txt_more;
        txt_rate = findViewById(R.id.txt_rate);
        txt_status = findViewById(R.id.txt_status);
        txt_more = findViewById(R.id.txt_more);
        txt_rate.setTypeface(typeface);
        txt_status.setTypeface(typeface);
        txt_more.setTypeface(typeface);

        LinearLayout lout_more = findViewById(R.id.lout_more);
        LinearLayout lout_start = findViewById(R.id.lout_start);
        LinearLayout lout_rate = findViewById(R.id.lout_rate);



        lout_rate.setOnClickListener(view -> {
            // The store address is built from this app's own package name, so it opens the listing
            // of the installed app.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(gotoStore);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        lout_start.setOnClickListener(view -> {
            // Connectivity is checked again at tap time; when offline, a toast is shown and the
            // user stays on this screen.
            if (ConnectionUtils.isConnected(getApplicationContext())) {
                startActivity(new Intent(getApplicationContext(), CatActivity.class));
                // finish removes the home screen from the back stack, so CatActivity's own Back
                // handling never returns here.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Your Connection", Toast.LENGTH_LONG).show();
            }
        });
        lout_more.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
            Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(gotoStore);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
        });

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the app is decided entirely by Exit.Ratus.
        exit.Ratus();

    }
}
