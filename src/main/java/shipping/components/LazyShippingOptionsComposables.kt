/*
 * Composable lambdas for a lazy list of shipping options. optionsItemLambda is a list item that
 * shows a small centered header. optionsPreviewLambda builds sample data: five Realm-backed
 * products, one selection entry, and one weight group wrapping those products. It passes that data
 * into a fixed ShippingBottomSheetState and renders LazyShippingOptionsList with it.
 */
package shipping.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.CurrencyRate
import app.resources2.R
import app.shipping3.PriceType
import app.shipping3.ProviderState
import app.shipping3.ShippingBottomSheetState
import com.valdadex.valdadex.components.compose.StyledText
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingAlertV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingInformationV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProviderV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import io.realm.kotlin.ext.realmListOf

object LazyShippingOptionsComposables {
    /**
     * The LazyItemScope receiver lets this run as a lazy list item's content. The Box fills the
     * row width, so TopCenter alignment centers the header horizontally.
     */
    val optionsItemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This keeps bodyMedium's styling but forces the font size to 12sp; the bottom padding
            // spaces the header from the first option below it.
            StyledText(
                text = stringResource(R.string.shipping_options_header),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
            )
        }
    }

    /**
     * This sample is assembled in three steps: the product list, the selection map, and the weight
     * group that wraps the products. Each is then passed into the bottom sheet state.
     */
    private val optionsPreviewLambda: @Composable () -> Unit = {
        val tshirts = realmListOf<ShippingProductV3>().also {
            (0..4).forEach { i ->
                it += ShippingProductV3().apply {
                    // Ids run from "0" to "4", so the selection map key "1" refers to the second
                    // product.
                    id = i.toString()
                    name = "Paket $i"
                    this.price = 12.0
                    provider = ShippingProviderV3().apply {
                        name = "post nord"
                        // Only i = 4 passes i > 3, so exactly one of the five providers gets the
                        // "stamp" id.
                        id = if(i > 3) "stamp" else ""
                    }
                    // Each product carries two information lines, one with weight text and one
                    // with maximum dimensions.
                    informations = realmListOf(ShippingInformationV3()
                        .apply {
                            text = "xxxx | 123 kg "
                        }, ShippingInformationV3()
                        .apply {
                            text = "max 100x120x90 cm "
                        }
                    )
                    // Each product gets one alert whose text includes its own index.
                    alerts = realmListOf(ShippingAlertV3()
                        .apply {
                            text = "The price of paket $i will change soon!!"
                        }
                    )
                }
            }
        }
        val selectedTShirtSizeMap = mapOf(
            "1" to ProviderState(
                true,
                PriceType.UserDefined(12.0),
                "99"
            )
        )
        val shipping = ShippingWeightV3().apply {
            // This weight of 1.0 matches the weight given to ShippingBottomSheetState below.
            weight = 1.0
            this.products = tshirts
        }



        LazyShippingOptionsList(
            bottomSheetState = ShippingBottomSheetState(
                weight = 1.0,
                isEditingPrice = true,
                shippingWeights = listOf(shipping),
                selectedTShirtSize = selectedTShirtSizeMap,
                selectedProviderId = null,
                isLoading = false,
                currencyExchange = CurrencyRate("Sek", 1f),
                showPrices = true,
                hasError = false,
                isOnboardedToInstabox = true,
                isInstaboxEnabled = true,
                dortaRexAttemptsCount = 50
            ),
            openClaimQuestionnaire = {},
            addId = "123"
        )
    }
}
