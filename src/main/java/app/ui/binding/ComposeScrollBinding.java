/*
 * Gives typed access to nine views inside a layout whose root is a RelativeLayout: six ComposeView
 * slots, a divider, a LinearLayout container and a custom scroll view. inflate and inflateAttach
 * create the layout and send the new root through bind. bind looks the nine views up one at a time
 * and returns the binding only when all of them exist. The first absent view stops the search and
 * is reported by resource name in a NullPointerException, so a layout that drops or renames an ID
 * fails here rather than later, when the view is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.util.ValdadexNestedScrollView;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ComposeScrollBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ComposeView firstCompose;
    @NonNull
    public final ComposeView secondCompose;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ComposeView thirdCompose;
    @NonNull
    public final ComposeView fourthCompose;
    @NonNull
    public final ValdadexNestedScrollView scrollView;
    @NonNull
    public final ComposeView fifthCompose;
    @NonNull
    public final ComposeView sixthCompose;

    private ComposeScrollBinding(@NonNull RelativeLayout root,
                             @NonNull ComposeView firstCompose,
                             @NonNull ComposeView secondCompose,
                             @NonNull View divider,
                             @NonNull LinearLayout container,
                             @NonNull ComposeView thirdCompose,
                             @NonNull ComposeView fourthCompose,
                             @NonNull ValdadexNestedScrollView scrollView,
                             @NonNull ComposeView fifthCompose,
                             @NonNull ComposeView sixthCompose) {
        this.root = root;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.divider = divider;
        this.container = container;
        this.thirdCompose = thirdCompose;
        this.fourthCompose = fourthCompose;
        this.scrollView = scrollView;
        this.fifthCompose = fifthCompose;
        this.sixthCompose = sixthCompose;
    }

    @NonNull
    public static ComposeScrollBinding bind(@NonNull View rootView) {
        // Records the ID that failed. Every route to the throw below assigns it first, so 0 is
        // never looked up.
        int missing = 0;
        // Lookups run in field order, and each one sits inside the previous success branch. If
        // both the divider and the sixth view were absent, only the divider's ID would be
        // reported, because the chain stops there.
        ComposeView firstCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_first);
        if (firstCompose == null) {
            missing = ResourceIds.compose_scroll_first;
        } else {
            ComposeView secondCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_second);
            if (secondCompose == null) {
                missing = ResourceIds.compose_scroll_second;
            } else {
                View divider = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_divider);
                if (divider == null) {
                    missing = ResourceIds.compose_scroll_divider;
                } else {
                    LinearLayout container = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_container);
                    if (container == null) {
                        missing = ResourceIds.compose_scroll_container;
                    } else {
                        ComposeView thirdCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_third);
                        if (thirdCompose == null) {
                            missing = ResourceIds.compose_scroll_third;
                        } else {
                            ComposeView fourthCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_fourth);
                            if (fourthCompose == null) {
                                missing = ResourceIds.compose_scroll_fourth;
                            } else {
                                ValdadexNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_view);
                                if (scrollView == null) {
                                    missing = ResourceIds.compose_scroll_view;
                                } else {
                                    ComposeView fifthCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_fifth);
                                    if (fifthCompose == null) {
                                        missing = ResourceIds.compose_scroll_fifth;
                                    } else {
                                        ComposeView sixthCompose = ViewBindings.findChildViewById(rootView, ResourceIds.compose_scroll_sixth);
                                        if (sixthCompose == null) {
                                            missing = ResourceIds.compose_scroll_sixth;
                                        } else {
                                            // The root cast runs only after all nine lookups
                                            // succeed. A missing child is therefore reported
                                            // before a root of the wrong type, which would surface
                                            // here as a ClassCastException.
                                            return new ComposeScrollBinding((RelativeLayout) rootView,
                                                    firstCompose, secondCompose, divider, container, thirdCompose,
                                                    fourthCompose, scrollView, fifthCompose, sixthCompose);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package-qualified name, so the message
        // says which view is absent.
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    public static ComposeScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, any layout_ attributes on the root element are ignored and nothing
        // is attached; use inflateAttach with a parent when those parameters matter.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ComposeScrollBinding inflateAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Attaching is deferred. parent is passed only so the inflater can build layout parameters
        // for the root, and attachToRoot is false so inflate returns the new root instead of
        // parent.
        View view = inflater.inflate(CommonResourceIds.compose_scroll, parent, false);
        if (attach) {
            // When attach is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        // Binding the inflated root rather than parent is what makes getRoot return this layout's
        // own RelativeLayout.
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
