/*
 * Provides two section headers as LazyItemScope composable lambdas, one for developer toggles and
 * one for feature toggles. Each header stacks a titleMedium BrandedText, a Spacer and a
 * ThickDivider on the theme background colour. Because they are vals on an object, each access
 * returns the same lambda instance.
 */
package developeroptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valdadex.components.compose.BrandedText
import components.ThickDivider
import components.colors

internal object DeveloperOptionsScreenSingletons {
    /**
     * The padding comes before the background in the modifier chain, so the 12dp gap above the
     * header is not painted with the background colour.
     */
    val developerTogglesHeader: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .background(MaterialTheme.colors.background),
        ) {
            BrandedText("Developer toggles", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            ThickDivider()
        }
    }

    /**
     * Unlike the developer toggles header, this one has no top padding and leaves an 8dp gap
     * before the divider instead of 4dp.
     */
    val featureTogglesHeader: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.background),
        ) {
            BrandedText("Feature toggles", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            ThickDivider()
        }
    }
}
