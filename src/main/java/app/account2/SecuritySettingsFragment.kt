/*
 * Builds the security settings screen, with buttons to log out all sessions, deactivate the
 * account, block a member and change the password, plus a list of blocked members. The view is
 * inflated in onRestoreContent and released in onDestroyView, so view access is valid only between
 * those calls. Unblock taps in the list go to BlockedUsersViewModel. Its state, success and error
 * LiveData feed back into the adapter and dropdown notifications.
 */
package app.account2

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.setDebouncedClickAction
import app.logout.LogoutFragment
import app.resources2.R
import app.ui.binding.ButtonsToolbarBinding
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.AppConfig
import ui.dropdown.NotificationDropdown

@AndroidEntryPoint
class SecuritySettingsFragment : BaseHiltPreferenceFragment() {

    private val viewModel: BlockedUsersViewModel by viewModels()
    /**
     * Created once per fragment instance, so the adapter outlives each view. Unblocking a row is
     * handed to the view model, and the list changes only when new state arrives.
     */
    private val blockedMembersAdapter =
        BlockedMembersAdapter(onUnblock = { member -> viewModel.unblockUser(member) })

    /**
     * Kept null outside the view lifecycle so the destroyed view hierarchy is not held.
     */
    private var binding: ButtonsToolbarBinding? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        binding = ButtonsToolbarBinding.inflate(LayoutInflater.from(context))
        setContent(requireBinding().root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onRestoreContent having inflated the binding before this runs, or the !!
        // throws.
        binding!!.run {
            logoutAllSessionsButton.setDebouncedClickAction {
                LogoutFragment.factory.create(withTitle = true)
                    .show(childFragmentManager, "LogoutBottomSheet")
            }

            deactivateButton.setDebouncedClickAction {
                DeactivateAccountBottomSheet.create()
                    .show(childFragmentManager, "tag_deactivate_account")
            }

            addBlockedButton.setDebouncedClickAction {
                BlockMemberSheet.create().show(childFragmentManager, "BlockMemberBottomSheet")
            }

            list.adapter = blockedMembersAdapter
            list.layoutManager = LinearLayoutManager(context)

            changePasswordButton.setDebouncedClickAction {
                ValdadexWebActivity.start(
                    requireBaseActivity(),
                    R.string.change_password,
                    AppConfig.WebLink.CHANGE_PASSWORD.url
                )
            }
        }

        // Bound to viewLifecycleOwner, so these observers stop with the view and are not stacked
        // when the view is recreated.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        viewModel.successMessage.observe(viewLifecycleOwner) {
            showSuccess(it)
        }

        viewModel.unblockErrorMessage.observe(viewLifecycleOwner) { message ->
            showError(message)
        }
    }

    private fun requireBinding() = binding!!

    private fun renderState(state: SecuritySettingsState) {
        blockedMembersAdapter.setMembers(state.blockedMembers)
    }

    /**
     * The pair's first value is the dropdown title and the second is its body text.
     */
    private fun showError(message: Pair<String, String>) {
        NotificationDropdown.getTitleDropdown().showTitleText(
            message.first,
            message.second,
            requireActivity()
        )
    }

    private fun showSuccess(message: String) {
        NotificationDropdown.getTextDropdown().showText(message, activity)
    }
}
