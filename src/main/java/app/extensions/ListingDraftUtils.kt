/*
 * Resolves values from a listing draft: its category id, with zero when the draft has no content,
 * and its origin country code. The country code comes from the first source that gives a non-blank
 * value, reading one snapshot from each repository flow in turn.
 */
package app.extensions

import app.data.SettingsRepository
import app.data.UserListingsRepository
import app.log.recordMessage
import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlinx.coroutines.flow.firstOrNull

fun ListingDraft.categoryIdOf(): Int = draftContent?.categoryId ?: 0

// Seller config first, then the draft itself, then the user's address.
suspend fun ListingDraft.resolveFromCountryCode(
    settingsRepository: SettingsRepository,
    userListingsRepository: UserListingsRepository,
): String? {
    // firstOrNull reads only the first emission, so a flow that completes empty yields null and
    // the lookup moves on to the draft.
    val sellerConfigCountryCode = settingsRepository.observeSellerFlags().firstOrNull()?.fromCountry

    sellerConfigCountryCode
        ?.takeIf { it.hasText() }
        ?.also { return it }

    return fromCountryCode
        .takeIf { it.hasText() }
        ?.also { return it }
        ?: userListingsRepository.observeCurrentUser().firstOrNull()
            ?.addressCountryCode
            ?.takeIf { it.hasText() }
            ?.also { return it }
        ?: run {
            // Reached only when all three sources are null or blank, so the miss is logged and the
            // caller gets null.
            recordMessage(
                tag = "getFromCountryCode",
                message = "Unable to load fromCountry code from either seller config, draft or user object",
            )

            null
        }
}
