/*
 * RecyclerView adapter over the caller's list of LikedVideo items, using the same row layout as
 * the other video lists. Each bind shows the like icon from the Database, the title and the
 * counts, and loads the image URL with Glide. Tapping the like area only removes: if the video is
 * still liked, its favourite entry is deleted and the item is taken out of the list. A tap on the
 * whole row reports its position through OnItemClickListener.
 */
package com.i.love.india.songvideostatus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.model.LikedVideo;

import java.util.ArrayList;

public class FavVideoAdapter extends RecyclerView.Adapter<FavVideoAdapter.ViewHolder> {
    private Context mcontext;
    private Database database;
    private OnItemClickListener onItemClickListener;
    /**
     * Not copied, so removals made here also change the caller's list.
     */
    private ArrayList<LikedVideo> likedVideos;

    public FavVideoAdapter(Context mcontext, ArrayList<LikedVideo> likedVideos,
                           OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.database = new Database(mcontext);
        this.likedVideos = likedVideos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Checked against the Database on each bind, so an item whose favourite was cleared
        // elsewhere shows the unselected icon.
        if (database.CheckLikedVideo(String.valueOf(likedVideos.get(position).getVideoID())))
        {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
        } else {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
        }

        holder.txt_title.setText(likedVideos.get(position).getVideoTitle());
        holder.lout_like.setOnClickListener(v -> {

            // When the id is no longer liked, the tap does nothing; this adapter never inserts
            // favourites.
            if (database.CheckLikedVideo(String.valueOf(likedVideos.get(position).getVideoID())))
            {
                database.onRemoveFavourite(String.valueOf(likedVideos.get(position).getVideoID()));
                holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
                // The item is removed at the position captured at bind. notifyDataSetChanged then
                // rebinds every row, so later rows get new positions: with three items, removing
                // row 0 rebinds the old rows 1 and 2 as 0 and 1.
                likedVideos.remove(position);
                notifyDataSetChanged();
            }

        });

        holder.txt_view.setText("View " + likedVideos.get(position).getVideoView());
        holder.txt_download.setText("Download " + likedVideos.get(position).getVideoDownload());
        // CenterCrop is applied before RoundedCorners(8), so the corners are rounded on the
        // cropped image.
        Glide.with(mcontext).load(likedVideos.get(position).getImageURL())
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(holder.img);
        holder.bind(position, onItemClickListener);

        // Both typefaces are created from assets on every bind.
        Typeface fonttitle = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Medium.ttf");
        Typeface fontview = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Regular.ttf");
        holder.txt_title.setTypeface(fonttitle);
        holder.txt_download.setTypeface(fontview);
        holder.txt_view.setTypeface(fontview);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (likedVideos != null) {
            return likedVideos.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, img_like;
        TextView txt_view, txt_download, txt_title;
        RelativeLayout lout_like;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_like = itemView.findViewById(R.id.img_like);
            txt_title = itemView.findViewById(R.id.txt_title);
            lout_like = itemView.findViewById(R.id.lout_like);
            txt_view = itemView.findViewById(R.id.txt_view);
            txt_download = itemView.findViewById(R.id.txt_download);
        }

        /**
         * The position is fixed at bind time and refreshed by the rebind that notifyDataSetChanged
         * triggers.
         */
        void bind(final int pos, final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onItemClick(pos));
        }
    }

    /**
     * Callers receive the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
