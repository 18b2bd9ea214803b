/*
 * Gives typed handles to a ValdadexPullToRefresh view and a RecyclerView under a LinearLayout
 * root. inflate creates the layout detached, optionally adds it to parent and binds the root. bind
 * finds the refresh view first, then the list, and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullToRefreshListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stored separately from recyclerView; the binding does not connect the two, so any link
     * between refreshing and the list is up to the caller.
     */
    @NonNull
    public final ValdadexPullToRefresh refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private PullToRefreshListBinding(@NonNull LinearLayout rootView,
            @NonNull ValdadexPullToRefresh refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.ResourceIds.P9;
            ValdadexPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.la;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the LinearLayout cast comes last, so a
            // missing child is reported before a wrong root type.
            return new PullToRefreshListBinding((LinearLayout) rootView, refreshLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PullToRefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This three-argument form is the only inflate offered; attachToRoot is fixed at false,
        // and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.CommonResourceIds.x0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
