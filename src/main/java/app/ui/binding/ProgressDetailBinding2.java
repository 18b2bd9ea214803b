/*
 * Gives typed access to nine views of a layout inflated straight into a caller's parent: title,
 * subtitle, value and footer text views, an icon and an action image, a divider, a progress bar
 * and a content layout. inflateInto adds the layout's views to the parent and binds against the
 * parent, which then serves as the root. bind looks the nine views up in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ProgressDetailBinding2 implements ViewBinding {
    /**
     * Stored as a plain View, because the root is whatever parent the caller supplied, or whatever
     * view is handed to bind.
     */
    @NonNull
    private final View root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView actionImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView footerText;

    private ProgressDetailBinding2(@NonNull View root, @NonNull TextView titleText, @NonNull TextView subtitleText,
                               @NonNull ImageView iconImage, @NonNull View divider, @NonNull ImageView actionImage,
                               @NonNull ProgressBar progressBar, @NonNull TextView valueText,
                               @NonNull LinearLayout contentLayout, @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.actionImage = actionImage;
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static ProgressDetailBinding2 bind(@NonNull View rootView) {
        // Holds the failing ID; every route to the throw assigns it, so 0 is never resolved.
        int missing = 0;
        // Each lookup runs only after the one before it succeeds. With both the title and the
        // footer missing, only the title's ID appears in the message.
        TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.progress_title);
        if (titleText == null) {
            missing = ResourceIds.progress_title;
        } else {
            TextView subtitleText = ViewBindings.findChildViewById(rootView, ResourceIds.progress_subtitle);
            if (subtitleText == null) {
                missing = ResourceIds.progress_subtitle;
            } else {
                ImageView iconImage = ViewBindings.findChildViewById(rootView, ResourceIds.progress_icon);
                if (iconImage == null) {
                    missing = ResourceIds.progress_icon;
                } else {
                    // Uses the shared divider ID, the same one DetailsBinding uses for its
                    // separator, so renaming that resource affects both bindings.
                    View divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
                    if (divider == null) {
                        missing = ResourceIds.divider;
                    } else {
                        ImageView actionImage = ViewBindings.findChildViewById(rootView, ResourceIds.progress_action_image);
                        if (actionImage == null) {
                            missing = ResourceIds.progress_action_image;
                        } else {
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
                            if (progressBar == null) {
                                missing = ResourceIds.progress_bar;
                            } else {
                                TextView valueText = ViewBindings.findChildViewById(rootView, ResourceIds.progress_value_text);
                                if (valueText == null) {
                                    missing = ResourceIds.progress_value_text;
                                } else {
                                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, ResourceIds.progress_content);
                                    if (contentLayout == null) {
                                        missing = ResourceIds.progress_content;
                                    } else {
                                        TextView footerText = ViewBindings.findChildViewById(rootView, ResourceIds.progress_footer_text);
                                        if (footerText == null) {
                                            missing = ResourceIds.progress_footer_text;
                                        } else {
                                            // No cast is needed: rootView is stored as given, so
                                            // any view type can act as root as long as the nine
                                            // children are beneath it.
                                            return new ProgressDetailBinding2(rootView, titleText, subtitleText, iconImage,
                                                    divider, actionImage, progressBar, valueText, contentLayout, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its resource name, so the message identifies the absent view.
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /** Inflates the layout straight into {@code parent}, which then serves as the root. */
    @NonNull
    public static ProgressDetailBinding2 inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is annotated as non-null, yet this explicit check throws a NullPointerException
        // with the message "parent" before inflation begins if null arrives.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so bind searches parent
        // rather than a separate inflated root.
        inflater.inflate(CommonResourceIds.progress_detail, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
