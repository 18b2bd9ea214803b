/*
 * Holds typed references to the views of a checkable row layout: an item container, a content
 * layout, an icon, a title, a subtitle, a check box, a separator and two dividers. Callers either
 * inflate the layout into a parent through inflate, which then calls bind on that parent, or call
 * bind directly on a view that already contains the layout. bind looks up each child by resource
 * ID and builds the binding only when all nine are found; otherwise it throws NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/**
 * Binding for a layout with an icon, title and subtitle texts and a {@link CheckBox}.
 */
public final class CheckableItemBinding implements ViewBinding {
    /**
     * Whatever view was passed to bind; after inflate this is the parent container, not a view
     * from the inflated layout.
     */
    private final View rootView;

    public final View separatorView;

    public final ConstraintLayout itemLayout;

    public final LinearLayout contentLayout;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final CheckBox checkBox;

    public final View topDivider;

    public final View bottomDivider;

    private CheckableItemBinding(View rootView, LinearLayout contentLayout,
            View topDivider, View bottomDivider, CheckBox checkBox,
            ConstraintLayout itemLayout, View separatorView,
            ImageView iconView, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.topDivider = topDivider;
        this.itemLayout = itemLayout;
        this.separatorView = separatorView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;

    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into the provided parent, which must not be null.
     */
    public static CheckableItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Checked up front because the layout is added to parent directly, and parent then serves
        // as the root for the lookups.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to a non-null parent at once, so no
        // separate addView call follows.
        inflater.inflate(CommonResourceIds.checkableItem, parent);
        // Binding against parent rather than the value inflate returns means getRoot returns
        // parent and the lookups search everything under it.
        return bind(parent);
    }

    /**
     * Bind an existing inflated view to a new binding instance.
     */
    public static CheckableItemBinding bind(View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so when a lookup returns null, breaking
        // out of the labeled block leaves id holding that ID for the message below. If both the
        // top divider (checked second) and the icon (checked seventh) are missing, the message
        // names the top divider.
        missingId: {
            id = ResourceIds.checkableContentLayout;
            // The assignment to a typed local casts the found view, so a view with the right ID
            // but another class throws ClassCastException instead of being reported as missing.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.checkableTopDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.checkableBottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ResourceIds.checkableCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.checkableItemLayout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = ResourceIds.checkableSeparator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ResourceIds.checkableIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.checkableTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.checkableSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CheckableItemBinding(rootView, contentLayout, topDivider,
                    bottomDivider, checkBox, itemLayout, separatorView, iconView, titleText,
                    subtitleText);
        }
        // getResourceName turns the numeric ID into its package:type/name form, and throws
        // Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
