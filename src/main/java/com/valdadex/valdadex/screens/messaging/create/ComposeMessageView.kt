/*
 * Switches one input between a text mode and an image-preview mode, and reports send and cancel
 * taps to an OnActionListener. asMessage clears any image and text, focuses the field and shows
 * the keyboard. asImage shows the chosen image through Glide and enables its send button. imageUri
 * is the shared state: the image send tap reads it, and onSaveInstanceState and restoreState use
 * it to choose which mode to rebuild.
 */
package com.valdadex.valdadex.screens.messaging.create

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewComposeMessageBinding
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import android.widget.LinearLayout

/**
 * Compose input for conversations, either a text message or an image
 */
class ComposeMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val KEY_IMAGE_URI = "URI"
        private const val KEY_MESSAGE = "MESSAGE"
    }

    private val binding: ViewComposeMessageBinding = ViewComposeMessageBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private var imageUri: Uri? = null
    private var onActionListener: OnActionListener? = null

    interface OnActionListener {

        fun onSendText(message: String)

        fun onCloseComposeInput()

        fun onSendImage(imageUri: Uri)

    }

    init {
        ActionBlocker.releaseAll()
        setBackgroundColor(R.color.appBackground.toColorInt(context))
        binding.cancelTextButton.setPreventDoubleClickListener {
            onActionListener?.onCloseComposeInput()
        }
        binding.cancelImageButton.setPreventDoubleClickListener {
            onActionListener?.onCloseComposeInput()
        }
        // Both send buttons start disabled. The text watcher below enables the text button, and
        // asImage enables the image button.
        binding.sendTextButton.isEnabled = false
        binding.sendImageButton.isEnabled = false
        binding.sendImageButton.setPreventDoubleClickListener {
            imageUri?.let { onActionListener?.onSendImage(it) }
        }
        binding.sendTextButton.setPreventDoubleClickListener {
            val text = binding.inputText.text ?: return@setPreventDoubleClickListener
            val listener = onActionListener ?: return@setPreventDoubleClickListener
            // Trimming drops leading and trailing characters at or below the space code point, so
            // "  hi\n" is sent as "hi".
            listener.onSendText(text.toString().trim { it <= ' ' })
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textString = s.toString()
                // Only plain spaces are removed for this check, so text made only of spaces keeps
                // the button off, while a lone newline or tab counts as content.
                val emptyString = textString.replace(" ", "")
                binding.sendTextButton.isEnabled = emptyString.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }

        })
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a missing key yields null, which selects text mode.
        this.imageUri = savedInstanceState?.getParcelable(KEY_IMAGE_URI)
        if (imageUri != null) {
            asImage(imageUri!!)
        } else {
            asMessage()
            // asMessage has already cleared the field, so the saved text is set back with the
            // cursor placed at its end.
            savedInstanceState?.getString(KEY_MESSAGE, "")?.let {
                binding.inputText.setText(it)
                binding.inputText.setSelection(it.length)
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // In text mode this stores a null URI, which restoreState reads back as text mode.
        outState.putParcelable(KEY_IMAGE_URI, imageUri)
        binding.inputText.text?.let { outState.putString(KEY_MESSAGE, it.toString()) }
    }

    fun asMessage() {
        binding.imageContainer.visibility = View.GONE
        binding.textContainer.visibility = View.VISIBLE
        // Clearing the URI makes a later tap on the image send button do nothing instead of
        // sending an old image.
        imageUri = null
        binding.inputText.setText("")
        binding.inputText.requestFocus()
        KeyboardUtils.showKeyboard(binding.inputText)
        binding.image.visibility = View.GONE
        binding.inputText.visibility = View.VISIBLE
    }

    fun asImage(imageUri: Uri?) {
        binding.imageContainer.visibility = View.VISIBLE
        binding.textContainer.visibility = View.GONE
        this.imageUri = imageUri
        binding.inputText.visibility = View.GONE
        Glide.with(this)
            .load(imageUri)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.image)
        binding.image.visibility = View.VISIBLE
        // With a null URI, the button is enabled but its click handler skips the send.
        binding.sendImageButton.isEnabled = true
    }

    fun setOnActionListener(onActionListener: OnActionListener?) {
        this.onActionListener = onActionListener
    }

}
