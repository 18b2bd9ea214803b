/*
 * Holds the preview screen's edit-mode flag, false by default, and a back event that
 * SyiPreviewFragment observes and forwards to its host.
 */
package com.valdadex.valdadex.syi.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent

class SyiPreviewViewModel : ViewModel() {

    val onBackListener = SingleVoidLiveEvent()
    private val isEditMode = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Returns the mutable LiveData itself, so callers can also write it directly.
     */
    fun isEditMode(): MutableLiveData<Boolean> {
        return isEditMode
    }

    fun goBack() {
        onBackListener.call()
    }

    fun setIsEditMode(value: Boolean) {
        isEditMode.value = value
    }

}
