/*
 * Binds a layout with a LinearLayout root that holds a toolbar, a title text and a content frame.
 * inflate creates it, attaches it to a parent only when asked, and passes the root to bind. bind
 * finds the three views by id in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    private ToolbarTitleBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
            @NonNull Toolbar toolbar, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.contentFrame = frameLayout;
        this.toolbar = toolbar;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View view) {
        // id is set before each lookup so the throw can name the missing one; if the toolbar is
        // missing, the title text is never searched.
        int id = R.ResourceIds.toolbarContentFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.ResourceIds.toolbarTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // Casts the root to LinearLayout, throwing ClassCastException for any other
                    // root type.
                    return new ToolbarTitleBinding((LinearLayout) view, frameLayout,
                            toolbar, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so bind always gets the inflated root rather than the parent; a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.CommonResourceIds.toolbarTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
