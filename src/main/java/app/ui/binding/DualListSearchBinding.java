/*
 * Binds a vertical screen under a LinearLayout root: a search input, two recycler lists and an
 * empty-state view. Both inflate overloads end in bind, which finds the four children by id in a
 * fixed order. It returns a binding only when all four are present; otherwise it throws, naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import com.valdadex.valdadex.components.ValdadexSearchInputView;

public final class DualListSearchBinding implements ViewBinding{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final ValdadexSearchInputView searchInput;

    @NonNull
    public final View emptyView;

    private DualListSearchBinding(@NonNull LinearLayout root, @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList, @NonNull ValdadexSearchInputView searchInput,
            @NonNull View emptyView) {
        this.root = root;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.searchInput = searchInput;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DualListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the three-argument form with no parent and no attachment. The root gets no layout
        // params from a parent, and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachment off lets the parent build layout params for the root,
        // while the root view itself is returned to bind. With attachToParent true, parent must
        // not be null.
        View root = inflater.inflate(CommonResourceIds.dual_list_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualListSearchBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The order sets the reported id. For example, if secondary_list and empty_view are
            // both missing, id is secondary_list at the break and the message names it.
            id = ResourceIds.primary_list;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = ResourceIds.secondary_list;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = ResourceIds.search_input;
            ValdadexSearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new DualListSearchBinding((LinearLayout) rootView, primaryList, secondaryList, searchInput,
                    emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
