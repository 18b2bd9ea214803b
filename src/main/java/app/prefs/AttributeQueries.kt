/*
 * Reads Attribute records for one category from Realm, keeping one record per distinct id, as a
 * list found at call time.
 */
package app.prefs

import com.valdadex.valdadex.models.attributes.Attribute
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

class AttributeQueries(private val realm: Realm) {

    fun attributeIdsForCategory(categoryId: Int): List<Attribute> =
        realm.query<Attribute>("categoryId == $0", categoryId).distinct("id").find()
}
