/*
 * Gives wheel adapters no view for places outside the items, so WheelView shows a blank view
 * there, and keeps the list of registered data observers. Subclasses supply the items and the
 * count.
 */
package com.bratetec.utility.ui.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base wheel adapter: no view for empty places, and observer bookkeeping.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /**
     * Duplicates are allowed; unregistering removes one entry per call.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
