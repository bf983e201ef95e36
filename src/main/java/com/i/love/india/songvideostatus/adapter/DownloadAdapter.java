/*
 * RecyclerView adapter over the caller's list of DownloadedVideo items, drawing each row from
 * item_home_video. Each bind asks the Database whether the video id is liked, fills the title and
 * counts, and loads the image path with Glide. Tapping the like area toggles the favourite in the
 * Database and swaps the icon in place without rebinding. A tap on the whole row reports its
 * position through OnItemClickListener.
 */
package com.i.love.india.songvideostatus.adapter;

import android.annotation.SuppressLint;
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
import com.i.love.india.songvideostatus.model.DownloadedVideo;

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * One Database per adapter, built from the context given to the constructor.
     */
    private Database database;
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list is stored as is, so the rows show its current contents; a null list gives
     * a count of zero.
     */
    private ArrayList<DownloadedVideo> downloadedVideos;

    public DownloadAdapter(Context mcontext, ArrayList<DownloadedVideo> downloadedVideos,
                           OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.database = new Database(mcontext);
        this.downloadedVideos = downloadedVideos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The like state is read from the Database on every bind, keyed by the id as a string, so
        // a change made elsewhere shows on the next rebind.
        if (database.CheckLikedVideo(String.valueOf(downloadedVideos.get(position).getVideoID())))
        {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
        } else {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
        }
        holder.txt_title.setText(downloadedVideos.get(position).getVideoTitle());
        holder.lout_like.setOnClickListener(v -> {

            // The state is checked again at tap time rather than taken from bind, so repeated taps
            // toggle correctly: liked becomes removed, and not liked becomes inserted.
            if (database.CheckLikedVideo(String.valueOf(downloadedVideos.get(position).getVideoID())))
            {
                database.onRemoveFavourite(String.valueOf(downloadedVideos.get(position).getVideoID()));
                holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
            } else {
                // The favourite row stores path, image path, view and download counts, liked count
                // and title, copied from this DownloadedVideo.
                database.InserLikedVideo(String.valueOf(downloadedVideos.get(position).getVideoID()),
                        downloadedVideos.get(position).getVideoPath(),
                        downloadedVideos.get(position).getImagePath(),
                        downloadedVideos.get(position).getVideoView(),
                        downloadedVideos.get(position).getVideoDownload(),
                        downloadedVideos.get(position).getVideoLiked(),
                        downloadedVideos.get(position).getVideoTitle());
                holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
            }


        });

        // The counts are shown with a prefix, for example a view count of 12 gives "View 12".
        holder.txt_view.setText("View " + downloadedVideos.get(position).getVideoView());
        holder.txt_download.setText("Download " + downloadedVideos.get(position).getVideoDownload());
        // CenterCrop runs first, then RoundedCorners(8) rounds the corners of the cropped bitmap
        // with an 8 pixel radius.
        Glide.with(mcontext).load(downloadedVideos.get(position).getImagePath())
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(holder.img);
        holder.bind(position, onItemClickListener);
        holder.bind(position, onItemClickListener);

        // Both typefaces are created from assets again on every bind.
        Typeface fonttitle = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Medium.ttf");
        Typeface fontview = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Regular.ttf");
        holder.txt_title.setTypeface(fonttitle);
        holder.txt_download.setTypeface(fontview);
        holder.txt_view.setTypeface(fontview);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (downloadedVideos != null) {
            return downloadedVideos.size();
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
         * The position is fixed when the row is bound; it is updated only when the row is bound
         * again.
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
