/*
 * Binds an existing view tree whose root is a ConstraintLayout holding a plain image view, a frame
 * container, a touch-zoom image view from the imported library and a progress bar. Only bind is
 * offered, so the caller must already have the inflated tree and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import app.resources2.ResourceIds;

public final class ImageZoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout imageContainer;

    /**
     * zoomImage is typed as the library's ImageViewTouch, so the view with this ID must be that
     * class or a subclass, or the lookup's assignment fails with ClassCastException.
     */
    @NonNull
    public final ImageViewTouch zoomImage;

    @NonNull
    public final ProgressBar progressBar;

    private ImageZoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                             @NonNull FrameLayout imageContainer, @NonNull ImageViewTouch zoomImage,
                             @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.zoomImage = zoomImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageZoomBinding bind(@NonNull View root) {
        int id;
        // Lookups run in the order image view, container, zoom image, progress bar. The first one
        // missing stops the chain, and its ID is the one reported.
        id = ResourceIds.zoomImageView;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = ResourceIds.zoomImageContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(root, id);
            if (imageContainer != null) {
                id = ResourceIds.zoomImage;
                ImageViewTouch zoomImage = ViewBindings.findChildViewById(root, id);
                if (zoomImage != null) {
                    id = ResourceIds.zoomProgressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                    if (progressBar != null) {
                        // root must be a ConstraintLayout; the cast is reached only after all four
                        // children are found.
                        return new ImageZoomBinding((ConstraintLayout) root, imageView,
                                imageContainer, zoomImage, progressBar);
                    }
                }
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
