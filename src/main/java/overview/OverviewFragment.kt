/*
 * Shows a user's profile as tabbed pages in a view pager, driven by OverviewViewModel. newInstance
 * stores the user and options in the arguments. onViewCreated collects the view model's stateFlow,
 * and each emission passes through renderState to setupTabs. Pager page changes, profile actions,
 * activity results and action-sheet picks are sent to the adapter and the view model as events,
 * while one-off effects open sheets, dropdowns, sharing or navigation. The navigator field holds
 * the adapter from the first rendered state until onDestroyView clears it.
 */
package overview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import actionsheet.ActionBase
import actionsheet.ActionSheetFragment
import actionsheet.ComponentInjector
import actionsheet.UserAction
import app.analytics.TrackingScreen
import app.core.ShareHelper
import app.dropdown.DropdownCenter
import app.extensions.getTrace
import app.extensions.putTrace
import app.login.sheet.LoginBottomSheet
import app.profile.block.BlockUserFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.BadgeTabView
import com.valdadex.valdadex.databinding.ScreenUserOverviewV2Binding
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import designsystem.TraderaTheme
import kotlinx.coroutines.launch
import app.dashboard.TabSelectionListener
import ui.dropdown.NotificationDropdown
import web.WebUrls

class OverviewFragment : BaseOverviewFragment(R.layout.screen_user_overview_v2),
  PageChangeListener.PageSelectedCallback,
  ComponentInjector {
  override fun onSearchTermChanged(searchTerm: String) {

  }

  override fun onPageSelected(currentPage: Int) {
    // Before the first state builds the adapter, navigator is null, so only the view model
    // receives the page change.
    navigator?.onTabSelected(currentPage)
    viewModel.onEvent(OverviewEvent.ProfileLoadIntent(currentPage))
  }

  override fun onProfileAction(
    requestCode: Int,
    userId: Int,
    meta: String,
    success: Boolean
  ) {
    // The adapter hears about the action first, and then the view model gets an ErrorIntent
    // carrying the same request code.
    navigator?.onProfileAction(requestCode, userId, meta, success)
    viewModel.onEvent(OverviewEvent.ErrorIntent(requestCode))
  }

  /**
   * This is the pager adapter, kept here so page, profile-action and activity-result callbacks can
   * reach it; it is null while no view exists.
   */
  private var navigator: ProfilePagerAdapter? = null
  private val binding by viewBinding(ScreenUserOverviewV2Binding::bind)
  private val viewModel by viewModels<OverviewViewModel>()

  companion object {
    // getProfileKind reads these two flags back from the arguments to pick the tracking screen.
    private const val KEY_IS_MY_PROFILE = "KEY_IS_MY_PROFILE"
    private const val KEY_IS_SHOP = "KEY_IS_SHOP"

    fun newInstance(
      user: User,
      defaultTab: DefaultTab = DefaultTab.LISTINGS,
      searchHashCode: Int = -1,
      useSavedSortOrder: Boolean = true,
      sourceScreen: String,
      trace: Trace? = null
    ): OverviewFragment {
      val fragment = OverviewFragment()
      val bundle = Bundle()
      bundle.putBundle("KEY_USER", user.asBundle())
      bundle.putInt("KEY_SEARCH_HASH_CODE", searchHashCode)
      bundle.putBoolean("KEY_USE_SAVED_SORT_ORDER", useSavedSortOrder)
      // The tab is stored as an index: FEEDBACK gives 1 and any other value gives 0, so the
      // default LISTINGS gives 0.
      bundle.putInt("KEY_DEFAULT_TAB", if (defaultTab != DefaultTab.FEEDBACK) 0 else 1)
      bundle.putString("source_screen", sourceScreen)
      bundle.putBoolean(KEY_IS_MY_PROFILE, user.isMe)
      bundle.putBoolean(KEY_IS_SHOP, user.isShop)
      // The trace is stored only when one is given, and setupTabs reads it back under the same
      // key.
      if (trace != null) {
        bundle.putTrace("arg_cross_fragment_trace", trace)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  enum class DefaultTab {
    FEEDBACK, LISTINGS
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results reach the adapter only while a view exists, because navigator is null otherwise.
    navigator?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing this lets setupTabs build a fresh adapter for the next view. Without it, the null
    // check would skip setup and the recreated pager would have no adapter.
    navigator = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      setRootView(binding.root)
      userOverviewViewpager.apply {
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // every swipe.
        offscreenPageLimit = 2
        addOnPageChangeListener(PageChangeListener(this@OverviewFragment))
      }
      // The toolbar reads the same state flow and sends its events straight back to the view
      // model.
      collapsingToolbar.setup(
        viewModel.stateFlow,
        userOverviewAppbar
      ) { viewModel.onEvent(it) }

      // Let the root view fill the parent's height
      binding.root.layoutParams?.let { layoutParams ->
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = layoutParams
      }
    }

    // Effects are observed with the view's lifecycle, so they stop arriving once the view is
    // destroyed.
    viewModel.effects.observe(viewLifecycleOwner) { action ->
      when (action) {
        ProfileAction.ShowLoadingEffect -> reportUser()
        ProfileAction.ShowReportEffect -> blockUser()
        ProfileAction.OpenMessagesEffect -> requireActivity().onBackPressed()
        is ProfileAction.ShowErrorEffect -> showActionSheet(action.action)
        is ProfileAction.NavigateEffect -> shareProfile(action.userId, action.userAlias)
        is ProfileAction.ShareEffect -> {
          // The login sheet is shown only when a host activity of that type is found.
          getValdadexActivity()?.let { activity ->
            val login = LoginBottomSheet.newInstance(action.userId, 0, "", false)
            login.show(activity.supportFragmentManager, null)
          }
        }
        is ProfileAction.ShareProfileEffect -> {
          BlockUserFragment.create(action.userId, action.userAlias)
            .show(childFragmentManager, "BlockUserBottomSheet")
        }
        ProfileAction.ShowMessageEffect -> {
          NotificationDropdown.success().show(getString(R.string.overview_message), getValdadexActivity())
        }
        ProfileAction.FollowFailureEffect -> {
          NotificationDropdown.info().show(getString(R.string.follow_failure_message), getValdadexActivity())
        }
        ProfileAction.OpenChatEffect -> {
          // Jumps to the last page, so a pager with 3 pages goes to index 2.
          binding.userOverviewViewpager.setCurrentItem(
            (binding.userOverviewViewpager.adapter?.count ?: 0) - 1,
            true
          )
        }
        ProfileAction.FollowSuccessEffect -> {
          // Tries the home activity first and falls back to UserOverviewActivity; if the host is
          // neither, nothing is pushed.
          getHomeActivity()?.pushFragment(AccountSettingsFragment())
            ?: (activity as? UserOverviewActivity)?.pushFragment(AccountSettingsFragment())
        }
      }
    }

    // Every state emission is rendered, but setupTabs acts only while navigator is null, so later
    // states do not rebuild the tabs.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.stateFlow.collect { state ->
        renderState(state)
      }
    }
    viewModel.selectLiveData(OverviewState::isLoading).observe(viewLifecycleOwner) {
      setLoading(it)
    }

    viewModel.selectLiveData(OverviewState::isActive).observe(viewLifecycleOwner) { isActive ->
      binding.composeView.apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, which matches
        // the fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The content is replaced each time isActive changes; while the user is active it composes
        // nothing.
        setContent {
          if (!isActive) {
            TraderaTheme {
              ErrorBannerContent()
            }
          }
        }
      }
    }
  }

  /**
   * The own-profile flag wins over the shop flag, and missing arguments fall through to
   * SELLER_PROFILE.
   */
  override fun getProfileKind(): TrackingScreen {
    val profile = arguments?.getBoolean(KEY_IS_MY_PROFILE, false) ?: false
    val isShop = arguments?.getBoolean(KEY_IS_SHOP, false) ?: false
    return if (profile) {
      TrackingScreen.MY_PROFILE
    } else if (isShop) {
      TrackingScreen.STORE_PROFILE
    } else {
      TrackingScreen.SELLER_PROFILE
    }
  }

  private fun reportUser() {
    DropdownCenter.getInstance()
      .enqueue(
        NotificationDropdown.info().build(
          R.string.report_user_title,
          R.string.report_user_message,
          requireActivity()
        )
      )
    dismiss()
  }

  private fun blockUser() {
    DropdownCenter.getInstance()
      .enqueue(
        NotificationDropdown.success().build(
          R.string.block_user_title,
          R.string.block_user_message,
          requireActivity()
        )
      )
    dismiss()
  }

  private fun showActionSheet(isBlocked: Boolean) {
    ActionSheetFragment.create(UserAction.create(isBlocked))
      .show(childFragmentManager, "ActionSheet")
  }

  private fun shareProfile(userId: Int, userAlias: String) {
    ShareHelper.shareItem(
      requireActivity(),
      R.string.share_profile_title,
      userId,
      userAlias
    )
  }

  private fun openSuspendedInfo() {
    ValdadexWebActivity.start(
      getValdadexActivity(),
      R.string.suspended_member_title,
      WebUrls.Page.SUSPENDED_MEMBER.url
    )
  }

  private fun setupTabs(state: OverviewState) {
    if (navigator == null) {
      // The adapter is built from the first state it sees; later changes to userId, isBlocked or
      // the other fields do not reach it while it exists.
      val pagerAdapter = ProfilePagerAdapter(
        childFragmentManager,
        resources,
        state.userId,
        state.isMe,
        state.isShop,
        state.useSavedSortOrder,
        state.searchHashCode,
        state.isBlocked,
        arguments?.getTrace("arg_cross_fragment_trace")
      )
      navigator = pagerAdapter

      binding.userOverviewViewpager.apply {
        adapter = pagerAdapter
        // Jumps to the selected tab without animation so the first frame already shows it.
        setCurrentItem(state.selectedTab, false)
      }

      // setupWithViewPager makes the tabs from the adapter, and the loop below then puts a
      // BadgeTabView on each one, with its title and a badge count of zero.
      binding.tabLayout.setupWithViewPager(binding.userOverviewViewpager)
      binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())

      navigator?.tabs?.forEachIndexed { index, tabContent ->
        val tab = binding.tabLayout.getTabAt(index) ?: binding.tabLayout.newTab()
        tab.customView = BadgeTabView(binding.tabLayout.context).apply {
          setTitle(tabContent.title)
          setBadgeCount(0)
        }
      }
    }
  }

  private fun setLoading(value: Boolean) {
    binding.apply {
      // The spinner and the pager always have opposite visibility, so only one of them shows at a
      // time.
      userOverviewLoading.visibility = if (value) View.VISIBLE else View.GONE
      userOverviewViewpager.visibility = if (!value) View.VISIBLE else View.GONE
    }
  }

  /**
   * Actions picked in an action sheet come back through this method and go to the view model as an
   * ActionIntent.
   */
  override fun injectComponent(action: ActionBase) {
    viewModel.onEvent(OverviewEvent.ActionIntent(action))
  }

  private fun renderState(state: OverviewState) {
    setupTabs(state)
  }

  /**
   * Shown only while isActive is false; its action button opens the suspended-member web page
   * through openSuspendedInfo.
   */
  @Composable
  private fun ErrorBannerContent() {
    ValdadexAlertBanner(
      modifier = Modifier.padding(16.dp),
      severity = Severity.Warning,
      title = stringResource(R.string.suspended_banner_title),
      message = stringResource(R.string.suspended_banner_message),
      actionText = stringResource(R.string.suspended_banner_action),
      onActionClick = { openSuspendedInfo() }
    )
  }
}
