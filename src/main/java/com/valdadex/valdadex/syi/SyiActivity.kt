/*
 * Hosts the listing editor for one active draft. The companion entry points first mark the chosen
 * draft as the only active one in the database, then start this activity with the draft's bundle.
 * onCreate adds SyiEditFragment once, and later screens replace it in android.R.id.content through
 * showFragment. Back presses go through a callback whose enabled flag follows the view model's
 * backCallbackEnabled. The editor's fragments reach this activity through the listener overrides
 * to save, preview, confirm or close, and these funnel into the same cancel-sheet and release
 * helpers.
 */
package com.valdadex.valdadex.syi

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.valdadex.valdadex.screens.ValdadexActivity
import app.core.KeyboardUtils
import app.core.forEachItem
import app.extensions.isSystemBarsVisible
import app.extensions.startActivityWithExtras
import app.ids.AttrIds
import app.listing2.DraftState
import app.listing2.ListingDraftSaver
import app.listing2.SyiListingViewModel
import io.realm.kotlin.Realm
import app.realm.util.safeWrite
import app.resources2.R
import app.screens.young.YoungUserFragment
import com.valdadex.valdadex.syi.publishconfirmation.SyiPublishConfirmation
import syi.cancel.CancelDraftBottomSheet
import app.syi.edit.PublishSuccessResult
import com.valdadex.valdadex.syi.edit.SyiEditFragment
import com.valdadex.valdadex.syi.preview.SyiPreviewFragment
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.AccountManager

@AndroidEntryPoint
class SyiActivity : Hilt_SyiActivity(), ListingDraftSaver, ActivityListener, SyiNavigationController {

    companion object {
        /**
         * Makes [draft] the only active draft and opens the editor on it from [activity].
         */
        @JvmStatic
        fun show(draft: ListingDraft, activity: RoamActivity) {
            // Clearing every active flag and setting the given draft's flag in one transaction
            // leaves only that draft active once it commits.
            RealmManager.uiRealm().executeTransaction { realm ->
                realm.where(ListingDraft::class.java).equalTo("isActiveDraft", true).findAll()
                    .forEach { it.isActiveDraft = false }
                draft.isActiveDraft = true
            }
            activity.presentActivity(SyiActivity::class.java, draft.asBundle(null), com.valdadex.valdadex.R.anim.activity_up)
        }

        /**
         * Opens the editor on a draft made from a published listing or a template; the draft's own
         * flags tell the editor what it edits.
         */
        @JvmStatic
        fun showEditMode(draft: ListingDraft, activity: RoamActivity) = show(draft, activity)

        /**
         * Unlike show, this checks the account's age first and sets the flag on the live copy
         * found by findLatest. It also merges data into the extras and starts the editor with a
         * request code, so the host can receive the result.
         */
        suspend fun openDraftEditor(
            database: Realm,
            draft: ListingDraft,
            data: Bundle,
            host: ValdadexActivity?,
            accountManager: AccountManager
        ) {
            // A null host returns before any write, so no draft flags change.
            if (host == null) return

            // Non-adult accounts only get the bottom sheet: the database is not written and the
            // editor is not started.
            if (!accountManager.isAdult()) {
                // show bottom popup
                val frag = YoungUserFragment()
                frag.show(host.supportFragmentManager, null)
                return
            }

            database.safeWrite {
                // set all other active draft false
                query(ListingDraft::class, "isActiveDraft == $0", true).forEachItem {
                    it.isActiveDraft = false
                }

                // set selected draft to be active
                findLatest(draft)?.apply { isActiveDraft = true }
            }

            // Because a request code is passed, the host later receives results such as the 9013
            // one set in onCloseWithResult.
            host.startActivityWithExtras(
                SyiActivity::class.java,
                bundle = draft.asBundle(data),
                transitionAnim = com.valdadex.valdadex.R.anim.activity_up,
                requestCode = host.nextRequestCode()
            )
        }
    }

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Activity-scoped view model whose DraftState drives the back callback and the cancel sheet.
     */
    private val viewModel by viewModels<SyiListingViewModel>()

