/*
 * Runs the edit screen for a listing draft or template inside a host activity that supplies an
 * ActivityListener and a SyiNavigationController. Button clicks call into
 * SyiEditFragmentViewModel, which answers through LiveData that this fragment observes: it updates
 * views, opens dialogs or activities, or tells the host to close. Success paths show a
 * notification and close the host, while error paths show an error dropdown and leave the screen
 * open. The fragment also listens to scrolling of the edit scroll view, registering in
 * onViewCreated and unregistering in onDestroyView.
 */
package com.valdadex.valdadex.syi.edit

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiFragmentEditBinding
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.makelisting.VerifyAccountActivity
import com.valdadex.valdadex.screens.makelisting.components.template.DeleteTemplateActionSheet
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.ScrollCommandListener
import com.valdadex.valdadex.syi.SyiActivity
import com.valdadex.valdadex.syi.SyiNavigationController
import com.valdadex.valdadex.syi.errormessages.showError
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SyiEditFragment : Hilt_SyiEditFragment(), ViewTreeObserver.OnScrollChangedListener, ScrollCommandListener {
    companion object {
        const val TAG = "SYI_EDIT_FRAGMENT"

        /**
         * The arguments bundle marks this instance as edit mode under the "edit_mode" key.
         */
        fun newInstance(): SyiEditFragment = SyiEditFragment().apply {
            arguments = Bundle().apply { putBoolean("edit_mode", true) }
        }
    }

    @Inject
    lateinit var mediaPlayerUtil: MediaPlayerUtil

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The binding is made from the view inflated in onCreateView, so it can only be used between
     * onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(SyiFragmentEditBinding::bind)
    private lateinit var activityListener: ActivityListener
    private lateinit var navigationController: SyiNavigationController
    /**
     * The view model is scoped to this fragment, so it survives configuration changes while the
     * fragment does.
     */
    private val viewModel by viewModels<SyiEditFragmentViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both host interfaces are looked up before any view exists, because the observers and the
        // success and error handlers use these lateinit fields without checking them.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
        navigationController = findListenerOrThrow(SyiNavigationController::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.syi_fragment_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context there is nothing to bind, so the host is asked to close and setup
        // stops.
        if (context == null) {
            activityListener.onCloseImmediately()
            return
        }
        bindListeners(viewModel)
        setToolbarTopMargin()
        activity?.window?.let {
            Screen.setStatusBarIconsState(it, true)
        }
        // This fragment is passed as the listener, so onScrollChanged runs on every scroll of the
        // edit content.
        binding.editScrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onDestroyView() {
        // Unregistering before super keeps the binding usable here and stops scroll callbacks from
        // reaching a fragment whose view is gone.
        binding.editScrollView.viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    override fun onScrollToBottom() {
    }

    // Drops focus from the text inputs once they are scrolled out of view
    override fun onScrollChanged() {
        // Scroll events can still arrive while the fragment is detaching, and the lookups below
        // need it attached.
        if (isAdded.not()) return

        val rect = Rect()
        binding.editScrollView.getHitRect(rect)
        val titleView = view?.findViewById<View>(R.id.title_input)
        val descView = view?.findViewById<View>(R.id.description_input)

        // getLocalVisibleRect writes into rect and returns false when no part of the input is on
        // screen; a missing view gives null, which is not false, so nothing happens.
        if (titleView?.getLocalVisibleRect(rect) == false) titleView.clearFocus()
        if (descView?.getLocalVisibleRect(rect) == false) descView.clearFocus()

    }

    private fun setToolbarTopMargin() {
        // The spacer is given the status bar height so the toolbar is drawn below it; the cast
        // assumes the spacer sits in a LinearLayout.
        val params = binding.marginTop.layoutParams as LinearLayout.LayoutParams
        params.height = Screen.getStatusBarPxHeightOld(resources)
        binding.marginTop.layoutParams = params
    }

    private fun bindListeners(viewModel: SyiEditFragmentViewModel) {
        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is
        // registered again when the view is recreated.
        viewModel.noDraftListener.observe(viewLifecycleOwner) {
            activityListener.onCloseImmediately()
        }
        viewModel.onSaveDraftListener.observe(viewLifecycleOwner, ::saveDraft)
        viewModel.showPreviewListener.observe(viewLifecycleOwner) { navigationController.showPreview(true) }
        viewModel.noInternetErrorListener.observe(viewLifecycleOwner, ::showErrorMessage)
        viewModel.triggerBankIdListener.observe(viewLifecycleOwner) { showBankId() }
        viewModel.onDeleteTemplate.observe(viewLifecycleOwner, ::showDeleteTemplateDialog)
        viewModel.isEditTemplateRequest.observe(viewLifecycleOwner, ::setupEditTemplateView)
        viewModel.updateTemplateSuccessListener.observe(viewLifecycleOwner) { showTemplateUpdateSuccess() }
        viewModel.updateTemplateErrorListener.observe(viewLifecycleOwner, ::showErrorMessage)
        viewModel.errorMessage.observe(viewLifecycleOwner) { it.showError(activity!!) }
        viewModel.saveAsTemplateSuccessListener.observe(viewLifecycleOwner) { showSavedAsTemplateSuccess() }
        viewModel.saveAsTemplateErrorListener.observe(viewLifecycleOwner, ::showErrorMessage)
        viewModel.publishSuccessListener.observe(viewLifecycleOwner, ::showPublishSuccess)
        viewModel.publishErrorListener.observe(viewLifecycleOwner, ::showErrorMessage)
        viewModel.title.observe(viewLifecycleOwner) { binding.editToolbar.title = it }
        viewModel.showAdEditButtonGroup.observe(viewLifecycleOwner) { binding.publishButtonContainer.isVisible = it }
        viewModel.showTemplateEditButtonGroup.observe(viewLifecycleOwner) { binding.templateButtonContainer.isVisible = it }
        // While work runs, the progress bar shows and the publish button is disabled, so a second
        // publish cannot start.
        viewModel.isDoingWork.observe(viewLifecycleOwner) {
            binding.publishProgressBar.isVisible = it
            binding.publishButton.isEnabled = it.not()
        }
        viewModel.isEditRequest.observe(viewLifecycleOwner) {
            // For example, an edit request (true) shows the edit publish label, and a new listing
            // (false) shows the plain publish label.
            val publishText = when (it) {
                true -> R.string.syi_edit_publish_button_title
                false -> R.string.syi_publish_button_title
            }
            binding.publishButton.text = getString(publishText)
        }

        // Clicks only forward to the view model; their outcomes come back through the observers
        // above.
        binding.publishPreviewButton.setOnClickListener { viewModel.showPreview() }
        binding.saveAsTemplateButton.setOnClickListener { viewModel.saveAsTemplate() }
        binding.publishButton.setOnClickListener { viewModel.publishDraft() }
        binding.previewTemplateButton.setOnClickListener { viewModel.showPreview() }
        binding.updateTemplateButton.setOnClickListener { viewModel.updateTemplate() }
    }

    private fun setupEditTemplateView(isTemplateRequest: Boolean) {
        // In template mode the toolbar action becomes a trashcan icon with no text, and tapping it
        // asks the view model to delete, which later comes back as onDeleteTemplate and opens the
        // delete sheet.
        if (isTemplateRequest) with(binding.editToolbar) {
            setActionText("")
            setPrimaryDrawables(R.drawable.ic_trashcan)
            setActionClickListener { viewModel.deleteTemplateRequest() }
        }
        else binding.editToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun saveDraft(listingDraft: ListingDraft) {
        // The save is handed to the host with an empty completion callback.
        activityListener.onSaveContent(listingDraft) {}
    }

    private fun showBankId() {
        // The host must be a SyiActivity that is also a RoamActivity; any other host makes these
        // casts throw.
        VerifyAccountActivity.show(activityListener as SyiActivity as RoamActivity)
    }

    private fun showDeleteTemplateDialog(listingDraft: ListingDraft) {
        // Unlike the other handlers, this one casts the fragment's activity rather than
        // activityListener.
        DeleteTemplateActionSheet.show(listingDraft, activity as SyiActivity as RoamActivity)
    }

    private fun showTemplateUpdateSuccess() {
        // The success message is passed to showOnNext before the host is closed on the next line.
        NotificationDropdown.success().showOnNext(R.string.make_listing_template_success,
            activityListener as SyiActivity as Activity
        )
        activityListener.onCloseImmediately()
    }

    private fun showSavedAsTemplateSuccess() {
        NotificationDropdown.success().showOnNext(R.string.make_listing_template_create_success,
            activityListener as SyiActivity as Activity
        )
        activityListener.onCloseImmediately()
    }

    private fun showPublishSuccess(publishedItemId: Int) {
        sharedPreferences.getBoolean("publish_confirmation", false)
        // The published item id goes to the host as the result of closing.
        activityListener.onCloseWithResult(publishedItemId)
    }

    private fun showErrorMessage(errorMessage: String) {
        // Errors are shown over the host activity, and the screen stays open so the user can
        // retry.
        NotificationDropdown.error().show(errorMessage, activityListener as SyiActivity as Activity)
    }
}
