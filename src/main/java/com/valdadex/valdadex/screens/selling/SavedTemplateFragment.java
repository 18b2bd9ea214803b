/*
 * Shows the user's saved listing templates from the local Realm store, newest modified first, in a
 * list with pull-to-refresh and paging. onCreateView builds a live query. Its change listener and
 * each server page callback both end in the adapter's notifyDataSetChanged, which also toggles the
 * empty-state view. Server pages are requested through UserSalesManager: onRefresh starts from
 * page 0, and onScroll asks for the next page when the last row comes into view. currentPage, done
 * and fetchInProgress are shared between these paths and decide whether a new request may start.
 * The promo_code argument is handed to every row cell.
 */
package com.valdadex.valdadex.screens.selling;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.util.ActionBlocker;
import com.evdelix.toolkit.view.adapters.BasicAdapter;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.components.toolbar.ToolbarState;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.UserSalesManager;
import com.valdadex.valdadex.models.drafts.ListingTemplate;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.screens.makelisting.components.template.TemplateCell;
import com.valdadex.valdadex.util.RealmResultsChangeListener;

import io.realm.RealmResults;
import io.realm.Sort;

import javax.annotation.Nonnull;

public class SavedTemplateFragment extends ValdadexFragment implements RealmResultsChangeListener<ListingTemplate>,
                                                                       AbsListView.OnScrollListener,
                                                                       SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Paging state. currentPage is the next page to ask for, done is set once a response reports
     * no more pages, and fetchInProgress blocks a second request while one is pending. onRefresh
     * resets all three.
     */
    private int         currentPage = 0;
    private boolean     done = false;
    private boolean     fetchInProgress = false;
    
    protected NoResultsView                 noResultsView;
    
    private ValdadexPullToRefresh            pullToRefresh;
    
    private String                          promoCode;
    
    /**
     * Live sorted results that the adapter reads rows from directly, so this must be assigned
     * before the list receives the adapter.
     */
    private RealmResults<ListingTemplate>   fetchedTemplates;
    
    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);
        
        if (getArguments() != null)
        {
            // Stays null when no arguments are set; the value is only passed on to each
            // TemplateCell in getView.
            promoCode = getArguments().getString("promo_code");
        }
        
        setContentView(R.layout.screen_saved_template);
    
        SimpleToolbar myToolbar = (SimpleToolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle(R.string.title_saved_templates);
        
        fetchedTemplates = RealmManager.uiRealm().where(ListingTemplate.class)
                .sort("modified", Sort.DESCENDING)
                .findAll();

        // The listener is added here and removed in onDestroyView, so Realm changes redraw the
        // list only while the view exists.
        fetchedTemplates.addChangeListener(this);

        ListView list = getViewById(R.id.template_list_content);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        
        pullToRefresh = getViewById(R.id.template_list_ptr);
        pullToRefresh.setOnRefreshListener(this);

        noResultsView = getViewById(R.id.buysell_no_results);
        // The type comes from the overridable getNoResultsType. The view starts hidden and
        // updateFooter then shows it only if no templates are stored yet.
        noResultsView.setType(getNoResultsType());
        noResultsView.setVisibility(View.GONE);
        
        updateFooter(fetchedTemplates.size());

        AnalyticsManager.INSTANCE.tagScreen("Selling Templates");
        
        // Starts the first server fetch for page 0 once the cached rows are on screen.
        onRefresh();
    }

    @Override
    public void onDestroyView()
    {
        // Still null if onCreateView never reached the query. Removing the listener before super
        // stops Realm from notifying an adapter whose views are being torn down.
        if (fetchedTemplates != null)
            fetchedTemplates.removeChangeListener(this);
        
        super.onDestroyView();
    }

    @Override
    public void onRefresh()
    {
        // While ActionBlocker reports a blocked action the refresh is refused, and the spinner the
        // swipe started is stopped at once.
        if (ActionBlocker.blocked())
        {
            pullToRefresh.setRefreshing(false);
            
            return;
        }
        
        currentPage = 0;
        done = false;
        // Clearing fetchInProgress lets a new page-0 request start even while an older one is
        // pending. That older callback is then dropped by the page check: a pending page 2 returns
        // early because 2 no longer equals currentPage 0.
        fetchInProgress = false;

        fetchTemplates();
    }
    
    private void fetchTemplates()
    {
        if (done)
            return;
        
        if (fetchInProgress)
            return;
        
        fetchInProgress = true;
        
        // Captured so the callback can tell whether the page it asked for is still the current
        // one.
        final int page = currentPage;
        
        UserSalesManager.getInstance().fetchAllTemplates(page,
                (success, totalElements, error, hasMore, templates) ->
                {
                    // Ignore results for a page that is no longer current (e.g. after a refresh)
                    if (!isAdded() || page != currentPage)
                        return;
            
                    if (success)
                    {
                        RLog.d("Templates fetched");

                        // currentPage advances only on success, so a failed page is asked for
                        // again on the next fetch unless done was set.
                        currentPage++;
                    }
            
                    fetchInProgress = false;
                    // done follows hasMore whether or not the call succeeded. Once it is true,
                    // fetchTemplates does nothing until onRefresh clears it.
                    done = !hasMore;

                    if (isAdded())
                    {
                        pullToRefresh.setRefreshing(false);

                        noResultsView.dismissLoadingState();
                        // This also runs the adapter's updateFooter step, so the empty state
                        // matches the new row count.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    
    @Override
    public void onChange(@Nonnull RealmResults<ListingTemplate> element)
    {
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // With no rows the end-of-list test below would always pass (0 + 0 >= 0), so an empty list
        // never triggers a fetch from scrolling.
        if (totalItemCount == 0)
            return;
    
        // True once the last row is visible, for example first 3 plus 7 visible = 10 of 10 rows.
        // Repeated scroll events while a request is pending are absorbed by the guards in
        // fetchTemplates.
        if (firstVisibleItem + visibleItemCount >= totalItemCount)
        {
            fetchTemplates();
        }
    }
    
    protected void updateFooter(int resultCount)
    {
        noResultsView.setVisibility(resultCount == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ToolbarState getToolbarState()
    {
        return super.getToolbarState();
    }
    
    @Override
    protected int getPageTitle()
    {
        return R.string.title_saved_templates;
    }

    /**
     * Protected hook for the empty-state type passed to noResultsView in onCreateView; subclasses
     * can override it.
     */
    protected int getNoResultsType()
    {
        return 5;
    }
    
    /**
     * The field initializer runs before onCreateView, but getCount dereferences fetchedTemplates.
     * The adapter must therefore not be queried before the query is assigned, which onCreateView
     * does before attaching it to the list.
     */
    private final BasicAdapter adapter = new BasicAdapter()
    {
        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
            
            // Every data refresh recomputes the empty-state visibility from the current row count.
            updateFooter(getCount());
        }
        
        @Override
        public int getCount()
        {
            return fetchedTemplates.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Passes the recycled view, if any, to TemplateCell.convert together with the promo
            // code.
            TemplateCell cell = TemplateCell.convert(view, parent.getContext(), promoCode);
    
            cell.setTemplate(fetchedTemplates.get(position));
            
            return cell;
        }
    };
}
