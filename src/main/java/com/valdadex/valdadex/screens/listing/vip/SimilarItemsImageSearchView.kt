/*
 * Shows a progress bar and a horizontal RecyclerView of similar listings inside a vertical
 * LinearLayout. setLifecycleOwner must be called before any items can appear, because it creates
 * the adapter; until then, clear and setSimilarItems only change visibility. Cell clicks come back
 * through this view, which acts as the adapter's listener, and are passed on to an optional
 * SimilarItemsView.Listener.
 */
package com.valdadex.valdadex.screens.listing.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ViewSimilarItemsImageSearchBinding
import com.valdadex.valdadex.models.item.ItemListing

class SimilarItemsImageSearchView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), SimilarItemAdapter.Listener {
    private var listener: SimilarItemsView.Listener? = null
    private var itemAdapter: SimilarItemAdapter? = null
    private lateinit var binding: ViewSimilarItemsImageSearchBinding

    init {
        orientation = VERTICAL
        binding = ViewSimilarItemsImageSearchBinding.inflate(LayoutInflater.from(getContext()), this)

        binding.similarContent.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * Each call builds a new adapter tied to the given owner's lifecycle and attaches it to the
     * list.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        itemAdapter = SimilarItemAdapter(this, lifecycleOwner, context)
        binding.similarContent.adapter = itemAdapter
    }

    fun setListener(listener: SimilarItemsView.Listener) {
        this.listener = listener
    }

    /**
     * The click is dropped if no listener has been set.
     */
    override fun onViewSimilarItem(itemListing: ItemListing) {
        if (listener != null) {
            listener!!.onViewSimilarItem(itemListing)
        }
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Empties the adapter and hides the list, but leaves this view's own visibility unchanged.
     */
    fun clear() {
        itemAdapter?.updateSimilarItems(emptyList<ItemListing>())
        binding.similarContent.visibility = View.GONE
    }

    fun setSimilarItems(similarItems: List<ItemListing>?) {
        // A null or empty input hides the list without updating the adapter, so earlier rows
        // remain in it while hidden. Only a non-empty list updates the rows and makes this whole
        // view visible.
        binding.similarContent.visibility = if (similarItems != null && similarItems.isNotEmpty()) View.VISIBLE else View.GONE

        if (similarItems != null && similarItems!!.isNotEmpty()) {
            itemAdapter?.updateSimilarItems(similarItems)
            visibility = View.VISIBLE
        }
    }
}
