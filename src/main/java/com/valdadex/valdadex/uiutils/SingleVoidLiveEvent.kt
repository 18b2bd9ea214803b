/*
 * Fires a payload-free one-shot event; call posts true through SingleLiveEvent.
 */
package com.valdadex.valdadex.uiutils

class SingleVoidLiveEvent: SingleLiveEvent<Boolean>() {
    fun call() {
        super.postValue(true)
    }
}
