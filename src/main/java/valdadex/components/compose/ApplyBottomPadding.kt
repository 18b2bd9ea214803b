/*
 * A modifier transform that appends 24 dp of bottom padding to whatever modifier it is given.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ApplyBottomPadding : (Modifier) -> Modifier {
    override fun invoke(applyIf: Modifier): Modifier = applyIf.padding(bottom = 24.dp)
}
