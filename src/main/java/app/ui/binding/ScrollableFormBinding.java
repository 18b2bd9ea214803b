/*
 * Binds a form screen under a RelativeLayout root that holds a toolbar, a scroll view, a
 * container, a cell layout and two buttons. Both inflate overloads end in bind. bind finds the six
 * views by id in order and builds the binding only when all are present; otherwise it throws with
 * the resource name of the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.LinearCellLayout;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final LinearCellLayout cellLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SimpleToolbar toolbar;

    /**
     * Fields take the arguments in position order; the two Button parameters are the only pair of
     * the same type, so their order in bind decides which button is primary.
     */
    private ScrollableFormBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
            @NonNull Button button, @NonNull Button button2, @NonNull LinearCellLayout linearCellLayout,
            @NonNull ScrollView scrollView, @NonNull SimpleToolbar simpleToolbar) {
        this.rootView = relativeLayout;
        this.container = linearLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.cellLayout = linearCellLayout;
        this.scrollView = scrollView;
        this.toolbar = simpleToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so the exception below reports the view that was
        // not found. With formCellLayout missing, for example, the scroll view and the toolbar are
        // never searched.
        int id = R.ResourceIds.formContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.ResourceIds.formPrimaryButton;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.ResourceIds.formSecondaryButton;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.ResourceIds.formCellLayout;
                    LinearCellLayout linearCellLayout = (LinearCellLayout) ViewBindings.findChildViewById(view, id);
                    if (linearCellLayout != null) {
                        id = R.ResourceIds.formScrollView;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = R.ResourceIds.toolbar;
                            SimpleToolbar simpleToolbar = (SimpleToolbar) ViewBindings.findChildViewById(view, id);
                            if (simpleToolbar != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException even after all six lookups succeeded.
                                return new ScrollableFormBinding((RelativeLayout) view, linearLayout, button, button2,
                                        linearCellLayout, scrollView, simpleToolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollableFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching: the form root comes back detached and without layout params
        // derived from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; adding the view is done below, so bind sees the
        // form's own root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.CommonResourceIds.scrollableForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
