/*
 * Fills a list view with exactly one row that shows a fixed message. getView inflates that row
 * once, keeps its TextView as the row's tag, and on reuse reads the tag back instead of searching
 * the layout again.
 */
package com.bratetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratetec.R;

public class EmptyListAdapter extends BaseAdapter {

	final String message;

	public EmptyListAdapter(String message) {
		this.message = message;
	}

	@Override
	public int getCount() {
		// Fixed at one, so the list always shows the single message row whatever position is asked
		// for.
		return 1;
	}

	@Override
	public String getItem(int position) {
		return message;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_empty, parent, false);
			text = (TextView) convertView.findViewById(R.id.message);
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}
		text.setText(message);
		return convertView;
	}

}
