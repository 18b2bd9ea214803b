package push

import android.content.Context
import ads.HybridBannerAd

/**
 * Places banner containers in result lists: where they go among the rows, and the containers
 * themselves.
 */
interface RequestContainerProvider {
    /** How many ads fall at or before the row of [position] when the list has [columns] columns. */
    fun getMinimumSize(position: Int, columns: Int): Int

    fun isWithinRange(position: Int, columns: Int): Boolean

    fun createContainer(context: Context, age: String?): HybridBannerAd

    fun isEnabled(): Boolean

    fun requestContainer(context: Context, age: String?, query: String? = null, path: String? = null): HybridBannerAd
}
