/*
 * Supplies one CausesResultsFragment for each CauseTag to a ViewPager2, keyed by tag id so pages
 * survive list changes that keep the same tag ids.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

class CausesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var tags: List<CauseTag> = emptyList()
        set(value) {
            field = value
            // Refreshes the whole list; item ids follow tag ids, so pages of changed tags are rebuilt.
            notifyDataSetChanged()
        }

    /**
     * Derives the item id from the hash of the tag id; containsItem must use the same formula so
     * the adapter can tell which saved fragments still belong to a tag.
     */
    override fun getItemId(position: Int): Long {
        return tags[position].id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return tags.any { it.id.hashCode().toLong() == itemId }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun createFragment(position: Int): Fragment {
        val tag = tags[position]
        return CausesResultsFragment.newInstance(tag.id)
    }
}
