/*
 * Inflates fragment_auto_complete or binds an existing instance of it. The root is a FrameLayout
 * holding a previous-searches FrameLayout and a RecyclerView list. Both inflate overloads end in
 * bind, which checks that both children exist before a binding is created. As a result, every
 * field of a binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** View binding of layout/fragment_auto_complete.xml. */
public final class FragmentAutoCompleteBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout previousSearchesContainer;
    @NonNull public final RecyclerView list;

    private FragmentAutoCompleteBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout previousSearchesContainer, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.previousSearchesContainer = previousSearchesContainer;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params while attachment
        // stays under the caller's control. If attachToParent is true, parent must not be null, or
        // addView fails.
        View root = inflater.inflate(R.layout.fragment_auto_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAutoCompleteBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so the error names the first missing
        // one. For example, with the container present and the list missing, the message names
        // R.id.list.
        int id = R.id.previous_searches_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                return new FragmentAutoCompleteBinding((FrameLayout) rootView, container, list);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
