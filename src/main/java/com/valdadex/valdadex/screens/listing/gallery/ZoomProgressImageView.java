/*
 * Shows a listing gallery image that can be pinched and double-tapped to zoom, built on the
 * project's progress image component by swapping in a zoomable inner view. The inner view fits the
 * image to the screen, toggles between two zoom levels on double tap, and signals the outer
 * component each time a drawable is set.
 */
package com.valdadex.valdadex.screens.listing.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdadex.valdadex.components.ProgressImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class ZoomProgressImageView extends ProgressImageView {
    public ZoomProgressImageView(Context context) {
        this(context, null);
    }
    public ZoomProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Fills the parent in both dimensions, using FrameLayout parameters.
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    @Override
    protected void resetImageTarget(String imageTarget) {
        super.resetImageTarget(imageTarget);
    }

    @Override
    protected ImageView createImageView(@NonNull Context context) {
       // Built with null attributes, so all of its setup comes from its own constructor.
       return new ZoomTargetImageView(context, null);
    }

    private class ZoomTargetImageView extends ImageViewTouch {
        public ZoomTargetImageView(Context context, AttributeSet attrs) {
            super(context, attrs);

            setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            setDoubleTapEnabled(true);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // Runs after the drawable is stored, so anything listening sees the image already in
            // place.
            getRunnableListener().setValue(kotlin.Unit.INSTANCE);
        }

        @Override
        protected float onDoubleTapPost(final float scale, final float maxZoom, final float minZoom) {
            // Ignores the library's suggested scale. At exactly 1, a double tap zooms to 3.5; at
            // any other scale, such as 2.0, it returns to 1.
            return getScale() == 1F ? 3.5f : 1f;
        }
    }
}
