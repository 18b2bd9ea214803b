/*
 * Binds a range-entry block inside a ConstraintLayout root: minimum and maximum text inputs, a
 * range bar and two labels. Both inflate overloads end in bind, which finds the five children in a
 * fixed order. It either returns a complete binding or throws, naming the first missing id. The
 * class adds no listeners between the inputs and the bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import com.valdadex.valdadex.screens.results.refine.components.slider.RangeBar;

public final class RefineRangeBinding implements ViewBinding{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EditText minInput;

    @NonNull
    public final EditText maxInput;

    @NonNull
    public final RangeBar rangeBar;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    private RefineRangeBinding(@NonNull ConstraintLayout root, @NonNull EditText minInput, @NonNull EditText maxInput,
            @NonNull RangeBar rangeBar, @NonNull TextView minLabel, @NonNull TextView maxLabel) {
        this.root = root;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.rangeBar = rangeBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefineRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned detached and without layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefineRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only for layout params; attachment is done below so that bind receives
        // the inflated root. attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(CommonResourceIds.refine_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefineRangeBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The inputs are checked before the bar and the labels. For example, with max_input
            // and min_label both missing, the exception names max_input.
            id = ResourceIds.min_input;
            EditText minInput = ViewBindings.findChildViewById(rootView, id);
            if (minInput == null) {
                break missingId;
            }

            id = ResourceIds.max_input;
            EditText maxInput = ViewBindings.findChildViewById(rootView, id);
            if (maxInput == null) {
                break missingId;
            }

            id = ResourceIds.range_bar;
            // The generic lookup result is cast to RangeBar on assignment. A view of another class
            // under this id throws ClassCastException instead of reaching the null check.
            RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeBar == null) {
                break missingId;
            }

            id = ResourceIds.min_label;
            TextView minLabel = ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }

            id = ResourceIds.max_label;
            TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }

            return new RefineRangeBinding((ConstraintLayout) rootView, minInput, maxInput, rangeBar, minLabel,
                    maxLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
