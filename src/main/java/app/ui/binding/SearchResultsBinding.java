/*
 * Binds a layout with a RelativeLayout root holding a frame container, a RecyclerView, a search
 * toolbar and a frame overlay. inflate builds the layout, optionally attaches it, and binds it.
 * bind looks up the container, list, toolbar and overlay in that order and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * content is the root cast to RelativeLayout, so content and getRoot refer to the same view.
     */
    @NonNull
    public final RelativeLayout content;

    /**
     * toolbar must be a SearchToolbar2 or a subclass; a view of another type with this ID fails
     * the lookup's assignment with ClassCastException.
     */
    @NonNull
    public final SearchToolbar2 toolbar;

    @NonNull
    public final FrameLayout overlay;

    private SearchResultsBinding(@NonNull RelativeLayout rootView1,
                                 @NonNull FrameLayout container,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull RelativeLayout content,
                                 @NonNull SearchToolbar2 toolbar,
                                 @NonNull FrameLayout overlay) {
        this.rootView = rootView1;
        this.container = container;
        this.recyclerView = recyclerView;
        this.content = content;
        this.toolbar = toolbar;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent supplies layout params only; the root is added afterwards when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(CommonResourceIds.searchResults, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultsBinding bind(@NonNull View root) {
        int id;
        id = ResourceIds.searchResultsContainer;
        FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = ResourceIds.searchResultsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                // The cast happens only after the container and recyclerView are found, so a
                // layout missing either one reports the missing ID before any ClassCastException
                // from a wrong root type.
                RelativeLayout content = (RelativeLayout) root;
                id = ResourceIds.searchToolbar;
                SearchToolbar2 toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    id = ResourceIds.searchResultsOverlay;
                    FrameLayout overlay = ViewBindings.findChildViewById(root, id);
                    if (overlay != null) {
                        return new SearchResultsBinding((RelativeLayout) root, container, recyclerView,
                                content, toolbar, overlay);
                    }
                }
            }
        }

        // Reached whenever one lookup returned null. id still holds that lookup's ID; for
        // instance, if only the overlay is missing, the message names searchResultsOverlay.
        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
