/*
 * Sends seller requests for listing drafts, templates, payment options, publishing and withdrawal
 * through the injected HTTP client, and stores what comes back in Realm. Each method sends its
 * request, checks whether the result is a ResultState.SuccessState, and only then reads the
 * response's data object or array through PromptController and writes models inside a safeWrite
 * block. Results come back as callbacks, small data classes or ResultState values. The class keeps
 * no state beyond its two constructor dependencies. saveDraft, uploadDraftImage and
 * withdrawListing look up the object passed in with findLatest, so changes reach Realm only if
 * that object is already stored there.
 */
package app.data

import io.realm.kotlin.Realm
import android.net.Uri
import android.util.Log
import api.ValueMap
import api.GsonObjectWrapper
import app.core.ResultState
import app.push.PromptController
import app.realm.util.safeWrite
import app.realm.util.safeWriteMany
import app.realm.util.safeWriteOne
import app.resources2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingPredraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.drafts.draftImage
import com.valdadex.valdadex.models.drafts.draftPayment
import com.valdadex.valdadex.models.drafts.listingDraft
import com.valdadex.valdadex.models.drafts.listingTemplate
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import push.AnalyticsTracker2
import push.DeveloperSettings

class UserSalesManager(private val legacyRepository: HttpClient, private val realm: Realm) {
    /**
     * Posts the template id and, on success, stores the returned draft, marks it as a template
     * edit and copies the template name onto it. The name is read outside the write block. The
     * callback gets the request's success flag, HTTP code and message, with a null draft when the
     * request fails.
     */
    suspend fun createDraftFromTemplate(template: ListingTemplate, callback: (Boolean, Int, String, ListingDraft?) -> Unit) {
        val result = legacyRepository.post("sell/drafts/from-template", ValueMap.of("template", template.templateId))
        val templateName = template.templateName

        var newDraft: ListingDraft? = null
        if (result is ResultState.SuccessState) {
            newDraft = realm.safeWriteOne {
                val data = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
                listingDraft(data).apply {
                    markAsTemplateEdit()
                    this.templateName = templateName
                }
            }
        }

        callback.invoke(result.isSuccess, result.httpCode, result.message, newDraft)
    }

    /**
     * createDraftFromItemWithCallback destructures this class by position, so reordering the
     * fields changes what its callback receives.
     */
    data class DraftFromListingResult(val success: Boolean, val httpCode: Int, val message: String, val draft: ListingDraft?)
    suspend fun createDraftFromItem(listing: ItemListing?, reuseType: ListingDraft.ReuseType): DraftFromListingResult {
        /**
         * These guards fail without any network call and report HTTP code 0. A SIMILAR reuse is
         * refused for shop items.
         */
        if (listing == null) return DraftFromListingResult(false, 0, DeveloperSettings.getString(R.draft_from_item_no_listing), null)
        if (reuseType == ListingDraft.ReuseType.SIMILAR && listing.isShopItem()) return DraftFromListingResult(false, 0, DeveloperSettings.getString(R.draft_similar_shop_item), null)

        /**
         * The endpoint path ends with reuseType.toString(), so each reuse type reaches its own
         * server route.
         */
        val result = legacyRepository.post("sell/drafts/from-item-to-${reuseType.toString()}", ValueMap.of("itemId", listing.id))

        var newDraft: ListingDraft? = null
        if (result is ResultState.SuccessState) {
            // The response object is parsed before the write transaction opens, then turned into a
            // draft of the given reuse type inside it.
            val data = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
            newDraft = realm.safeWriteOne {
                listingDraft(reuseType, data)
            }
        }

        return DraftFromListingResult(result.isSuccess, result.httpCode, result.message, newDraft)
    }

    suspend fun createDraftFromItemWithCallback(listing: ItemListing?, reuseType: ListingDraft.ReuseType, callback: (Boolean, Int, String, ListingDraft?) -> Unit) {
        // The four values are unpacked in the data class's declaration order: success, code,
        // message, draft.
        val (isSuccess, code, message, draft) = createDraftFromItem(listing, reuseType)
        callback.invoke(isSuccess, code, message, draft)
    }

    /**
     * Follows the same steps as createDraftFromItem but returns a ResultState. A local guard
     * failure returns an ErrorState that carries only a message. On success the draft is wrapped
     * together with the server's HTTP code and message.
     */
    suspend fun createDraftFromItemResult(listing: ItemListing?, reuseType: ListingDraft.ReuseType): ResultState<*> {
        if (listing == null) return ResultState.ErrorState(DeveloperSettings.getString(R.draft_from_item_no_listing))
        if (reuseType == ListingDraft.ReuseType.SIMILAR && listing.isShopItem()) return ResultState.ErrorState(DeveloperSettings.getString(R.draft_similar_shop_item))

        val result = legacyRepository.post("sell/drafts/from-item-to-${reuseType.toString()}", ValueMap.of("itemId", listing.id))

        var newDraft: ListingDraft? = null
        if (result is ResultState.SuccessState) {
            val data = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
            newDraft = realm.safeWriteOne {
                listingDraft(reuseType, data)
            }
        }

        return if (result is ResultState.SuccessState) ResultState.SuccessState(newDraft, result.httpCode, message = result.message)
        else ResultState.ErrorState(result.message, httpCode = result.httpCode)
    }

