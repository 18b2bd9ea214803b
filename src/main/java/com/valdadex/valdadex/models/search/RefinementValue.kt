/*
 * Turns a value string or a JSON entry into a stored RefinementValue that points at a
 * RefinementCore keyed by attribute and value. Each builder returns null for missing input,
 * obtains the core through the core builders, and stores the wrapper with copyToRealm under a
 * fresh BsonObjectId, so repeated calls add new wrappers over one core. The getters read display
 * data from the core and fall back to empty strings, and COMPARATOR orders values by the core's
 * sortOrder, then by its index.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonObjectWrapper
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * Returns null for a null or empty value or a missing refinement. Otherwise it upserts the core
 * and stores a new wrapper; because each wrapper gets a fresh id, every call adds another
 * RefinementValue.
 */
fun MutableRealm.refinementValue(searchRefinement: SearchRefinement?, value: String?): RefinementValue? {
    return when {
        value.isNullOrEmpty() -> null
        searchRefinement == null -> null
        else -> RefinementValue().apply {
            refinementCore = refinementCore(searchRefinement, value)
        }.let { copyToRealm(it, UpdatePolicy.ALL) }
    }
}

/** As MutableRealm.refinementValue, with the write scope passed in. */
@JvmName("refinementValueIn")
fun refinementValue(realm: MutableRealm, searchRefinement: SearchRefinement?, value: String?): RefinementValue? =
    realm.refinementValue(searchRefinement, value)

/**
 * Works like refinementValue but is keyed by a bare attribute name, so the core comes from the
 * getOrCreate path instead of being rebuilt.
 */
fun MutableRealm.refinementValueFromValueAttribute(attribute: String, value: String?): RefinementValue? {
    return when {
        value.isNullOrEmpty() -> null
        else -> RefinementValue().apply {
            refinementCore = refinementCoreFromRefinementInfoAttribute(attribute, value)
        }.let { copyToRealm(it, UpdatePolicy.ALL) }
    }
}

/**
 * Builds a value from one JSON entry at the given list position; returns null when the refinement,
 * the JSON or its value is missing.
 */
fun MutableRealm.refinementValue(searchRefinement: SearchRefinement?, json: GsonObjectWrapper?, position: Int): RefinementValue? {
    if (searchRefinement == null) return null
    if (json == null) return null

    val value = json.optString("value", "").let {
        if (it.isEmpty()) {
            // If optString yields an empty string, the element's raw JSON text is used instead, so
            // a nested object like {"from":100} reaches the price-range check as text; the
            // literals null and "" still count as empty.
            json.element?.get("value")?.toString()?.takeUnless { raw -> raw == "null" || raw == "\"\"" } ?: ""
        } else {
            it
        }
    }

    if (value.isEmpty()) return null

    val name = json.getStringOrDefault("name", "")
    val color = json.getStringOrDefault("color", "")
    val colorStyle = json.getStringOrDefault("colorStyle", "")

    return RefinementValue().apply {
        // refinementCore returns the stored core, so these assignments go through the managed
        // setters. They replace what it wrote, including the generated name, even when the JSON
        // supplied only the "" default passed above.
        refinementCore = refinementCore(searchRefinement, value).apply {
            this.index = position
            this.name = name
            this.color = color
            this.colorStyle = colorStyle
        }

        // A missing count reads as -1, which keeps it apart from a real count of 0.
        count = json.getInt("count", -1)
    }.let { copyToRealm(it, UpdatePolicy.ALL) }
}

open class RefinementValue : RealmObject {

    @PrimaryKey()
    var id: BsonObjectId = BsonObjectId()

    var refinementCore: RefinementCore? = null

    var count: Int = 0

    var savedSearch: SavedSearch? = null

    // Stores a copy of the latest version of this value under a new id and returns the managed copy.
    fun MutableRealm.copy(): RefinementValue {
        val latest = findLatest(this@RefinementValue) ?: this@RefinementValue
        val copied = RefinementValue()
        // The core is copied under the same coreId, so the copy shares the stored core;
        // savedSearch is not carried over and stays null on the copy.
        copied.refinementCore = latest.refinementCore?.let { core -> with(core) { copy() } }
        copied.count = latest.count
        return copyToRealm(copied, UpdatePolicy.ALL)
    }

    fun getName(): String {
        return refinementCore?.name ?: ""
    }

    fun setName(name: String) {
        refinementCore?.name = name
    }

    /** getName() as a property, for Kotlin callers. */
    val name: String
        @JvmName("nameProperty") get() = getName()

    fun getColor(): String {
        return refinementCore?.color ?: ""
    }

    fun getColorStyle(): String {
        return refinementCore?.colorStyle ?: ""
    }

    fun getValue(): String {
        return refinementCore?.value ?: ""
    }

    /** getValue() as a property, for Kotlin callers. */
    val value: String
        @JvmName("valueProperty") get() = getValue()

    /**
     * Returns the core's name, the same as getName, not its value.
     */
    fun getValueAsString(): String {
        return refinementCore?.name ?: ""
    }

    fun `is`(refinementValue: RefinementValue?): Boolean {
        return if (refinementValue == null) {
            false
        } else {
            // Cores are compared with RefinementCore.equals; two values that both lack a core
            // count as equal.
            refinementValue.refinementCore == refinementCore
        }
    }

    companion object {

        /** As MutableRealm.refinementValue, in a write of its own (for realm-java callers). */
        @JvmStatic
        fun fromValue(realm: io.realm.Realm?, searchRefinement: SearchRefinement?, value: String?): RefinementValue? =
            com.valdadex.valdadex.models.modelWrite { refinementValue(searchRefinement, value) }

        // Orders by sort order first, then by index.
        @JvmField
        val COMPARATOR = Comparator<RefinementValue> { lhs, rhs ->
            val l = lhs.refinementCore?.sortOrder ?: 0
            // A value without a core sorts as sortOrder 0, alongside the non-price values.
            val r = rhs.refinementCore?.sortOrder ?: 0
            if (l < r) {
                return@Comparator -1
            } else if (l > r) {
                return@Comparator 1
            } else {
                // On equal sortOrder, index decides, and a missing core counts as -1, so it sorts
                // before position 0; two non-price values at positions 3 and 1 end up ordered 1,
                // then 3.
                return@Comparator (lhs.refinementCore?.index ?: -1).compareTo(rhs.refinementCore?.index ?: -1)
            }
        }

    }

}
