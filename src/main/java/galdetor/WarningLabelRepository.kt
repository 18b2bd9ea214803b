/*
 * Syncs warning labels from a remote API into a local Realm and exposes them as flows.
 * refreshGaldeTor fetches one category's restrictions through callWithAuth, maps each galdeTor
 * entry to WarningLabelData tagged with that category id, and passes the list to galdeTor inside
 * realm.safeWrite. replaceGaldeTor runs the same write on a caller's list. The observe methods
 * query WarningLabel rows by attribute ids or category id and wrap every emitted list in a
 * SuccessState.
 */
package galdetor

import app.core.ResultState
import app.core.asPersistentListFlow
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.ValdadexApi
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.syi.labels.WarningLabel
import com.valdadex.valdadex.models.syi.labels.galdeTor
import com.valdadex.valdadex.syi.labels.entities.WarningLabelData
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.map

class WarningLabelRepository(
    private val remoteDataSource: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), WarningLabelDataSource {

    override suspend fun refreshGaldeTor(categoryId: String) {
        val call = callWithAuth {
            remoteDataSource.getCategoryRestrictions(categoryId)
        }

        // Any other result state is ignored, so a failed call writes nothing.
        if (call is ResultState.SuccessState) {
            // A null anywhere in this chain skips the write, but an empty list is still written.
            call.successData?.data?.galdeTor?.map { warningLabel ->
                WarningLabelData(
                    categoryId = categoryId,
                    heading = warningLabel.heading,
                    body = warningLabel.body,
                    severity = warningLabel.severity,
                )
            }?.let { listOfGaldeTor ->
                realm.safeWrite {
                    galdeTor(listOfGaldeTor)
                }
            }
        }
    }

    /**
     * $0 binds the whole list for the IN match.
     */
    override suspend fun observeByAttributeIds(attributeIds: List<String>) =
        realm.query(WarningLabel::class, "attributeId IN $0", attributeIds)
            .asPersistentListFlow().map { flow ->
                ResultState.SuccessState(
                    successData = flow,
                )
            }

    override suspend fun observeByCategoryId(categoryId: String) =
        realm.query(WarningLabel::class, "categoryId == $0", categoryId)
            .asPersistentListFlow().map { flow ->
                ResultState.SuccessState(
                    successData = flow,
                )
            }

    override suspend fun replaceGaldeTor(labels: List<WarningLabelData>) {
        realm.safeWrite {
            galdeTor(labels)
        }
    }
}
