/*
 * Room access for cached shipping options: a bulk insert that replaces conflicting rows, a
 * per-purchase query returned as a Flow that re-emits when the table changes, and a wipe.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import kotlinx.coroutines.flow.Flow

@Dao
interface ChangeShippingPriceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(outageMessages: List<PurchaseShippingOptionV2>)

    @Query("SELECT * FROM PurchaseShippingOptionV2 WHERE purchaseId=:purchaseId ORDER BY 'index' ASC")
    fun getShippingOptions(purchaseId: String): Flow<List<PurchaseShippingOptionV2>>

    /**
     * Clears the options of every purchase, not just one.
     */
    @Query("DELETE FROM PurchaseShippingOptionV2")
    suspend fun deleteAll()
}
