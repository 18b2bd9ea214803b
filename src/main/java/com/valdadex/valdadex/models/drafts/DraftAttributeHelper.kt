/*
 * Keeps a draft's applied attributes in step with server JSON and with the set of attributes that
 * are currently possible. updateDraftAttributes rebuilds the Realm list from JSON.
 * addReplaceAttribute merges new attributes in by type. pruneRemovedAttributes first drops whole
 * attributes whose id is no longer possible, then strips values whose id no longer exists under
 * the matching possible attribute.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.attributes.Attribute
import io.realm.RealmList

class DraftAttributeHelper {
    companion object {
        @JvmStatic
        fun updateDraftAttributes(appliedAttributes: RealmList<Attribute>, json: GsonObject) {
            // Deletes the old attribute objects from Realm itself, not just from this list, so
            // stale rows are not left behind.
            appliedAttributes.deleteAllFromRealm()

            val attributesArray = json.optJSONArray("attributes")

            for (index in 0 until attributesArray.size()) {
                val attributeJson = attributesArray.optJSONObject(index)

                val tempAttribute = Attribute.appliedAttributesFromJson(attributeJson)

                // Attributes parsed with no values are dropped, so the stored list only holds
                // attributes that carry a selection.
                if (tempAttribute.attributeValues.isNotEmpty()) {
                    appliedAttributes.add(tempAttribute)
                }
            }
        }

        fun addReplaceAttribute(newAttributes: List<Attribute>, existingAttributes: RealmList<Attribute>) {
            newAttributes.forEach { newAttr ->
                val existingAttribute = existingAttributes.firstOrNull {
                    // Matches on type, not id, so a new attribute replaces any existing one of the
                    // same type.
                    it.type == newAttr.type
                }
                when (existingAttribute) {
                    null -> { existingAttributes.add(newAttr) }
                    else -> {
                        // The replacement is appended, so a replaced attribute moves to the end of
                        // the list.
                        existingAttributes.remove(existingAttribute)
                        existingAttributes.add(newAttr)
                    }
                }
            }
        }

        fun pruneRemovedAttributes(possibleAttributes: List<Attribute>, appliedAttributes: List<Attribute>): List<Attribute> {
            if (possibleAttributes.isEmpty()) {
                // Returns a new empty list and leaves the caller's list untouched.
                return appliedAttributes.toMutableList().apply { clear() }
            } else {
                val prunedAttributes = pruneAppliedAttributes(possibleAttributes, appliedAttributes)
                // This step changes the attributeValues of the attribute objects in place, and
                // those objects are shared with the input list.
                pruneAttributeValues(possibleAttributes, prunedAttributes)

                return prunedAttributes
            }
        }

        private fun pruneAttributeValues(possibleAttributes: List<Attribute>, appliedAttributes: List<Attribute>) {
            val indexesToRemove = mutableListOf<Int>()

            // Attributes with no values are skipped, since there is nothing to prune.
            val filteredAttributes = appliedAttributes.filter { it.attributeValues.isNotEmpty() }
            filteredAttributes.forEach { appliedAttr ->
                appliedAttr.attributeValues.forEachIndexed { index, attributeValue ->
                    val possibleAttribute = possibleAttributes.firstOrNull { it.id == appliedAttr.id }
                    val possibleAttributeValue = possibleAttribute?.attributeValues?.firstOrNull {
                        it.id == attributeValue.id
                    }
                    if (possibleAttributeValue == null) {
                        // Indexes are collected during the loop so the list being iterated is not
                        // modified mid-iteration.
                        indexesToRemove.add(index)
                    }
                }

                // Remove from the end so the remaining indexes stay valid
                indexesToRemove.reverse()
                for (index in indexesToRemove) {
                    appliedAttr.attributeValues.removeAt(index)
                }

                indexesToRemove.clear()
            }
        }

        private fun pruneAppliedAttributes(possibleAttributes: List<Attribute>, appliedAttributes: List<Attribute>): List<Attribute> {
            val indexesToRemove = mutableListOf<Int>()

            // Attributes without values are kept even if their id is no longer possible.
            val filteredAttributes = appliedAttributes.withIndex().filter { it.value.attributeValues.isNotEmpty() }
            filteredAttributes.forEach { (index, draftAttribute) ->
                val possibleAttribute = possibleAttributes.firstOrNull {
                    it.id == draftAttribute.id
                }
                if (possibleAttribute == null) {
                    indexesToRemove.add(index)
                }
            }

            if (indexesToRemove.isEmpty()) {
                // Returns the same list instance when nothing is pruned, so callers may get their
                // input back.
                return appliedAttributes
            } else {
                val prunedAttributes = appliedAttributes.toMutableList()
                // For example, with applied [A, B, C] and stale indexes [0, 2], removing 2 then 0
                // leaves [B]. Removing 0 first would shift C to index 1.
                indexesToRemove.reverse()
                for (index in indexesToRemove) {
                    prunedAttributes.removeAt(index)
                }
                return prunedAttributes
            }
        }
    }
}
