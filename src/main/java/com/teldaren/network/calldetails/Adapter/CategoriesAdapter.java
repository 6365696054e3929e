/*
 * Binds category entries into rows from one layout that holds both a category view and an ad
 * container, and per position shows exactly one of the two. For ad entries it asks AdsUtils to
 * load a native ad into the row's container. For category entries it loads the icon with Glide and
 * sets the name. The list is kept by reference, so the adapter reflects whatever the caller's list
 * holds. Taps on any row, ad or not, go to the listener registered through setOnItemClickListener.
 */
package com.teldaren.network.calldetails.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldaren.network.calldetails.Model.category_model.DataItem;
import com.teldaren.network.calldetails.R;
import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.ArrayList;

/**
 * Video category cells; an entry whose isAds is "1" shows a native ad slot instead.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {


    /**
     * Receives the position that was bound to the tapped row.
     */
    public interface OnItemClicked {
        void onClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClicked onItemClicked;
    private Context context;
    private ArrayList<DataItem> dataItems;

    public CategoriesAdapter(ArrayList<DataItem> arrayList, Context context) {
        this.context = context;
        this.dataItems = arrayList;
    }

    public void setOnItemClickListener(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_view_row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Both branches set both visibilities because a recycled holder keeps the state of the row
        // it showed before. Testing "1".equals(...) makes a null isAds show as a category row.
        if ("1".equals(dataItems.get(i).getIsAds())) {
            holder.relativeNtiveAds.setVisibility(View.VISIBLE);
            holder.linerCategory.setVisibility(View.GONE);
            // A new native ad load starts each time an ad row is bound, including rebinding after
            // scrolling. The container changes only when a load succeeds.
            AdsUtils.nativeAds(context, holder.linerBannerAds);
        } else {
            holder.relativeNtiveAds.setVisibility(View.GONE);
            holder.linerCategory.setVisibility(View.VISIBLE);
            Glide.with(context).load(dataItems.get(i).getIcon()).into(holder.imgCategory);
            holder.txtCategoryName.setText(dataItems.get(i).getName());
        }
        // The listener is replaced on each bind so it reports the position of the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClicked != null) {
                    onItemClicked.onClick(i);
                }
            }
        });
    }

    public int getItemCount() {
        return this.dataItems.size();
    }


    /**
     * Looks the row's views up once per inflated row so later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView txtCategoryName;
        LinearLayout linerCategory;
        RelativeLayout relativeNtiveAds;
        LinearLayout linerBannerAds;

        ViewHolder(View view) {
            super(view);
            imgCategory = (ImageView) view.findViewById(R.id.imgCategory);
            txtCategoryName = (TextView) view.findViewById(R.id.txtCategoryName);
            linerCategory = view.findViewById(R.id.linerCategory);
            relativeNtiveAds = view.findViewById(R.id.relativeNtiveAds);
            linerBannerAds = view.findViewById(R.id.linerBannerAds);
        }
    }
}
