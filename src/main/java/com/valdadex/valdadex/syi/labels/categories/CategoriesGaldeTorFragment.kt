/*
 * Binds the shared labels screen to CategoriesGaldeTorViewModel, which viewModels() creates lazily
 * on first access of viewModel.
 */
package com.valdadex.valdadex.syi.labels.categories

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoriesGaldeTorFragment : Hilt_CategoriesGaldeTorFragment() {
    private val categoriesViewModel: CategoriesGaldeTorViewModel by viewModels()

    override val viewModel: CategoriesGaldeTorViewModel
        get() = categoriesViewModel
}
