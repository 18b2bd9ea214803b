/*
 * Holds typed references to the compose-screen layout, whose root is a CoordinatorLayout holding
 * three ComposeView slots among text views, frames and layouts. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up twelve child views by resource id one after
 * another. It builds the instance only once all twelve are found; otherwise it throws, naming the
 * first id that is missing. The constructor only stores the views in final fields, so a binding
 * keeps the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; here getRoot narrows
 * the return type to CoordinatorLayout, so callers need no cast.
 */
public final class ComposeScreenBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ComposeView composeTop;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ComposeView composeContent;

    @NonNull
    public final FrameLayout frameB;

    @NonNull
    public final ComposeView composeFooter;

    @NonNull
    public final FrameLayout frameC;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * When built by bind, this is the same object as the public coordinator field; it is reached
     * from outside only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    private ComposeScreenBinding2(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull ComposeView composeView,
            @NonNull TextView textView3, @NonNull ComposeView composeView2,
            @NonNull FrameLayout frameLayout2, @NonNull ComposeView composeView3,
            @NonNull FrameLayout frameLayout3, @NonNull TextView textView4,
            @NonNull CoordinatorLayout coordinatorLayout2) {
        this.rootView = coordinatorLayout;
        this.headerLayout = linearLayout;
        this.contentFrame = frameLayout;
        this.bodyLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.composeTop = composeView;
        this.captionText = textView3;
        this.composeContent = composeView2;
        this.frameB = frameLayout2;
        this.composeFooter = composeView3;
        this.frameC = frameLayout3;
        this.footerText = textView4;
        this.coordinator = coordinatorLayout2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeScreenBinding2 bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nested ifs, it still holds the id that failed. For example, if headerLayout and
        // contentFrame are found but bodyLayout is not, the exception names the bodyLayout
        // resource, and the nine later ids are never looked up.
        int id = R.ResourceIds.headerLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.ResourceIds.contentFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.ResourceIds.bodyLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.ResourceIds.screenTitleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.ResourceIds.screenSubtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.ResourceIds.composeTop;
                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                            if (composeView != null) {
                                id = R.ResourceIds.captionText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.ResourceIds.composeContent;
                                    ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                    if (composeView2 != null) {
                                        id = R.ResourceIds.middleFrame;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout2 != null) {
                                            id = R.ResourceIds.composeFooter;
                                            ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                            if (composeView3 != null) {
                                                id = R.ResourceIds.bottomFrame;
                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameLayout3 != null) {
                                                    id = R.ResourceIds.screenFooterText;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        // The root is exposed both as the root view and as the coordinator.
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                        // The cast of view just above throws
                                                        // ClassCastException if the root is not a
                                                        // CoordinatorLayout, even after all twelve children
                                                        // were found.
                                                        return new ComposeScreenBinding2(coordinatorLayout, linearLayout, frameLayout,
                                                                constraintLayout, textView, textView2,
                                                                composeView, textView3, composeView2,
                                                                frameLayout2, composeView3, frameLayout3,
                                                                textView4, coordinatorLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into the
        // resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ComposeScreenBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no layout params from a parent and comes back detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ComposeScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view, and makes it return the layout's own root, which is what
        // bind casts and searches.
        View root = inflater.inflate(R.CommonResourceIds.composeScreen, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; otherwise addView is called on
            // null and throws NullPointerException after inflation.
            parent.addView(root);
        }
        return bind(root);
    }
}
