/*
 * Shows a preview of the listing being edited by embedding an ItemListingFragment in preview mode,
 * with buttons on top. Back and next clicks go to the host activity through
 * ItemListingPreviewClickHandler. In edit mode only a single back button is shown, and its click
 * goes through SyiPreviewViewModel's back event before reaching the host. Every button first
 * dismisses any tooltip in the embedded fragment.
 */
package com.valdadex.valdadex.syi.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiPreviewFragmentBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.util.Screen

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyiPreviewFragment : Hilt_SyiPreviewFragment() {

    companion object {
        const val EDIT_MODE = "edit_mode"

        /**
         * The edit-mode flag travels in the arguments so it survives fragment recreation.
         */
        fun newInstance(isEditMode: Boolean): SyiPreviewFragment = SyiPreviewFragment().apply {
            arguments = Bundle().apply { putBoolean(EDIT_MODE, isEditMode) }
        }
    }

    private val binding by viewBinding(SyiPreviewFragmentBinding::bind)
    private lateinit var viewModel: SyiPreviewViewModel
    private var previewClickHandler: ItemListingPreviewClickHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context doesn't implement the interface the handler stays null and the back and
        // next clicks do nothing.
        previewClickHandler = context as? ItemListingPreviewClickHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.syi_preview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel()

        val itemListingFragment = ItemListingFragment.newInstance(ItemListingSource.PREVIEW)

        // The FragmentManager restores child fragments after recreation, so the preview is added
        // only when the container is empty, to avoid a second copy.
        if (childFragmentManager.findFragmentById(binding.itemListingPreview.id) == null) childFragmentManager.beginTransaction().apply {
            add(binding.itemListingPreview.id, itemListingFragment)
            commit()
        }

        // Edit mode and the back observer are wired only when arguments exist, which newInstance
        // always provides.
        arguments?.run {
            viewModel.setIsEditMode(this.getBoolean(EDIT_MODE, false))
            viewModel.onBackListener.observe(viewLifecycleOwner, Observer {
                previewClickHandler?.onPreviewBack(binding.root)
            })
        }

        viewModel.isEditMode().observe(viewLifecycleOwner, Observer {
            // Edit mode hides the change/next container and shows backButton; otherwise the
            // reverse.
            binding.changeOrNextButtonContainer.isVisible = !it
            binding.backButton.isVisible = it
        })

        binding.previewBackButton.setOnClickListener {
            dismissTooltip()
            previewClickHandler?.onPreviewBack(it)
        }
        binding.updateTemplateButton.setOnClickListener {
            dismissTooltip()
            previewClickHandler?.onPreviewNext(it)
        }
        binding.backButton.setOnClickListener {
            dismissTooltip()
            viewModel.goBack()
        }

        setBannerTopMargin()
    }

    private fun setBannerTopMargin() {
        binding.previewBanner.layoutParams = binding.previewBanner.layoutParams.apply {
            // Sets the banner's height to the status bar height in pixels.
            height = Screen.getStatusBarPxHeightOld(resources)
        }
    }

    private fun getViewModel(): SyiPreviewViewModel {
        // Scoped to this fragment, so the edit-mode flag and back event survive configuration
        // changes.
        return ViewModelProvider(this).get(SyiPreviewViewModel::class.java)
    }

    /**
     * Does nothing if the container holds no ItemListingFragment.
     */
    fun dismissTooltip() {
        (childFragmentManager.findFragmentById(binding.itemListingPreview.id) as? ItemListingFragment)?.dismissTooltip()
    }
}
