/*
 * Gives typed access to a frame container, a page indicator and an image pager in a layout rooted
 * at a ConstraintLayout. inflate and inflateAttach build the layout and pass its root to bind.
 * bind finds the three views in that order and constructs the binding only when all exist;
 * otherwise it names the first missing ID in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.screens.listing.gallery.ImageTouchViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MagicIndicator pageIndicator;
    @NonNull
    public final ImageTouchViewPager imagePager;

    private GalleryBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameContainer,
                       @NonNull MagicIndicator pageIndicator, @NonNull ImageTouchViewPager imagePager) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.pageIndicator = pageIndicator;
        this.imagePager = imagePager;
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // Holds the failing ID; only paths that assign it reach the throw.
        int missing = 0;
        // If the frame container is absent, the indicator and pager are never looked up, so only
        // the frame's ID is reported.
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, ResourceIds.gallery_frame);
        if (frameContainer == null) {
            missing = ResourceIds.gallery_frame;
        } else {
            MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, ResourceIds.gallery_page_indicator);
            if (pageIndicator == null) {
                missing = ResourceIds.gallery_page_indicator;
            } else {
                ImageTouchViewPager imagePager = ViewBindings.findChildViewById(rootView, ResourceIds.gallery_image_pager);
                if (imagePager == null) {
                    missing = ResourceIds.gallery_image_pager;
                } else {
                    // The ConstraintLayout cast follows the three lookups, so missing children are
                    // reported before a wrong root type.
                    return new GalleryBinding((ConstraintLayout) rootView, frameContainer, pageIndicator, imagePager);
                }
            }
        }
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout parameters are not
        // applied.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflateAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so inflate returns the new root; parent only shapes its layout
        // parameters, and attaching is done below when requested.
        View view = inflater.inflate(CommonResourceIds.gallery, parent, false);
        if (attach) {
            // Throws a NullPointerException if attach is true and parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
