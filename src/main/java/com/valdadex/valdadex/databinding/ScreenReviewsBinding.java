/*
 * Binds the screen_reviews layout, whose only looked-up child is a FeedbackList; the root itself
 * is exposed as fragmentContent and returned by getRoot. The inflate methods create the tree and
 * delegate to bind.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.profile.components.FeedbackList;

public final class ScreenReviewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FeedbackList feedbackList;

    @NonNull
    public final RelativeLayout fragmentContent;

    private ScreenReviewsBinding(@NonNull RelativeLayout rootView, @NonNull FeedbackList feedbackList,
                                 @NonNull RelativeLayout fragmentContent) {
        this.rootView = rootView;
        this.feedbackList = feedbackList;
        this.fragmentContent = fragmentContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.screen_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required child there is no labeled block: the lookup is checked once and, if
     * the view is absent, the exception names feedback_list by its full resource name.
     */
    @NonNull
    public static ScreenReviewsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.feedback_list;
        FeedbackList feedbackList = ViewBindings.findChildViewById(rootView, id);
        if (feedbackList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a root that is not a RelativeLayout but does contain
        // feedback_list fails here with ClassCastException.
        RelativeLayout fragmentContent = (RelativeLayout) rootView;

        return new ScreenReviewsBinding((RelativeLayout) rootView, feedbackList, fragmentContent);
    }
}
