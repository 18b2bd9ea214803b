/*
 * Creates a new ValdadexSearch inside a Realm write and fills it with the captured text, user,
 * category, campaign and flag. The blank search is stored first, then applySearchInfo runs on the
 * managed copy, and its result is returned.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import kotlin.jvm.functions.Function1

internal class CreateSearchInfoFunction(
    private val text: String,
    private val user: User,
    private val category: ProductCategory,
    private val campaign: Campaign,
    private val flag: Boolean,
) : Function1<MutableRealm, ValdadexSearch> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch {

        val valdadexSearch = ValdadexSearch()

        // With UpdatePolicy.ALL, copyToRealm updates a stored object that has the same primary key
        // instead of failing.
        return writeScope.copyToRealm(valdadexSearch, UpdatePolicy.ALL)
            .applySearchInfo(
                writeScope,
                text,
                user,
                category,
                campaign,
                flag,
            )
    }
}
