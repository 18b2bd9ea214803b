/*
 * Builds the app's top bars in Compose. Both public bars hand all their work to one private
 * composable, and the only difference between them is whether the back-arrow button is shown and
 * given a click handler. The private composable sets one ripple color for both the Material and
 * Material3 ripple locals. It then draws a TopAppBar whose own padding is zeroed; that padding
 * goes instead on an inner row holding the optional back button, a one-line title and optional
 * actions, with an optional extra composable below. TopAppBarSurface provides the same pair of
 * ripple colors around any content.
 */
package app.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.customColors
import valdadex.components.compose.applyIf

@Composable
fun SimpleTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigationClick: () -> Unit,
    actions: @Composable (RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navigationIcon: @Composable (() -> Unit)? = null,
) {
    // showNavigation is true here, so onNavigationClick ends up attached to the back-arrow
    // Surface.
    simpleTopBar(
        modifier = modifier,
        title = title,
        onNavigationClick = onNavigationClick,
        showNavigation = true,
        actions = actions,
        contentPadding = contentPadding,
        elevation = elevation,
        navigationIcon = navigationIcon,
    )
}

@Composable
fun SimpleTopBarWithoutNavigation(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable (RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navigationIcon: @Composable (() -> Unit)? = null,
) {
    // The empty lambda only fills the required parameter; with showNavigation false no button is
    // composed, so it is never attached.
    simpleTopBar(
        modifier = modifier,
        title = title,
        onNavigationClick = {},
        showNavigation = false,
        actions = actions,
        contentPadding = contentPadding,
        elevation = elevation,
        navigationIcon = navigationIcon,
    )
}

/**
 * The opt-ins cover the ripple-configuration locals and the clickable Surface, which come from
 * both Material libraries.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
private fun simpleTopBar(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable (RowScope.() -> Unit)?,
    showNavigation: Boolean,
    onNavigationClick: () -> Unit,
    contentPadding: PaddingValues,
    elevation: Dp,
    navigationIcon: @Composable (() -> Unit)?,
) {
    // Tints the ripples of the bar's clickable children.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = colorResource(R.color.ripple)),
        androidx.compose.material.LocalRippleConfiguration provides
            androidx.compose.material.RippleConfiguration(color = colorResource(R.color.ripple)),
    ) {
        // Padding is zeroed here so the Column spans the bar's full width; the caller's
        // contentPadding is applied to the row instead, which leaves navigationIcon's content
        // outside it.
        TopAppBar(
            modifier = modifier,
            backgroundColor = MaterialTheme.customColors.topBarBackground,
            elevation = elevation,
            contentPadding = PaddingValues(0.dp),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) makes the row take whatever height is left in the Column after
                // navigationIcon's content, so that content sits at the bottom.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(contentPadding).weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    if (showNavigation) {
                        // A transparent 40 dp circle gives the arrow a round ripple when tapped.
                        Surface(
                            onClick = onNavigationClick,
                            modifier = Modifier.size(40.dp).aspectRatio(1f),
                            enabled = true,
                            shape = CircleShape,
                            color = Color.Transparent,
                        ) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }

                    // weight(1f) gives the title all the row width not used by the button and the
                    // actions, pushing the actions to the end; maxLines 1 keeps it to a single
                    // line.
                    HeaderText(
                        title,
                        Modifier.applyIf(showNavigation) {
                            // applyIf is given showNavigation, tying this 4 dp gap to the back
                            // button being present.
                            padding(start = 4.dp)
                        }.weight(1f),
                        style = MaterialTheme.typography.h6,
                        color = MaterialTheme.customColors.textPrimary,
                        maxLines = 1,
                    )
                    // Called with the row as receiver, so actions can use RowScope modifiers such
                    // as weight or align.
                    actions?.invoke(this)
                }

                // Rendered below the bar's row.
                navigationIcon?.invoke()
            }
        }
    }
}

/** Wraps a top bar with the ripple tint the app's bars use. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun TopAppBarSurface(content: @Composable () -> Unit) {
    // Both libraries' ripple locals are set, as in simpleTopBar, so clickable children from either
    // Material library use the same color.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = colorResource(R.color.ripple)),
        androidx.compose.material.LocalRippleConfiguration provides
            androidx.compose.material.RippleConfiguration(color = colorResource(R.color.ripple)),
        content = content,
    )
}
