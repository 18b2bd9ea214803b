/*
 * Provides a flow, via observeFlow, of every ItemListing whose isInShoppingCart flag is true.
 */
package app.prefs

import app.core.observeFlow
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

class ShoppingCartRepository(
	private val realm: Realm
) {
	fun observeCartItems() =
		realm.query<ItemListing>("isInShoppingCart == $0", true).observeFlow()
}
