/*
 * Holds a RecyclerView item view and returns it cast to a type the caller chooses. wrap puts the
 * given view inside a new RelativeLayout, which becomes the item view, while getView keeps
 * returning the inner view.
 */
package com.evdelix.toolkit.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelix.toolkit.view.layout.ParamBuilder;

public class RoamViewHolder extends RecyclerView.ViewHolder {
    private View view;

    public RoamViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    public static RoamViewHolder wrap(View view, ViewGroup.LayoutParams params) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        layout.addView(view, params);
        RoamViewHolder viewHolder = new RoamViewHolder(layout);
        viewHolder.view = view;
        return viewHolder;
    }

    public static RoamViewHolder wrap(View view) {
        return wrap(view, ParamBuilder.rel().fillWrapped().build());
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView() {
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof RoamViewHolder) {
            return (T) ((RoamViewHolder) viewHolder).view;
        }

        return null;
    }
}
