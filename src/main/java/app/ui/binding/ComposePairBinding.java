/*
 * Gives typed access to the two ComposeView children of a layout that is inflated directly into a
 * caller's parent. inflateInto adds the layout's views to that parent and passes the parent to
 * bind. bind looks up the first ComposeView and then the second by ID beneath the parent. If both
 * are found, the binding keeps the parent as its root; otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ComposePairBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ComposeView firstCompose;
    @NonNull
    public final ComposeView secondCompose;

    private ComposePairBinding(@NonNull View root, @NonNull ComposeView firstCompose, @NonNull ComposeView secondCompose) {
        this.root = root;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
    }

    @NonNull
    public static ComposePairBinding bind(@NonNull View rootView) {
        // Set to the ID of whichever lookup fails. The throw below is reached only after a lookup
        // has failed, so the starting 0 is never passed to getResourceName.
        int missing = 0;
        ComposeView firstCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_pair_first);
        if (firstCompose == null) {
            missing = ResourceIds.compose_pair_first;
        } else {
            ComposeView secondCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_pair_second);
            if (secondCompose == null) {
                missing = ResourceIds.compose_pair_second;
            } else {
                return new ComposePairBinding(rootView, firstCompose, secondCompose);
            }
        }
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /** Inflates the layout straight into {@code parent}, which then serves as the root. */
    @NonNull
    public static ComposePairBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so both ComposeViews are then
        // found among parent's descendants.
        inflater.inflate(CommonResourceIds.compose_pair, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
