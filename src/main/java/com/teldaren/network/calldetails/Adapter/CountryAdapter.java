/*
 * Renders Countrylist entries for a spinner as "(+code)  name", so code 44 with name "United
 * Kingdom" shows "(+44)  United Kingdom". Both the closed view and the drop-down rows inflate a
 * fresh custom_spinnerlist layout on every call instead of reusing the passed-in view, and only
 * drop-down rows force black text.
 */
package com.teldaren.network.calldetails.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldaren.network.calldetails.Model.Countrylist;
import com.teldaren.network.calldetails.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Countrylist> {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Countrylist> items;


    /**
     * Takes an Activity rather than a plain Context because the inflater comes from
     * getLayoutInflater; items is the same list handed to the superclass.
     */
    public CountryAdapter(Activity context, int resource, ArrayList<Countrylist> arraylist) {
        super(context, resource, arraylist);
        this.context = context;
        this.items = arraylist;
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        View view = inflater.inflate(R.layout.custom_spinnerlist, null, true);
        TextView txtname = view.findViewById(R.id.txtname);
        txtname.setText("(+" + items.get(position).code + ")  " + items.get(position).name);
        txtname.setTextColor(Color.BLACK);
        return view;
    }

    @Override
    public View getView(final int pos, View cnvtView, ViewGroup prnt) {

        View view = inflater.inflate(R.layout.custom_spinnerlist, null, true);
        TextView txtname = view.findViewById(R.id.txtname);
        txtname.setText("(+" + items.get(pos).code + ")  " + items.get(pos).name);
        return view;
    }

}
