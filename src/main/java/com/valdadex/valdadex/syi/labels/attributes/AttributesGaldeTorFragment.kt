/*
 * Concrete warning-label screen; Hilt injects it, and viewModels() scopes its view model to this
 * fragment.
 */
package com.valdadex.valdadex.syi.labels.attributes

import androidx.fragment.app.viewModels
import com.valdadex.valdadex.syi.labels.GaldeTorFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttributesGaldeTorFragment : Hilt_AttributesGaldeTorFragment() {
	override val viewModel: AttributesGaldeTorViewModel by viewModels()
}
