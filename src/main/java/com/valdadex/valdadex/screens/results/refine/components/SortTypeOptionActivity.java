/*
 * Shows a list of sort orders, marks the one passed in through the launching intent, and hands the
 * user's choice back to the caller as the activity result. onCreate reads the extras
 * "sort_type_name" and "sort_type_is_ascending" into selectedSortType, and the adapter compares
 * each row against that value when drawing its check icon, so onCreate must run before the list is
 * drawn. Tapping a row writes the same two extras into a RESULT_OK intent and finishes. The apply
 * button finishes with the custom code 953 and no data, and the close button or toolbar back
 * button simply finishes.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdelix.toolkit.view.adapters.BasicAdapter;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SearchToolbar;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.databinding.ActivityValueRefineBinding;
import com.valdadex.valdadex.databinding.ViewSortTypeRowBinding;
import com.valdadex.valdadex.models.search.SortType;
import com.valdadex.valdadex.models.search.SortTypes;
import com.valdadex.valdadex.screens.ValdadexActivity;

import java.util.Arrays;
import java.util.List;

public class SortTypeOptionActivity extends ValdadexActivity implements SearchToolbar.ToolbarActionListener, View.OnClickListener {

    /**
     * Result code returned by the apply button; unlike a row tap it is set without an intent, so a
     * caller reading sort extras will find none for this code.
     */
    private static final int RESULT_SORT_TYPE_APPLY = 953;

    /**
     * Fixed display order of the rows; each entry copies the type and direction from the matching
     * SortTypes constant, and a row's position is its index in this list.
     */
    private final List<SortType> sortTypeList = Arrays.asList(
            new SortType(SortTypes.RELEVANCE.getType(), SortTypes.RELEVANCE.isAscending()),
            new SortType(SortTypes.TIME_LEFT.getType(), SortTypes.TIME_LEFT.isAscending()),
            new SortType(SortTypes.ADDED_ON.getType(), SortTypes.ADDED_ON.isAscending()),
            new SortType(SortTypes.HIGHEST_PRICE.getType(), SortTypes.HIGHEST_PRICE.isAscending()),
            new SortType(SortTypes.LOWEST_PRICE.getType(), SortTypes.LOWEST_PRICE.isAscending()),
            new SortType(SortTypes.MOST_BIDS.getType(), SortTypes.MOST_BIDS.isAscending()),
            new SortType(SortTypes.LEAST_BIDS.getType(), SortTypes.LEAST_BIDS.isAscending()),
            new SortType(SortTypes.HIGHEST_PRICE_WITH_SHIPPING.getType(), SortTypes.HIGHEST_PRICE_WITH_SHIPPING.isAscending()),
            new SortType(SortTypes.LOWEST_PRICE_WITH_SHIPPING.getType(), SortTypes.LOWEST_PRICE_WITH_SHIPPING.isAscending())
    );

    /**
     * Current choice. It starts as the value rebuilt from the intent extras and is replaced when a
     * row is tapped. The adapter calls equals on it, so it must be set in onCreate before any row
     * is bound.
     */
    private SortType selectedSortType;

    private final BasicAdapter listViewAdapter = new BasicAdapter() {
        @Override
        public int getCount() {
            return sortTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortTypeList.get(position);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;

            // Recycles rows: a new row is inflated and its holder stored as the view tag, while a
            // reused row gets its holder back from that tag, so the tag has to be set whenever a
            // row is created.
            if (contentView == null) {
                ViewSortTypeRowBinding b = ViewSortTypeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                itemViewHolder = new ItemViewHolder(b);
                itemViewHolder.view = b.getRoot();
                itemViewHolder.view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) contentView.getTag();
            }

            final SortType sortType = sortTypeList.get(position);
            itemViewHolder.binding.title.setText(sortType.getName());
            // Only the row equal to the current choice shows the icon; INVISIBLE rather than GONE
            // keeps the row the same size either way.
            itemViewHolder.binding.selectedIcon.setVisibility(selectedSortType.equals(sortType) ? View.VISIBLE : View.INVISIBLE);

            // The listener is attached again on every bind, so a recycled view captures the sort
            // type of its current position and not the one it first showed.
            itemViewHolder.view.setOnClickListener(v -> {
                selectedSortType = sortType;
                ItemViewHolder selectedItemViewHolder = (ItemViewHolder) v.getTag();
                selectedItemViewHolder.binding.selectedIcon.setVisibility(View.VISIBLE);
                listViewAdapter.notifyDataSetChanged();

                // Uses the same two extra keys that onCreate reads, so the input and the result
                // share one format.
                Intent intent = new Intent();
                intent.putExtra("sort_type_name", selectedSortType.getTypeString());
                intent.putExtra("sort_type_is_ascending", selectedSortType.isAscending());

                setResult(Activity.RESULT_OK, intent);
                finish();
            });

            return itemViewHolder.view;
        }

        class ItemViewHolder {
            private View view;
            private ViewSortTypeRowBinding binding;

            ItemViewHolder(ViewSortTypeRowBinding binding) {
                view = binding.getRoot();
                this.binding = binding;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityValueRefineBinding binding = ActivityValueRefineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setDismissAnimation(R.anim.activity_right);

        final String sortTypeName = getIntentExtras().getString("sort_type_name");
        final boolean isAscending = getIntentExtras().getBoolean("sort_type_is_ascending");
        selectedSortType = new SortType(sortTypeName, isAscending);

        ((SimpleToolbar) findViewById(R.id.toolbar)).setTitle(R.string.sort_type_title);

        binding.refineList.setAdapter(listViewAdapter);

        binding.refineCloseButton.setOnClickListener(this);
        binding.refineApplyButton.setOnClickListener(this);
    }

    @Override
    public void onToolbarLeftClick() {
        finish();
    }

    @Override
    public void onToolbarClick() {

    }

    @Override
    public void onToolbarRightClick() {

    }

    @Override
    public void onImageSearchClick() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id because one listener serves both buttons; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.refine_close_button:
                finish();
                break;
            case R.id.refine_apply_button:
                setResult(RESULT_SORT_TYPE_APPLY);
                finish();
                break;
        }
    }
}
