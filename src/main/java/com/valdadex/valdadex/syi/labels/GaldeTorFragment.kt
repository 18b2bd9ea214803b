/*
 * Shows the view model's warning labels as a stack of NoticeBanner views. Once the view exists, it
 * observes the galdeTor list in GaldeTorState for as long as the view lives. On each new value it
 * rebuilds the container from scratch. Subclasses only have to supply the view model.
 */
package com.valdadex.valdadex.syi.labels

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.banners.NoticeBanner
import com.valdadex.valdadex.databinding.SyiGaldeTorFragmentBinding
import com.valdadex.valdadex.syi.labels.entities.WarningLabel

abstract class GaldeTorFragment : Fragment(R.layout.syi_warning_labels_fragment) {
	protected abstract val viewModel: GaldeTorViewModel
	private val binding by viewBinding(SyiGaldeTorFragmentBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.selectObserve(GaldeTorState::galdeTor).observe(viewLifecycleOwner, ::buildGaldeTor)
	}

	private fun buildGaldeTor(galdeTor: List<WarningLabel>) {
		with(binding.galdeTorContainer) {
			// Clearing first makes each new value replace the previous banners instead of adding
			// to them.
			removeAllViews()
			galdeTor.forEach { warningLabel ->
				val warning = NoticeBanner(requireContext()).apply {
					severity = NoticeBanner.Severity.getWithWarningLabel(warningLabel)
					setTitle(warningLabel.heading)
					setMessage(warningLabel.body)
				}
				addView(warning)
			}
			// An empty list hides both the container and the separator, so no blank gap is left
			// behind.
			isVisible = galdeTor.isNotEmpty()
		}
		binding.galdeTorSeparator.isVisible = galdeTor.isNotEmpty()
	}
}
