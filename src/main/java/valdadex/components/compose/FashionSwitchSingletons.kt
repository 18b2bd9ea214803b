/*
 * Provides two shared composable lambdas for a fashion switch row. The first one lays out a
 * leading icon and the resource-backed title text in a vertically centred row. The second one
 * shows a FashionSwitch that is always checked.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object FashionColorSingletons {
  /**
   * Its RowScope receiver lets it be passed as the content slot of a caller's Row. Inside that
   * slot it still nests its own Row, which centres the 24 dp icon on the text. A 16 dp spacer sits
   * between the icon and the text.
   */
  val fashionLambda1:
      @Composable
      (RowScope.() -> Unit) =
      {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          content = {
            Icon(
              painter = painterResource(R.drawable.ic_fashion),
              contentDescription = null,
              tint = MaterialTheme.appColorScheme.iconTint,
              modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            MediumText(
              text = stringResource(R.string.fashion_switch_title),
            )
          },
        )
      }

  /**
   * The change handler does nothing, so tapping has no effect and the switch always shows as
   * checked.
   */
  val fashionLambda2:
      @Composable
      (() -> Unit) =
      {
        FashionSwitch(checked = true, onCheckedChange = {})
      }
}
