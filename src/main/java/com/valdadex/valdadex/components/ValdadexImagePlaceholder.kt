/*
 * Fills whatever area the caller's modifier gives with the light peach theme colour and centres
 * the placeholder drawable in it.
 */
package com.valdadex.valdadex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.Drawables
import valdadex.components.compose.AppTheme

@Composable
fun ValdadexImagePlaceholder(
    modifier: Modifier
) {
    Box(
        modifier = modifier.background(AppTheme.colors.backgroundLightPeach),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(Drawables.imagePlaceholder),
            contentDescription = null
        )
    }
}
