package com.valdadex.valdadex.screens.selling.expired

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.hilt.SellingListFragment
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.screens.ValdadexFragment
import push.SellingRepository.ListingVisibilityFilter

/**
 * One tab of [UnsoldFragment] (All or Hidden): shows the ended listings of the filter named in the
 * "filter" argument with [SellingListFragment], and passes bulk edit and the selection count
 * between that list and the host.
 */
class UnsoldListFragment : ValdadexFragment(), SellingListFragment.ItemSelectedListener {

    /** Told how many listings are selected while bulk edit is on. */
    interface ItemSelectedListener {
        fun onItemSelected(selected: Int)
    }

    private var itemSelectedListener: ItemSelectedListener? = null

    private val list: SellingListFragment?
        get() = childFragmentManager.findFragmentByTag(LIST_TAG) as? SellingListFragment

    fun setItemSelectedListener(listener: ItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /** The filter from the "filter" argument (an UnsoldFilter name); ALL when missing. */
    fun getFragmentFilter(): SellingManager.UnsoldFilter =
        SellingManager.UnsoldFilter.values().firstOrNull { it.name == arguments?.getString("filter") }
            ?: SellingManager.UnsoldFilter.ALL

    fun getSelectedListSize(): Int = list?.selectionCount() ?: 0

    fun enableBulkEditMode(enabled: Boolean) {
        list?.setBulkEditMode(enabled)
    }

    override fun onSelectionCountChanged(count: Int) {
        itemSelectedListener?.onItemSelected(count)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        setContentView(FrameLayout(requireContext()).apply { id = R.id.container })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated tab gets its list back from the child fragment manager.
        val listFragment = list ?: SellingListFragment().also {
            it.arguments = bundleOf("key_filter" to ListingVisibilityFilter.valueOf(getFragmentFilter().name).name)
            childFragmentManager.beginTransaction().add(R.id.container, it, LIST_TAG).commit()
        }
        listFragment.setItemSelectedListener(this)
    }

    private companion object {
        const val LIST_TAG = "unsold_list"
    }
}