    /**
     * Returns the stored draft on success. Any failure becomes null, so the caller does not get
     * the message or HTTP code.
     */
    suspend fun createDraftFromPredraft(predraft: ListingPredraft): ListingDraft? {
        val result = legacyRepository.post("sell/drafts/from-predraft", ValueMap.of("predraftId", predraft.id))
        return when (result) {
            is ResultState.SuccessState -> {
                realm.safeWriteOne {
                    val draftData = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
                    listingDraft(draftData)
                }
            }
            else -> null
        }
    }

    /**
     * isSuccess only mirrors success, so callers can use either name.
     */
    data class CreateDraftFromTemplateResult(val success: Boolean, val httpCode: Int, val message: String?, val draft: ListingDraft?) {
        val isSuccess: Boolean get() = success
    }

    suspend fun loadDraftFromTemplate(template: ListingTemplate?): CreateDraftFromTemplateResult {
        // The listing-creation analytics event is recorded before the request, so it is logged
        // even when the request fails.
        AnalyticsTracker2.startListingCreation(AnalyticsTracker2.ListingCreationSource.Template)

        // A null template sends a null template id, and the server decides how to answer.
        val result = legacyRepository.post("sell/drafts/from-template", ValueMap.of("template", template?.templateId))

        var draft: ListingDraft? = null
        if (result is ResultState.SuccessState) {
            draft = realm.safeWriteOne {
                listingDraft(PromptController.getDataObject(result.successData as? GsonObjectWrapper))
            }
        }

        return CreateDraftFromTemplateResult(result.isSuccess, result.httpCode, result.message, draft)
    }

    /**
     * Issues an HTTP DELETE on the template's path and returns the raw result without touching
     * Realm.
     */
    suspend fun fetchTemplate(templateId: String) = legacyRepository.delete("sell/templates/$templateId")
    suspend fun fetchTemplates(currentPage: Int): AllTemplatesFetchResult {
        // Templates are fetched 25 per page
        val result = legacyRepository.get("sell/templates",
                ValueMap().with("skip", currentPage * 25).with("take", 25))
        // Pages are 25 long. For example, page 2 requests skip 50 and take 25.
        var allTemplates: List<ListingTemplate> = emptyList()
        if (result is ResultState.SuccessState) {
            allTemplates  = realm.safeWriteMany(ListingTemplate::class, ListingTemplate::templateId) {
                // Page 0 clears every stored template inside the same write that inserts the new
                // ones. The first page therefore replaces the stored set, while later pages add to
                // it, keyed by templateId.
                if (currentPage == 0) delete(ListingTemplate::class)

                mutableListOf<ListingTemplate>().apply {
                    val templateArr = PromptController.getDataArray(result.successData as? GsonObjectWrapper).objects()
                    templateArr.forEach {
                        // Array entries for which listingTemplate returns null are skipped.
                        this@safeWriteMany.listingTemplate(it)?.let { template -> add(template) }
                    }
                }
            }

        }
        // hasMorePages is computed even when the request failed, using result.data rather than
        // successData.
        val hasMorePages = PromptController.hasMorePages(result.isSuccess, page = currentPage, obj = result.data as? GsonObjectWrapper)
        return AllTemplatesFetchResult(result.isSuccess, result.httpCode, result.message, hasMorePages, allTemplates)
    }

    suspend fun fetchPaymentOptions(listing: ItemListing): DraftPaymentFetchListResult {
        // Provider names may include nulls. Donations without a cause add no id to the charity
        // list.
        val shippingProviders = ArrayList<String?>().apply { listing.shippingOptions.forEach { add(it.provider) } }
        val listingCharities = ArrayList<Long>().apply { listing.donations.forEach { it.cause?.apply { add(id) }  } }

        // A listing without a category sends categoryId 0.
        val result = legacyRepository.post("sell/payment-options",
                ValueMap().with("categoryId", listing.category?.categoryId ?: 0)
                        .with("shippingProviders", shippingProviders)
                        .with("itemType", ListingType.getName(listing.type))
                        .with("causeIds", listingCharities))

        val list = mutableListOf<DraftPayment>()
        if (result is ResultState.SuccessState) {
            // Payment options are stored keyed by provider. Entries that draftPayment cannot build
            // are left out of both Realm and the returned list.
            list.addAll(realm.safeWriteMany(DraftPayment::class, DraftPayment::provider) {
                ArrayList<DraftPayment>().apply {
                    PromptController.getDataArray(result.successData as? GsonObjectWrapper).objects().forEach {
                        this@safeWriteMany.draftPayment(it)?.let { p -> add(p) }
                    }
                }
            })
        }

        return DraftPaymentFetchListResult(result.isSuccess, result.httpCode, result.message, list)
    }

