package com.valdadex.valdadex.screens.messaging

import io.realm.kotlin.Realm as j_2
import app.account.ValdadexActivity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import anim.Transitions
import app.chat.ArchivedThreadsFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.messaging.chatMessageCleanUpSending
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment.ThreadListener
import app.ui.binding.ToolbarContainerBinding
import app.extensions.startActivityWithExtras
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.messaging.MessageItem
import app.messaging.ReportHelper
import app.messaging.ViewModelScopeProvider
import res.CoverAnims
import res.Drawables
import res.Ids
import res.PushAnims
import res.Strings
import app.realm.util.safeWrite

/**
 * Activity to show message threads
 */
class MessagingActivity : Hilt_MessagingActivity(), ThreadListener {
    @Inject lateinit var messageBadgeControllerFactory: ViewModelScopeProvider
    @Inject lateinit var realm: j_2

    private var badgeController: MessageItem? = null
    private var binding: ToolbarContainerBinding? = null
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setExitAnimation(Transitions.exitTransition)

        binding = ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(getBinding.root)

        getBinding.toolbar.apply {
            navigationIcon = ResourcesCompat.getDrawable(resources, Drawables.navigationIcon, theme)
        }

        setupToolbar()

        if (savedInstanceState == null) {
            val threadsFragment = ThreadsFragment()
            threadsFragment.arguments = intent.extras
            supportFragmentManager.s().apply {
                r(Ids.threadsContainer, threadsFragment)
                i()
            }
        }

        // Clean up any orphan sending messages
        lifecycleScope.launch {
            realm.safeWrite {
                this.chatMessageCleanUpSending()
            }
        }

        badgeController = messageBadgeControllerFactory.scopeFor(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        badgeController = null
        binding = null
    }

    private fun setupToolbar() = with (getBinding.toolbar) {
        setTitle(Strings.messagesTitle)
        setPrimaryActionIcon(Drawables.toggleIcon)
        setPrimaryActionListener {
            val threadsFragment  = supportFragmentManager.findFragmentById(
                Ids.threadsContainer
            ) as? ThreadsFragment
            threadsFragment?.toggleVisibility()
        }
        setSecondaryActionIcon(Drawables.archiveIcon)
        setSecondaryActionListener {
            val fragment = ArchivedThreadsFragment()
            showFragment2(fragment)
        }
    }

    fun showFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.s()
        transaction.y(fragment)
        transaction.setCustomAnimations(
            PushAnims.enter, CoverAnims.exit, CoverAnims.popEnter, PushAnims.popExit
        )
        transaction.g(null)
        transaction.c(Ids.subFragmentContainer, fragment, "SUB_FRAGMENT")
        transaction.j()
    }

    override fun openThread(thread: MessageThread) {
        FirebaseCrashlytics.getInstance().log("ThreadsFragment onThreadSelected " + thread.id)
        ChatActivity.start(thread, ReportHelper.Source.Direct, this)
        lifecycleScope.launch {
            realm.safeWrite {
                val realmThread = this.R<MessageThread>(thread)
                realmThread?.resetUnreadCount(this)
            }
        }
    }

    override fun refresh() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result to fragments
        val threadFragment = supportFragmentManager.findFragmentById(Ids.threadContainer)
        threadFragment?.onActivityResult(requestCode, resultCode, data)

        val threadsFragment = supportFragmentManager.findFragmentById(Ids.threadsContainer)
        threadsFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(activity: ValdadexActivity, bundle: Bundle = Bundle()) {
            activity.startActivityWithExtras(
                MessagingActivity::class.java,
                bundle,
                Transitions.startTransition,
                activity.nextRequestCode()
            )
        }
    }
}
