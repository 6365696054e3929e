/*
 * Binds ModelVideo items to rows showing a thumbnail, title and view count, and leaves loading
 * more data to subclasses through the abstract Load, which is called whenever the last row is
 * bound. Every fifth row, starting at position 0, also reveals a container that AdsUtils.nativeAds
 * fills. Thumbnails load through Glide while a loader layout stays visible until a bitmap arrives.
 * Row taps go to one listener held in a static field, so it is shared by every instance of the
 * adapter.
 */
package com.teldaren.network.calldetails.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.teldaren.network.calldetails.MainAppController;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;
import com.teldaren.network.calldetails.R;
import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.ArrayList;

public abstract class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {


    public interface OnItemClicked {
        void onClick(int position);
    }

    /**
     * Because the field is static, setting a listener through any adapter instance replaces it for
     * all of them, and it stays set until overwritten.
     */
    public static OnItemClicked onItemClicked;
    private Context context;
    public ArrayList<ModelVideo> dataItems;

    public VideoListAdapter(ArrayList<ModelVideo> arrayList, Context context) {
        this.context = context;
        this.dataItems = arrayList;
    }

    public void setOnItemClickListener(OnItemClicked onItemClicked) {
        VideoListAdapter.onItemClicked = onItemClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_view_row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Positions 0, 5 and 10 show the ad container, while 1 to 4 hide it; the else branch
        // matters because recycled holders keep the visibility from their last binding.
        if (i % 5 == 0) {
            holder.relativeNtiveAds.setVisibility(View.VISIBLE);
            AdsUtils.nativeAds(context,holder.linerBannerAds);
        } else {
            holder.relativeNtiveAds.setVisibility(View.GONE);
        }
        Load_Image(dataItems.get(i).getThumb(), holder.imgThumbVideo, holder.loaderlayout);
        holder.txtVideoTitle.setText(dataItems.get(i).getName());
        holder.txtViewCount.setText(dataItems.get(i).getViewCounter() + " " + context.getString(R.string.views));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (VideoListAdapter.onItemClicked != null) {
                    // The null check lets rows be tapped before any listener is set; the position
                    // passed is the bound index i, not a live adapter position.
                    VideoListAdapter.onItemClicked.onClick(i);
                }
            }
        });
        // Binding repeats when the user scrolls away and back, so Load can be called more than
        // once for the same list size, and subclasses receive every such call.
        if (this.dataItems.size() - 1 == i) {
            Log.d("tag", "incoming...");
            Load();
        }
        Log.d("tag", "id :: " + dataItems.get(i).getId());
    }

    public int getItemCount() {
        return this.dataItems.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbVideo;
        LinearLayout loaderlayout;
        TextView txtVideoTitle;
        TextView txtViewCount;
        RelativeLayout relativeNtiveAds;
        LinearLayout linerBannerAds;


        ViewHolder(View view) {
            super(view);
            imgThumbVideo = view.findViewById(R.id.imgThumbVideo);
            loaderlayout = view.findViewById(R.id.loader_layout);

            txtVideoTitle = view.findViewById(R.id.txtVideoTitle);
            txtViewCount = view.findViewById(R.id.txtViewCount);
            relativeNtiveAds = view.findViewById(R.id.relativeNtiveAds);
            linerBannerAds = view.findViewById(R.id.linerBannerAds);

        }
    }

    public abstract void Load();

    private void Load_Image(String url, ImageView imgThumbVideo, LinearLayout linearLayout) {
        // Shown first so that a recycled row whose earlier load hid the loader shows it again
        // while this image loads.
        linearLayout.setVisibility(View.VISIBLE);
        Glide.with(MainAppController.getInstance()).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            // Returning false from both callbacks lets Glide carry on with its normal handling of
            // the failure or the bitmap; the loader stays visible after a failure and is hidden
            // only on success.
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Log.d("tag", "CategoriesAdapter onLoadFailed");
                linearLayout.setVisibility(View.VISIBLE);
                return false;
            }

            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Log.d("tag", "CategoriesAdapter onResourceReady");
                linearLayout.setVisibility(View.GONE);
                return false;
            }
        }).into(imgThumbVideo);
    }
}