    suspend fun publishDraft(draft: ListingDraft?): ResultState<*> {
        // A null draft and a draft that has no server id both fail locally, with no request made.
        if (draft == null || draft.id == null) return ResultState.ErrorState(DeveloperSettings.getString(R.publish_draft_no_id))

        // hasAcceptedValdadexPayTerms is always sent as true with the draft's own params.
        val result = legacyRepository.post("sell/drafts/${draft.id}/publish", draft.asParams().withNonEmpty("hasAcceptedValdadexPayTerms", true))
        return if (result is ResultState.SuccessState) {
            AnalyticsTracker2.trackListingPublished(draft)
            // If the response has no itemId, the success result carries -1.
            val itemId = PromptController.getDataObject(result.successData as? GsonObjectWrapper).getInt("itemId", -1)
            ResultState.SuccessState(itemId)
        } else ResultState.ErrorState(result.message, httpCode = result.httpCode)
    }

    suspend fun saveDraft(draft: ListingDraft): ResultState<*> {
        // A draft that already has an id is updated with PUT; otherwise it is created with POST.
        val result = draft.id?.let { legacyRepository.put("sell/drafts/$it", draft.asParams()) }
                ?: legacyRepository.post("sell/drafts", draft.asParams())

        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // The new server id is copied onto the Realm copy of the draft. A draft that is
                // not stored in Realm is not updated.
                this.findLatest(draft)?.updateId(PromptController.getDataObject(result.data as? GsonObjectWrapper))
            }
        }

        return result
    }

    /**
     * Sends the draft's params with PUT to the path of the draft's linked template id and returns
     * only success, code and message.
     */
    suspend fun fetchLinkedTemplate(draft: ListingDraft): DraftTemplateUpdateResult {
        val templateId = draft.linkedTemplateId

        val result = legacyRepository.put("sell/templates/$templateId", draft.asParams())
        return DraftTemplateUpdateResult(result.isSuccess, result.httpCode, result.message)
    }

    suspend fun uploadDraftImage(draft: ListingDraft, uri: Uri, file: ByteArray): Boolean {
        // The draft id is logged to Crashlytics before the upload so that later errors can be
        // traced to it.
        FirebaseCrashlytics.getInstance().log("uploadDraftImage draftId: ${draft.id}")
        val result = legacyRepository.uploadBytes("sell/draft-images", file)
        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                val imageData = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
                // The draft is looked up again inside the write. If it is not stored, the uploaded
                // image is not attached.
                this.findLatest(draft)?.let {
                    this@safeWrite.draftImage(imageData, it, uri)?.apply { it.replaceImageInDraft(this, uri) }
                }
            }
        } else FirebaseCrashlytics.getInstance().log("Http code: ${result.httpCode}, Server code: ${result.code}, Message: ${result.message}")
        return result.isSuccess
    }

    suspend fun withdrawListing(itemListing: ItemListing?): ResultState<*> {
        // A null listing fails locally without a request.
        itemListing ?: return ResultState.ErrorState(DeveloperSettings.getString(R.withdraw_no_listing))

        val result = legacyRepository.post("sell/active/" + itemListing.id + "/withdraw")
        var updatedListing: ItemListing? = null
        if (result is ResultState.SuccessState) {
            updatedListing = realm.safeWriteOne {
                // withdrawAuction runs on the Realm copy, and the updated listing is returned
                // inside the SuccessState.
                findLatest(itemListing)?.apply { withdrawAuction() }
            }
        }
        return if (result is ResultState.SuccessState) ResultState.SuccessState(updatedListing, result.httpCode, message = result.message)
        else ResultState.ErrorState(result.message, httpCode = result.httpCode)
    }

    /**
     * Replaces the first image whose internalUri is set and that either has the same URI string or
     * the same imageId as the upload. For example, with images [a at uri1, b at uri2], an upload
     * for uri2 overwrites index 1. If there is no match, a warning is logged and the image is not
     * added. If draftContent is null, the replacement goes into a new list that is not attached to
     * the draft.
     */
    private fun ListingDraft.replaceImageInDraft(image: DraftImage, uri: Uri) {
        val images = this.draftContent?.images ?: mutableListOf()
        val idx = images.indexOfFirst { it?.internalUri != null && (it.internalUri.toString() == uri.toString() || image.imageId == it.imageId) }
        if (idx > -1) images[idx] = image
        else Log.w("IMAGE_UPLOAD", "Could not update Image ${image.imageId}")
    }
}
