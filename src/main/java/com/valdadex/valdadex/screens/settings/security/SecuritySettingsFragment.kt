/*
 * Runs the security settings screen: a list of blocked members that can be unblocked, buttons that
 * open the logout and block-member bottom sheets, and a change-password link opened in the web
 * activity. The view model owns the state. Once the view exists, this fragment observes the view
 * model's live data and two event streams. Each state's blocked members are pushed into the
 * adapter, and the events become success or error dropdowns. Unblock taps go from the adapter back
 * to the view model. The binding is valid only between onCreateView and onDestroyView.
 */
package com.valdadex.valdadex.screens.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.FragmentSecuritySettingsBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.logout.LogoutBottomSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.extensions.increaseVerticalHitArea
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecuritySettingsFragment : Hilt_SecuritySettingsFragment() {

    /**
     * Nullable backing field so the binding can be dropped in onDestroyView; reading binding
     * outside that window throws.
     */
    private var _binding: FragmentSecuritySettingsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: SecuritySettingsViewModel by viewModels()

    /**
     * Built with the fragment rather than the view, so the same adapter is reattached if the view
     * is recreated; each tap passes the tapped item to the view model.
     */
    private val adapter = BlockedMembersAdapter { 
        viewModel.onUnblockClick(it)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FragmentSecuritySettingsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logoutAllSessionsButton.setPreventDoubleClickListener {
            LogoutBottomSheet.newInstance().show(childFragmentManager, "LogoutBottomSheet")
        }
        // Enlarges the button's vertical touch target by 8.
        binding.logoutAllSessionsButton.increaseVerticalHitArea(8)

        binding.addBlockedButton.increaseVerticalHitArea(8)
        binding.addBlockedButton.setPreventDoubleClickListener {
            BlockMemberBottomSheet.newInstance().show(childFragmentManager, "BlockMemberBottomSheet")
        }

        binding.blockedRecyclerView.adapter = adapter
        binding.blockedRecyclerView.layoutManager = LinearLayoutManager(context)

        binding.changePasswordButton.setPreventDoubleClickListener {
            ValdadexWebActivity.show(
                roamActivity,
                R.string.security_settings_password_title,
                ConfigManager.Links.CHANGE_PASSWORD.link
            )
        }

        // Bound to viewLifecycleOwner so observers stop before the binding is cleared and are not
        // stacked up when the view is recreated.
        viewModel.liveData.observe(viewLifecycleOwner, ::renderState)
        viewModel.showSuccessEvent.observe(viewLifecycleOwner, ::showSuccess)
        viewModel.showErrorEvent.observe(viewLifecycleOwner, ::showError)
    }

    private fun renderState(state: SecuritySettingsState) {
        // The whole list is replaced on every state emission; isBlockSheetLoading is not read
        // here.
        adapter.updateData(state.blockedMembers)
    }

    private fun showSuccess(message: String) {
        NotificationDropdown.success().show(message, activity)
    }

    private fun showError(eventData: Pair<String, String>) {
        NotificationDropdown.error().show(eventData.first, eventData.second, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on.
        _binding = null
    }
}
