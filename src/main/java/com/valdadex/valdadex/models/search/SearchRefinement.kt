/*
 * Builds stored search refinements (an attribute plus its chosen values) from three kinds of JSON
 * input, and gives them value strings for requests, copying and linking to saved searches. Each
 * builder fills a fresh unmanaged SearchRefinement, adds the values made by refinementValue, and
 * then stores it with copyToRealm inside the caller's write. The MutableRealm extensions first
 * look up the live version of the receiver with findLatest, so they must run inside a write.
 * searchParamsFromSavedSearchJson tries these builders one after another for each refinement key.
 */
package com.valdadex.valdadex.models.search

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import app.prefs.copyToRealmOrNull
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.annotations.PrimaryKey
import org.json.JSONObject
import org.mongodb.kbson.BsonObjectId

fun RealmWriteScope.searchRefinementFromJson(
    json : GsonObjectWrapper?
) : SearchRefinement? {
    if (json == null) {
        return null
    }

    val refinementName = json.getString("name")
    val refinementAttribute = json.getString("attribute")

    val refinement = SearchRefinement()
    // Only the exact type "multiple" allows several values; a missing type, or "single", gives a
    // single-value refinement.
    refinement.isMultiple = "multiple" == json.getStringOrDefault("type", "")
    refinement.name = refinementName
    refinement.attribute = refinementAttribute
    refinement.isFeatured = json.getBoolean("isFeatured", false)
    refinement.group = json.getString("group")
    refinement.defaultValue = json.getString("defaultValue")

    val entries : GsonArrayWrapper = json.getArray("values")
    val d = entries.size
    for (i in 0 until d) {
        // The entry's index is passed along with it, and entries for which no value comes back are
        // skipped.
        val refinementValue = refinementValue(refinement, entries.getObject(i), i)

        if (refinementValue != null)
            refinement.refinementValues.add(refinementValue)
    }

    return copyToRealm(refinement, WriteMode.ALL)
}

fun RealmWriteScope.searchRefinementFromKeyArrayPair(key : String?, values : GsonArrayWrapper) : SearchRefinement? {
    // An empty array returns null so the caller can try the key as a plain value or an object
    // instead.
    if (values.size == 0)
        return null

    val refinement = SearchRefinement()
    refinement.isMultiple = true
    // A null key becomes an empty name; for refinements built from a key, the attribute always
    // equals the name.
    refinement.name = key ?: ""
    refinement.attribute = (refinement.name)

    for (i in 0 until values.size) {
        val refinementValue = refinementValue(refinement, values.getString(i))
        if (refinementValue != null)
            refinement.refinementValues.add(refinementValue)
    }

    return copyToRealm(refinement, WriteMode.ALL)
}

fun RealmWriteScope.searchRefinementFromKeyValuePair(key : String?, value : String?) : SearchRefinement? {
    if (key == null)
        return null

    if (value == null)
        return null

    val refinement = SearchRefinement()
    refinement.isMultiple = (false)
    refinement.name = (key)
    refinement.attribute = (refinement.name)

    val refinementValue = refinementValue(refinement, value)
    if (refinementValue != null)
        refinement.refinementValues.add(refinementValue)

    return copyToRealm(refinement, WriteMode.ALL)
}

open class SearchRefinement: RealmObject {

    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()

    var name: String = ""
    var attribute: String = ""
    var isFeatured: Boolean = false
    var param : String? = null
    var group : String? = null
    var defaultValue: String = ""
    var refinementValues : RealmList<RefinementValue> = realmListOf()

    internal var isMultiple: Boolean = false

    fun allowsMultiple(): Boolean {
        return isMultiple
    }

    /**
     * Equality and the hash use only name, attribute and isMultiple, so two rows with different
     * ids and different values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SearchRefinement

        if (name != other.name) return false
        if (attribute != other.attribute) return false
        if (isMultiple != other.isMultiple) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + attribute.hashCode()
        result = 31 * result + isMultiple.hashCode()
        return result
    }

    override fun toString(): String {
        return "Name: ${name}, attribute: ${attribute},  values: ${valueString}"
    }

    /**
     * The copy gets a new id, so it becomes a separate row. Only name, attribute and isMultiple
     * are carried over: isFeatured, group, defaultValue and param keep their defaults. With
     * copyItems, each value is copied through the value's own copy.
     */
    fun MutableRealm.copy(copyItems: Boolean): SearchRefinement {
        val refinement = findLatest(this@SearchRefinement) ?: this@SearchRefinement
        val refinementCopy = SearchRefinement().apply {
            this.name = refinement.name
            this.attribute = refinement.attribute
            this.isMultiple = refinement.isMultiple

            if (copyItems) {
                refinementValues.addAll(refinement.refinementValues.map { value -> with(value) { this@copy.copy() } })
            }
        }

        return copyToRealm(refinementCopy, UpdatePolicy.ALL)
    }

