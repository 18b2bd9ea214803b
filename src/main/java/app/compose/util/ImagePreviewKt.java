/*
 * Returns the d_2 that e_2.c builds from the placeHolder id when the Boolean from
 * composer.d(B0_2.a()) is true. Otherwise it returns null, so callers must accept a null result.
 */
package app.compose.util;

import O0.l_2;
import O0.o;

import m1.d_2;

import androidx.compose.ui.platform.B0_2;

import C1.e_2;

public abstract class ImagePreviewKt {
    public static final d_2 previewPlaceholder(int placeHolder, l_2 composer, int $changed) {
        composer.W(-815107631);
        if (o.H()) {
            o.Q(-815107631, $changed, -1, "com.valdadex.valdadex.util.compose.previewPlaceholder (ImagePreview.kt:33)");
        }
        // Only resolved while the composition runs in preview mode
        d_2 previewImage = ((Boolean) composer.d(B0_2.a())).booleanValue() ? e_2.c(placeHolder, composer, $changed & 14) : null;
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return previewImage;
    }
}
