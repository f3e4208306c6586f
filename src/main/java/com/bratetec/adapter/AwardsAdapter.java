/*
 * Shows rows of awards where each row is its own horizontally scrolling list. Every item of the
 * inherited list is a List<Award>, which onBindViewHolder wraps in a new AwardAdapter. A tap
 * inside any row is relayed to the single listener set on this adapter, so callers get the tapped
 * award whichever row holds it.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;
import com.bratetec.model.Award;

import java.util.List;

public class AwardsAdapter extends RecyclerViewAdapter<List<Award>> {

	AwardAdapter.OnItemClickListener listener;

	public AwardsAdapter(Context context, List<List<Award>> items) {
		super(context, items);
	}

	public void setOnItemClickListener(AwardAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_awards, parent, false));
		holder.recyclerView.setHasFixedSize(true);
		// Each row's inner RecyclerView gets its horizontal layout manager once, when the holder
		// is created; binding only swaps the adapter.
		holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		List<Award> list = items.get(position);
		// A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
		// row's awards.
		AwardAdapter adapter = new AwardAdapter(context, list);
		viewHolder.recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new AwardAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, Award award) {
				if (listener != null) {
					listener.onClick(view, award);
				}
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final RecyclerView recyclerView;

		public ViewHolder(View view) {
			super(view);
			// The inflated row layout must itself be a RecyclerView, or this cast throws.
			recyclerView = (RecyclerView) view;
		}
	}

}
