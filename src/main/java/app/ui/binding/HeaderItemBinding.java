/*
 * Binds a header row whose root is a ConstraintLayout holding a title, an icon and a subtitle.
 * inflate creates the row, adds it to parent only when attachToParent is true, and passes the new
 * root to bind. bind looks up the title, icon and subtitle in that order and throws on the first
 * one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    private HeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                              @NonNull ImageView iconView, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent is given only so the root gets layout params suited to it; attachToRoot stays
        // false and attaching happens next, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(CommonResourceIds.headerItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View root) {
        // id trails the lookups, so the exception names the view that was missing.
        // findChildViewById searches below root, so the root's own ID is never matched.
        int id;
        id = ResourceIds.headerTitleText;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = ResourceIds.headerIconView;
            ImageView iconView = ViewBindings.findChildViewById(root, id);
            if (iconView != null) {
                id = ResourceIds.headerSubtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException
                    // after all three children were found.
                    return new HeaderItemBinding((ConstraintLayout) root, titleText, iconView,
                            subtitleText);
                }
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
