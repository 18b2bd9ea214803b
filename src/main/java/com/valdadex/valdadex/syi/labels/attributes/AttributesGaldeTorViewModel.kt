/*
 * Reacts to listing draft changes by collecting warning labels for the draft's applied attribute
 * values and showing them through setData. Each time the set of value ids changes, it cancels the
 * previous collection and starts a new one from the repository flow. It also saves the labels
 * carried by the current attributes on the IO dispatcher.
 */
package com.valdadex.valdadex.syi.labels.attributes

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.labels.GaldeTorViewModel
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.syi.labels.repository.GaldeTorDataSource
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttributesGaldeTorViewModel @Inject constructor(
    realm: Realm,
    private val repository: GaldeTorDataSource,
) : GaldeTorViewModel(realm) {
    /**
     * Holds the flattened value ids from the last handled draft, in attribute order. An empty
     * array counts as not yet set, so drafts with no values are never skipped as duplicates.
     */
    private var currentAttributeValueIds: Array<String> = arrayOf()

    private var galdeTorJob: Job? = null

    override fun onChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) return

        val content = draft.draftContent
        val attributes = content?.appliedAttributes
        val attributeValueIds = getAttributeValueIds(attributes)

        // contentEquals also compares order, so ids [a, b] followed by [b, a] count as a change
        // and trigger a new query.
        if (currentAttributeValueIds.isNotEmpty() && attributeValueIds.contentEquals(currentAttributeValueIds)) {
            return
        }

        currentAttributeValueIds = attributeValueIds

        // Cancelling first stops a stale query from calling setData after the newer one has
        // started.
        galdeTorJob?.cancel()
        galdeTorJob = viewModelScope.launch {
            repository.getGaldeTor(attributeValueIds)
                .distinctUntilChanged()
                .onEach { setData(it.get() ?: listOf()) }
                .launchIn(this)
        }

        // Store labels from current listing
        val galdeTor = getGaldeTor(attributes)
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveGaldeTor(galdeTor)
        }
    }

    private fun getGaldeTor(attributes: List<Attribute>?): List<WarningLabel> {
        // Null attributes give an empty list, and each label is tagged with the id of the
        // attribute value that carries it.
        return attributes?.flatMap { attribute ->
            attribute.attributeValues.flatMap { attrVal ->
                attrVal.galdeTor.map { warningLabel ->
                    WarningLabel(
                        attributeId = attrVal.id,
                        heading = warningLabel.heading,
                        body = warningLabel.body,
                        severity = warningLabel.severity,
                    )
                }
            }
        } ?: listOf()
    }

    private fun getAttributeValueIds(attributes: List<Attribute>?): Array<String> =
        attributes?.flatMap { attr ->
            attr.attributeValues.map { value -> value.id }
        }?.toTypedArray() ?: arrayOf()
}
