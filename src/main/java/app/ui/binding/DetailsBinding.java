/*
 * Gives typed access to twelve views inside a layout rooted at a LinearLayout: header, subheader,
 * detail, footer, price, status and note text views, two buttons, a nested scroll view, a
 * separator and a footer container. inflate and inflateAttach create the layout and hand its root
 * to bind. bind looks up each view in the order the fields are declared and constructs the binding
 * only once every lookup has succeeded. Any missing view ends the search at once and is reported
 * by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subheaderText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final View separator;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Arguments arrive in the same order bind finds them; the constructor only stores them and
     * does no checks of its own.
     */
    private DetailsBinding(@NonNull LinearLayout root, @NonNull TextView headerText, @NonNull TextView subheaderText,
                       @NonNull Button primaryButton, @NonNull TextView detailText, @NonNull Button secondaryButton,
                       @NonNull TextView footerText, @NonNull NestedScrollView scrollView,
                       @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView noteText,
                       @NonNull View separator, @NonNull LinearLayout footerLayout) {
        this.root = root;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.primaryButton = primaryButton;
        this.detailText = detailText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.separator = separator;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup that failed. The throw below is reached only after such an
        // assignment, so the starting 0 never reaches getResourceName.
        int missing = 0;
        // Each lookup is nested inside the previous success branch, so each call reports at most
        // one missing ID. With both the header and the note absent, the message names only the
        // header.
        TextView headerText = ViewBindings.findChildViewById(rootView, ResourceIds.details_header);
        if (headerText == null) {
            missing = ResourceIds.details_header;
        } else {
            TextView subheaderText = ViewBindings.findChildViewById(rootView, ResourceIds.details_subheader);
            if (subheaderText == null) {
                missing = ResourceIds.details_subheader;
            } else {
                Button primaryButton = ViewBindings.findChildViewById(rootView, ResourceIds.details_primary_button);
                if (primaryButton == null) {
                    missing = ResourceIds.details_primary_button;
                } else {
                    TextView detailText = ViewBindings.findChildViewById(rootView, ResourceIds.details_detail_text);
                    if (detailText == null) {
                        missing = ResourceIds.details_detail_text;
                    } else {
                        Button secondaryButton = ViewBindings.findChildViewById(rootView, ResourceIds.details_secondary_button);
                        if (secondaryButton == null) {
                            missing = ResourceIds.details_secondary_button;
                        } else {
                            TextView footerText = ViewBindings.findChildViewById(rootView, ResourceIds.details_footer_text);
                            if (footerText == null) {
                                missing = ResourceIds.details_footer_text;
                            } else {
                                // Lookup depth does not matter: the views after this one are found
                                // by ID whether they sit inside the scroll view or beside it.
                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, ResourceIds.details_scroll);
                                if (scrollView == null) {
                                    missing = ResourceIds.details_scroll;
                                } else {
                                    TextView priceText = ViewBindings.findChildViewById(rootView, ResourceIds.details_price_text);
                                    if (priceText == null) {
                                        missing = ResourceIds.details_price_text;
                                    } else {
                                        TextView statusText = ViewBindings.findChildViewById(rootView, ResourceIds.details_status_text);
                                        if (statusText == null) {
                                            missing = ResourceIds.details_status_text;
                                        } else {
                                            TextView noteText = ViewBindings.findChildViewById(rootView, ResourceIds.details_note_text);
                                            if (noteText == null) {
                                                missing = ResourceIds.details_note_text;
                                            } else {
                                                // The separator uses the shared divider ID rather
                                                // than a details-specific one.
                                                // ProgressDetailBinding2 looks up the same ID, so
                                                // renaming that resource affects both bindings.
                                                View separator = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
                                                if (separator == null) {
                                                    missing = ResourceIds.divider;
                                                } else {
                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, ResourceIds.details_footer);
                                                    if (footerLayout == null) {
                                                        missing = ResourceIds.details_footer;
                                                    } else {
                                                        // The root is cast to LinearLayout only after all
                                                        // twelve views are found; a root of any other type
                                                        // fails here with a ClassCastException.
                                                        return new DetailsBinding((LinearLayout) rootView, headerText,
                                                                subheaderText, primaryButton, detailText, secondaryButton,
                                                                footerText, scrollView, priceText, statusText, noteText,
                                                                separator, footerLayout);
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
        // Converts the failing numeric ID into its resource name, so the message identifies the
        // absent view instead of showing a raw integer.
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters written on the root element are ignored and nothing is
        // attached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static DetailsBinding inflateAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so inflate returns the new LinearLayout rather than parent; when
        // a parent is given, it only supplies layout parameters.
        View view = inflater.inflate(CommonResourceIds.details, parent, false);
        if (attach) {
            // Calling with attach true and a null parent throws a NullPointerException here.
            parent.addView(view);
        }
        // Binding the inflated view rather than parent keeps getRoot pointing at this layout's own
        // LinearLayout.
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
