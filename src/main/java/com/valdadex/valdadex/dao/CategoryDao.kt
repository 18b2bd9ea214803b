/*
 * Queries ProductCategory records in the passed Realm by id or name, either synchronously for the
 * first match or asynchronously as live data.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.ProductCategory

import io.realm.Realm

class CategoryDao(val realm: Realm) {
    fun findByIdAsync(categoryId: Int): RealmLiveData<ProductCategory> =
        realm.where(ProductCategory::class.java)
            .equalTo("categoryId", categoryId)
            .findAllAsync()
            .asLiveData()

    fun findById(categoryId: Int): ProductCategory? =
        realm.where(ProductCategory::class.java).equalTo("categoryId", categoryId).findFirst()

    /**
     * Only the first letter is capitalized before the exact match, so lowercase input still finds
     * a capitalized stored name.
     */
    fun findByName(categoryName: String): ProductCategory? =
        realm.where(ProductCategory::class.java).equalTo("name", categoryName.capitalize())
            .findFirst()
}
