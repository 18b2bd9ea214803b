/*
 * Wraps a coordinator-layout screen frame: an app bar, a collapsing toolbar, a content container,
 * an overlay container and a progress bar, all found by id beneath one root. Inflation goes
 * through inflate, which always finishes in bind. Bind checks the five children in a fixed order
 * and either returns a binding with every field filled or throws, naming the first missing id. The
 * root is reachable twice, through getRoot and the coordinatorLayout field, and both hold the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;
import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class CollapsingToolbarBinding implements ViewBinding{
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BasicCollapsingToolbar collapsingToolbar;

    /**
     * Same object as root; both are set from the one rootView passed to bind.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    private CollapsingToolbarBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout contentContainer, @NonNull FrameLayout overlayContainer,
            @NonNull ProgressBar progressBar, @NonNull BasicCollapsingToolbar collapsingToolbar,
            @NonNull CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.overlayContainer = overlayContainer;
        this.progressBar = progressBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflation so the inflated root, not the parent, reaches
        // bind. A null parent with attachToParent true throws on addView.
        View root = inflater.inflate(CommonResourceIds.collapsing_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsingToolbarBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The lookup order (app bar, content, overlay, progress bar, toolbar) decides which id
            // is reported. For example, if both overlay_container and toolbar are missing, the
            // break happens at overlay_container and the toolbar is never searched.
            id = ResourceIds.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ResourceIds.overlay_container;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            BasicCollapsingToolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The root is cast again for the separate field; a root that is not a
            // CoordinatorLayout throws ClassCastException here, after every child was found.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            return new CollapsingToolbarBinding((CoordinatorLayout) rootView, appBar, contentContainer,
                    overlayContainer, progressBar, collapsingToolbar, coordinatorLayout);
        }
        // getResourceName turns the integer id into its full resource name for the message, and
        // itself throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
