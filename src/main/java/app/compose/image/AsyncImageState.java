/*
 * Read-only drawing settings for an image: alpha, color filter, content scale, description,
 * alignment, transform and crossfade flag.
 */
package app.compose.image;

import h1.A0_2;

public interface AsyncImageState extends p0.b_2 {
    float getAlpha();

    A0_2 getColorFilter();

    x1.h_2 getContentScale();

    String getContentDescription();

    a1.c_2 getAlignment();

    DefaultTransition getTransform();

    boolean isCrossfade();
}
