/*
 * Turns three authenticated add-on purchase API calls into plain strings. Each method runs its
 * request inside callWithAuth from BaseDataSource and inspects the returned ResultState:
 * startAddonsPurchase reads a status, submitAddonsPurchase reads a created id, and
 * completeAddonsPurchase reports an error message. The first two give an empty string for any
 * non-success state, while completion uses an empty string to signal success.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseCompleteBody
import com.valdadex.valdadex.data.entities.valdadex.sell.GetAddonsPurchaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.PostAddonsPurchaseResponse

class AddonsPurchaseRepository2(
    private val remote: ValdadexApi,
    data: BaseDataSourceInject
) : BaseDataSource(data), AddonsPurchaseRepository {

    override suspend fun startAddonsPurchase(apiKey: String, id: String): String? {
        val resultState = callWithAuth {
            remote.getAddonsPurchase(apiKey, id)
        }

        // A success whose body or data is null yields null, so callers can tell that apart from
        // the empty string returned for a failed call.
        return if (resultState is ResultState.SuccessState<*>) {
            (resultState.successData as ValdadexBaseResponse<GetAddonsPurchaseResponse>?)?.data?.status
        } else {
            ""
        }
    }


    override suspend fun submitAddonsPurchase(
        apiKey: String,
        addonsPurchaseBody: AddonsPurchaseBody
    ): String? {
        val resultState: ResultState<*> =
            callWithAuth {
                remote.createAddonsPurchase(apiKey, addonsPurchaseBody)
            }

        // Same mapping as the status lookup, but the value taken is the id of the created
        // purchase.
        return if (resultState is ResultState.SuccessState<*>) {
            (resultState.successData as ValdadexBaseResponse<PostAddonsPurchaseResponse>?)?.data?.id
        } else {
            ""
        }
    }


    override suspend fun completeAddonsPurchase(
        apiKey: String,
        id: String,
        addonsPurchaseCompleteBody: AddonsPurchaseCompleteBody
    ): String {
        val resultState: ResultState<*> = callWithAuth {
            remote.completeAddonsPurchaseGoogle(apiKey, id, addonsPurchaseCompleteBody)
        }

        // Inverted contract: an empty string means success. Otherwise it returns the error text,
        // or defaultErrorMessage() when the state carries none.
        return if (resultState is ResultState.ErrorState) {
            resultState.errorMessage ?: defaultErrorMessage()
        } else {
            return ""
        }
    }

}
