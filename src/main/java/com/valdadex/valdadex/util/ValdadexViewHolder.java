/*
 * A RecyclerView holder that keeps its item view so callers can get it back cast to the type they
 * expect.
 */
package com.valdadex.valdadex.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ValdadexViewHolder extends RecyclerView.ViewHolder {
    private View view;

    public ValdadexViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned; other holder types give null.
     */
    public static <T extends View> T getView(RecyclerView.ViewHolder holder) {
        if (holder instanceof ValdadexViewHolder) {
            return (T) ((ValdadexViewHolder) holder).view;
        }
        return null;
    }
}
