/*
 * Holds typed references to a row layout under a LinearLayout root: two label, value and icon
 * groups plus a footer text. inflate creates the layout and passes its root to bind. bind looks up
 * the seven views by id in a fixed order and builds the binding only when all are present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelA;

    @NonNull
    public final TextView valueA;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final TextView labelB;

    @NonNull
    public final TextView valueB;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final TextView footerText;

    /**
     * Fields are set in argument order; labelA, valueA, labelB, valueB and footerText are all
     * TextView, and both icons are ImageView. So the order in which bind passes them is the only
     * thing tying each view to its field, and the compiler cannot catch a swap.
     */
    private IconTextRowBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull ImageView imageView2, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.labelA = textView;
        this.valueA = textView2;
        this.iconA = imageView;
        this.labelB = textView3;
        this.valueB = textView4;
        this.iconB = imageView2;
        this.footerText = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextRowBinding bind(@NonNull View view) {
        // Each step overwrites id before its lookup, so the throw below reports the lookup that
        // came back null. With iconA missing, for example, the message names the iconA resource
        // and the four later ids are never searched.
        int id = R.ResourceIds.labelA;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.ResourceIds.valueA;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.ResourceIds.iconA;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.ResourceIds.labelB;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.ResourceIds.valueB;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.ResourceIds.iconB;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = R.ResourceIds.rowFooterText;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // Casting view to LinearLayout throws ClassCastException if
                                    // the layout's root is another type.
                                    return new IconTextRowBinding((LinearLayout) view, textView,
                                            textView2, imageView, textView3,
                                            textView4, imageView2, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent, while attaching is left to the branch below, so bind
        // always receives the row's own root. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.CommonResourceIds.iconTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
