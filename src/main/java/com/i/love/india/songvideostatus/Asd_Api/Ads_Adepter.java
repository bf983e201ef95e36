/*
 * A RecyclerView adapter over a list of promo rows. onCreateViewHolder inflates item_ads, and the
 * ViewHolder looks up its icon and name views once per inflated row. onBindViewHolder fills those
 * views for a position and sets a click that opens the row's AppLink with ACTION_VIEW. The list is
 * held by reference, so the item count follows whatever the caller's list holds.
 */
package com.i.love.india.songvideostatus.Asd_Api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.i.love.india.songvideostatus.R;

import java.util.List;

/**
 * Promo grid: each cell shows an app's icon and name; a tap opens that app's store link.
 */
public class Ads_Adepter extends RecyclerView.Adapter<Ads_Adepter.ViewHolder> {
    private Context mcontext;
    private List<Grid_AdModel.Categorydatum> apps;

    public Ads_Adepter(Context mcontext, List<Grid_AdModel.Categorydatum> apps) {
        this.mcontext = mcontext;
        this.apps = apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Grid_AdModel.Categorydatum app = apps.get(position);
        holder.ad_name.setText(app.getAppName());
        // Glide loads AppIcon asynchronously into the reused ImageView; since rows are recycled, a
        // later load into the same view replaces the earlier one.
        Glide.with(mcontext).load(app.getAppIcon()).into(holder.ad_icon);
        // The listener is set again on every bind, so a recycled row always opens the app it now
        // shows.
        holder.itemView.setOnClickListener(v ->
                mcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink()))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ad_icon;
        TextView ad_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_icon = itemView.findViewById(R.id.ad_icon);
            ad_name = itemView.findViewById(R.id.ad_name);
        }
    }
}
