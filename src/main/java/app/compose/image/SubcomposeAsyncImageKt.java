/*
 * Resolves default arguments for an image composable and forwards them all to an overload that
 * also takes an image loader. Each bit in defaults marks one parameter whose passed value is
 * replaced by its default. The loader is looked up through FlowModuleHolder.getCurrent. The
 * change-flag words are re-packed so that their three-bit slots line up with the overload's longer
 * parameter list.
 */
package app.compose.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import h1.A0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public abstract class SubcomposeAsyncImageKt {
    public static final void SubcomposeAsyncImage(Object model, String contentDescription, Modifier modifier, Function1 transform, Function4 loading, Function4 success, Function4 error, Function1 onLoading, Function1 onSuccess, Function1 onError, a1.c_2 alignment, x1.h_2 contentScale, float alpha, A0_2 colorFilter, int filterQuality, boolean crossfade, ImageTransition transition, Composer composer, int changed, int changed1, int defaults) {
        composer.C(1925822313);
        // Default bits double per parameter, starting at 4 for modifier; model and
        // contentDescription have none. For defaults = 4100 (4 + 4096), modifier becomes
        // Modifier.Companion and alpha becomes 1.0f, and every other argument is kept as passed.
        Modifier actualModifier = (defaults & 4) != 0 ? Modifier.Companion : modifier;
        Function1 actualTransform = (defaults & 8) != 0 ? DefaultTransition.Companion.getDefaultTransform() : transform;
        Function4 actualLoading = (defaults & 16) != 0 ? null : loading;
        Function4 actualSuccess = (defaults & 32) != 0 ? null : success;
        Function4 actualError = (defaults & 64) != 0 ? null : error;
        Function1 actualOnLoading = (defaults & 128) != 0 ? null : onLoading;
        Function1 actualOnSuccess = (defaults & 256) != 0 ? null : onSuccess;
        Function1 actualOnError = (defaults & 512) != 0 ? null : onError;
        a1.c_2 actualAlignment = (defaults & 1024) != 0 ? a1.c_2.a.e() : alignment;
        x1.h_2 actualContentScale = (defaults & 2048) != 0 ? x1.h_2.a.d() : contentScale;
        float actualAlpha = (defaults & 4096) != 0 ? 1.0f : alpha;
        A0_2 actualColorFilter = (defaults & 8192) != 0 ? null : colorFilter;
        int actualFilterQuality = (defaults & 16384) != 0 ? j1.f_2.O2.b() : filterQuality;
        boolean actualCrossfade = (defaults & 32768) != 0 ? true : crossfade;
        ImageTransition actualTransition = (defaults & 65536) != 0 ? TransitionFactory.getDefault() : transition;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1925822313, changed, changed1, "coil.compose.SubcomposeAsyncImage (SingletonSubcomposeAsyncImage.kt:66)");
        }
        h5.e_2 imageLoader = FlowModuleHolder.getCurrent(ImageStateEvent.getLocal(), composer, 6);
        // Shifting by 3 moves each slot one position later, because the overload inserts
        // imageLoader as its third parameter. For example, modifier's bits 7-9 move to bits 10-12,
        // which the mask 7168 keeps.
        int shiftedChanged = changed << 3;
        int shiftedChanged1 = changed1 << 3;
        // In the second word, changed >> 27 & 14 carries bits 28-30, the slot of onError, into
        // slot 0, since the extra parameter pushes onError out of the first word. The trailing 0
        // passes no default bits, because every default was resolved above.
        ItemListingDetails.SubcomposeAsyncImage(model, contentDescription, imageLoader, actualModifier, actualTransform, actualLoading, actualSuccess, actualError, actualOnLoading, actualOnSuccess, actualOnError, actualAlignment, actualContentScale, actualAlpha, actualColorFilter, actualFilterQuality, actualCrossfade, actualTransition, composer, (changed & 112) | 520 | (shiftedChanged & 7168) | (shiftedChanged & 57344) | (458752 & shiftedChanged) | (shiftedChanged & 3670016) | (shiftedChanged & 29360128) | (shiftedChanged & 234881024) | (shiftedChanged & 1879048192), (changed >> 27 & 14) | (shiftedChanged1 & 112) | (896 & shiftedChanged1) | (shiftedChanged1 & 7168) | (shiftedChanged1 & 57344) | (shiftedChanged1 & 458752) | (shiftedChanged1 & 3670016) | (shiftedChanged1 & 29360128), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
    }
}
