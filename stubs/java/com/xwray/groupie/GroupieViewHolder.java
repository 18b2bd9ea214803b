// Stand-in for Groupie's GroupieViewHolder (com.xwray.groupie): a view holder that knows its item and
// reports clicks on its row.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    private Item item;
    @Nullable
    private OnItemClickListener onItemClickListener;
    private boolean clickSet;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public void bind(@NonNull Item item, @Nullable OnItemClickListener onItemClickListener) {
        this.item = item;
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(v -> {
                Item current = this.item;
                OnItemClickListener listener = this.onItemClickListener;
                if (current != null && listener != null) listener.onItemClick(current, v);
            });
            clickSet = true;
        } else if (clickSet) {
            itemView.setOnClickListener(null);
            clickSet = false;
        }
    }

    /**
     * Groupie's unbind also removes the row's click listener; this stub leaves it on the view, and
     * it goes quiet only because the fields are nulled.
     */
    public void unbind() {
        item = null;
        onItemClickListener = null;
    }

    @Nullable
    public Item getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
