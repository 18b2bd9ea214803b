/*
 * Holds typed references to six text views inside a layout whose root is a NestedScrollView, with
 * that root also exposed as scrollView. inflate creates the layout from a resource and hands the
 * new root to bind; bind can also be called alone on a root that is already inflated. bind
 * resolves each text view by ID and throws NullPointerException naming the first missing one, or
 * ClassCastException if the root is not a NestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/**
 * Binding for a layout of text views within a {@link NestedScrollView}.
 */
public final class DetailScrollBinding implements ViewBinding {
    private final NestedScrollView rootView;

    /**
     * Refers to the same object as rootView, because bind casts the one root view for both
     * arguments.
     */
    public final NestedScrollView scrollView;

    public final TextView captionText;

    public final TextView valueText;

    public final TextView headerText;

    public final TextView bodyText;

    public final TextView noteText;

    public final TextView footerText;

    private DetailScrollBinding(NestedScrollView rootView,
            NestedScrollView scrollView, TextView captionText,
            TextView valueText, TextView headerText, TextView bodyText,
            TextView noteText, TextView footerText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.valueText = valueText;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate the detail scroll layout without attaching it to a parent.
     */
    public static DetailScrollBinding inflate(LayoutInflater inflater) {
        // With a null parent, no container supplies layout parameters for the inflated root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the detail scroll layout and optionally attach it to an existing parent.
     */
    public static DetailScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout
        // parameters suited to parent without adding the view, so the returned view is the layout
        // root and not parent.
        View root = inflater.inflate(CommonResourceIds.detailScroll, parent, false);
        // When attachToParent is true, parent must not be null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing root view to a new binding instance.
     */
    public static DetailScrollBinding bind(View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id at the failed lookup and the message
        // below names it. Lookups run in the order header, body, footer, caption, value, note, so
        // if body and note are both missing, the message names body.
        missingId: {
            id = ResourceIds.detailHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.detailBodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ResourceIds.detailFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.detailCaptionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Placed after four lookups, so a missing header, body, footer or caption is reported
            // before a root of the wrong type raises ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = ResourceIds.detailValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.detailNoteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            return new DetailScrollBinding((NestedScrollView) rootView, scrollView, captionText,
                    valueText, headerText, bodyText, noteText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
