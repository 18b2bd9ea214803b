/*
 * Creates a resell listing draft for an item through an authenticated API call, then parses the
 * returned JSON data and stores it in Realm as a ListingDraft of type RESELL. The stored draft is
 * returned together with the response's HTTP code and message.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import api.GsonObjectWrapper
import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.resell.ResellItemFromExtendedLifePurchaseBody
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.listingDraft
import app.realm.util.safeWriteOne
import io.realm.kotlin.Realm
import javax.inject.Inject

class ResellRepository @Inject constructor(
    private val realm: Realm,
    private val valdadexService: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), MiscApiService {
    override suspend fun fetchMiscItem(itemId: Int): ResultState<*> {
        val response =
            callWithAuth {
                valdadexService.createDraftFromExtendedLife(
                    ResellItemFromExtendedLifePurchaseBody(itemId),
                )
            }
        when (response) {
            is ResultState.SuccessState -> {
                // The data field is read as a JsonObject and serialised to text for
                // GsonObjectWrapper; a null response or null data becomes the text "null" before
                // parsing.
                val responseData = response.successData as ValdadexBaseResponse<*>?
                val data = GsonObjectWrapper.parse((responseData?.data as JsonObject?).toString())
                val result =
                    realm.safeWriteOne {
                        listingDraft(ListingDraft.ReuseType.RESELL, data)
                    }
                return ResultState.SuccessState(
                    successData = result,
                    httpCode = response.httpCode,
                    message = response.message,
                )
            }
            else -> {
                return ResultState.ErrorState(
                    errorMessage = response.message,
                    httpCode = response.httpCode,
                )
            }
        }
    }
}
