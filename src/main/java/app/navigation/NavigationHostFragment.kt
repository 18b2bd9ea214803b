package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData

/**
 * The tab host: a fragment without a view, added to the activity under the tag
 * navigationController. It keeps one root fragment per tab in the activity's manager, in the
 * container given by [withContainerId], shows the selected one and hides the others. Every root
 * keeps its own back stack in its child fragment manager, so a tab switch leaves each tab's stack
 * as it was. The roots, their stacks and hidden states come back with the activity's fragments;
 * the current tab is saved here.
 */
class NavigationHostFragment : Fragment(), FragmentNavigator {

    /** Holds a value once the host is attached and its configuration committed. */
    class ReadyEvent : MutableLiveData<Boolean>() {
        fun hasValue(): Boolean = value != null
    }

    private var containerId = 0
    private val keys = LinkedHashSet<MainTab>()
    private var action: FragmentNavigator.NavigationAction? = null
    private var current: MainTab? = null
    private var committed = false
    private val readyEvent = ReadyEvent()

    fun readyEvent(): ReadyEvent = readyEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(KEY_CURRENT)?.let { current = MainTab.valueOf(it) }
        // A fresh host is added after commit(); it becomes ready here, once attached.
        if (committed) markReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        current?.let { outState.putString(KEY_CURRENT, it.name) }
    }

    override fun withContainerId(id: Int): FragmentNavigator = apply { containerId = id }

    override fun push(key: MainTab): FragmentNavigator = apply { keys.add(key) }

    override fun withOption(option: FragmentNavigator.NavigationOption): FragmentNavigator = apply {
        if (option is FragmentNavigator.NavigationAction) action = option
    }

    /** A host restored with the activity is ready at once; a new one when it is attached. */
    override fun commit() {
        committed = true
        if (isAdded) markReady()
    }

    private fun markReady() {
        if (!readyEvent.hasValue()) readyEvent.value = true
    }

    override fun fragmentFor(key: MainTab): Fragment? =
        if (isAdded) parentFragmentManager.findFragmentByTag(tagFor(key)) else null

    override fun getCurrentFragment(): Fragment? = current?.let { fragmentFor(it) }

    override fun currentKey(): MainTab = current ?: MainTab.HOME

    /**
     * Shows the root of the tab the key resolves to, creating it on first use, and hides the
     * other roots. A key that was never pushed is ignored.
     */
    override fun show(key: MainTab) {
        if (!isAdded) return
        val target = action?.resolveKey(key) ?: key
        if (target !in keys) return
        val fm = parentFragmentManager
        val tx = fm.beginTransaction().setReorderingAllowed(true)
        for (tab in MainTab.values()) {
            if (tab == target) continue
            fm.findFragmentByTag(tagFor(tab))?.let { if (!it.isHidden) tx.hide(it) }
        }
        val root = fm.findFragmentByTag(tagFor(target))
            ?: TabRoots.create(target).also { tx.add(containerId, it, tagFor(target)) }
        tx.show(root).setPrimaryNavigationFragment(root)
        current = target
        commitNow(fm, tx)
    }

    override fun remove(key: MainTab) {
        if (!isAdded) return
        val fm = parentFragmentManager
        val root = fm.findFragmentByTag(tagFor(key)) ?: return
        commitNow(fm, fm.beginTransaction().remove(root))
        if (current == key) current = null
    }

    /** Pops every tab's back stack down to its root. Stacks that saved their state stay. */
    override fun clearBackStack(): FragmentNavigator = apply {
        if (!isAdded) return@apply
        for (tab in MainTab.values()) {
            val root = parentFragmentManager.findFragmentByTag(tagFor(tab)) ?: continue
            if (!root.isAdded) continue
            val stack = root.childFragmentManager
            if (!stack.isStateSaved && stack.backStackEntryCount > 0) {
                stack.popBackStack(stack.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * Tab changes apply at once, so the caller sees the new current fragment. Inside a running
     * transaction the change is queued instead; after the state is saved it may be lost.
     */
    private fun commitNow(fm: FragmentManager, tx: FragmentTransaction) {
        if (fm.isStateSaved) {
            tx.commitNowAllowingStateLoss()
            return
        }
        try {
            tx.commitNow()
        } catch (e: IllegalStateException) {
            tx.commit()
        }
    }

    companion object {
        private const val KEY_CURRENT = "navigation_current_tab"

        fun create(): NavigationHostFragment = NavigationHostFragment()

        private fun tagFor(tab: MainTab) = "tab_root_" + tab.name
    }
}
