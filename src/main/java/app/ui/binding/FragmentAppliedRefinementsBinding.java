/*
 * The binding wraps one RecyclerView that serves as both root and list. inflate builds the view in
 * code, gives it layout params and attaches it on request. bind takes a view that already exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the applied-refinements strip: the resources hold no layout for it, so the
 * strip, a single horizontal list, is built in code and is its own root.
 */
public final class FragmentAppliedRefinementsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentAppliedRefinementsBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        // Both fields point to the same RecyclerView, so getRoot() and recyclerView are
        // interchangeable.
        this.recyclerView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppliedRefinementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Nothing is inflated from XML here, so the params are set in code: full width and height
        // wrapping the list's content.
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // When attachToParent is true but parent is null, the list is quietly left unattached, and
        // the caller must add getRoot() itself.
        if (attachToParent && parent != null) {
            parent.addView(list);
        }
        return new FragmentAppliedRefinementsBinding(list);
    }

    @NonNull
    public static FragmentAppliedRefinementsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a RecyclerView.
        return new FragmentAppliedRefinementsBinding((RecyclerView) rootView);
    }
}
