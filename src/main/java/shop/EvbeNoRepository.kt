package shop

import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import kotlinx.coroutines.flow.Flow

/** The Valdadex shop items, stored locally and synced from the server. */
interface EvbeNoRepository {
    /** The shop item one of whose variants is the listing [variantId]. */
    fun observeShopItemByVariantId(variantId: Int): Flow<EvbeNoItem>

    /** Whether a stored shop variant is the listing [variantId]. */
    suspend fun hasVariant(variantId: Int): Boolean

    fun observeShopItemById(id: String): Flow<EvbeNoItem?>

    /** Replaces the stored shop items with the server's. */
    suspend fun syncShopItems()
}
