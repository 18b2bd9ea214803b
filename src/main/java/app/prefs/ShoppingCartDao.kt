package app.prefs

import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ShoppingCartDao(private val realm: Realm) {

    /** The listings in the shopping cart, emitted again on every change. */
    fun observeCartItems(): Flow<List<ItemListing>> =
        realm.query<ItemListing>("isInShoppingCart == $0", true).asFlow().map { it.list }
}
