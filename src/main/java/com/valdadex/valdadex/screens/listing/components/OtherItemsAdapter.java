/*
 * Feeds a RecyclerView with at most four listings taken from a supplied list, skipping one given
 * listing. Each row is an OtherItemsCell that shares the adapter's callback.
 */
package com.valdadex.valdadex.screens.listing.components;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelix.toolkit.view.RoamViewHolder;
import com.valdadex.valdadex.models.item.ItemListing;

import java.util.ArrayList;
import java.util.List;

class OtherItemsAdapter extends RecyclerView.Adapter<RoamViewHolder> {
    private final List<ItemListing> sellerListings = new ArrayList<>();
    private final OtherItemsAdapter.Callback callback;

    interface Callback extends OtherItemsCell.Listener {}

    OtherItemsAdapter(OtherItemsAdapter.Callback callback) {
        this.callback = callback;
        // Stable ids come from listing ids, which lets RecyclerView match views to the same
        // listing across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public RoamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoamViewHolder(new OtherItemsCell(parent.getContext(), callback));
    }

    /**
     * Rebuilds the list: every listing whose id equals ignoreItem's is dropped, and copying stops
     * once four are kept. Example: ids 7,3,7,9,5,2 with ignoreItem 7 keep 3,9,5,2. ignoreItem must
     * not be null.
     */
    void updateSearchItems(List<ItemListing> itemListingList, ItemListing ignoreItem) {
        int id = ignoreItem.getId();
        sellerListings.clear();
        for (ItemListing itemListing: itemListingList) {
            if (itemListing.getId() != id) {
                sellerListings.add(itemListing);
            }
            if (sellerListings.size() == 4) {
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RoamViewHolder holder, int position) {
        ((OtherItemsCell)RoamViewHolder.getView(holder)).bindItem(sellerListings.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for an empty list instead of indexing into it.
        if (sellerListings.size() == 0) {
            return 0;
        }
        return sellerListings.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return sellerListings.size();
    }
}
