/*
 * Shows a list of video entries as RecyclerView rows, each with a thumbnail, title, view and
 * download counts and a like toggle. Like state is read from and written to the local Database on
 * every bind and every tap, so the heart icon follows the stored liked rows rather than any field
 * of the list item. Row taps are passed out by position through OnItemClickListener, and the
 * caller decides what happens next. The list is kept by reference, so a caller that changes it
 * must call one of the adapter's notify methods.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.model.CatWiseVideo;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    /**
     * Kept as passed in, not copied; it may be null, which getItemCount treats as an empty list.
     */
    private List<CatWiseVideo.VideoData> downloadedVideos;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    /**
     * One helper for the whole adapter, shared by every bind and every like tap.
     */
    private Database database;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SearchAdapter(Context context, List<CatWiseVideo.VideoData> listvdos, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.downloadedVideos = listvdos;
        this.mcontext = context;
        database=new Database(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The ID goes through String.valueOf so it matches the TEXT videoid column. The icon is
        // set on both branches because a recycled holder still shows the previous row's drawable.
        if (database.CheckLikedVideo(String.valueOf(downloadedVideos.get(i).getVideoID()))){
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
        }
        else {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
        }

        holder.txt_title.setText(downloadedVideos.get(i).getVideo_Title());

        // The tap checks the database again rather than the icon, so another screen's change is
        // respected. A stored like is deleted; otherwise every field of the item is copied into a
        // new liked row. The captured i is the position at bind time.
        holder.lout_like.setOnClickListener(v -> {
            if (database.CheckLikedVideo(String.valueOf(downloadedVideos.get(i).getVideoID()))){

                database.onRemoveFavourite(String.valueOf(downloadedVideos.get(i).getVideoID()));


                holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
            }
            else {

                database.InserLikedVideo(String.valueOf(downloadedVideos.get(i).getVideoID()),
                        downloadedVideos.get(i).getVideoUrl(),
                        downloadedVideos.get(i).getThumbUrl(),
                        downloadedVideos.get(i).getView(),
                        downloadedVideos.get(i).getDownload(),
                        downloadedVideos.get(i).getLiked(),
                        downloadedVideos.get(i).getVideo_Title());

                holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));

            }

        });
        // Counts get a fixed prefix, e.g. a view value of 120 shows as "View 120".
        holder.txt_view.setText("View "+downloadedVideos.get(i).getView());
        holder.txt_download.setText("Download "+downloadedVideos.get(i).getDownload());
        // The thumbnail is centre-cropped first, then its corners are rounded with a radius of 8
        // pixels.
        Glide.with(mcontext).load(downloadedVideos.get(i).getThumbUrl()).transforms(new CenterCrop(), new RoundedCorners(8)).into(holder.img);
        // Each bind replaces the row's click listener, so a recycled row reports its new position.
        holder.bind(i, onItemClickListener);
        // Both fonts are loaded from assets on every bind; createFromAsset throws if either file
        // is absent from the assets folder.
        Typeface custom_font = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Medium.ttf");
        Typeface txt_view = Typeface.createFromAsset(mcontext.getAssets(), "Montserrat-Regular.ttf");
        holder.txt_title.setTypeface(custom_font);

        holder.txt_download.setTypeface(txt_view);
        holder.txt_view.setTypeface(txt_view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (downloadedVideos != null) {
            return downloadedVideos.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the row's subviews once, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,img_like;
        TextView txt_title,txt_view,txt_download;
        RelativeLayout lout_like;


        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_like = itemView.findViewById(R.id.img_like);
            txt_title = itemView.findViewById(R.id.txt_title);
            lout_like = itemView.findViewById(R.id.lout_like);
            txt_view = itemView.findViewById(R.id.txt_view);
            txt_download = itemView.findViewById(R.id.txt_download);
        }

        void bind(final int item, final OnItemClickListener listener) {

            // item is fixed when bind runs, and the listener receives that index.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
