/*
 * Binds three TextViews inside a ConstraintLayout root, so callers hold typed references instead
 * of repeating lookups. Both inflate overloads load CommonResourceIds.W2 and pass the new root to
 * bind. bind finds each child by id and builds the instance through the private constructor, so
 * every field refers to a view that was found. The three getters return the same objects as the
 * public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class CountersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private CountersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and the inflater has no parent to resolve
        // the root's layout_ attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the inflated root rather than parent, while
        // parent still lets matching layout params be built. If attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(CommonResourceIds.W2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the missing view. For
            // example, if F8 and Da are found but qc is not, the message names ResourceIds.qc.
            id = ResourceIds.F8;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.Da;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.qc;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a ConstraintLayout.
            return new CountersBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The result count (firstText). */
    @NonNull
    public TextView getResultTitle() {
        return firstText;
    }

    /** The sort label (secondText). */
    @NonNull
    public TextView getSortTitle() {
        return secondText;
    }

    /** The no-results title (thirdText). */
    @NonNull
    public TextView getNoResultsFoundTitle() {
        return thirdText;
    }
}
