/*
 * Looks up a charity by campaign code in a Realm database.
 */
package charity

import io.realm.kotlin.Realm as j_2
import com.valdadex.valdadex.models.charity.Charity
import java.util.Locale

/**
 * Serves packaging.CharityRepository from the Realm instance it is given.
 */
internal class CharityRepository(
    private val realm: j_2
): packaging.CharityRepository {
    /**
     * The code is lowercased in the default locale before the exact match, and the result is null
     * when nothing matches.
     */
    override suspend fun findCharity(campaignCode: String): Charity? =
        realm.query(Charity::class, "campaignCode == $0", campaignCode.lowercase(Locale.getDefault()))
            .first()
            .find()
}
