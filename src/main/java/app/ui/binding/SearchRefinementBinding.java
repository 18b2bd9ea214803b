/*
 * Inflates search_refinement or binds an existing instance of it. The FrameLayout root holds three
 * TextViews: badge, value and title. bind checks them one after another and creates the binding
 * only when all three exist. A missing view ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** View binding of layout/search_refinement.xml. */
public final class SearchRefinementBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView badge;
    @NonNull public final TextView value;
    @NonNull public final TextView title;

    private SearchRefinementBinding(@NonNull FrameLayout rootView, @NonNull TextView badge,
            @NonNull TextView value, @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.value = value;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRefinementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_refinement, parent, false);
        // A true attachToParent assumes a non-null parent, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRefinementBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so once the chain stops it names the view that was
        // missing. If badge and value are found but title is not, the message names R.id.title.
        int id = R.id.badge;
        TextView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Throws ClassCastException when the root is not a FrameLayout.
                    return new SearchRefinementBinding((FrameLayout) rootView, badge, value, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
