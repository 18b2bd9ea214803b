/*
 * Keeps the loading-indicator content as one lambda inside an object, so the composable passes the
 * same instance on every call. The lambda draws a full-width box in the theme's background color,
 * with a looping Lottie animation centered above a text label.
 */
package syi.edit.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.resources2.R
import valdadex.components.compose.BrandedText
import valdadex.components.compose.appColors

internal object MagicalSyiLoadingStateSingletons {
    /**
     * Typed as an AnimatedVisibilityScope extension so it can be passed directly as
     * AnimatedVisibility's content.
     */
    val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.appColors.background),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Loads the composition from a raw resource and remembers it across
                // recompositions; the value stays null until loading finishes.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.StringResourceIds.magical_syi_loading_animation)
                )

                // Passing Int.MAX_VALUE as iterations keeps the animation repeating for as long as
                // it is visible.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(100.dp),
                    iterations = Int.MAX_VALUE,
                )

                Spacer(modifier = Modifier.height(16.dp))
                BrandedText(text = stringResource(R.ResourceIds2.magical_syi_loading_text))
            }
        }
    }
}
