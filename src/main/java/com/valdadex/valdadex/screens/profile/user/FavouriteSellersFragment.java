/*
 * Shows the user's favourite sellers in a SellerList with pull-to-refresh. onCreateView hands the
 * no-results view to the list. onResume reloads the list without a completion callback. A swipe
 * reloads it with a callback that clears the loading state and stops the spinner.
 */
package com.valdadex.valdadex.screens.profile.user;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsViewProgressBar;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.screens.profile.components.SellerList;

public class FavouriteSellersFragment extends ValdadexFragment implements SwipeRefreshLayout.OnRefreshListener
{
    public NoResultsViewProgressBar noResultsView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SellerList sellerList;

    @Override public void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.screen_favourite_sellers);

        noResultsView = (NoResultsViewProgressBar) findViewById(R.id.sellers_no_results);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        sellerList = (SellerList) findViewById(R.id.sellers_content);

        // The value 4 is interpreted by NoResultsViewProgressBar.
        noResultsView.setType(4);

        swipeRefreshLayout.setOnRefreshListener(this);
        sellerList.setup(noResultsView);
    }

    @Override public void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so returning to the
        // screen reloads the favourites; no completion callback is passed here.
        sellerList.onRefreshContent(null);
    }

    @Override public AnalyticsManager.SCREEN getScreenTag()
    {
        return AnalyticsManager.SCREEN.FAVOURITE_SELLERS;
    }

    @Override public void onRefresh()
    {
        // The spinner is turned on explicitly and turned off only in the completion callback, so
        // it stays visible until the list reports that loading finished.
        swipeRefreshLayout.setRefreshing(true);

        sellerList.onRefreshContent(() ->
        {
            noResultsView.dismissLoadingState();
            swipeRefreshLayout.setRefreshing(false);
        });
    }
}
