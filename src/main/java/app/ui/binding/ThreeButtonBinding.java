/*
 * Binds a LinearLayout block holding three buttons, a button row, a content frame, and top and
 * bottom divider views. Both inflate overloads lead to bind, which looks up seven children in a
 * fixed order. The binding is returned only when all seven are present; otherwise an exception
 * names the first missing id. The buttonRow field comes from its own id lookup, apart from the
 * root, although both are LinearLayouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ThreeButtonBinding implements ViewBinding{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * Found by the button_row id lookup rather than taken from the root, so code that means the
     * row should use this field, not getRoot.
     */
    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    private ThreeButtonBinding(@NonNull LinearLayout root, @NonNull Button firstButton, @NonNull Button secondButton,
            @NonNull Button thirdButton, @NonNull LinearLayout buttonRow, @NonNull FrameLayout contentFrame,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonRow = buttonRow;
        this.contentFrame = contentFrame;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no parent layout params; callers add
        // it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is deferred to addView so the inflated root reaches bind; attachToParent true
        // with a null parent throws there.
        View root = inflater.inflate(CommonResourceIds.three_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeButtonBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The buttons are checked first, then the row, the frame and the dividers. For
            // example, with third_button and bottom_divider both missing, the message names
            // third_button.
            id = ResourceIds.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.third_button;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.button_row;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = ResourceIds.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ResourceIds.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout throws
            // ClassCastException only after all seven children were found.
            return new ThreeButtonBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, buttonRow,
                    contentFrame, topDivider, bottomDivider);
        }
        // getResourceName turns the integer id into its full resource name for the message, and
        // throws Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
