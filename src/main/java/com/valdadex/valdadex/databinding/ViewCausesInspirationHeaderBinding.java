/*
 * Binds the view_causes_inspiration_header layout, whose top view must be a LinearLayout holding a
 * TotalRaisedView and a TrendingCausesView. The inflate overloads create the layout as its own
 * tree, optionally add it to a parent, and hand its top view to bind. bind finds both children and
 * throws a NullPointerException naming the first one missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.cause.inspiration.TotalRaisedView;
import com.valdadex.valdadex.screens.cause.inspiration.TrendingCausesView;

public final class ViewCausesInspirationHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TotalRaisedView totalRaisedView;

    @NonNull
    public final TrendingCausesView trendingView;

    private ViewCausesInspirationHeaderBinding(@NonNull LinearLayout rootView,
                                               @NonNull TotalRaisedView totalRaisedView,
                                               @NonNull TrendingCausesView trendingView) {
        this.rootView = rootView;
        this.totalRaisedView = totalRaisedView;
        this.trendingView = trendingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCausesInspirationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the top view gets no layout params from a
        // parent until someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCausesInspirationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is always false here, so parent, when given, only supplies layout params;
        // attaching is done separately by addView. Passing attachToParent as true therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_causes_inspiration_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCausesInspirationHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.total_raised_view;
            TotalRaisedView totalRaisedView = ViewBindings.findChildViewById(rootView, id);
            if (totalRaisedView == null) {
                break missingId;
            }

            id = R.id.trending_view;
            TrendingCausesView trendingView = ViewBindings.findChildViewById(rootView, id);
            if (trendingView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout. Any other root class
            // throws ClassCastException here, after both lookups have passed.
            return new ViewCausesInspirationHeaderBinding((LinearLayout) rootView, totalRaisedView,
                    trendingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
