/*
 * Shows a user's received feedback as a scrolling list beneath a header that summarizes the user
 * and lets the viewer pick a role and filter. Rows come from a Realm query on the UI realm sorted
 * newest first, and its change listener refreshes the adapter and header whenever the stored
 * results change. Separately, fetchMoreFeedback asks FeedbackManager for pages, once when the
 * selection changes and again when scrolling reaches the end, while fetchId, fetchInProgress,
 * pagination and foundAll keep only the newest request's answer. With no user set, nothing is
 * queried or requested.
 */
package com.valdadex.valdadex.screens.profile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evdelix.toolkit.view.adapters.BasicAdapter;
import com.valdadex.valdadex.components.NestedScrollingListView;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.FeedbackManager;
import com.valdadex.valdadex.managers.FeedbackManager.Filter;
import com.valdadex.valdadex.managers.FeedbackManager.Role;
import com.valdadex.valdadex.models.user.SellerSummary;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.models.user.UserFeedback;
import com.valdadex.valdadex.util.RealmResultsChangeListener;
import com.valdadex.valdadex.util.RealmUtils;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class FeedbackList extends NestedScrollingListView implements UserReviewHeader.FilterListener, AbsListView.OnScrollListener {
    public interface FeedbackListEventListener {
        void onShowUserProfile(User user);
    }

    private User user;

    /**
     * Handed to each row so a tapped reviewer can open their profile; may be null until
     * setEventListener is called.
     */
    private FeedbackListEventListener eventListener;

    private UserReviewHeader userReviewHeader;

    /**
     * Start as ANY and BOTH; setUser replays the current pair so a new user is shown with the same
     * selection.
     */
    private Role currentRole = Role.ANY;
    private Filter currentFilter = Filter.BOTH;

    /**
     * Paging state: fetchInProgress blocks overlapping requests, pagination is the next page
     * index, foundAll stops requests after the last page, and fetchId numbers requests so stale
     * callbacks are ignored.
     */
    private boolean fetchInProgress = false;
    private int pagination = 0;
    private boolean foundAll = false;
    private int fetchId = 0;
    /**
     * Live results backing the adapter; null when there is no user or after cleanUp.
     */
    private RealmResults<UserFeedback> fetchedFeedback;

    public FeedbackList(Context context) {
        this(context, null);
    }

    public FeedbackList(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVerticalScrollBarEnabled(false);

        userReviewHeader = new UserReviewHeader(context);
        // The header reports role and filter changes back to this list through onFilterChanged.
        userReviewHeader.getFilterListener().set(this);

        setDividerHeight(0);
        addHeaderView(userReviewHeader);
        setOnScrollListener(this);

        // basicAdapter is a field initializer, so it is already built when the constructor body
        // runs after super.
        setAdapter(basicAdapter);
        setNestedScrollingEnabled(true);
    }

    public void setEventListener(FeedbackListEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Listeners are dropped while off-screen and re-added on attach, so a detached list does
        // not refresh its adapter.
        if (fetchedFeedback != null) {
            fetchedFeedback.removeAllChangeListeners();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (fetchedFeedback != null) {
            fetchedFeedback.addChangeListener(changeListener);
        }

    }

    /**
     * The header and seller summaries are refreshed on every call, but the query is rebuilt only
     * when a different User instance is passed, compared by reference. cleanUp sets
     * fetchedFeedback to null first, which stops onFilterChanged from returning early for the
     * unchanged role and filter.
     */
    public void setUser(User user) {
        userReviewHeader.setUser(user);
        setSellerSummaries(user.getSellerSummaries());
        boolean userHasChanged = user != this.user;
        this.user = user;
        if (userHasChanged) {
            cleanUp();
            onFilterChanged(currentRole, currentFilter);
        }
    }

    public UserReviewHeader getUserReviewHeader() {
        return userReviewHeader;
    }

    public void setSellerSummaries(List<SellerSummary> sellerSummaries) {
        userReviewHeader.setSellerSummaries(sellerSummaries);
    }

    /**
     * A new request resets paging and bumps fetchId so any pending callback goes stale, then takes
     * the next id itself; e.g. with fetchId 3 a new request raises it to 4 and then 5, and only a
     * callback holding 5 updates state. The callback changes only paging state; rows appear
     * through the query's change listener.
     */
    private void fetchMoreFeedback(boolean isNewRequest) {
        if (user == null) return;

        if (isNewRequest) {
            fetchInProgress = false;
            fetchId++;
            foundAll = false;
            pagination = 0;
        }

        // Scroll-driven calls stop here while a request is pending or after the last page was
        // reached.
        if (fetchInProgress || foundAll) return;

        fetchInProgress = true;
        final int currentFetch = ++fetchId;

        FeedbackManager.getInstance().getFeedbackForUser(user, currentRole, currentFilter, pagination, new UserFeedback.ListCallback() {
            @Override
            public void onResult(boolean success, int responseCode, String message, boolean hasMorePages, List<UserFeedback> userFeedbackList) {
                // A stale callback leaves fetchInProgress alone so it cannot unblock the newer
                // request. A failed current request clears the flag without advancing pagination,
                // so the next scroll to the end retries the same page.
                if (currentFetch == fetchId) fetchInProgress = false;

                // Only apply the paging state if this result belongs to the most recent request
                if (success && currentFetch == fetchId) {
                    foundAll = !hasMorePages;
                    pagination++;
                }
            }
        });
    }

    @Override
    public void onFilterChanged(Role role, Filter filter) {
        // Returns early only when the selection is unchanged and a query exists; a null query must
        // be rebuilt even for the same selection.
        if (currentRole.equals(role) && currentFilter.equals(filter) && fetchedFeedback != null) return;

        currentFilter = filter;
        currentRole = role;

        if (fetchedFeedback != null) {
            fetchedFeedback.removeAllChangeListeners();
        }

        if (user == null) {
            fetchedFeedback = null;
            return;
        }

        fetchedFeedback = FeedbackManager.buildQuery(user, currentRole, currentFilter, RealmManager.uiRealm())
                .sort("date", Sort.DESCENDING)
                .findAll();

        // The listener is attached before the fetch starts so results stored for that fetch
        // refresh the list.
        fetchedFeedback.addChangeListener(changeListener);
        basicAdapter.notifyDataSetChanged();
        fetchMoreFeedback(true);
    }

    /**
     * After this, getCount reports 0 and the next onFilterChanged builds a new query.
     */
    public void cleanUp() {
        if (fetchedFeedback != null) {
            fetchedFeedback.removeAllChangeListeners();
            fetchedFeedback = null;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (user == null) return;

        // The item count includes the header view; e.g. first 0, visible 6, total 6 triggers a
        // fetch. The zero check skips passes before anything is laid out.
        if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fetchMoreFeedback(false);
        }
    }

    /**
     * Besides refreshing rows, re-binds the header while the user object is still valid in Realm,
     * so its summary follows the stored data.
     */
    private  final RealmResultsChangeListener<UserFeedback> changeListener = new RealmResultsChangeListener<UserFeedback>() {
        @Override
        public void onChange(RealmResults<UserFeedback> element) {
            basicAdapter.notifyDataSetChanged();
            if (RealmUtils.isValid(user)) {
                userReviewHeader.setUser(user);
            }
        }
    };

    private final BasicAdapter basicAdapter = new BasicAdapter() {
        @Override
        public int getCount() {
            return fetchedFeedback == null ? 0 : fetchedFeedback.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserReviewCell userReviewCell = UserReviewCell.convert(convertView, parent.getContext());

            // The last-row flag is true only for the final position, e.g. position 9 of 10 rows.
            userReviewCell.setFeedback(fetchedFeedback.get(position), eventListener, position == fetchedFeedback.size() - 1);

            return userReviewCell;
        }
    };
}
