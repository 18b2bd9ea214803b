/*
 * Opens the listing editor for a newly made, stored or predraft-derived draft, packing a source
 * value and a section into a Bundle. Each path ends in SyiActivity.openDraftEditor followed by
 * AnalyticsTracker.startListingCreation, so a path that returns early records no analytics. The
 * same Realm is used to create, find or delete drafts and is then handed to the editor.
 */
package com.valdadex.valdadex.syi

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.screens.ValdadexActivity
import app.data.UserSalesManager as DraftRepository
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingPredraft
import com.valdadex.valdadex.models.drafts.draftMakeLocal
import io.realm.kotlin.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.AnalyticsTracker2 as AnalyticsTracker
import push.AnalyticsTracker2.ListingCreationSource

object SyiNavigator {

    suspend fun openNewListing(
        realm: Realm,
        activity: ValdadexActivity,
        source: String,
        sourceSection: String? = null,
        cause: Cause? = null,
        accountManager: AccountManager,
    ) {
        // The draft is created inside a Realm write; if safeWriteOne yields null, nothing is
        // opened or tracked.
        val draft = realm.safeWriteOne {
            draftMakeLocal(sourceSection, cause)
        } ?: return

        val extras = Bundle().apply {
            putString("arg_syi_source_value", "new")
            // The caller's source string is stored under the section key, while the source key is
            // fixed to "new".
            putString("arg_syi_source_section_value", source)
        }
        SyiActivity.openDraftEditor(realm, draft, extras, activity, accountManager)
        // Tracking happens only after openDraftEditor has returned.
        AnalyticsTracker.startListingCreation(AnalyticsTracker.ListingCreationSource.New)
    }

    suspend fun openDraftListing(
        realm: Realm,
        draft: ListingDraft,
        activity: ValdadexActivity,
        sourceSection: String,
        accountManager: AccountManager,
    ) {
        val extras = Bundle().apply {
            putString("arg_syi_source_value", "draft")
            putString("arg_syi_source_section_value", sourceSection)
        }
        SyiActivity.openDraftEditor(realm, draft, extras, activity, accountManager)
        AnalyticsTracker.startListingCreation(AnalyticsTracker.ListingCreationSource.Draft)
    }

    suspend fun openListingFromSource(
        realm: Realm,
        draft: ListingDraft?,
        activity: ValdadexActivity?,
        source: AnalyticsTracker.ListingCreationSource,
        sourceSection: String,
        scrollToShipping: Boolean = false,
        accountManager: AccountManager,
    ) {
        // A null activity or draft ends the call silently, before any Bundle is built or analytics
        // is sent.
        if (activity == null) return
        val safeDraft = draft ?: return

        val extras = Bundle().apply {
            // The exhaustive when maps each ListingCreationSource to its lowercase name, for
            // example Resell to "resell", so a new enum value will not compile until it is mapped
            // here.
            val sourceStr = when (source) {
                AnalyticsTracker.ListingCreationSource.New -> "new"
                AnalyticsTracker.ListingCreationSource.Draft -> "draft"
                AnalyticsTracker.ListingCreationSource.Template -> "template"
                AnalyticsTracker.ListingCreationSource.Restart -> "restart"
                AnalyticsTracker.ListingCreationSource.Similar -> "similar"
                AnalyticsTracker.ListingCreationSource.Edit -> "edit"
                AnalyticsTracker.ListingCreationSource.Resell -> "resell"
            }
            putString("arg_syi_source_value", sourceStr)
            putString("arg_syi_source_section_value", sourceSection)
            // Only this path sets the shipping scroll flag; the other openers leave it absent from
            // the extras.
            putBoolean("arg_syi_scroll_to_shipping", scrollToShipping)
        }

        SyiActivity.openDraftEditor(realm, safeDraft, extras, activity, accountManager)
        AnalyticsTracker.startListingCreation(source)
    }

    /**
     * Opens the stored predraft, if any, for a logged-in user.
     * An expired predraft is only deleted; otherwise it is turned into a draft,
     * deleted, and the draft is opened with the "resell" section.
     */
    fun launchResellFromPredraft(
        realm: Realm,
        activity: ValdadexActivity,
        accountManager: AccountManager,
        userSalesManager: DraftRepository,
    ) {
        if (!accountManager.isLoggedIn()) return
        // The query runs on the calling thread before the coroutine starts, so a missing predraft
        // launches nothing.
        val predraft = realm
            .query(ListingPredraft::class)
            .first()
            .find() ?: return

        activity.lifecycleScope.launch(Dispatchers.Main) {
            // NonCancellable keeps the delete and open sequence running even if the lifecycle
            // scope is cancelled partway, such as when the activity is destroyed.
            withContext(NonCancellable) {
                if (predraft.isExpired()) {
                    // This delete removes every stored ListingPredraft, not just the one found
                    // above.
                    realm.safeWrite { delete(ListingPredraft::class) }
                    return@withContext
                }

                // If no draft can be made, the predraft stays stored for a later attempt.
                val newDraft = userSalesManager.createDraftFromPredraft(predraft) ?: return@withContext
                realm.safeWrite { delete(ListingPredraft::class) }

                // The source is tracked as Draft, while the section "resell" marks where the draft
                // came from.
                openListingFromSource(
                    realm,
                    newDraft,
                    activity,
                    ListingCreationSource.Draft,
                    "resell",
                    accountManager = accountManager,
                )
            }
        }
    }

    /**
     * Opens the stored draft with this server id in the editor; an id with no stored draft opens
     * nothing.
     */
    suspend fun launchDraft(
        realm: Realm,
        activity: ValdadexActivity,
        draftId: String,
        accountManager: AccountManager,
        userSalesManager: DraftRepository,
    ) {
        // The id is bound as a query argument through $0 rather than spliced into the query text.
        val draft = realm.query(ListingDraft::class, "_id == $0", draftId).first().find() ?: return
        openDraftListing(realm, draft, activity, "deep_link", accountManager)
    }
}
