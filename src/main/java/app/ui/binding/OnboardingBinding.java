/*
 * Binds a layout with a ConstraintLayout root holding two custom onboarding text views, a progress
 * bar, a divider, a nested scroll view and a ViewPager2. Inflate comes in two forms, the shorter
 * one with no parent and no attaching. Both end in bind, which checks the six children in order
 * and builds the binding only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdadex.valdadex.screens.onboarding.OnboardingTextView;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * contentLayout is the root itself, not a separate child, so it and getRoot return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final OnboardingTextView titleText;

    @NonNull
    public final OnboardingTextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * divider is kept as a plain View, so a view of any type carrying its ID passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ViewPager2 pager;

    private OnboardingBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout contentLayout, @NonNull OnboardingTextView titleText,
                              @NonNull OnboardingTextView subtitleText, @NonNull ProgressBar progressBar,
                              @NonNull View divider, @NonNull NestedScrollView scrollView,
                              @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.divider = divider;
        this.scrollView = scrollView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent is used only for the root's layout params; attaching happens next, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(CommonResourceIds.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View root) {
        int id;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child is present. findChildViewById searches only
        // beneath root, which is why the root is taken by cast rather than by ID.
        ConstraintLayout contentLayout = (ConstraintLayout) root;
        // Each lookup sets id first, so the failure message names the first missing child. For
        // example, with the title and subtitle present but the progress bar missing, id holds
        // onboardingProgressBar when the chain ends, and the divider, scroll view and pager are
        // never looked up.
        id = ResourceIds.onboardingTitleText;
        OnboardingTextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = ResourceIds.onboardingSubtitleText;
            OnboardingTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText != null) {
                id = ResourceIds.onboardingProgressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    id = ResourceIds.onboardingDivider;
                    View divider = ViewBindings.findChildViewById(root, id);
                    if (divider != null) {
                        id = ResourceIds.onboardingScrollView;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                        if (scrollView != null) {
                            id = ResourceIds.onboardingPager;
                            ViewPager2 pager = ViewBindings.findChildViewById(root, id);
                            if (pager != null) {
                                return new OnboardingBinding((ConstraintLayout) root, contentLayout,
                                        titleText, subtitleText, progressBar, divider, scrollView, pager);
                            }
                        }
                    }
                }
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
