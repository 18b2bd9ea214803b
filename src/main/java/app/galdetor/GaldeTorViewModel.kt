/*
 * Keeps warning labels in step with the attribute values applied to a listing draft. On each draft
 * change it compares the applied value ids with the last set it saw. When they differ, it replaces
 * the repository subscription that feeds updateGaldeTor and saves labels built locally from the
 * draft. attributeValueIds and galdeTorJob carry state from one change to the next.
 */
package app.galdetor

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.labels.entities.WarningLabelData
import drafts.DraftRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listing.DraftStepViewModel
import sell.SellRepository

class GaldeTorViewModel(
    private val repository: SellRepository,
    draftRepository: DraftRepository,
) : DraftStepViewModel(draftRepository) {

    private var attributeValueIds: Array<String> = emptyArray()

    private var galdeTorJob: Job? = null

    init {
        observeDraft()
    }

    /**
     * Flattens every label of every value, each tagged with its value's id, so a value with two
     * labels and one with none give two entries.
     */
    private fun toGaldeTor(values: List<AttributeValue>?): List<WarningLabelData> =
        values?.flatMap { value ->
            value.galdeTor.map { label ->
                WarningLabelData(
                    attributeValueId = value.id,
                    heading = label.heading,
                    body = label.body,
                    severity = label.severity,
                )
            }
        } ?: emptyList()

    override fun onDraftChanged(draft: ListingDraft) {
        val appliedAttributeValues = draft.draftContent?.appliedAttributeValues
        val ids = appliedAttributeValues?.map { it.id }?.toTypedArray() ?: emptyArray()

        // Skip work when the applied attribute values have not changed
        val previous = attributeValueIds
        // An empty previous array never matches, so a draft with no applied values repeats this
        // work on every change.
        if (previous.isNotEmpty() && ids.contentEquals(previous)) return

        attributeValueIds = ids
        viewModelScope.launch {
            // The old subscription is cancelled first, so only the latest id list feeds
            // updateGaldeTor.
            galdeTorJob?.cancel()
            galdeTorJob = repository.observeGaldeTor(ids.toList())
                .distinctUntilChanged()
                .onEach { resource -> updateGaldeTor(resource.data ?: emptyList()) }
                .launchIn(viewModelScope)
        }

        val galdeTor = toGaldeTor(appliedAttributeValues)
        // Saving runs on the IO dispatcher, separately from the new subscription, so the two have
        // no set order.
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveGaldeTor(galdeTor)
        }
    }
}
