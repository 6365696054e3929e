/*
 * Lists Sim_modal items as icons in a RecyclerView, with each row's background taken from the
 * item's image resource id. Tapping a row builds an intent for SimCardActivity that carries only
 * the row index. That intent is passed, with a progress dialog whose message is set here, to
 * AdsUtils.interstitialAds.
 */
package com.teldaren.network.calldetails.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.Model.Sim_modal;
import com.teldaren.network.calldetails.R;
import com.teldaren.network.calldetails.SimCardActivity;
import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public Activity activity;
    /**
     * The list is kept by reference, so later changes to it show up only after the caller notifies
     * the adapter.
     */
    List<Sim_modal> data;
    private LayoutInflater inflater;

    public ItemAdapter(Activity activity, List<Sim_modal> data) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // parameters while leaving attachment to the RecyclerView.
        View itemView = inflater.inflate(R.layout.call_category_item, parent, false);
        return new ItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapter.ViewHolder holder, final int i) {
        // setBackgroundResource expects a drawable or color resource id, so getImage must return
        // one; a value of 0 removes the background.
        holder.imgIcon.setBackgroundResource(data.get(i).getImage());

        holder.relativeMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDialog pDialog = new ProgressDialog(activity,R.style.AppCompatAlertDialogStyle);
                pDialog.setMessage("Loading Advertisement....");
                Intent intent=new Intent(activity, SimCardActivity.class);
                // The index i is captured when the row is bound, and the Sim_modal itself is not
                // sent, so the receiving activity only learns a position.
                intent.putExtra("position",i);
                // The intent is handed to AdsUtils.interstitialAds instead of being started here,
                // so when and whether the activity opens depends on that call.
                AdsUtils.interstitialAds(activity, intent, pDialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        RelativeLayout relativeMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvName = itemView.findViewById(R.id.tvName);
            relativeMain = itemView.findViewById(R.id.relativeMain);
        }
    }




}
