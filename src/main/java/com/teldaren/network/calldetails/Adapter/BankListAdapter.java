/*
 * Feeds a RecyclerView of banks from four parallel arrays, where the same index in bankname,
 * bank_care, bank_inquiry and imgid describes one bank. Each row shows only the bank name. Tapping
 * a row packs that index's four values into an intent for BankCheckBalanceActivity and passes the
 * intent, with a progress dialog, to AdsUtils.interstitialAds.
 */
package com.teldaren.network.calldetails.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.BankCheckBalanceActivity;
import com.teldaren.network.calldetails.R;
import com.teldaren.network.calldetails.Utils.AdsUtils;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {
    /**
     * Row count comes from bankname alone, so bank_care, bank_inquiry and imgid must be at least
     * as long, or a tap on a later row throws ArrayIndexOutOfBoundsException.
     */
    public String[] bankname;
    public String[] bank_care;
    public String[] bank_inquiry;
    Integer[] imgid;
    private LayoutInflater inflater;
    Context context;

    public BankListAdapter(Context context, String[] bankname, String[] bank_care, String[] bank_inquirey, Integer[] imgid) {
        this.context = context;
        this.bankname = bankname;
        this.bank_care = bank_care;
        this.bank_inquiry = bank_inquirey;
        this.imgid = imgid;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return bankname.length;
    }

    @Override
    public void onBindViewHolder(BankListAdapter.ViewHolder holder, final int position) {
        holder.tvBankName.setText(bankname[position]);
        holder.linerMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is only created and given its message here; AdsUtils.interstitialAds
                // receives it along with the intent, so showing and dismissing it is left to that
                // call.
                ProgressDialog pDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
                pDialog.setMessage("Loading Advertisement....");

                // The extra keys are plain string literals, so the receiving side has to read
                // exactly these spellings.
                Intent i = new Intent(context, BankCheckBalanceActivity.class);
                i.putExtra("bankName", bankname[position]);
                i.putExtra("customer", bank_care[position]);
                i.putExtra("enquiry", bank_inquiry[position]);
                // imgid holds Integer, so this call picks the Serializable overload of putExtra,
                // which matches before unboxing is tried; the id travels as a boxed Integer, and a
                // null element is stored rather than throwing.
                i.putExtra("image", imgid[position]);
                AdsUtils.interstitialAds(context, i, pDialog);

            }
        });

    }

    @Override
    public BankListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = inflater.inflate(R.layout.bank_list_adapter, viewGroup, false);
        return new ViewHolder(mView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;
        ImageView imgBankIcon;
        LinearLayout linerMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            imgBankIcon = itemView.findViewById(R.id.imgBankIcon);
            linerMain = itemView.findViewById(R.id.linerMain);
        }
    }


}
