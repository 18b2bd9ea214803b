package com.evdelix.toolkit.view.adapters;

import android.widget.BaseAdapter;

/**
 * List adapter base whose subclasses give only getCount and getView.
 */
public abstract class BasicAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
