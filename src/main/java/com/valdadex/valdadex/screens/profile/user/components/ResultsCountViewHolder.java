/*
 * Wraps a ResultsCountCell as a RecyclerView row and forwards bind to it, so an adapter sets the
 * count through the holder.
 */
package com.valdadex.valdadex.screens.profile.user.components;

import androidx.recyclerview.widget.RecyclerView;

public class ResultsCountViewHolder extends RecyclerView.ViewHolder
{

    private ResultsCountCell cell;

    public ResultsCountViewHolder(ResultsCountCell cell)
    {
        super(cell);
        this.cell = cell;
    }

    public void bind(int count)
    {
        this.cell.bind(count);
    }
}
