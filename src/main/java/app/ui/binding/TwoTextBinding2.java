/*
 * Gives typed access to the two TextView children of a LinearLayout root. bind finds the first and
 * then the second by ID and builds the binding, or throws a NullPointerException naming the first
 * missing ID. Only bind is provided, so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    private TwoTextBinding2(@NonNull LinearLayout root, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        // Assigned by the failing lookup; the throw is reached only after that, so 0 is never
        // resolved.
        int missing = 0;
        TextView firstText = ViewBindings.findChildViewById(rootView, ResourceIds.two_text_first);
        if (firstText == null) {
            missing = ResourceIds.two_text_first;
        } else {
            TextView secondText = ViewBindings.findChildViewById(rootView, ResourceIds.two_text_second);
            if (secondText == null) {
                missing = ResourceIds.two_text_second;
            } else {
                // The LinearLayout cast comes after both lookups, so a missing child is reported
                // before a wrong root type.
                return new TwoTextBinding2((LinearLayout) rootView, firstText, secondText);
            }
        }
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
