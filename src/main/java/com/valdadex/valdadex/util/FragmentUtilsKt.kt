/*
 * Extension helpers for fragment transactions and for finding a callback implementer.
 * doInTransaction and replaceFragment build a transaction and commit it. findListenerOrThrow
 * searches the parent fragment, then the grandparent, then the activity, and returns the first one
 * that is an instance of the requested class. The tab-host variant scans the fragments of
 * parentFragmentManager instead. Both throw IllegalStateException when nothing matches.
 */
package com.valdadex.valdadex.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.doInTransaction(actions: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        // commit() schedules the transaction and does not run it at once.
        actions()
    }.commit()
}

fun FragmentActivity.replaceFragment(
    container: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
    tag: String? = null,
    options: (FragmentTransaction.() -> Unit)? = null,
) {
    supportFragmentManager.beginTransaction().apply {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // options run after the default transition is set and before replace, so they can override
        // it.
        options?.invoke(this)
        replace(container, fragment, tag)
        // When tag is null, the back stack entry is named with the fragment's class name.
        if (addToBackStack) addToBackStack(tag ?: fragment::class.java.name)
    }.commit()
}

fun <T> Fragment.findListenerOrThrow(clazz: Class<T>): T {
    parentFragment?.let {
        if (clazz.isInstance(it)) {
            return clazz.cast(it)!!
        }
    }

    parentFragment?.parentFragment?.let {
        if (clazz.isInstance(it)) {
            return clazz.cast(it)!!
        }
    }

    activity?.let {
        if (clazz.isInstance(it)) {
            return clazz.cast(it)!!
        }
    }

    throw IllegalStateException("the parent, grandparent fragment or Activity has to implement `${clazz.name}` interface")
}

fun <T> Fragment.findListenerOrThrowForTabHostFragments(clazz: Class<T>): T {
    // This list holds this fragment and its siblings, checked in list order.
    val fragments = this@findListenerOrThrowForTabHostFragments.parentFragmentManager.fragments

    for (fragment in fragments) {
        if (clazz.isInstance(fragment)) {
            return clazz.cast(fragment)!!
        }
    }

    throw IllegalStateException("the parent, grandparent fragment or Activity has to implement `${clazz.name}` interface")
}
