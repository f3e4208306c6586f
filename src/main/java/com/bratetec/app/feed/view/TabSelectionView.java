/*
 * A row of three text tabs in which the selected tab is painted with the tab_selected color and
 * the other two are black. A tap updates the highlight, stores the tab's index in currentTab, and
 * then reports the index and label to an optional listener. setCurrentTab changes the highlight
 * and the index without notifying anyone. Labels come from setTabContent, which must run before
 * any tap reaches a listener, because dispatchClick reads the stored array.
 */
package com.bratetec.app.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;

public class TabSelectionView extends LinearLayout {

	final int selectColor;
	final int deselectColor;
	final TextView first;
	final TextView second;
	final TextView third;
	/**
	 * Starts at 0, but no tab is highlighted until setCurrentTab or a tap calls updateBackground.
	 */
	int currentTab;
	private OnTabClickListener listener;
	private String[] tabs;

	public TabSelectionView(Context context) {
		this(context, null);
	}

	public TabSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.metric_tab_selection_view, this);
		first = (TextView) findViewById(R.id.first_tab);
		second = (TextView) findViewById(R.id.second_tab);
		third = (TextView) findViewById(R.id.third_tab);
		selectColor = context.getResources().getColor(R.color.tab_selected);
		deselectColor = Color.BLACK;

		// Each handler sets currentTab before dispatchClick, so the listener sees the new index;
		// for example, tapping the third tab reports 2 and tabs[2].
		first.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateBackground(v);
				currentTab = 0;
				dispatchClick(v);
			}
		});

		second.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateBackground(v);
				currentTab = 1;
				dispatchClick(v);
			}
		});

		third.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateBackground(v);
				currentTab = 2;
				dispatchClick(v);
			}
		});
		currentTab = 0;
	}

	void dispatchClick(View v) {
		if (listener != null) {
			listener.onClick(v, currentTab, tabs[currentTab]);
		}
	}

	/**
	 * Only entries 0 to 2 are shown; an array shorter than three throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	public void setTabContent(String[] tabBoxContent) {
		this.tabs = tabBoxContent;
		first.setText(tabs[0]);
		second.setText(tabs[1]);
		third.setText(tabs[2]);
	}

	public void setCurrentTab(@IntRange(from = 0, to = 2) int currentTab) {
		if (currentTab < 0 || currentTab > 2) {
			throw new IllegalArgumentException("index tab must be between [0, 2]");
		}
		this.currentTab = currentTab;

		switch (this.currentTab) {
			case 0:
				updateBackground(first);
				break;
			case 1:
				updateBackground(second);
				break;
			case 2:
				updateBackground(third);
				break;
		}
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Resets all three tabs to black before coloring the chosen one, so only one tab stays
	 * highlighted, whichever was selected before.
	 */
	public void updateBackground(View selectedTab) {
		first.setBackgroundColor(deselectColor);
		second.setBackgroundColor(deselectColor);
		third.setBackgroundColor(deselectColor);
		selectedTab.setBackgroundColor(selectColor);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	public interface OnTabClickListener {
		void onClick(View v, int index, String tabText);
	}
}
