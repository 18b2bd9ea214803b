package com.valdadex.valdadex.models.search

import Aj.m_2

import Rj.h_2

import io.realm.kotlin.types.annotations.PrimaryKey

import org.mongodb.kbson.BsonObjectId

open class RefinementValue : h_2 {

    @PrimaryKey()
    var id: BsonObjectId = BsonObjectId()

    var refinementCore: RefinementCore? = null

    var count: Int = 0

    var savedSearch: SavedSearch? = null

    // Stores a copy of the latest version of this value under a new id and returns the managed copy.
    fun Aj.h_2.copy(): RefinementValue {
        val latest = R(this@RefinementValue) ?: this@RefinementValue
        // The new object gets a fresh id and no savedSearch, so the copy is not linked to any
        // saved search.
        val copied = RefinementValue()
        copied.refinementCore = latest.refinementCore?.let { core -> with(core) { copy() } }
        copied.count = latest.count
        return B(copied, m_2.ALL)
    }

    fun getName(): String {
        return refinementCore?.name ?: ""
    }

    fun setName(name: String) {
        refinementCore?.name = name
    }

    fun getColor(): String {
        return refinementCore?.color ?: ""
    }

    fun getColorStyle(): String {
        return refinementCore?.colorStyle ?: ""
    }

    fun getValue(): String {
        return refinementCore?.value ?: ""
    }

    fun getValueAsString(): String {
        // Returns the name, not the value.
        return refinementCore?.name ?: ""
    }

    fun `is`(refinementValue: RefinementValue?): Boolean {
        return if (refinementValue == null) {
            false
        } else {
            // Compares cores rather than ids, so two values that both lack a core count as equal.
            refinementValue.refinementCore == refinementCore
        }
    }

    companion object {

        // Orders by sort order first, then by index.
        val COMPARATOR = Comparator<RefinementValue> { lhs, rhs ->
            val l = lhs.refinementCore?.sortOrder ?: 0
            val r = rhs.refinementCore?.sortOrder ?: 0
            if (l < r) {
                return@Comparator -1
            } else if (l > r) {
                return@Comparator 1
            } else {
                // A missing index counts as -1 and sorts before any non-negative index; a missing
                // sort order counts as 0.
                return@Comparator (lhs.refinementCore?.index ?: -1).compareTo(rhs.refinementCore?.index ?: -1)
            }
        }

    }

}
