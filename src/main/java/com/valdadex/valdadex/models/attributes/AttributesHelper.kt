/*
 * Holds the attribute choices for one listing draft in a singleton and publishes them through
 * LiveData. fetchAttributes loads a category's attributes in the background, and processAttributes
 * stores them on the draft inside a transaction. setAttributes then resets and republishes the
 * suggestions, and setAppliedAttributes replays the draft's stored values through selectButton and
 * selectColor. User toggles go through those same two methods, which keep each attribute's
 * maxValueAmount limit and post the full selection; saveAttributes copies the selections into the
 * draft. Every lookup searches allAttributesForThisCategory, so it must be filled before
 * selections, names or limits resolve.
 */
package com.valdadex.valdadex.models.attributes

import androidx.lifecycle.MutableLiveData
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.AttributesManager
import com.valdadex.valdadex.models.drafts.DraftAttributeHelper
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.util.RealmUtils
import unnamed.compareAttributesTo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class to do any data manipulation for attributes
 */
@Singleton
class AttributesHelper @Inject constructor() {

    /**
     * Type strings compared against Attribute.type; they match the type strings of
     * AttributeType.COLOR and AttributeType.BUTTON.
     */
    companion object {
        private const val COLOR = "color"
        private const val BUTTON = "button"
    }

    /**
     * Starts false, is set true when a fetch begins and false once its callback has processed the
     * results; postValue lets any thread update it.
     */
    val workerStateBusy = MutableLiveData<Boolean>().apply {
        this.value = false
    }

    /**
     * Each post carries the whole current selection, not just the toggled value; the two flags
     * tell observers whether to persist it to the draft and to the backend.
     */
    val selectedColorsLiveData = MutableLiveData<SaveDataWrapper>()
    val selectedButtonsLiveData = MutableLiveData<SaveDataWrapper>()

    val suggestedColorAttributesLiveData = MutableLiveData<AttributeValuesWrapper>()
    val suggestedButtonAttributesLiveData = MutableLiveData<List<AttributeValuesWrapper>>()

    /**
     * Becomes true only when the category's first color attribute has at least one value.
     */
    val hasColorAttributes = MutableLiveData<Boolean>().apply {
        this.value = false
    }

    /**
     * Color value ids that isGradient treats as gradients.
     */
    private val gradientList = listOf("bronze","silver","gold")
    /**
     * Selected value ids per button attribute id, oldest first, so removeFirstOrNull drops the
     * earliest pick.
     */
    private var selectedButtons = HashMap<String, ArrayList<String>>()
    /**
     * Selected color value ids, oldest first.
     */
    private var selectedColors = ArrayList<String>()
    /**
     * Attributes of the current category; until setAttributes fills it, lookups give null, names
     * give "" and max counts give 0.
     */
    private val allAttributesForThisCategory = arrayListOf<Attribute>()

    /**
     * Returns without posting anything when attributes are disabled or the draft is not valid.
     */
    fun fetchAttributes(draft: ListingDraft, categoryId: Int) {
        if (!SyiMediator.isAttributesEnabled()) {
            return
        }
        if (!RealmUtils.isValid(draft)) {
            return
        }
        workerStateBusy.postValue(true)

        AttributesManager.fetchAttributes(categoryId) {
            processAttributes(draft, it)
            workerStateBusy.postValue(false)
        }
    }

    /**
     * Replaces the draft's appliedAttributes with the rebuilt selections only when
     * compareAttributesTo reports a difference; processAttributes calls it inside
     * safeExecuteTransaction.
     */
    fun saveAttributes(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) {
            return
        }

