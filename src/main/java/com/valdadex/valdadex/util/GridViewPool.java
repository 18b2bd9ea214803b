/*
 * RecyclerView pool that recycles only grid and list holders, keeping up to 20 and 30 of them
 * respectively.
 */
package com.valdadex.valdadex.util;

import androidx.recyclerview.widget.RecyclerView;

public class GridViewPool extends RecyclerView.RecycledViewPool {

    /**
     * Adapters must return these view type ids for their grid and list rows to be reused.
     */
    public static final int TYPE_GRID = 10;
    public static final int TYPE_LIST = 11;
    public static final int TYPE_AD = 12;

    public GridViewPool() {
        super();
        setMaxRecycledViews(TYPE_GRID, 20);
        setMaxRecycledViews(TYPE_LIST, 30);
    }

    @Override
    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        // Any other type, including TYPE_AD, gets null here, so RecyclerView creates a new holder
        // for it.
        switch (viewType) {
            case TYPE_GRID:
                return super.getRecycledView(viewType);
            case TYPE_LIST:
                return super.getRecycledView(viewType);
            default:
                return null;
        }
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        // Holders of any other type are dropped instead of pooled.
        switch (scrap.getItemViewType()) {
            case TYPE_GRID:
                super.putRecycledView(scrap);
                break;
            case TYPE_LIST:
                super.putRecycledView(scrap);
                break;
        }
    }

    public interface Provider {
        void linkToSharedViewPool(RecyclerView recyclerView);
    }

}
