/*
 * Binds the screen_results layout, exposing a RecyclerView, its pull-to-refresh wrapper, a
 * ProgressBar and a footer, plus the root as fragmentContent. The inflate methods build the view
 * tree and pass it to bind. bind resolves the four children in order and throws a
 * NullPointerException with the resource name of the first one it cannot find; otherwise the
 * private constructor stores them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.screens.results.components.LoadingMoreFooter;

public final class ScreenResultsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root: bind fills it by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout fragmentContent;

    @NonNull
    public final LoadingMoreFooter resultsFooter;

    @NonNull
    public final ProgressBar resultsLoading;

    @NonNull
    public final RecyclerView resultsRecycler;

    @NonNull
    public final ValdadexPullToRefresh resultsSwipeToRefresh;

    private ScreenResultsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fragmentContent,
                                 @NonNull LoadingMoreFooter resultsFooter, @NonNull ProgressBar resultsLoading,
                                 @NonNull RecyclerView resultsRecycler,
                                 @NonNull ValdadexPullToRefresh resultsSwipeToRefresh) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.resultsFooter = resultsFooter;
        this.resultsLoading = resultsLoading;
        this.resultsRecycler = resultsRecycler;
        this.resultsSwipeToRefresh = resultsSwipeToRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attaching is done by addView below, not by the inflater; when attachToParent is true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.screen_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast in the first statement means a root that is not a RelativeLayout fails before any
     * child is searched for.
     */
    @NonNull
    public static ScreenResultsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On the first null lookup the break leaves id set to that view's id; for instance, a
        // missing results_recycler is reported even if results_swipe_to_refresh is absent too.
        missingId: {
            RelativeLayout fragmentContent = (RelativeLayout) rootView;
            id = R.id.results_footer;
            LoadingMoreFooter resultsFooter = ViewBindings.findChildViewById(rootView, id);
            if (resultsFooter == null) {
                break missingId;
            }
            id = R.id.results_loading;
            ProgressBar resultsLoading = ViewBindings.findChildViewById(rootView, id);
            if (resultsLoading == null) {
                break missingId;
            }
            id = R.id.results_recycler;
            RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (resultsRecycler == null) {
                break missingId;
            }
            id = R.id.results_swipe_to_refresh;
            ValdadexPullToRefresh resultsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (resultsSwipeToRefresh == null) {
                break missingId;
            }

            return new ScreenResultsBinding((RelativeLayout) rootView, fragmentContent, resultsFooter, resultsLoading,
                    resultsRecycler, resultsSwipeToRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