        val content = draft.draftContent ?: return
        val attributesToSave= getAttributesToSave()
        val draftAttributes = content.appliedAttributes
        if (!draftAttributes.toList().compareAttributesTo(attributesToSave)) {
            content.appliedAttributes.clear()
            content.appliedAttributes.addAll(attributesToSave)
        }
    }

    /**
     * Methods for applying attributes
     */

    data class AttributeState(
            val attributeId: String,
            val attributeValueId: String,
            val type: AttributeType
    )

    data class SaveDataWrapper(
            val shouldSaveToDraft: Boolean,
            val shouldSaveToBackend: Boolean,
            val attributeStates: List<AttributeState>
    )

    /**
     * With max 3 and [a,b], selecting c gives [a,b,c]; selecting d then returns false. With max 1
     * and [a], selecting b gives [b]. Selecting a value already present removes it. Returns false
     * when the category has no color attribute.
     */
    fun selectColor(attributeValueId: String, saveToBackend: Boolean = true): Boolean {
        val colorAttributeId = allAttributesForThisCategory.firstOrNull {
            it.type == COLOR
        }?.id ?: return false

        val didToggle	= if (selectedColors.contains(attributeValueId)) {
            selectedColors.remove(attributeValueId)
            true
        } else if (canAddAttribute(AttributeType.COLOR, colorAttributeId)) {
            selectedColors.add(attributeValueId)
            true
        } else if (getMaxCountForAttribute(colorAttributeId) == 1) {
            selectedColors.removeFirstOrNull()
            selectedColors.add(attributeValueId)
            true
        } else {
            false
        }

        if (!didToggle) {
            return false
        }

        /**
         * States are rebuilt from the whole list, so observers get every selected color each time.
         */
        val attributeStates = selectedColors.map {
            AttributeState(
                    colorAttributeId,
                    it,
                    AttributeType.COLOR
            )
        }

        val saveData = SaveDataWrapper(
                shouldSaveToDraft = true,
                shouldSaveToBackend = saveToBackend,
                attributeStates = attributeStates
        )

        selectedColorsLiveData.postValue(saveData)
        return true
    }

    /**
     * Same toggle rules as selectColor, applied to the list of one button attribute; an unknown
     * attributeId has max 0, so only removal can succeed.
     */
    fun selectButton(id: String, attributeId: String, saveToBackend: Boolean = true): Boolean {
        val buttonSet = if (selectedButtons.containsKey(attributeId)) {
            selectedButtons[attributeId] ?: arrayListOf()
        } else {
            arrayListOf()
        }

        val didToggle = if (buttonSet.contains(id)) {
            buttonSet.remove(id)
            true
        } else if (canAddAttribute(AttributeType.BUTTON, attributeId)) {
            buttonSet.add(id)
            true
        } else if (getMaxCountForAttribute(attributeId) == 1) {
            buttonSet.removeFirstOrNull()
            buttonSet.add(id)
            true
        } else {
            false
        }

        if (!didToggle) {
            return false
        }

        // Stores the list for a first pick; an existing list was already changed in place.
        selectedButtons[attributeId] = buttonSet

        // Flattens all button attributes into one list, e.g. {size:[s,m], fit:[x]} gives three
        // states.
        val attributeStates = selectedButtons.flatMap { buttonEntry ->
            buttonEntry.value.map {
                AttributeState(
                        buttonEntry.key,
                        it,
                        AttributeType.BUTTON
                )
            }
        }

        val saveData = SaveDataWrapper(
                shouldSaveToDraft = true,
                shouldSaveToBackend = saveToBackend,
                attributeStates = attributeStates
        )

        selectedButtonsLiveData.postValue(saveData)

        return true
    }

    /**
     * Returns "" when the attribute or the value is not found.
     */
    fun getButtonName(attributeId: String, id: String): String {
        val attribute = findAttributeById(attributeId)
        return attribute?.attributeValues?.firstOrNull {
            it.id == id
        }?.displayName ?: ""
    }

    fun getColorName(id: String): String {
        val attribute = findAttributeByType(COLOR)
        return attribute?.attributeValues?.firstOrNull {
            it.id == id
        }?.displayName ?: ""
    }

    /**
     * Compares the id of a value found in the color attribute, so an id missing from that
     * attribute gives false even when it reads "multi".
     */
    fun isMultiColor(id: String): Boolean {
        val attribute = findAttributeByType(COLOR)
        val value = attribute?.attributeValues?.firstOrNull {
            it.id == id
        }?.id
        return "multi" == value
    }

    fun isWhite(id: String): Boolean {
        val attribute = findAttributeByType(COLOR)
        val value = attribute?.attributeValues?.firstOrNull {
            it.id == id
        }?.id
        return "white" == value
    }

    /**
     * A value that is not found is null, which is not in gradientList, so the result is false.
     */
    fun isGradient(id: String): Boolean {
        val attribute = findAttributeByType(COLOR)
        val value = attribute?.attributeValues?.firstOrNull {
            it.id == id
        }?.id

        return value in gradientList
    }

    /**
     * Posts empty suggestions and empty selections with both save flags false, so observers can
     * clear their views without persisting anything.
     */
    fun resetData() {
        selectedButtons.clear()
        selectedColors.clear()
        allAttributesForThisCategory.clear()

        hasColorAttributes.postValue(false)

        suggestedColorAttributesLiveData.postValue(getEmptyAttribute())
        suggestedButtonAttributesLiveData.postValue(emptyList())

        selectedColorsLiveData.postValue(SaveDataWrapper(
                shouldSaveToDraft = false,
                shouldSaveToBackend = false,
                attributeStates = emptyList()
        ))
        selectedButtonsLiveData.postValue(SaveDataWrapper(
                shouldSaveToDraft = false,
                shouldSaveToBackend = false,
                attributeStates = emptyList()
        ))
    }

    /**
     * Private functions
     */

    private fun processAttributes(draft: ListingDraft, results: List<Attribute>) {
        if (!RealmUtils.isValid(draft)) {
            return
        }

        val content = draft.draftContent ?: return
        // Filled inside the transaction and read after it to replay the draft's earlier choices.
        var attributesToReApply = arrayListOf<Attribute>()
        safeExecuteTransaction {
            // An empty result clears both the applied and the possible attributes stored on the
            // draft.
            if (results.isEmpty()) {
                content.appliedAttributes.clear()

                modelWrite { delete(content.possibleAttributes) }
            } else {
                val appliedAttributes = content.appliedAttributes
                // Keeps only the applied attributes that pruneRemovedAttributes returns for the
                // new results.
                val attributesToStore = DraftAttributeHelper.pruneRemovedAttributes(
                        results, appliedAttributes
                )
                attributesToReApply.addAll(attributesToStore)

                // The stored possible attributes are deleted, then replaced by the new results.
                modelWrite { delete(content.possibleAttributes) }
                content.possibleAttributes.addAll(results)

                saveAttributes(draft)
            }
        }

        // setAttributes must come first: the replay below looks up attributes and max counts in
        // allAttributesForThisCategory.
        setAttributes(results)
        setAppliedAttributes(attributesToReApply)
    }

    private fun setAttributes(results: List<Attribute>) {
        // reset the available attributes
        resetData()

        if (results.isEmpty()) {
            return
        }

        // Filled before the wrappers are built so later lookups see this category.
        allAttributesForThisCategory.addAll(results)

        val colorAttributeWrapper = getColorAttributeWrapper(results)
        suggestedColorAttributesLiveData.postValue(colorAttributeWrapper)
        hasColorAttributes.postValue(colorAttributeWrapper.attributeValues.isNotEmpty())

        val buttonAttributeWrappers = getButtonAttributeWrappers(results)
        suggestedButtonAttributesLiveData.postValue(buttonAttributeWrappers)
    }

    /**
     * Only the first color attribute is used; without one an empty wrapper is returned.
     */
    private fun getColorAttributeWrapper(results: List<Attribute>): AttributeValuesWrapper {
        return results.firstOrNull {
            it.type == COLOR
        }?.let {
            AttributeValuesWrapper(
                    attributeId = it.id,
                    title = it.displayName,
                    min = it.minValueAmount,
                    max = it.maxValueAmount,
                    attributeValues = it.attributeValues
            )
        } ?: getEmptyAttribute()
    }

    /**
     * Button attributes without any values are dropped.
     */
    private fun getButtonAttributeWrappers(results: List<Attribute>): List<AttributeValuesWrapper> {
        return results.filter {
            it.type == BUTTON
        }.filter {
            it.attributeValues.isNotEmpty()
        }.map {
            AttributeValuesWrapper(
                    attributeId = it.id,
                    title = it.displayName,
                    min = it.minValueAmount,
                    max = it.maxValueAmount,
                    attributeValues = it.attributeValues
            )
        }
    }

    /**
     * Placeholder with blank id and title and zero limits, posted when there is no color attribute
     * or on reset.
     */
    private fun getEmptyAttribute(): AttributeValuesWrapper {
        return AttributeValuesWrapper(
                attributeId = "",
                title = "",
                min = 0,
                max = 0,
                attributeValues = emptyList()
        )
    }

    /**
     * For each valid stored attribute with a matching category attribute, replays the category's
     * values that it also holds, in category order. For example, category values [s,m,l] and
     * stored [l,s] give s then l. Each replay keeps the limits: with max 1 the last one wins, and
     * with max 2 a third is rejected.
     */
    private fun setAppliedAttributes(appliedAttributes: List<Attribute>) {
        appliedAttributes
                .filter {
                    RealmUtils.isValid(it)
                }
                .forEach { appliedAttribute ->
                    val attribute = findAttributeById(appliedAttribute.id) ?: return@forEach

                    val attributeValues = attribute.attributeValues
                            ?.map { it.id }
                            ?: return@forEach

                    attributeValues.filter { attributeValueId ->
                        appliedAttribute.attributeValues.any {
                            it.id == attributeValueId
                        }
                    }.forEach {
                        applyValueToType(
                                attributeType = AttributeType.getByType(attribute.type),
                                attributeId = attribute.id,
                                attributeValueId = it
                        )
                    }
                }
    }

    /**
     * Replays pass saveToBackend false, so the posted selections ask for a draft save only; BRAND
     * and UNKNOWN are not replayed.
     */
    private fun applyValueToType(attributeType: AttributeType, attributeId: String, attributeValueId: String): Boolean {
        return when(attributeType) {
            AttributeType.BUTTON -> selectButton(attributeValueId, attributeId, false)
            AttributeType.COLOR -> selectColor(attributeValueId, false)
            AttributeType.BRAND, AttributeType.UNKNOWN -> false
        }
    }

    /**
     * maxCount comes from the current category and is 0 for an unknown id, so nothing can be
     * added. Example: max 2 with one button picked gives true, with two picked gives false.
     */
    fun canAddAttribute(type: AttributeType, attributeId: String): Boolean {
        val maxCount = getMaxCountForAttribute(attributeId)
        return when (type) {
            AttributeType.BUTTON -> {
                val list = selectedButtons[attributeId]
                if ((list?.size ?: 0) < maxCount) {
                    return true
                }
                return false
            }
            AttributeType.COLOR -> {
                if (selectedColors.size < maxCount) {
                    return true
                }
                return false
            }
            else -> {
                false
            }
        }
    }

    private fun getMaxCountForAttribute(attributeId: String): Int {
        return findAttributeById(attributeId)?.maxValueAmount ?: 0
    }

    /**
     * The color attribute comes first, then the buttons; the color entry is left out when no color
     * is selected.
     */
    private fun getAttributesToSave(): List<Attribute> {
        val colors = getColorAttributeWithValues().takeIf {
            it.attributeValues.isNotEmpty()
        }

        val buttons = getButtonAttributeWithValues().filter {
            it.attributeValues.isNotEmpty()
        }

        val result = arrayListOf<Attribute>()
        colors?.let {
            result.add(it)
        }
        result.addAll(buttons)

        return result
    }

    /**
     * Builds a new Attribute holding only the selected values. With no color attribute its id is
     * "empty" and it has no values, so getAttributesToSave drops it. Selected ids not found among
     * the values are skipped.
     */
    private fun getColorAttributeWithValues(): Attribute {
        val attribute = Attribute()
        attribute.id = "empty"

        val attr = findAttributeByType(COLOR) ?: return attribute
        attribute.id = attr.id
        attribute.searchRefinement = "attr_color"
        attribute.displayName = "Färg"
        selectedColors.forEach { colorKey ->
            val value = findAttributeValue(attr.id, colorKey) ?: return@forEach
            attribute.attributeValues.add(value)
        }
        return attribute
    }

    /**
     * Each selected button attribute is copied without values, and only the selected values found
     * in it are added back. An id not in the category yields a blank copy with no values, which is
     * not added.
     */
    private fun getButtonAttributeWithValues(): List<Attribute> {
        val buttons = allAttributesForThisCategory.filter { it.type == BUTTON }
        if (buttons.isEmpty()) {
            return emptyList()
        }

        val result = arrayListOf<Attribute>()

        selectedButtons.forEach { mutableEntry ->

            val button = findAttributeById(mutableEntry.key) ?: Attribute()
            // The copy keeps the stored attribute free of values from this selection.
            val buttonCopy = Attribute.copyWithoutValues(button)

            mutableEntry.value.forEach { buttonId ->
                val value = findAttributeValue(mutableEntry.key, buttonId) ?: return@forEach
                buttonCopy.attributeValues.add(value)
            }

            // Attributes whose selections all failed to resolve are left out.
            if (buttonCopy.attributeValues.isNotEmpty()) {
                result.add(buttonCopy)
            }
        }

        return result
    }

    /**
     * Returns null when either the attribute or its value is missing.
     */
    private fun findAttributeValue(attributeId: String, attributeValueId: String): AttributeValue? {
        val attribute = findAttributeById(attributeId)
        return attribute?.attributeValues?.firstOrNull { it.id == attributeValueId }
    }

    /**
     * The first attribute with this id wins if ids repeat.
     */
    private fun findAttributeById(attributeId: String): Attribute? {
        return allAttributesForThisCategory.firstOrNull { it.id == attributeId }
    }

    /**
     * The first attribute of this type wins; later ones of the same type are never used here.
     */
    private fun findAttributeByType(type: String): Attribute? {
        return allAttributesForThisCategory.firstOrNull { it.type == type }
    }

    /**
     * Each constant's type string is compared against Attribute.type.
     */
    enum class AttributeType(val type: String) {
        COLOR("color"),
        BUTTON("button"),
        BRAND("brand"),
        UNKNOWN("unknown")
        ;

        companion object {
            /**
             * Any string that no constant matches maps to UNKNOWN, which canAddAttribute and
             * applyValueToType reject.
             */
            fun getByType(type: String): AttributeType {
                return values().firstOrNull {
                    it.type == type
                } ?: UNKNOWN
            }
        }
    }
}
