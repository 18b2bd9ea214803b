/*
 * Builds derived LiveData streams and a two-way EditText binding. Each combined stream is a
 * MediatorLiveData that recomputes from both sources' current values whenever either one emits, so
 * the block always sees the latest pair. The sources are observed only while the result has an
 * active observer.
 */
package com.valdadex.valdadex.util.extensions

import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

fun <T, K, R> LiveData<T>.combineWithNonNull(
    liveData: LiveData<K>,
    block: (T, K) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        val value = this.value
        // Nothing is emitted until both sources hold a non-null value, so early emissions from one
        // side alone are dropped.
        if (value != null && liveData.value != null) {
            result.value = block(value, liveData.value!!)
        }
    }
    result.addSource(liveData) {
        val value = this.value
        if (value != null && liveData.value != null) {
            result.value = block(value, liveData.value!!)
        }
    }
    return result
}

fun MutableLiveData<String>.twoWayBind(owner: LifecycleOwner, editText: EditText) {
    this.distinctUntilChanged().observe(owner, Observer {
        // Text is set only when it differs, so typing that already updated the LiveData is not
        // written back into the field.
        if (editText.text.toString() != it)
            editText.setText(it)
    })

    editText.afterTextChanged {
        this.value = it.toString()
    }
}
