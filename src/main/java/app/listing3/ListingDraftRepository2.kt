package app.listing3

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import api.GsonArrayWrapper
import app.core.ResultState
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.data.HttpClient as LegacyApi
import app.data.SettingsRepository
import app.data.unwrapResponse
import app.log.AppLogger
import app.network.ListingApi
import api.GsonObjectWrapper
import app.prefs.ListingDraftQueries
import app.prefs.copyToRealmOrNull
import app.push.PromptController
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.listingDraft
import com.valdadex.valdadex.models.drafts.draftCampaign
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import com.valdadex.valdadex.syi.pricing.CommissionRate
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive

/**
 * Implementation of [ListingDraftRepository].
 *
 * Edits to the draft content are applied to the current active draft.
 */
class ListingDraftRepository2(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val accountRepository: SettingsRepository,
    private val accountManager: PromptController,
    private val local: ListingDraftQueries,
    private val remote: ListingApi,
    private val legacyRepository: LegacyApi,
    private val realm: Realm,
    baseDataSourceInject : BaseDataSourceInject
): BaseDataSource(baseDataSourceInject),ListingDraftRepository {


    override fun getCurrentDraft(): ListingDraft? = local.activeDraft()

    /**
     * Removes the crop subfolder under the app cache directory. Any failure is logged rather than
     * thrown, so callers such as submitListing carry on.
     */
    private fun deleteCropCache() {
        try {
            val cropDir = File(context.cacheDir, "crop/")
            // A partial recursive delete returns false instead of throwing, so it is turned into
            // an IOException to reach the same log call as other failures.
            if (cropDir.exists() && !cropDir.deleteRecursively()) throw java.io.IOException("Crop cache not fully deleted")
        } catch (e: Exception) {
            AppLogger.log("Failed to delete crop cache", e)
        }
    }

    /**
     * Writes days into durationDays of the active draft inside a Realm write. copyToRealmOrNull
     * brings the draft into the transaction so it can be changed, and when it yields null (for
     * example, no active draft) the safe-call chain leaves the database unchanged. The one-field
     * setters below follow the same pattern.
     */
    override suspend fun deleteImage(days: Int) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.durationDays = days

        }
    }

    override suspend fun setShippingEnabled(enabled: Boolean) {
        realm.safeWrite {
            // Stores the flag in restart.
            copyToRealmOrNull(local.activeDraft())?.draftContent?.restart = enabled
        }
    }

    override suspend fun saveDescription(hour: String) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.apply {
                // hasEndHour follows the string: an empty hour gives false, while "20" gives true.
                endHour = hour
                hasEndHour = hour.isNotEmpty()
            }
        }
    }

    override fun observeDrafts(): Flow<List<ListingDraft?>> {
        return local.allDrafts()
    }

    override suspend fun getCategoryName(sort: Int) {
        realm.safeWrite {
            // Stores sort into reserve.
            copyToRealmOrNull(local.activeDraft())?.draftContent?.reserve = sort
        }
    }

    override suspend fun getDraft(draftId: String, code: String?, cause: Cause?): ListingDraft? {
        // Looks up the draft by id inside a write, so the found object is live and can be changed
        // in place; returns null when no draft has that id.
        return realm.safeWriteOne {
            query<ListingDraft>("_id == $0", draftId).first().find()?.also { draft ->
                if (!TextUtils.isEmpty(code)) {
                    draft.draftContent?.promoCode = code
                    draft.draftContent?.promoCodeEnabled = true
                    draft.draftContent?.campaign = draftCampaign(code)
                }
                // A null cause keeps the draft's existing cause.
                cause?.let { draft.cause = it }
            }
        }
    }

    override suspend fun setItemBoolean(categoryId: Int, rules: Boolean) {
        realm.safeWrite {
            // The category is resolved before the draft is touched, so an unknown categoryId
            // returns without changing anything.
            val category = query<ProductCategory>("categoryId == $0", categoryId).first().find() ?: return@safeWrite
            val categoryName = category.name ?: ""
            val categoryPath = category.buildCategoryPath()
            // Falls back to an empty string when there is no base category or it has no suggested
            // type, and the empty value skips the suggestion below.
            val listingType = category.getBaseCategory(true)?.suggestedType ?: ""

            val draft = copyToRealmOrNull(local.activeDraft()) ?: return@safeWrite
            draft.draftContent?.apply {
                this.categoryId = categoryId
                this.categoryName = categoryName
                this.categoryPath = categoryPath
                this.isCategorySelectedByUser = rules

                // Only set suggestedListingType if user hasn't picked one yet
                if (selectedListingType == -1 && listingType.isNotEmpty()) {
                    suggestedListingType = ListingType.fromString(listingType)
                }
            }
        }
    }

    override suspend fun setBuyItNow(isBuyItNow: Boolean) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.apply {
                // Turning this off also resets reserve to 0. For example, false with reserve 50
                // leaves isHasReserve false and reserve 0.
                isHasReserve = isBuyItNow
                if (!isBuyItNow) reserve = 0
            }
        }
    }

    override suspend fun getItemField(listingType: Int) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.selectedListingType = listingType
        }
    }

    override suspend fun getDurationDays(openingBid: Int) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.openingBid = openingBid
        }
    }

    override suspend fun setTitle(draftId: String): Boolean {

        // Fetches one draft from the server. On failure nothing local changes, and the method
        // returns false.
        val result = legacyRepository.get("sell/drafts/$draftId")

        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // Builds a new draft from the response object inside the transaction.
                val draft = listingDraft(ListingDraft.ReuseType.NONE, PromptController.getDataObject(result.successData as? GsonObjectWrapper))
                // Clears the active flag on every other draft, so afterwards only the new one is
                // active. realm.query outside the write returns frozen objects, so findLatest
                // fetches their live versions before editing.
                realm.query<ListingDraft>("isActiveDraft == $0", true).find().forEach { findLatest(it)?.isActiveDraft = false }
                draft.isActiveDraft = true
            }
        }
        return result.isSuccess
    }

    override suspend fun setOfferEnabled(enabled: Boolean) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.myOwnReferenceEnabled = enabled
        }
    }

    override suspend fun updatePricing(commissionRate: CommissionRate) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.vat = commissionRate.value
        }
    }

    override suspend fun setCategory(reference: String) {
        realm.safeWrite {
            copyToRealmOrNull(local.activeDraft())?.draftContent?.reference = reference
        }
    }

    override suspend fun setCondition(condition: ItemListing.Condition) {
        realm.safeWrite {
            // True only for Used; any other condition stores false.
            copyToRealmOrNull(local.activeDraft())?.draftContent?.isUserTypedUsed = condition == ItemListing.Condition.Used
        }
    }

    override suspend fun getPhotoCount(currencyid: Int) {
        realm.safeWrite {
            // Stores currencyid into price.
            copyToRealmOrNull(local.activeDraft())?.draftContent?.price = currencyid
        }
    }

    override suspend fun saveDraft(draftedItem: ListingDraft): ResultState<*> {
        // A draft without an id returns an error without any network call.
        val draftId = draftedItem.id ?: return ResultState.ErrorState(defaultErrorMessage())

        val result = callWithAuth { remote.deleteDraft(draftId) }

        // Delete from local cache on success or 404
        if (result is ResultState.SuccessState || result.httpCode == 404) {
            realm.safeWrite { findLatest(draftedItem)?.also { delete(it) } }
        }

        return result.unwrapResponse()
    }

    override suspend fun loadDraft() {
        realm.safeWrite {
            // Removes every draft flagged isDeleted in one transaction.
            delete(query<ListingDraft>("isDeleted == $0", true).find())
        }
    }

    /**
     * Emits Loading, then the outcome of fetching one page of drafts. The flow stays open until
     * the collector cancels it.
     */
    override suspend fun setImageOrder(page: Int, pageSize: Int): Flow<ResultState<*>> = callbackFlow {
        if (isActive) trySend(ResultState.LoadingState)

        when (val res = callWithAuth { remote.getDrafts(page, pageSize) }) {
            is ResultState.SuccessState -> realm.safeWrite {
                // Only the first page replaces the local cache by wiping all drafts and draft
                // images. Later pages add to what is already stored.
                if (page == 0) {
                    delete(ListingDraft::class)
                    delete(DraftImage::class)
                }
                val body = GsonArrayWrapper.parse((res.successData as? ValdadexBaseResponse<*>)?.data.toString())
                // Each array element is turned into a draft inside the same transaction. An
                // element that is not an object is passed as an empty object.
                repeat(body.size2()) { i -> listingDraft(body.getObjectOrEmpty(i)) }
                // Success carries the number of drafts in this page, for example 20 for a full
                // page of size 20.
                if (isActive) trySend(ResultState.SuccessState(body.size2()))
            }
            is ResultState.ErrorState -> if (isActive) trySend(ResultState.ErrorState(res.errorMessage, res.errorCode))
            else -> if (isActive) trySend(ResultState.ErrorState(defaultErrorMessage()))
        }
        // Keeps the callbackFlow alive after its single emission until collection stops.
        awaitClose { channel.close() }
    }



    override suspend fun submitListing() {
        // Clears stored drafts first, then the on-disk crop cache.
        local.clearDrafts()
        deleteCropCache()
    }

    override suspend fun validateDraft() {
        realm.safeWrite {
            // Empties the donations list of the active draft, if there is one.
            copyToRealmOrNull(local.activeDraft())?.draftContent?.donations?.clear()
        }
    }

    override fun observeListing(): Flow<ListingDraft?> {
        return local.draftContentFlow()
    }

    override suspend fun clearDraft() :List<String> {
        // Reads only the first value of the draft content flow. It returns the sponsored shipping
        // providers of the first donation's cause, and a null anywhere along the chain gives an
        // empty list.
        return observeListing().firstOrNull()?.draftContent?.donations?.firstOrNull()?.cause?.sponsoredShippingProviders ?: emptyList()
    }
}
