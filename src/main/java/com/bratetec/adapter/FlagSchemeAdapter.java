/*
 * Shows flag schemes as rows, each with two color swatches and a checkbox, and keeps the id of one
 * selected scheme. Each bind checks only the row whose scheme id equals that id. Checking another
 * row posts a task to the handler, which stores the new id, rebinds every row so the old row
 * unchecks, and then tells the listener. setSelectedScheme changes the id from outside and rebinds
 * without calling the listener.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bratetec.R;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.collection.FlagSchemes;

public class FlagSchemeAdapter extends RecyclerView.Adapter<FlagSchemeAdapter.ViewHolder>
{
	public static final String TAG = UserAdapter.class.getSimpleName();

	private Context context;
	private FlagSchemes items;
	private Handler handler;
	/**
	 * Compared with FlagScheme.getId() on every bind; it stays 0 until a scheme is selected or
	 * set.
	 */
	int selectedScheme;
	OnSchemeSelectedListener listener;

	public FlagSchemeAdapter(Context context, FlagSchemes items)
	{
		this.context = context;
		this.items = items;
		this.handler = new Handler();
	}

	public void setOnSchemeSelectedListener(OnSchemeSelectedListener listener)
	{
		this.listener = listener;
	}

	public int getSelectedScheme()
	{
		return selectedScheme;
	}

	/**
	 * Rebinds all rows so the checked box moves, but does not notify the listener.
	 */
	public void setSelectedScheme(int selectedScheme)
	{
		this.selectedScheme = selectedScheme;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v = inflater.inflate(R.layout.list_item_scheme, parent, false);
		return new ViewHolder(v);
	}

	/**
	 * The update is posted to the handler, so it runs after the checkbox's own change callback has
	 * returned and not while the row is mid-callback.
	 */
	final void selectScheme(final View view, final FlagScheme scheme)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				selectedScheme = scheme.getId();
				notifyDataSetChanged();
				if (listener != null)
				{
					listener.onSelect(view, scheme);
				}
			}
		});
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position)
	{
		final FlagScheme scheme = items.get(position);
		holder.firstColor.setBackgroundColor(scheme.getColorA());
		holder.secondColor.setBackgroundColor(scheme.getColorB());
		// The listener is cleared before setChecked, because a recycled holder still carries the
		// previous scheme's listener and restoring the checked state would otherwise call
		// selectScheme for that scheme.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(selectedScheme == scheme.getId());
		// The selected row's box is not clickable, so the user cannot uncheck it; selection
		// changes only by checking another row.
		holder.checkBox.setClickable(selectedScheme != scheme.getId());
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton view, boolean checked)
			{
				// Unchecking is ignored; only a check selects.
				if (checked)
				{
					selectScheme(view, scheme);
				}
			}
		});
	}

	int parseColor(float[] rgba)
	{
		// Red, green and blue are taken as 0–255, and alpha at index 3 as 0–1 scaled by 255; for
		// example {255, 0, 0, 0.5} gives alpha 127, since the cast truncates 127.5.
		return Color.argb((int) (rgba[3] * 255), (int) rgba[0], (int) rgba[1], (int) rgba[2]);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final View firstColor;
		final View secondColor;
		final CheckBox checkBox;

		public ViewHolder(View itemView)
		{
			super(itemView);
			firstColor = itemView.findViewById(R.id.first_color);
			secondColor = itemView.findViewById(R.id.second_color);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
		}
	}

	public static interface OnSchemeSelectedListener
	{
		void onSelect(View view, FlagScheme scheme);
	}
}
