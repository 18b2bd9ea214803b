/*
 * Calls the remote Contentful fetch through callWithAuth and turns the outcome into a success
 * holding a Contentful value or an error with a fixed message.
 */
package app.data

import app.core.ResultState
import app.network.RemoteDataSource
import com.valdadex.valdadex.data.entities.Contentful

class ContentfulRepository(
    private val remoteDataSource: RemoteDataSource,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject) {
    suspend fun fetchContentful() : ResultState<*> {
        val contentfulData = this.callWithAuth {
            remoteDataSource.fetchContentful()
        } as ResultState<*>

        return when (contentfulData) {
            is  ResultState.SuccessState<*> -> {
                // A success with null data maps to the same error; non-null data is cast to
                // Contentful, which throws if it is another type.
                contentfulData.successData ?.let {
                    it as Contentful

                    ResultState.SuccessState(it)
                } ?: ResultState.ErrorState("Error when fetching Contentful data.")
            }
            else -> {
                ResultState.ErrorState("Error when fetching Contentful data.")
            }
        }
    }
}
