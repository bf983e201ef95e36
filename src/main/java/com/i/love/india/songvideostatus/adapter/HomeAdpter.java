/*
 * RecyclerView adapter over a list of CatWiseVideo.VideoData, drawing each row from
 * item_home_video. Each bind shows the like icon from the Database for the video id, the title and
 * the view and download counts, and loads the thumbnail URL with Glide. Tapping the like area
 * toggles the favourite: it removes the Database entry or inserts one built from this item, then
 * swaps the icon without rebinding. A tap on the whole row reports its position through
 * OnItemClickListener.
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
import com.i.love.india.songvideostatus.model.CatWiseVideo;

import java.util.List;

public class HomeAdpter extends RecyclerView.Adapter<HomeAdpter.ViewHolder> {
    private Context mcontext;
    private Database database;
    private OnItemClickListener onItemClickListener;
    /**
     * The list passed in is kept by reference; a null list gives a count of zero.
     */
    private List<CatWiseVideo.VideoData> categoryData;

    public HomeAdpter(Context mcontext, List<CatWiseVideo.VideoData> categoryData,
                      OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.categoryData = categoryData;
        // One Database per adapter, built from the context given to the constructor.
        this.database = new Database(mcontext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The video id is turned into a string to match the key the Database methods take; the
        // icon is read again on every bind.
        if (database.CheckLikedVideo(String.valueOf(categoryData.get(position).getVideoID()))) {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
        } else {
            holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
        }
        holder.txt_title.setText(categoryData.get(position).getVideo_Title());
        holder.lout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like state is read again at tap time, so a second tap undoes the first.
                if (database.CheckLikedVideo(String.valueOf(categoryData.get(position).getVideoID()))) {
                    database.onRemoveFavourite(String.valueOf(categoryData.get(position).getVideoID()));
                    holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
                } else {
                    // The favourite stores the video URL, thumbnail URL, view, download and liked
                    // counts, and the title from this VideoData, in the same order as the other
                    // adapters pass their fields.
                    database.InserLikedVideo(String.valueOf(categoryData.get(position).getVideoID()),
                            categoryData.get(position).getVideoUrl(),
                            categoryData.get(position).getThumbUrl(),
                            categoryData.get(position).getView(),
                            categoryData.get(position).getDownload(),
                            categoryData.get(position).getLiked(),
                            categoryData.get(position).getVideo_Title());
                    holder.img_like.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_icon_like_selected));
                }
            }
        });

        // The count follows a label, for example a download count of 5 gives "Download 5" on the
        // next line.
        holder.txt_view.setText("View " + categoryData.get(position).getView());
        holder.txt_download.setText("Download " + categoryData.get(position).getDownload());
        // The image is cropped to fill the view first, then its corners are rounded with an 8
        // pixel radius.
        Glide.with(mcontext).load(categoryData.get(position).getThumbUrl())
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(holder.img);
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
        // A null list counts as empty.
        if (categoryData != null) {
            return categoryData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img, img_like;
        TextView txt_view, txt_download, txt_title;
        RelativeLayout lout_like;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_like = itemView.findViewById(R.id.img_like);
            txt_title = itemView.findViewById(R.id.txt_title);
            lout_like = itemView.findViewById(R.id.lout_like);
            txt_view = itemView.findViewById(R.id.txt_view);
            txt_download = itemView.findViewById(R.id.txt_download);
        }
        /**
         * The click listener captures the position from this bind; the row gets a new listener
         * when it is bound again.
         */
        public void bind(final int pos, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(pos);
                }
            });
        }
    }

    /**
     * Callers receive the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