    /**
     * Returns null when the receiver has no live version in this realm. Because isMultiple
     * defaults to false, a call without it also makes the refinement single-value and clears its
     * values first.
     */
    fun MutableRealm.addValue(refinementValue: RefinementValue, isMultiple: Boolean = false): SearchRefinement? {
        return findLatest(this@SearchRefinement)?.apply {
            this.isMultiple = isMultiple

            if(!isMultiple) {
                refinementValues.clear()
            }

            // Values already present, matched with `is`, are not added twice.
            if(refinementValues.find { it.`is`(refinementValue) } == null) {
                copyToRealmOrNull(refinementValue)?.let { refinementValues.add(it) }
            }
        }
    }

    fun getTotalValueCount(): Int {
        var totalValues = 0
        // Sums each value's count field, not the number of values.
        refinementValues.forEach { totalValues += it.count }
        return totalValues
    }

    // JSON objects pass unchanged; any other text gets its double quotes escaped.
    private fun escapeQuotation(string: String): String {
        // Text that parses as a JSON object comes back as it is. For any other text, each double
        // quote gets a backslash, so a"b becomes a\"b.
        return try {
            JSONObject(string)
            string
        } catch (ex: Exception) {
            string.replace("\"".toRegex(), "\\\\\"")
        }
    }

    val valueString: String?
        get() {
            if(refinementValues.isEmpty()) return null

            // For a multiple refinement, values "red" and "blue" join to "red,blue", and a value
            // without a core adds an empty entry. For a single refinement, only the first value is
            // used, giving null when its core is missing.
            return if(isMultiple) {
                refinementValues.joinToString(",") { it.refinementCore?.value ?: "" }
            } else
                refinementValues[0].refinementCore?.value
        }

    fun getValues(): Any? {
        if(refinementValues.isEmpty()) return null

        // The result type depends on isMultiple: an Array<String> for multiple refinements and a
        // single String otherwise, both escaped by escapeQuotation.
        return if(isMultiple) {
            val strings = refinementValues.map { refinementValue ->
                    escapeQuotation(refinementValue.refinementCore?.value ?: "")
                }
            return strings.toTypedArray()
        } else {
            escapeQuotation(refinementValues[0].refinementCore?.value ?: "")
        }
    }

    fun MutableRealm.linkToSavedSearch(savedSearch: SavedSearch): SearchRefinement? {
        // Sets the saved search on each value of the live version; returns null when none is
        // found.
        return findLatest(this@SearchRefinement)?.apply {
            refinementValues.forEach {
                it.savedSearch = savedSearch
            }
        }
    }


    val values : RealmList<RefinementValue> get() = refinementValues

    fun linkToSavedSearch(searchParams: SavedSearch) {
        refinementValues.forEach { it.savedSearch = searchParams }
    }

    fun linkToSavedSearch(realm: RealmWriteScope, searchParams: SavedSearch) {
        // Runs the MutableRealm form above inside the caller's write.
        realm.linkToSavedSearch(searchParams)
    }

    /** A value with the same value as [value] is among this refinement's values. */
    fun hasValue(value: RefinementValue?): Boolean {
        // Values are matched by their core value, not by identity, so a copied value still counts
        // as present.
        val target = value?.refinementCore?.value ?: return false
        return refinementValues.any { it.refinementCore?.value == target }
    }

    companion object {
        /** A stored refinement of [key] with the one value [value] (see searchRefinementFromKeyValuePair). */
        @JvmStatic
        fun fromKeyValuePair(realm: io.realm.Realm?, key: String?, value: String?): SearchRefinement? =
            com.valdadex.valdadex.models.modelWrite { searchRefinementFromKeyValuePair(key, value) }
    }
}
