/*
 * Builds the account tab: a collapsing profile header, a column of action cells that open
 * messaging, profile, ratings, events, invoices, payments, settings, help and chat, and banners
 * for outages, in-app updates and system messages. onCreateView inflates the binding, makes the
 * fragment the click target of every cell, registers it with the message counter and starts
 * observers on slices of the view model's state. The config, toggles, Contentful and system
 * message observers act only on Success resources, and each one rebuilds or toggles its own part
 * of the layout. The binding exists only from onCreateView until onDestroyView, which unregisters
 * the message listener before clearing it. Pull-to-refresh asks the view model to reload and
 * BadgeManager to refetch event counts.
 */
package com.valdadex.valdadex.screens.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.banners.InAppUpdateBanner
import com.valdadex.valdadex.components.banners.NoticeBanner
import com.valdadex.valdadex.components.banners.SystemMessageBanner
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import com.valdadex.valdadex.databinding.FragmentAccountBinding
import com.valdadex.valdadex.firestore.MessageCounter
import com.valdadex.valdadex.firestore.MessageCounter.MessageChangeListener
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.screens.OnTabReselectedListener
import com.valdadex.valdadex.screens.messaging.MessagingActivity
import com.valdadex.valdadex.screens.messaging.MessagingActivityTablet
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.user.EventsFragment
import app.zensarix.SettingsFragment
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.InAppUpdateUtil
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.Resource.Success
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment implements the refresh, click, message-change and tab-reselect interfaces itself,
 * so it passes `this` wherever the layout and the counter need a listener.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(), OnRefreshListener, View.OnClickListener, MessageChangeListener, OnTabReselectedListener {

    /**
     * Scoped to this fragment by viewModels(); addObservers reads its state slices through
     * selectObserve.
     */
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Read once for the starting unread count and registered as a listener for later changes,
     * between onCreateView and onDestroyView.
     */
    @Inject
    lateinit var messageCounter: MessageCounter
    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentAccountBinding? = null
    /**
     * The !! throws a NullPointerException if this is read outside that window, which is why
     * onSaveInstanceState wraps its read in try/catch.
     */
    private val binding
        get() = _binding!!
    /**
     * Stays null when the update banner is postponed, so the banner callbacks reach it only
     * through safe calls.
     */
    private var inAppUpdateUtil: InAppUpdateUtil? = null
    /**
     * Recomputed from scratch on each system message emission and used only to show or hide the
     * two notice containers.
     */
    private var hasInvoiceMessage = false
    private var hasPaymentMessage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A first creation starts expanded. After recreation the saved flag is used, and
        // Bundle.getBoolean returns false if the key is absent.
        val isExpanded = savedInstanceState == null || savedInstanceState.getBoolean(IS_TOOLBAR_EXPANDED)
        _binding = FragmentAccountBinding.inflate(inflater).apply {
            // Assigned before setExpanded, because the call below goes through this property and a
            // safe call would skip it if the property were null.
            profileCollapsingToolbar.appBarLayout = profileCollapsingAppBar

            // No animation here, so a restored collapsed header appears already collapsed.
            profileCollapsingToolbar.appBarLayout?.setExpanded(isExpanded, false)

            // Profile
            with(profileCollapsingToolbar) {
                user = accountManager.currentUser
                // Returning true consumes every touch event, so the feedback tab opens only on
                // ACTION_UP, once per tap, and not on the down or move events.
                starRating.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        openUserProfile(OverviewFragment.DefaultTab.FEEDBACK)
                    }
                    true
                }
            }

            pullToRefresh.setOnRefreshListener(this@AccountFragment)

            // profile fields
            messaging.setValues(R.drawable.ic_message)
            messaging.makeActionCell(R.string.profile_messaging, this@AccountFragment)
            // Starting value only; later changes arrive through onUnreadMessageChanged.
            messaging.setBadgeCount(messageCounter.numUnreadMessages)
            profile.setValues(R.drawable.ic_user)
            profile.makeActionCell(R.string.profile_mine, this@AccountFragment)
            ratings.setValues(R.drawable.ic_rating_positive)
            ratings.makeActionCell(R.string.profile_ratings, this@AccountFragment)
            events.setValues(R.drawable.ic_date)
            events.makeActionCell(R.string.profile_events, this@AccountFragment)
            // Starting value only; the badge observer in addObservers refreshes it through
            // onUpdateBadges.
            events.setBadgeCount(BadgeManager.getBadgeCount(BadgeManager.CountType.UNREAD_EVENTS))
            invoices.setValues(R.drawable.ic_document)
            invoices.makeActionCell(R.string.profile_invoices, this@AccountFragment)
            payments.setValues(R.drawable.ic_wallet)
            payments.makeActionCell(R.string.title_payments, this@AccountFragment)
            settings.setValues(R.drawable.ic_settings)
            settings.makeActionCell(R.string.profile_settings, this@AccountFragment)
            help.setValues(R.drawable.ic_question_mark)
            help.makeActionCell(R.string.profile_help, this@AccountFragment)
            help.setBezelIcon(R.drawable.ic_link)

            chat.setValues(R.drawable.ic_chat)
            chat.makeActionCell(R.string.profile_chat, this@AccountFragment)
            chat.setBezelIcon(R.drawable.ic_popout_page)
        }

        // Registered after the binding exists, because onUnreadMessageChanged writes to it.
        messageCounter.addMessageChangeListener(this)

        // Both calls read the binding, so they must come after inflation.
        addInAppUpdateBanner()
        addObservers()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before the binding is nulled keeps counter callbacks from reaching the !!
        // getter after the view is gone.
        messageCounter.removeMessageChangeListener(this)
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can run after onDestroyView, when the getter throws; the fallback of true makes the
        // header restore expanded.
        val isToolbarExpanded = try {
            binding.profileCollapsingToolbar.isExpanded
        } catch (exception: Exception) {
            true
        }

        outState.putBoolean(IS_TOOLBAR_EXPANDED, isToolbarExpanded)
    }

    override fun onRefresh() {
        // The spinner is not stopped here; the isLoading observer turns it off through
        // setRefreshing when the view model reports loading finished.
        viewModel.refresh()
        BadgeManager.fetchEventBadgeCounts()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tablets get the tablet activity with a null second argument, phones the plain one;
            // nothing starts if no home activity is returned.
            R.id.messaging -> getHomeActivity()?.apply {
                if (DeviceDetails.isTablet(context))
                    MessagingActivityTablet.start(this, null)
                else
                    MessagingActivity.start(this)
            }
            // Profile opens the listings tab, while ratings and the header star rating both open
            // the feedback tab.
            R.id.profile -> openUserProfile(OverviewFragment.DefaultTab.LISTINGS)
            R.id.ratings -> openUserProfile(OverviewFragment.DefaultTab.FEEDBACK)
            R.id.help -> {
                // ACTION_VIEW hands the help page to an outside app, unlike invoices and payments,
                // which open in ValdadexWebActivity.
                val webpage: Uri = Uri.parse(VALDADEX_HELP_URL)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                getRoamActivity()?.startActivity(intent)
            }
            R.id.chat -> getHomeActivity().openChat()
            R.id.events -> getHomeActivity().showSubFragment(EventsFragment(), true)
            // The notice containers share their cell's target, so tapping an invoice or payment
            // banner area opens the same web page. Their click listener is set in
            // onSystemMessages.
            R.id.invoices, R.id.invoices_notice_container ->
                openWebView(R.string.profile_invoices, ConfigManager.Links.INVOICES)
            R.id.payments, R.id.payments_notice_container ->
                openWebView(R.string.title_payments, ConfigManager.Links.PAYMENTS)
            R.id.settings -> getHomeActivity().showSubFragment(SettingsFragment(), true)
        }
    }

    override fun getScrollable(): NestedScrollView = binding.profileScrollView

    /**
     * Reselecting the tab scrolls to the top and re-expands the header, this time animated.
     */
    override fun onTabReselected() {
        scrollToTop()
        binding.profileCollapsingAppBar.setExpanded(true, true)
    }

    private fun openUserProfile(tab: OverviewFragment.DefaultTab) {
        // checkNotNull throws IllegalStateException if OverviewFragment.create returns null.
        getHomeActivity().showSubFragment(
                checkNotNull(OverviewFragment.create(accountManager.currentUser, tab))
                , true
        )
    }

    private fun openWebView(title: Int, linkType: ConfigManager.Links) {
        // Opens the web page with a title resource and the link that the given ConfigManager.Links
        // entry holds.
        ValdadexWebActivity.show(getRoamActivity(), title, linkType.link)
    }

    private fun openWebView(url: String?) {
        // Used by system message buttons; the message url is passed on as is, even when null.
        ValdadexWebActivity.show(getRoamActivity(), url = url)
    }

    private fun addInAppUpdateBanner() {
        // When the banner is postponed, no click listener is set and inAppUpdateUtil stays null.
        if (binding.inAppUpdateBanner.isNotPostponed()) {
            binding.inAppUpdateBanner.setInAppUpdateClickListener(object : InAppUpdateBanner.InAppUpdateClickListener {
                // isDownloaded chooses the step: true completes an update that is already
                // downloaded, false starts the update flow.
                override fun onPositiveButtonClicked(isDownloaded: Boolean) {
                    if (isDownloaded) {
                        inAppUpdateUtil?.completeInAppUpdate()
                    } else {
                        inAppUpdateUtil?.startInAppUpdate()
                    }
                }

                // Hides the banner and calls postponeUpdate; isNotPostponed is the check that
                // gates this whole setup.
                override fun onNegativeButtonClicked() {
                    binding.inAppUpdateBanner.visibility = View.GONE
                    binding.inAppUpdateBanner.postponeUpdate()
                }
            })

            // The util gets the host activity and the banner's state callback, then checks for an
            // update right away, so any state change can reach the banner.
            inAppUpdateUtil = InAppUpdateUtil(
                    requireActivity(),
                    binding.inAppUpdateBanner.onStateUpdateChange
            ).also {
                it.initAndCheckForUpdate(binding.inAppUpdateBanner)
            }
        }
    }

    private fun addObservers() {
        // Every observer is tied to viewLifecycleOwner, so its callbacks stop with the view rather
        // than with the fragment.
        viewModel.selectObserve(AccountViewState::config).observe(viewLifecycleOwner, ::onConfig)
        viewModel.selectObserve(AccountViewState::toggles).observe(viewLifecycleOwner, ::onToggles)
        viewModel.selectObserve(AccountViewState::contentful).observe(viewLifecycleOwner, ::onContentfulOutageMessages)
        viewModel.selectObserve(AccountViewState::isLoading).observe(viewLifecycleOwner, ::setRefreshing)
        BadgeManager.getBadgeObserver().observe(viewLifecycleOwner, ::onUpdateBadges)
        viewModel.selectObserve(AccountViewState::systemMessages).observe(viewLifecycleOwner, ::onSystemMessages)
    }

    /**
     * A non-Success resource or null data leaves the current outage banners as they are.
     */
    private fun onConfig(configResource: Resource<Config>) {
        if (configResource is Success && configResource.data != null) {
            val outageNoticeContainer = binding.outageNoticeContainer
            if (outageNoticeContainer.childCount >= 1) {
                // Clearing before rebuilding means a repeated emission replaces the banners
                // instead of stacking duplicates; an empty or null list then leaves the container
                // empty.
                outageNoticeContainer.removeAllViews()
            }

            val outageMessages = configResource.data?.outageMessages
            if (outageMessages.isNullOrEmpty()) return

            for (outageMessage in outageMessages) {
                val outageMessageBanner = NoticeBanner(requireContext()).apply {
                    severity = NoticeBanner.Severity.getWithValdadexOutageMessage(outageMessage)
                    setTitle(outageMessage.heading)
                    setMessageWithUrl(outageMessage, activity)
                }

                // Each banner fills the width, with a horizontal margin of 15 and a bottom margin
                // of 10 as passed to ParamBuilder.
                binding.outageNoticeContainer.addView(
                        outageMessageBanner,
                        ParamBuilder.lin().fillWrapped().marginX(15).marginBottom(10).build()
                )
            }
        }
    }

    private fun onToggles(togglesResource: Resource<TogglesV2>) {
        if (togglesResource is Success && togglesResource.data != null) {
            // A missing outage toggle counts as disabled and hides the banner.
            // onContentfulOutageMessages also sets this banner's visibility, so the later emission
            // decides.
            binding.genericOutageMessage.isVisible = togglesResource.data?.outage?.isEnabled ?: false
        }
    }

    private fun onContentfulOutageMessages(outageMessageResource: Resource<Contentful>) {
        if (outageMessageResource is Success) {
            // Only the first Contentful item is used. When it or its message is null, the banner
            // keeps whatever state it had.
            val outageMessage = outageMessageResource.data?.items?.firstOrNull()?.outageMessage
            if (outageMessage != null) {
                binding.genericOutageMessage.apply {
                    severity = NoticeBanner.Severity.getWithContentfulOutageMessage(outageMessage)
                    setTitle(outageMessage.heading)
                    setMessageWithUrl(outageMessage, activity)
                    isVisible = true
                }
            }
        }
    }

    private fun onSystemMessages(result: Resource<List<SystemMessage>>) {
        // Returns early when the fragment is not attached, since the banners below are built with
        // requireContext().
        if (!isAdded) return
        if (result is Success) {
            val systemMessages: List<SystemMessage>? = result.data
            // Null data keeps the previous banners on screen.
            if (systemMessages == null) return

            // The containers of the system messages are cleared and all the system messages are
            // added again to the view, since there can be multiple system messages.
            binding.paymentsNoticeContainer.removeAllViews()
            binding.invoicesNoticeContainer.removeAllViews()
            hasInvoiceMessage = false
            hasPaymentMessage = false

            systemMessages.forEach { systemMessage ->
                val systemMessageBanner = buildSystemMessageBanner(systemMessage)
                addSystemMessageBanner(systemMessage, systemMessageBanner)

                // The flags are reset before this loop and go from false to true once a message of
                // their group is seen in this emission.
                if (!hasInvoiceMessage) {
                    // The group must match the enum name, ignoring case. For messages in groups
                    // [invoices, PAYMENTS], the first pass sets hasInvoiceMessage to true and the
                    // second sets hasPaymentMessage; neither flag goes back to false within the
                    // loop.
                    hasInvoiceMessage = systemMessage.group.equals(SystemMessage.Group.INVOICES.name, true)
                }
                if (!hasPaymentMessage) {
                    hasPaymentMessage = systemMessage.group.equals(SystemMessage.Group.PAYMENTS.name, true)
                }
            }

            // Both listeners are set on every emission, even when a container stays hidden.
            binding.apply {
                invoicesNoticeContainer.isVisible = hasInvoiceMessage
                invoicesNoticeContainer.setOnClickListener(this@AccountFragment)
                paymentsNoticeContainer.isVisible = hasPaymentMessage
                paymentsNoticeContainer.setOnClickListener(this@AccountFragment)
            }
        }
    }

    /**
     * Creates a [SystemMessageBanner] based on the type of [SystemMessage] received.
     * @param systemMessage The [SystemMessage] containing the information passed to the [SystemMessageBanner].
     * @return A [SystemMessageBanner] containing a title, a description or several buttons, depending on the type of [SystemMessage].
     */
    private fun buildSystemMessageBanner(systemMessage: SystemMessage): SystemMessageBanner {
        // The severity is set first because the button branch below switches on it.
        val systemMessageBanner = SystemMessageBanner(requireContext()).apply {
            severity = NoticeBanner.Severity.getWithSystemMessage(systemMessage)
            setTitle(systemMessage.heading)
            setMessageWithUrl(systemMessage)
        }

        // The type must match exactly, case included. A Swish message gets its pair of buttons
        // even when its url is empty.
        if (systemMessage.type == "paymentOnboardingSwish") {
            // This is Swish system message and only swish buttons should be visible.
            with(systemMessageBanner.swishButtons) {
                positiveButton.setPreventDoubleClickListener {
                    openWebView(systemMessage.url)
                }
                negativeButton.setPreventDoubleClickListener {
                    // Sends the hide request with the type, or an empty string if the type is
                    // null, and hides this banner at once without waiting for a new emission.
                    viewModel.postHideSystemMessage(systemMessage.type.orEmpty())
                    systemMessageBanner.visibility = View.GONE
                }
            }
        } else if (!systemMessage.url.isNullOrEmpty()) {
            // This is a generic system message. Only a single button should be shown.
            when (systemMessageBanner.severity) {
                // Only these two severities get a button. Any other severity shows no button even
                // when a url is present.
                NoticeBanner.Severity.SYSTEM_INFO ->
                    with(systemMessageBanner.singleBlackOutlinedButton) {
                        positiveButton.setPreventDoubleClickListener {
                            openWebView(systemMessage.url)
                        }
                    }
                NoticeBanner.Severity.SYSTEM_WARNING ->
                    with(systemMessageBanner.singleWhiteOutlinedButton) {
                        positiveButton.setPreventDoubleClickListener {
                            openWebView(systemMessage.url)
                        }
                    }
                else -> {}
            }
        }

        return systemMessageBanner
    }

    /**
     * Decides whether the given [SystemMessageBanner] should be added to the Payments container or
     * the Invoices container at the account tab, and adds it to the corresponding view.
     * @param systemMessage The [SystemMessage] containing the information of the banner.
     * @param systemMessageBanner The [SystemMessageBanner] to be added to the view.
     */
    private fun addSystemMessageBanner(systemMessage: SystemMessage, systemMessageBanner: SystemMessageBanner) {
        // A message whose group matches neither INVOICES nor PAYMENTS is built but never added to
        // the view.
        when {
            systemMessage.group.equals(SystemMessage.Group.INVOICES.name, true) -> {
                binding.invoicesNoticeContainer.apply {
                    // childCount is read before the add, so the first banner gets a top margin of
                    // 0 and every later one 8. Three invoice banners get 0, 8 and 8.
                    addView(
                            systemMessageBanner,
                            ParamBuilder.lin().fillWrapped().marginX(16).marginTop(
                                    if (childCount < 1) 0
                                    else 8
                            ).build()
                    )
                }
            }
            systemMessage.group.equals(SystemMessage.Group.PAYMENTS.name, true) -> {
                binding.paymentsNoticeContainer.apply {
                    addView(
                            systemMessageBanner,
                            ParamBuilder.lin().fillWrapped().marginX(16).marginTop(
                                    if (childCount < 1) 0
                                    else 8
                            ).build()
                    )
                }
            }
        }
    }

    private fun setRefreshing(loading: Boolean) {
        // Driven by the isLoading slice, it both shows and stops the pull-to-refresh spinner.
        binding.pullToRefresh.isRefreshing = loading
    }

    /**
     * The Boolean is ignored; the events badge always re-reads the current unread events count.
     */
    private fun onUpdateBadges(hasBadgesChanged: Boolean) {
        binding.events.setBadgeCount(BadgeManager.getBadgeCount(BadgeManager.CountType.UNREAD_EVENTS))
    }

    /**
     * Invoked by MessageCounter while this fragment is registered, between onCreateView and
     * onDestroyView.
     */
    override fun onUnreadMessageChanged(numUnread: Int) {
        binding.messaging.setBadgeCount(numUnread)
    }

    companion object {
        /**
         * Bundle key that carries the header's expanded state from onSaveInstanceState to
         * onCreateView.
         */
        const val IS_TOOLBAR_EXPANDED = "is_toolbar_expanded"

        /**
         * Opened through ACTION_VIEW by the help cell.
         */
        const val VALDADEX_HELP_URL = "https://help.marketplace.example"
    }
}
