/*
 * Binds a merge layout of nine views: thumbnail, title and footer, shipping title and method, plus
 * two button/progress pairs. inflate needs a parent, inflates the layout straight into it and then
 * binds that parent. The parent therefore becomes the root, and its other children stay in place.
 * bind finds the nine views by id and casts each one to its field type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** View binding of layout/listing_template_cell.xml, a merge layout inflated into its parent. */
public final class ListingTemplateCellBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView titleText;
    @NonNull public final TextView footerText;
    @NonNull public final TextView shippingTitle;
    @NonNull public final TextView shippingMethod;
    @NonNull public final Button leftButton;
    @NonNull public final ProgressBar leftProgressBar;
    @NonNull public final Button rightButton;
    @NonNull public final ProgressBar rightProgressBar;

    private ListingTemplateCellBinding(@NonNull View rootView, @NonNull ImageView thumbnail,
            @NonNull TextView titleText, @NonNull TextView footerText,
            @NonNull TextView shippingTitle, @NonNull TextView shippingMethod,
            @NonNull Button leftButton, @NonNull ProgressBar leftProgressBar,
            @NonNull Button rightButton, @NonNull ProgressBar rightProgressBar) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.footerText = footerText;
        this.shippingTitle = shippingTitle;
        this.shippingMethod = shippingMethod;
        this.leftButton = leftButton;
        this.leftProgressBar = leftProgressBar;
        this.rightButton = rightButton;
        this.rightProgressBar = rightProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingTemplateCellBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a message naming the argument. A merge layout cannot be inflated without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. A merge layout requires this, because its
        // children are added directly to parent. The returned view is not used.
        inflater.inflate(R.layout.listing_template_cell, parent);
        // Binding the parent makes it the root, so getRoot() returns the caller's own ViewGroup.
        return bind(parent);
    }

    @NonNull
    public static ListingTemplateCellBinding bind(@NonNull View rootView) {
        // The order of the ids must match the index-based casts below: index 0 is the ImageView, 5
        // and 7 are Buttons, and 6 and 8 are ProgressBars. Reordering one list without the other
        // puts the wrong views in the fields, or fails a cast.
        int[] ids = {R.id.templateThumbnail, R.id.templateTitle, R.id.templateFooter,
                R.id.templateShippingTitle, R.id.templateShippingMethod, R.id.templateLeftButton,
                R.id.templateLeftProgress, R.id.templateRightButton, R.id.templateRightProgress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing id. If templateLeftProgress is absent, for
            // example, the first five lookups succeed and the exception names that sixth id.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast throws ClassCastException if a view of another type carries that id.
        return new ListingTemplateCellBinding(rootView, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (Button) views[5],
                (ProgressBar) views[6], (Button) views[7], (ProgressBar) views[8]);
    }
}
