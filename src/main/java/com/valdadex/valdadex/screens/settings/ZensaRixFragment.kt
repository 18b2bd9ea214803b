/*
 * Shows a dialog of database statistics and a list of object counts per class, all supplied by
 * ZensaRixViewModel. onViewCreated loads two arrow icons, then observes the model's LiveData to
 * fill the version, size and class-count texts, the list adapter and the sort-arrow icons. The two
 * sort headers pass taps back to the model, which re-sorts its data and publishes new values that
 * flow back through the same observers.
 */
package com.valdadex.valdadex.screens.settings

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ZensaRixFragmentBinding

class ZensaRixFragment: DialogFragment() {

    companion object {
        const val TAG = "ZensaRixFragment"
    }

    /**
     * Binds to the fragment's already-created root view, so the binding can only be used from
     * onViewCreated onward.
     */
    private val binding by viewBindingFragment<ZensaRixFragmentBinding> { ZensaRixFragmentBinding.bind(it.requireView()) }
    private lateinit var upArrow: Drawable
    private lateinit var downArrow: Drawable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.realm_stats_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.realmToolbar.setTitleClickListener { dismiss() }
        binding.realmToolbar.setNavigationOnClickListener { dismiss() }
        val model = getViewModel()

        // Both drawables must be assigned before the observers below run, because the toggle
        // helpers read these lateinit fields and would throw if they were unset.
        upArrow = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_arrow_up, null)!!
        downArrow = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_arrow_down, null)!!

        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed,
        // while the model keeps its values for the next view.
        model.nameSortAsc.observe(viewLifecycleOwner) {
            toggleNameArrow(it)
        }
        model.countSortDesc.observe(viewLifecycleOwner) {
            toggleCountArrow(it)
        }
        model.schemaVersion.observe(viewLifecycleOwner) {
            binding.realmVersion.text = it
        }
        model.dbSize.observe(viewLifecycleOwner) {
            binding.realmSize.text = it
        }
        model.fieldCount.observe(viewLifecycleOwner) {
            binding.realmTotalCount.text = it
        }
        model.adapter.observe(viewLifecycleOwner) {
            binding.realmValuesList.adapter = it
        }

        // Each tap flips that column's sort direction in the model, and the resulting LiveData
        // changes update both the arrows and the list.
        binding.sortNameTitle.setOnClickListener {
            model.sortName()
        }
        binding.sortNameSize.setOnClickListener {
            model.sortSize()
        }

        setStyle(STYLE_NORMAL, 0)
        isCancelable = true
    }

    private fun toggleCountArrow(isDescending: Boolean) {
        binding.sortRowRight.setImageDrawable(if (isDescending) downArrow else upArrow)
    }

    /**
     * The flag here means ascending, so true shows the up arrow, the reverse of toggleCountArrow,
     * whose flag means descending.
     */
    private fun toggleNameArrow(isAscending: Boolean) {
        binding.sortRowLeft.setImageDrawable(if (isAscending) upArrow else downArrow)
    }

    private fun getViewModel(): ZensaRixViewModel {
        // Scoped to this fragment, so the model and the data it loads in init are built once and
        // reused whenever the view is recreated, until the fragment itself is destroyed.
        return ViewModelProvider(this).get(ZensaRixViewModel::class.java)
    }

}
