/*
 * Holds reusable composable lambdas: two lazy-list item spacers that each give 32 dp of vertical
 * gap, and two lambdas that draw nothing.
 */
package shipping.qrcode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ShippingQrCodeComposables {
    /**
     * The LazyItemScope receiver lets this be passed directly as lazy list item content.
     */
    val itemSpacerOne: (@Composable LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(32.dp))
    }
    val itemSpacerTwo: (@Composable LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(32.dp))
    }
    val emptyLambdaThree = @Composable {}
    val emptyLambdaFour = @Composable {}
}
