package com.valdadex.valdadex.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [block] with the new text after every change of the field. */
fun EditText.afterTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = block(s?.toString().orEmpty())
    })
}
