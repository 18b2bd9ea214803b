/*
 * Wraps a layout whose root is itself a TextView; bind checks for null, casts the view and stores
 * it, with no child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding4 implements ViewBinding {
    @NonNull
    private final TextView root;

    private SingleTextBinding4(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    public static SingleTextBinding4 bind(@NonNull View rootView) {
        // A null rootView fails here with the message "rootView"; a root that is not a TextView
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleTextBinding4((TextView) rootView);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }
}
