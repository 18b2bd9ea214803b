/*
 * Runs the AI-assisted steps for a listing draft: it uploads draft images that lack a server url,
 * sends the draft's params to the remote API inside callWithAuth, and writes parts of each
 * response back to the draft's content in Realm. Each request is built from a detached copy of the
 * draft whose image list holds the server-url images, so nothing uploaded is saved by the request
 * itself. Results are written onto the managed copy of the original draft content that
 * copyToRealmOrNull returns, inside safeWrite. Two checks combine the user's auto-fill setting
 * with feature toggles, and one of them also with a developer preference, to decide whether the AI
 * features are shown.
 */
package listing.ai

import app.listing2.AnalyticsLogger
import android.content.SharedPreferences
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ConditionAndTypeResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.TitleAndDescriptionResponse
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ListingType
import app.core.ResultState
import app.realm.util.safeWrite
import app.data.BaseDataSource
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import app.data.BaseDataSourceInject
import app.data.SettingsRepository
import app.extensions.hasLength
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.flow.firstOrNull
import app.network.ValdadexApi
import push.AccountManager
import push.FeatureToggleService
import app.prefs.copyToRealmOrNull
import app.draft.images.ImageUploader
import api.ValueMap

class DraftAiServiceImpl (
    private val remote: ValdadexApi,
    private val syiAnalytics: AnalyticsLogger,
    private val magicalSyiImageUploader: ImageUploader,
    private val realm: Realm,
    private val configuration: FeatureToggleService,
    private val developerPreferences: SharedPreferences,
    private val accountRepository: SettingsRepository,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject

): BaseDataSource(baseDataSourceInject), DraftAiService {

    /** The draft's params as the API's request body (the same map; its keys and values are never null). */
    @Suppress("UNCHECKED_CAST")
    private fun ValueMap.asBody() = this as HashMap<Any, Any>

    /**
     * copyFromRealm yields a detached draft, so its images can be swapped without a write
     * transaction and the stored draft keeps its own images.
     */
    private fun ListingDraft.copyDraftWithImages(images: RealmList<DraftImage>) = copyFromRealm().apply {
        // If draftContent is null it stays null and the new images are dropped.
        draftContent = draftContent?.apply { this.images = images.toRealmList() }
    }

    /**
     * Uploads images that have a local uri but no server url, and returns the uploaded images
     * followed by copies of the images that already had a server url.
     */
    private suspend fun uploadDraftImages(images: List<DraftImage>): List<DraftImage> {
        // An image with neither a local uri nor a server url goes into neither list, so it is
        // missing from the result.
        val imagesToUpload = images.filter { it.internalUri != null && it.serverUrl.isNullOrEmpty() }

        // Each image in imagesToUpload has a uri, so mapNotNull keeps every one in order, and
        // response index i belongs to imagesToUpload[i].
        val uploadResponses = magicalSyiImageUploader.uploadImages(imagesToUpload.mapNotNull { it.internalUri })
        // A failed upload (null id or url) is dropped. For example, three uploads where the second
        // fails give two images.
        val uploadedImages = imagesToUpload.mapIndexed { index, image ->
            val id = uploadResponses[index]?.id
            val url = uploadResponses[index]?.url
            if (id != null && url != null) DraftImage().apply {
                imageId = id
                serverUrl = url
                imageRotation = image.imageRotation
            } else null
        }.filterNotNull()

        // Existing images are rebuilt with only id, url and rotation. One without an imageId is
        // dropped.
        val copiedImages = images.filter { !it.serverUrl.isNullOrEmpty() }.map {
            val id = it.imageId
            val url = it.serverUrl
            if (id != null && url != null) DraftImage().apply {
                imageId = id
                serverUrl = url
                imageRotation = it.imageRotation
            } else null
        }.filterNotNull()

        // Uploaded images come first, so order can change: [A with url, B with uri] becomes [B
        // uploaded, A].
        return uploadedImages + copiedImages
    }

    /**
     * Uploads the image if it has no server url yet, classifies it and writes the
     * classification to the draft.
     */
    override suspend fun classifyImage(image: DraftImage, draft: ListingDraft?): ResultState<ClassificationResponse> {
        // Without a server url, the copy's images become only this image's upload result, which is
        // empty if the upload failed. Otherwise the draft is sent with its own images.
        val newDraft = if (!image.serverUrl.hasLength()) {
            draft?.copyDraftWithImages(uploadDraftImages(listOf(image)).toRealmList())
        } else {
            draft
        }
        // A null draft gives ErrorState without calling the API.
        val params = newDraft?.asParamsWithId() ?: return ResultState.ErrorState()

        val response = callWithAuth {
            remote.classifyImage(params.asBody())
        }

        // Any non-success is replaced by a new empty ErrorState, so its details are lost here.
        if (response !is ResultState.SuccessState<*>) {
            return ResultState.ErrorState()
        }

        val flatData = response.data as ValdadexBaseResponse<ClassificationResponse>?
        realm.safeWrite {
            // This writes to the original draft, not newDraft, so the uploaded image urls are not
            // saved. Missing tooltip parts become empty strings, while the hint may stay null.
            copyToRealmOrNull(draft?.draftContent)?.apply {
                val responseData = flatData?.data
                imageClassification = responseData?.id
                aiTooltipTitle = responseData?.tooltip?.title ?: ""
                aiTooltipText = responseData?.tooltip?.text ?: ""
                aiHint = responseData?.hint?.text
            }
        }
        // Even on success, the returned data may be null.
        return ResultState.SuccessState(flatData?.data)
    }

    /**
     * Clears the AI classification fields of the draft.
     */
    override suspend fun clearAiFields(draft: ListingDraft?) {
        // With a null draft or draftContent, nothing is written.
        realm.safeWrite {
            copyToRealmOrNull(draft?.draftContent)?.apply {
                imageClassification = null
                aiTooltipTitle = null
                aiTooltipText = null
                aiHint = null
            }
        }
    }

    /**
     * Suggests both condition (new/used) and listing type for the draft.
     * The result is written to the draft, the draft is never returned.
     */
    suspend fun suggestConditionAndType(draft: ListingDraft?): ResultState<ConditionAndTypeResponse> {
        val params = draft?.asParamsWithId() ?: return ResultState.ErrorState()
        val user = accountManager.getCurrentUser()
        val response = callWithAuth {
            // A company user is sent as "1". Any other user, or no user, is sent as "0".
            remote.getConditionAndType(if (user != null && user.isCompany) "1" else "0", params.asBody())
        }

        if (response !is ResultState.SuccessState<*>) {
            // Unlike classifyImage, this returns the error from callWithAuth unchanged.
            return response as ResultState.ErrorState
        }

        val flatData = response.data as ValdadexBaseResponse<ConditionAndTypeResponse>?
        realm.safeWrite {
            copyToRealmOrNull(draft.draftContent)?.apply {
                flatData?.data?.let { responseData ->

                    responseData.condition?.let { isSuggestedUsed = it == "Used" }

                    // Only suggest listing type if the draft has no opening bid or price.
                    if (openingBid == 0 && price == 0) {
                        // The listing type is suggested only when both openingBid and price are 0.
                        responseData.type?.let { suggestedListingType = ListingType.fromString(it) }
                    }
                }
            }
        }
        return ResultState.SuccessState(flatData?.data)
    }

    /**
     * Uploads the images that have no server url yet, then requests a suggested title and
     * description. The processing metrics are written to the draft, the draft is never returned.
     */
    suspend fun suggestTitleAndDescription(images: List<DraftImage>, draft: ListingDraft?): ResultState<TitleAndDescriptionResponse> {
        syiAnalytics.logEvent("magical_api_call")

        // This filter does not require a local uri. uploadDraftImages drops such images anyway.
        val imagesToUpload = images.filter { it.serverUrl.isNullOrEmpty() }
        val newDraft = if (imagesToUpload.isNotEmpty() && draft != null) {
            val uploadedImages = uploadDraftImages(imagesToUpload)
            // The images that already had a url are appended after the uploaded ones as the
            // original objects.
            val allImages = uploadedImages + (images - imagesToUpload.toSet())
            draft.copyDraftWithImages(allImages.toRealmList())
        } else {
            draft
        }
        // A null draft gives ErrorState here.
        val params = newDraft?.asParamsWithId() ?: return ResultState.ErrorState()

        val response = callWithAuth {
            remote.generateTitleAndDescription(params.asBody())
        }

        if (response !is ResultState.SuccessState<*>) {
            return response as ResultState.ErrorState
        }

        val flatData = response.data as ValdadexBaseResponse<TitleAndDescriptionResponse>?
        realm.safeWrite {
            // Only the metrics are saved. The title and description go back to the caller alone.
            copyToRealmOrNull(draft?.draftContent)?.apply {
                val aiMetrics = flatData?.data
                metricTitleAndDescriptionProcessingImagesCount = aiMetrics?.metrics?.processedImagesCount
                metricTitleAndDescriptionProcessingDuration = aiMetrics?.metrics?.processingDuration
            }
        }
        return ResultState.SuccessState(flatData?.data)
    }

    /**
     * The feature shows only if the user's auto-fill setting is on and either the "magical-syi"
     * developer preference or the MagicalSYI toggle is on.
     */
    suspend fun shouldShowMagicalSyi(): Boolean {
        // Only the first emission is read. An empty flow gives null, which counts as disabled.
        val settingDetails = accountRepository.observeLanguage().firstOrNull()
        val isEnabled = settingDetails?.isAutoFillDraftSettingEnabled ?: false
        val shouldShowFromDevSetting = developerPreferences.getBoolean("magical-syi", false)
        val shouldShowFromFeatureToggle = configuration.isEnabled(FeatureToggleService.FeatureToggle.MagicalSYI)
        val shouldShowFeatureForAll = shouldShowFromDevSetting || shouldShowFromFeatureToggle

        return shouldShowFeatureForAll && isEnabled
    }

    /**
     * Unlike shouldShowMagicalSyi, there is no developer-preference override here. Both the user
     * setting and the MagicalShipping toggle must be on.
     */
    suspend fun shouldShowMagicalShipping(): Boolean {
        val settingDetails = accountRepository.observeLanguage().firstOrNull()
        val isEnabled = settingDetails?.isAutoFillDraftSettingEnabled == true
        val isFeatureEnabled = configuration.isEnabled(FeatureToggleService.FeatureToggle.MagicalShipping)

        return isEnabled && isFeatureEnabled
    }
}
