/*
 * Renders a full-width primary action button and forwards each tap to the onEvent callback given
 * at construction as ScreenEvent.SellItemClick. The drawing function is an extension on
 * AnimatedVisibilityScope, so it can only be called from inside an animated-visibility content
 * block. The class keeps no state besides the callback.
 */
package app.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.AppColors
import valdadex.components.compose.PrimaryButtonWithText
import app.home.sections.ScreenEvent
import app.resources2.R
import G0.V_2

/**
 * The caller owns event handling; this class only turns a tap into an event and ignores what the
 * callback does with it.
 */
class AnimatedButtonContent(
    private val onEvent: (ScreenEvent) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.drawActionButton() {
        // The button content colour and textColor both come from buttonContent in the same
        // palette, so the label matches the button content. With zero contentPadding, the only
        // space around the text is what the button adds itself.
        PrimaryButtonWithText(
            text = stringResource(R.ResourceIds2.actionButtonText),
            onClick = { onEvent(ScreenEvent.SellItemClick) },
            modifier = Modifier
                .h()
                .padding(horizontal = 16.dp)
                .m(bottom = 24.dp),
            buttonColors = G0.g_2.a(
                AppColors.colors(V_2).buttonBackground(),
                AppColors.colors(V_2).buttonContent()
            ),
            textColor = AppColors.colors(V_2).buttonContent(),
            textSize = 14.sp,
            fontFamily = FontFamily(Font(R.IdRefs.buttonFont)),
            contentPadding = PaddingValues(0.dp),
            elevation = G0.g_2.b(4.dp),
            fillWidth = true
        )
    }

}
