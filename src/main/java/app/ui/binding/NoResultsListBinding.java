/*
 * Binds a NoResultsView, a ListView, a ValdadexPullToRefresh and a SimpleToolbar found under a
 * RelativeLayout root. inflate loads CommonResourceIds.T1 and passes the root to bind. bind looks
 * up the four children in order and either builds the instance or throws, naming the first id it
 * could not find. The fields are final and set only by the private constructor, so a returned
 * binding always holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class NoResultsListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NoResultsView buySellNoResults;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ValdadexPullToRefresh pullToRefresh;

    @NonNull
    public final SimpleToolbar toolbar;

    private NoResultsListBinding(@NonNull RelativeLayout rootView,
            @NonNull NoResultsView buySellNoResults, @NonNull ListView listView,
            @NonNull ValdadexPullToRefresh pullToRefresh, @NonNull SimpleToolbar toolbar) {
        this.rootView = rootView;
        this.buySellNoResults = buySellNoResults;
        this.listView = listView;
        this.pullToRefresh = pullToRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoResultsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoResultsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflated root is returned instead of parent, and bind
        // depends on that to cast it to RelativeLayout.
        View root = inflater.inflate(CommonResourceIds.T1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoResultsListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // findChildViewById searches only the descendants of rootView and returns null if
            // rootView is not a ViewGroup; that null also ends in the exception below.
            id = ResourceIds.Z0;
            NoResultsView buySellNoResults = ViewBindings.findChildViewById(rootView, id);
            if (buySellNoResults == null) {
                break missingId;
            }

            id = ResourceIds.Uc;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.Vc;
            ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = ResourceIds.Ze;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new NoResultsListBinding((RelativeLayout) rootView, buySellNoResults, listView,
                    pullToRefresh, toolbar);
        }
        // Only a break reaches here, and id then holds the id of the failing lookup. For example,
        // it is ResourceIds.Vc if the list view was found but the pull-to-refresh view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
