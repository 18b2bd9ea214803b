/*
 * Gives two shorthand names for ImageView scale types: AspectFill crops the image to fill the
 * view, and AspectFit scales it to fit inside the view.
 */
package com.evdelix.toolkit.view.imageview;

import android.widget.ImageView;

public class ImageMode {
    public final static ImageView.ScaleType AspectFill = ImageView.ScaleType.CENTER_CROP;    // 填充
    public final static ImageView.ScaleType AspectFit = ImageView.ScaleType.FIT_CENTER;  // 自适应

    public ImageMode() {
    }

}
