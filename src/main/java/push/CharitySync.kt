/*
 * Replaces the locally stored charities with the list fetched from "sell/charities". The fetch and
 * both database writes run on the IO dispatcher. A non-success result leaves the stored data as it
 * is. On success, one write deletes every Charity and a second write inserts the fetched entries.
 */
package push

import io.realm.kotlin.Realm
import api.GsonObjectWrapper
import app.core.ResultState
import app.data.NetworkDataSource
import app.push.PromptController
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.charity.charity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CharitySync(
    private val legacyRepository: NetworkDataSource,
    private val realm: Realm
)  {
    suspend fun syncCharities() {
        withContext(Dispatchers.IO) {
            val result = legacyRepository.get("sell/charities")
            when (result) {
                is ResultState.SuccessState -> {
                    // The deletion is committed in its own write before the new list is read, so
                    // the inserts below start from an empty Charity table.
                    realm.safeWrite {
                        // Delete old
                        delete(Charity::class)
                    }
                    realm.safeWrite {
                        // Add new
                        val success =
                            result.successData as GsonObjectWrapper
                        val charityList =
                            PromptController.getDataArray(
                                success
                            )
                        for (i in 0 until charityList.size2()) {
                            val wrapper = charityList.getObjectOrEmpty(i)
                            charity(wrapper)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
