/*
 * Fetches report reasons for an item and posts item reports through authenticated API calls. Each
 * response becomes a SuccessState or an ErrorState whose message names the method that failed.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse

/**
 * Report repository
 */
class ReportRepository(
    private val remoteDataSource: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject,
) :
    BaseDataSource(baseDataSourceInject) {

    /**
     * Fetch report reasons
     */
    suspend fun fetchReportReasons(itemId: Int): ResultState<*> {
        val errorMsg = "Error in ReportRepository#fetchReportReasons()"
        val response = callWithAuth {
            remoteDataSource.getItemReportReasons(itemId)
        }
        return when (response) {
            is ResultState.SuccessState -> {
                // The payload is cast to a base response holding strings. A null payload and a
                // null data field each give their own error, so success always carries a non-null
                // list.
                val apiResponse = response.successData as ValdadexBaseResponse<List<String>>?
                    ?: return ResultState.ErrorState("$errorMsg, data is null.")
                apiResponse.data ?: return ResultState.ErrorState("$errorMsg, response is null.")
                ResultState.SuccessState(apiResponse.data)
            }
            is ResultState.ErrorState -> {
                ResultState.ErrorState(response.errorMessage ?: "$errorMsg, message is null.")
            }
            else -> {
                // Any state other than success or error, such as LoadingState, is reported as an
                // error naming the path; the braces stay in the text, so item 7 gives
                // "/items/{7}/report".
                ResultState.ErrorState("$errorMsg, /items/{$itemId}/report")
            }
        }
    }

    /**
     * Post report listing
     */
    suspend fun postReportListing(itemId: Int, body: Map<String, Any>): ResultState<*> {
        val errorMsg = "Error in ReportRepository#postReportListing()"
        val response = callWithAuth {
            remoteDataSource.reportItem(itemId, body)
        }
        return when (response) {
            is ResultState.SuccessState -> { ResultState.SuccessState("") }
            is ResultState.ErrorState -> {
                ResultState.ErrorState(response.errorMessage ?: "$errorMsg, message is null.")
            }
            else -> {
                // As in fetchReportReasons, a loading or other non-final state is treated as a
                // failure.
                ResultState.ErrorState("$errorMsg, when posting /items/{$itemId}/report")
            }
        }
    }
}
