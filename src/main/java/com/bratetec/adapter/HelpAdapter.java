/*
 * Hands a context and a list of Help items to the shared RecyclerViewAdapter base. It inflates no
 * layout of its own, and its bind step leaves the holder untouched.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bratetec.model.ui.Help;

import java.util.List;

public class HelpAdapter extends RecyclerViewAdapter<Help> {

    public HelpAdapter(Context context, List<Help> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
