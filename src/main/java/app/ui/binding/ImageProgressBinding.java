/*
 * Binds a ConstraintLayout block that combines an icon, a divider, a Compose host view, a progress
 * bar and a title. The only inflate overload takes a parent and an attach flag and ends in bind.
 * Bind looks up the five children in a fixed order: either all are found and the binding is
 * returned, or an exception names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ImageProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View divider;

    /**
     * A ComposeView held by reference only; this class sets no composable content on it.
     */
    @NonNull
    public final ComposeView composeContent;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView title;

    private ImageProgressBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull View divider,
            @NonNull ComposeView composeContent, @NonNull ProgressBar loadingBar, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.composeContent = composeContent;
        this.loadingBar = loadingBar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is off at inflate time so the returned root, not the parent, goes to bind.
        // When attachToParent is true, parent must be non-null for addView. There is no
        // one-argument overload, so callers pass null and false themselves to get a detached view.
        View root = inflater.inflate(CommonResourceIds.image_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // Lookups run icon, divider, compose_content, loading_bar, title. For example, if only
            // loading_bar is missing, the first three succeed and id is loading_bar when the block
            // is left.
            id = ResourceIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.compose_content;
            ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
            if (composeContent == null) {
                break missingId;
            }

            id = ResourceIds.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ImageProgressBinding((ConstraintLayout) rootView, icon, divider, composeContent, loadingBar,
                    title);
        }
        // getResourceName converts the integer id to its full resource name for the message, and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
