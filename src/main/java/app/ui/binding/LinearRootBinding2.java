/*
 * Wraps a layout that has a LinearLayout root and no looked-up children, so binding reduces to
 * checking the root for null and casting it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LinearRootBinding2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRootBinding2 bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only guard against a null view; any
        // view that is not a LinearLayout then fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding2((LinearLayout) rootView);
    }

    @NonNull
    public static LinearRootBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRootBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent only supplying layout parameters; a true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.CommonResourceIds.z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
