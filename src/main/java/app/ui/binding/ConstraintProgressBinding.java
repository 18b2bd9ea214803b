/*
 * Wraps a layout whose root is a ConstraintLayout and gives typed handles to its two buttons, a
 * frame, a progress bar and two text views. Either inflate overload creates the layout, detached
 * or added to a parent, and passes its root to bind. bind looks up the six children in a fixed
 * order and throws naming the first one absent. The binding holds references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintProgressBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class, so getRoot callers need
     * no cast of their own.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private ConstraintProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button firstButton, @NonNull Button secondButton, @NonNull FrameLayout frame,
            @NonNull ProgressBar progressBar, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frame = frame;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintProgressBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The same six ids, in the same order, are looked up by ProgressSearchBinding after its
        // EditText; if, say, R and b4 are found but G4 is not, id is G4 at the throw.
        missingId: {
            id = R.ResourceIds.R;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.ResourceIds.b4;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.ResourceIds.G4;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.ResourceIds.J9;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.ResourceIds.Xc;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ResourceIds.Ue;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new ConstraintProgressBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, frame, progressBar, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so no parent-derived layout parameters are applied and the root
     * stays detached.
     */
    @NonNull
    public static ConstraintProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root, not parent;
        // parent is still used to build the root's layout parameters, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.CommonResourceIds.y, parent, false);
        // When attachToParent is true parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
