/*
 * Binds a layout with a RelativeLayout root containing a custom seller list, a no-results progress
 * view, a swipe-refresh layout and a simple toolbar. inflate, with or without a parent, creates
 * the layout, optionally attaches it, and binds it. bind checks the four children in order and
 * throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.NoResultsViewProgressBar;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.profile.components.SellerList;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class SellersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * content is the root itself after a cast, so it and getRoot return the same object.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final SellerList sellerList;

    @NonNull
    public final NoResultsViewProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SimpleToolbar toolbar;

    private SellersBinding(@NonNull RelativeLayout rootView1,
                           @NonNull RelativeLayout content, @NonNull SellerList sellerList,
                           @NonNull NoResultsViewProgressBar progressBar,
                           @NonNull SwipeRefreshLayout refreshLayout,
                           @NonNull SimpleToolbar toolbar) {
        this.rootView = rootView1;
        this.content = content;
        this.sellerList = sellerList;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellersBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params, with attaching done below. attachToParent true
        // therefore needs a non-null parent, or addView throws.
        View root = inflater.inflate(CommonResourceIds.sellers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellersBinding bind(@NonNull View root) {
        int id;
        // Unlike the search results binding, this cast is done before any lookup, so a root that
        // is not a RelativeLayout throws ClassCastException before any missing child can be
        // reported.
        RelativeLayout content = (RelativeLayout) root;
        // Lookups go seller list, progress view, refresh layout, toolbar. If the refresh layout is
        // missing, the chain stops there, the toolbar is never searched, and the message names
        // sellersRefreshLayout.
        id = ResourceIds.sellerList;
        SellerList sellerList = ViewBindings.findChildViewById(root, id);
        if (sellerList != null) {
            id = ResourceIds.sellersProgressBar;
            NoResultsViewProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = ResourceIds.sellersRefreshLayout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                if (refreshLayout != null) {
                    id = ResourceIds.sellersToolbar;
                    SimpleToolbar toolbar = ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        return new SellersBinding((RelativeLayout) root, content, sellerList,
                                progressBar, refreshLayout, toolbar);
                    }
                }
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
