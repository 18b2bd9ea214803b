/*
 * Gives typed handles to an edit text, two buttons, a frame, a progress bar and two text views
 * under a LinearLayout root. Both inflate overloads create the layout detached, optionally add it
 * to a parent, and pass the root to bind. bind searches the root's children for each id in turn
 * and builds the binding only when all seven are found; otherwise it throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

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

    private ProgressSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull Button firstButton, @NonNull Button secondButton, @NonNull FrameLayout frame,
            @NonNull ProgressBar progressBar, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.editText = editText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frame = frame;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Ids are tried in the order l, R, b4, G4, J9, Xc, Ue; if l and R resolve but b4 does not,
        // id holds b4 at the throw and the message names that view, with the remaining four never
        // looked up.
        missingId: {
            id = R.ResourceIds.l;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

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

            // Casting the root to LinearLayout happens only after every lookup, so an absent child
            // is reported ahead of a root-type mismatch.
            return new ProgressSearchBinding((LinearLayout) rootView, editText, firstButton,
                    secondButton, frame, progressBar, firstText, secondText);
        }
        // getResourceName gives the full package:type/entry form of the id, which is what the
        // exception message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, giving a detached root with no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's root for bind; attaching,
        // when asked for, is done afterwards by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.CommonResourceIds.x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
