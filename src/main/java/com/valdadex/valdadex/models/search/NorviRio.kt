/*
 * Stores a user's size and brand filter attributes, each with an enable flag, as a Realm object
 * keyed by id, and checks them against the refinements in a SearchParams. Both checks return false
 * for null params or a disabled flag.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import app.core.AttributeValues as AttributeFilters

class NorviRio : RealmObject {
    
    @PrimaryKey
    var id: Int = 0
    
    var sizes: RealmList<PersonalAttribute> = realmListOf()
    var brands: PersonalAttribute? = null
    var isSizesEnabled: Boolean = false
    var isBrandsEnabled: Boolean = false
    
    /**
     * Only the first "attr_brand" refinement counts; it is applied when all its core values appear
     * among the stored brand values, so stored [A, B] covers [B].
     */
    fun isBrandChipApplied(searchParams: SearchParams?): Boolean {
        val refinements = searchParams?.appliedRefinements ?: return false
        
        if (!isBrandsEnabled) return false
        
        val brandRefinement = refinements.find { it.attribute == "attr_brand" }
            ?: return false
            
        val brands = this.brands ?: return false
        val brandValues = brands.attributeValues
        
        return brandValues != null && brandValues.isNotEmpty() &&
               brandValues.containsAll(brandRefinement.refinementValues.map { it.refinementCore?.value })
    }
    
    fun isSizeChipApplied(searchParams: SearchParams?): Boolean {
        val refinements = searchParams?.appliedRefinements ?: return false
        
        if (!isSizesEnabled) return false
        
        // Refinements count as size ones when their key is in the shared AttributeFilters key set.
        val sizeRefinements = refinements.filter { AttributeFilters.AttributeKeys.INSTANCE.attributeKeys.contains(it.attribute) }
        
        if (sizeRefinements.isEmpty()) return false
        
        // Every applied size refinement must match the stored values of the attribute with the same key
        return sizeRefinements.all { sizeRefinement ->
            val attr = this.sizes.find { it.attribute == sizeRefinement.attribute }
            val attributeValues = attr?.attributeValues ?: emptyList()
            
            // Counts must also match: stored [S, M] passes refinement [M, S] but not [S]; an empty
            // stored list then passes only a refinement with no values.
            val check = attributeValues.isEmpty() || 
                       sizeRefinement.refinementValues.size == attributeValues.size
            
            check && attributeValues.containsAll(sizeRefinement.refinementValues.map { it.refinementCore?.value })
        }
    }
    
    fun isEnabled(): Boolean = isSizesEnabled || isBrandsEnabled
    
    fun getAllAttributes(): List<PersonalAttribute> {
        // Sizes come first; a null brands throws IllegalArgumentException.
        return this.sizes + listOf(requireNotNull(this.brands))
    }
}