    /* region Initialization */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDismissAnimation(ANIMATION_DEFAULT)

        // On recreation the fragment manager restores the existing fragment, so adding here again
        // would stack a second editor.
        if (savedInstanceState == null) {
            val scrollToShipping =
                intent.getBooleanExtra("arg_syi_scroll_to_shipping", false)
            supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    SyiEditFragment.newInstance()
                )
                .commit()
        }

        // The callback starts disabled, so system back keeps its default behaviour until the state
        // enables it.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        viewModel.selectLiveData(DraftState::backCallbackEnabled).observe(this) { enabled ->
            backPressedCallback.isEnabled = enabled
        }
    }

    /* endregion */

    /* region Back navigation */

    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // With system bars visible, back only hides the keyboard and the activity stays.
            // Otherwise the action depends on the current fragment, and any other fragment type
            // swallows the press with no effect.
            if (window.decorView.isSystemBarsVisible()) {
                clearDraftState()
            } else {
                val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
                when (fragment) {
                    is SyiEditFragment -> {
                        showCancelDraftSheet()
                    }

                    is SyiPublishConfirmation -> {
                        finish()
                    }
                }

            }
        }
    }

    /**
     * Only hides the keyboard; the draft and view model state are not touched.
     */
    private fun clearDraftState() {
        // Hide the keyboard
        app.core.KeyboardUtils.hideKeyboard(rootView)
    }

    private fun showCancelDraftSheet() {
        // Re-reads the state at press time. When the flag is on, the sheet gets the draft's
        // published and relist flags, and a null draft shows nothing. When the flag is off, the
        // activity finishes at once.
        if (viewModel.getState().backCallbackEnabled) {
            val draft = viewModel.getState().draft
            if (draft != null) {
                CancelDraftBottomSheet.newInstance(draft.isPublished(), draft.isRelistRequest)
                    .show(supportFragmentManager, "CancelDraftBottomSheet")
            }
        } else {
            release()
        }
    }

    /* endregion */

    /* region BaseSyiActivity implementation */

    override fun showFragment(fragment: androidx.fragment.app.Fragment) {
        // Hides the keyboard first so it does not stay open over the incoming screen.
        KeyboardUtils.hideKeyboard(rootView)

        // replace without a back stack entry means back never returns to the previous screen
        // through the fragment manager; the callback handles it instead.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, 0)
            .replace(android.R.id.content, fragment)
            .commit()
    }

    override fun release() {
        clearDraftState()
        finish()
    }

    override fun setListener(publishSuccessResult: PublishSuccessResult) {
        // Shows the confirmation right after asking the view model to publish, without waiting for
        // an outcome.
        viewModel.publishListing()

        showFragment(SyiPublishConfirmation.newInstance())
    }

    /* endregion */

    /* region Lifecycle */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (supportFragmentManager.fragments.isNotEmpty()) {
            // Each fragment currently added receives the result, so a fragment that launched an
            // activity still gets its answer.
            for (i in 0 until supportFragmentManager.fragments.size) {
                supportFragmentManager.fragments[i]
                    .onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionManager.onRequestPermissionsResult(this, requestCode, permissions.toList(), grantResults)
    }

    /* endregion */

    // One override serves ListingDraftSaver and ActivityListener (the editor's fragments find the
    // host through the latter).
    override fun onSaveContent(draft: ListingDraft?, caller: (ListingDraft?) -> Unit) {
        // A null draft returns early and caller is never invoked.
        viewModel.updateDraft(draft ?: return, caller)
    }

    override fun onCloseAndSave() = showCancelDraftSheet()

    override fun onCloseImmediately() = release()

    override fun onCloseWithResult(itemId: Int) {
        // Result code 9013 with the item id as an extra goes back to the activity that started
        // this one for a result.
        setResult(9013, Intent().putExtra("key-item-listing-id", itemId))
        release()
    }

    override fun showPreview(isEditMode: Boolean) =
        showFragment(SyiPreviewFragment.newInstance(isEditMode))

    override fun showConfirmation() = showFragment(SyiConfirmationFragment.newInstance())
}
