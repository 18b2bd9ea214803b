package com.valdadex.valdadex.components.categorypicker

import androidx.fragment.app.FragmentManager

/**
 * The refinement helper to display the category picker.
 */
class CategoryRefinementHelper

/**
 * Constructor.
 *
 * @param fragmentManager the FragmentManager holding this as Fragment
 */
(val fragmentManager: FragmentManager?) {

    /**
     * Closes the category chooser.
     */
    fun onCloseCategoryChooser() {
        // Without a FragmentManager there is nothing to close.
        if (fragmentManager == null) {
            return
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag("REFINEMENT_FRAGMENT")
        if (fragment != null) {
            fragmentTransaction.remove(fragment)
        }
        // The transaction is committed even when no fragment has the tag, in which case it is
        // empty.
        fragmentTransaction.commit()
    }
}
