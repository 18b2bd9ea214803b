package com.valdadex.valdadex.screens.messaging

import io.realm.kotlin.Realm
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.ValdadexActivity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import app.messaging.ReportHelper
import com.valdadex.valdadex.firestore.MessagingBadgeController
import messaging.MessagingBadgeControllerFactory
import app.realm.util.safeWrite

/**
 * Activity to show message threads
 */
class MessagingActivity : Hilt_MessagingActivity(), ThreadListener {
    @Inject lateinit var messageBadgeControllerFactory: MessagingBadgeControllerFactory
    @Inject lateinit var realm: Realm

    private var badgeController: MessagingBadgeController? = null
    private var binding: ToolbarContainerBinding? = null
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDismissAnimation(R.anim.activity_right)

        binding = ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(getBinding.root)

        getBinding.toolbar.apply {
            navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back, theme)
        }

        setupToolbar()

        if (savedInstanceState == null) {
            val threadsFragment = ThreadsFragment()
            threadsFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().apply {
                replace(getBinding.contentFrame.id, threadsFragment)
                commit()
            }
        }

        // Clean up any orphan sending messages
        lifecycleScope.launch {
            realm.safeWrite {
                this.chatMessageCleanUpSending()
            }
        }

        badgeController = messageBadgeControllerFactory.create(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        badgeController = null
        binding = null
    }

    private fun setupToolbar() = with (getBinding.toolbar) {
        setTitle(R.string.messages)
        setPrimaryDrawables(R.drawable.ic_info)
        setPrimaryActionListener {
            val threadsFragment  = supportFragmentManager.findFragmentById(
                getBinding.contentFrame.id
            ) as? ThreadsFragment
            threadsFragment?.toggleVisibility()
        }
        setSecondaryDrawables(R.drawable.archived_threads_icon)
        setSecondaryActionListener {
            val fragment = ArchivedThreadsFragment()
            showFragment2(fragment)
        }
    }

    fun showFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment)
        transaction.setCustomAnimations(
            R.anim.activity_left, R.anim.activity_none, R.anim.activity_none, R.anim.activity_right
        )
        transaction.addToBackStack(null)
        transaction.add(getBinding.secondaryFrame.id, fragment, "SUB_FRAGMENT")
        transaction.commit()
    }

    override fun openThread(thread: MessageThread) {
        FirebaseCrashlytics.getInstance().log("ThreadsFragment onThreadSelected " + thread.id)
        ChatActivity.launchChat(thread, ReportHelper.Source.Direct, this)
        lifecycleScope.launch {
            realm.safeWrite {
                findLatest(thread)?.unreadCount = 0
            }
        }
    }

    override fun refresh() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result to fragments
        val threadFragment = supportFragmentManager.findFragmentById(getBinding.secondaryFrame.id)
        threadFragment?.onActivityResult(requestCode, resultCode, data)

        val threadsFragment = supportFragmentManager.findFragmentById(getBinding.contentFrame.id)
        threadsFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(activity: ValdadexActivity, bundle: Bundle = Bundle()) {
            activity.startActivityWithExtras(
                MessagingActivity::class.java,
                bundle,
                R.anim.activity_left,
                activity.nextRequestCode()
            )
        }
    }
}
