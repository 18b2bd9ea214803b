/*
 * Binds an EditText, two Buttons, a FrameLayout, a ProgressBar and two TextViews found under a
 * LinearLayout root into one object with public final fields. Both inflate overloads load
 * CommonResourceIds.R and then call bind, and bind may also be called on a view the caller has
 * already inflated. Lookups run in a fixed order and stop at the first missing child. In that case
 * no instance is created and a NullPointerException names that id. The constructor is private, so
 * instances come only from bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class FormProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Takes views that bind has already checked for null and only stores them; it performs no
     * checks of its own.
     */
    private FormProgressBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull Button firstButton, @NonNull Button secondButton,
            @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.editText = editText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater build layout params for parent
        // while still returning the inflated view, which bind then casts to LinearLayout.
        View root = inflater.inflate(CommonResourceIds.R, parent, false);
        if (attachToParent) {
            // parent is only used here when attachToParent is true; a null parent in that case
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormProgressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Seven lookups follow in the same order as the constructor's parameters, and id keeps
            // the current id so that a break from any of them reports it. For example, a missing
            // ResourceIds.J9 after four successful lookups yields a message with that id's
            // resource name.
            id = ResourceIds.l;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.b4;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.x4;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.G4;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.J9;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.Xc;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.Ue;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException when bind is given a root of
            // another type.
            return new FormProgressBinding((LinearLayout) rootView, editText, firstButton,
                    secondButton, frameLayout, progressBar, titleText, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
