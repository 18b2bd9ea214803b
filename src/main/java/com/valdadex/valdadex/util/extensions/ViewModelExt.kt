/*
 * Builds a ViewModelProvider.Factory from a lambda that creates a ViewModel.
 */
package com.valdadex.valdadex.util.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <VM : ViewModel> viewModelProviderFactoryOf(crossinline f: () -> VM) = object : ViewModelProvider.Factory {
	// modelClass is ignored and the lambda's result is cast without a check, so the requested
	// class must match VM.
	override fun <T: ViewModel> create(modelClass: Class<T>) = f.invoke() as T
}
