/*
 * Shows one row per entry of the given data array, pairing each description with the title at the
 * same index of the static CallDetailsCategoryActivity.arr.
 */
package com.teldaren.network.calldetails.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.CallDetailsCategoryActivity;
import com.teldaren.network.calldetails.R;

public class Detailadapter extends RecyclerView.Adapter<Detailadapter.ViewHolder> {

    /**
     * The eight-element array set here is replaced by the constructor's argument, so the row count
     * is whatever length the caller passes.
     */
    String data[] = new String[8];
    public Activity activity;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return data.length;
    }

    public Detailadapter(Activity activity, String[] data) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
    }

    public void onBindViewHolder(Detailadapter.ViewHolder holder, final int position) {
        // arr is indexed with the data position, so it must be at least as long as data; string
        // concatenation turns any element, including null, into text.
        holder.txtTitle.setText("" + CallDetailsCategoryActivity.arr[position]);
        holder.txtdesc.setText(data[position]);
    }

    public Detailadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Detailadapter.ViewHolder(this.inflater.inflate(R.layout.item_call_details, parent, false));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtTitle;
        public final TextView txtdesc;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtdesc = itemView.findViewById(R.id.txtdesc);
        }


    }
}
