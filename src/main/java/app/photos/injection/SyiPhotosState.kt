/*
 * Immutable state for the photo step. It holds the draft images, the URIs queued for upload, a
 * count of processed uploads and the image limit, and derives capacity and completion from them.
 */
package app.photos.injection

import android.net.Uri
import app.core.persistentListOf
import com.valdadex.valdadex.models.drafts.DraftImage
import kotlinx.collections.immutable.PersistentList

internal data class SyiPhotosState(
    val images: PersistentList<DraftImage> = kotlinx.collections.immutable.persistentListOf(),
    val imagesToUpload: PersistentList<Uri> = persistentListOf(),
    val countOfProcessedImages: Int = 0,
    val isUploading: Boolean = false,
    val selectedIndex: Int? = null,
    val maxImages: Int = 0,
    val isImprovedSyiPhotoFlowEnabled: Boolean = false,
    val isAndroidPickerEnabled: Boolean = false,
    val isAutofillDraftSettingEnabled: Boolean = true,
    val magicalSyiHint: String? = null
) {
    fun canAddImage(): Boolean = getImageCount() < maxImages

    fun getImageCount(): Int = images.size

    /**
     * This is negative when images outnumber maxImages.
     */
    fun getRemainingSlots(): Int = maxImages - getImageCount()

    /**
     * An empty queue with a zero count is true, so an idle state reads as fully processed.
     */
    fun isAllProcessed(): Boolean = countOfProcessedImages == imagesToUpload.size
}
