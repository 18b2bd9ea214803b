/*
 * Binds a list screen built on a ConstraintLayout: a toolbar, a pull-to-refresh container, a
 * recycler list, three text views, a progress bar and an overlay view. Both inflate overloads end
 * in bind, which looks up all eight children in a fixed order. It throws naming the first id not
 * found, so a returned binding has every field set. The constructor takes its arguments in lookup
 * order, which differs from the order the fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class RefreshListBinding implements ViewBinding{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView footer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ValdadexPullToRefresh refreshLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View overlay;

    @NonNull
    public final SimpleToolbar toolbar;

    /**
     * Arguments follow the lookup order in bind, not the field order above. Title, subtitle and
     * footer share the TextView type, so swapping them here would still compile but bind the wrong
     * view.
     */
    private RefreshListBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull RecyclerView list,
            @NonNull TextView subtitle, @NonNull TextView footer, @NonNull ProgressBar loadingBar,
            @NonNull ValdadexPullToRefresh refreshLayout, @NonNull View overlay, @NonNull SimpleToolbar toolbar) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
        this.footer = footer;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.overlay = overlay;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout's own root reaches bind; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(CommonResourceIds.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The eight ids are checked in this order. For example, if list_footer and toolbar are
            // both absent, the break happens at list_footer and the toolbar is never searched.
            id = ResourceIds.list_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.list_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.list_footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The loadingBar field is filled from the progress_bar id, and refreshLayout from
            // pull_to_refresh, so field names and ids differ from here on.
            id = ResourceIds.progress_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = ResourceIds.pull_to_refresh;
            ValdadexPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all eight children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RefreshListBinding((ConstraintLayout) rootView, title, list, subtitle, footer, loadingBar,
                    refreshLayout, overlay, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
