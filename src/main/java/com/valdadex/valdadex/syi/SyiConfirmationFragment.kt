/*
 * Runs the last step of the listing flow, where the user can go back, save the listing as a
 * template, or publish it. Button clicks go to a fragment-scoped SyiFragmentViewModel, and the
 * screen reacts to its LiveData streams: work in progress, errors, successes, and a request for
 * account verification. Successes close the host through ActivityListener, which is resolved at
 * attach time so it exists before any observer fires. A verification request opens
 * VerifyAccountActivity, and the result code it returns decides whether publishing runs again or a
 * failure notice appears.
 */
package com.valdadex.valdadex.syi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiConfirmationFragmentBinding
import com.valdadex.valdadex.screens.makelisting.VerifyAccountActivity
import com.valdadex.valdadex.syi.errormessages.showError
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SyiConfirmationFragment : Hilt_SyiConfirmationFragment() {

    companion object {
        fun newInstance(): SyiConfirmationFragment {

            return SyiConfirmationFragment()
        }
    }

    @Inject lateinit var mediaPlayerUtil: MediaPlayerUtil
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var viewModel: SyiFragmentViewModel
    /**
     * Set in onAttach. Several methods below cast it to SyiActivity, so the host must be that
     * activity for those paths to work.
     */
    private lateinit var activityListener: ActivityListener

    /**
     * Binds to the view inflated in onCreateView, so it is only usable between onViewCreated and
     * the view's destruction.
     */
    private val binding: SyiConfirmationFragmentBinding by viewBinding(SyiConfirmationFragmentBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolving the host here, before the view exists, means every observer registered in
        // onViewCreated can rely on the listener.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.syi_confirmation_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment. It survives
        // configuration changes but is not shared with the activity.
        viewModel = getViewModel()

        // Observers tied to viewLifecycleOwner stop with the view, so their callbacks never touch
        // a binding whose view is gone.
        viewModel.templateSuccessListener.observe(viewLifecycleOwner) {
            showTemplateSuccess()
        }

        viewModel.templateErrorListener.observe(viewLifecycleOwner) { it ->
            showTemplateSaveError(it)
        }
        viewModel.triggerBankIdListener.observe(viewLifecycleOwner) { it ->
            showBankId()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { draftError ->
            draftError.showError(activity as Activity)
        }
        viewModel.publishSuccessListener.observe(viewLifecycleOwner) { it ->
            showPublishSuccess(it)
        }
        viewModel.publishErrorListener.observe(viewLifecycleOwner) { it ->
            showPublishError(it)
        }
        // A true value shows the progress bar and disables publishing, so a second tap cannot
        // start another publish while one is running. False reverses both.
        viewModel.isDoingWork.observe(
            viewLifecycleOwner,
        ) { doingWork: Boolean ->


            binding.publishProgressBar.isVisible = doingWork
            binding.publishButton.isEnabled = !doingWork
        }
        setToolbarTopMargin()
        setupListeners()
    }




    private fun setupListeners() {
        binding.apply {
            publishPreviewButton.setOnClickListener { goBack() }

            saveAsTemplateButton.setOnClickListener {  viewModel.saveAsTemplate() }
            publishButton.setOnClickListener { viewModel.validateAndPublish() }

            publishButton.setOnClickListener { viewModel.validateAndPublish() }

        }
    }

    private fun setToolbarTopMargin() {
        // Sizes the spacer view to the status bar height. Reassigning layoutParams makes the view
        // lay itself out again.
        val params = binding.marginTop.layoutParams as ConstraintLayout.LayoutParams
        params.height = Screen.getStatusBarPxHeightOld(resources)
        binding.marginTop.layoutParams = params
    }

    fun goBack() {
        // Hands off to the activity's back handling. Nothing happens when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun getViewModel(): SyiFragmentViewModel =
        ViewModelProvider(this).get(SyiFragmentViewModel::class.java) as SyiFragmentViewModel


    private fun showBankId() {
        VerifyAccountActivity.show(activityListener as SyiActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked. Code 67 runs validateAndPublish again, code 95 shows the
        // verification failure dropdown, and any other code is ignored.
        when (resultCode) {
            67 ->{
                viewModel.validateAndPublish()

            }
            95 ->
                NotificationDropdown.error()
                    .show(R.string.make_listing_verification_bankid_failure,  R.string.make_listing_verification_bankid_try_again, activity)

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showPublishError(message: String) {
        NotificationDropdown.error().show(message, activityListener as SyiActivity)
    }

    /**
     * The new item's id goes to the host, which closes the flow with it as the result.
     */
    private fun showPublishSuccess(itemId: Int) {
        sharedPreferences.getBoolean("publish_confirmation", false)

        activityListener.onCloseWithResult(itemId)
    }


    private fun showTemplateSaveError(message: String) {
        NotificationDropdown.error().show(message, activityListener as SyiActivity)
    }

    private fun showTemplateSuccess() {
        // The success message is requested first, and then the host closes at once.
        NotificationDropdown.success().showOnNext(R.string.make_listing_template_create_success, activityListener as SyiActivity)
        activityListener.onCloseImmediately()
    }
}
