/*
 * A floating button view that reports taps on itself to a Listener and asks for confirmation
 * before it reports a close. Taps on the close button go through onClick to close(), which shows a
 * dialog, and only that dialog's OK button calls onChatBubbleClosed. show() and hide() animate
 * scale and alpha over 300 ms, and hide() sets GONE only once its shrink has finished.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewFloatingButtonBinding

class ChatBubbleView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Null until setListener is called, and every callback uses a safe call, so events before then
     * are dropped.
     */
    private var listener: Listener? = null

    init {
        // Inflated without a parent, so the root's layout params come from the wrapped
        // ParamBuilder params passed to addView below.
        val binding = ViewFloatingButtonBinding.inflate(LayoutInflater.from(context))
        binding.buttonClose.setOnClickListener(this)
        addView(binding.root,
            ParamBuilder.frm()
                .wrapped()
                .build())
        // Taps on the close button go to its own listener, so this fires for taps elsewhere on the
        // view.
        setOnClickListener { listener?.onChatBubbleClicked() }
    }

    fun close() {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.close_chat_title)
            .setMessage(R.string.close_chat_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                listener?.onChatBubbleClosed()
                dialog.dismiss()
            }.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun show() {
        // Made visible before the animation starts because hide() leaves the view GONE at scale 0
        // and alpha 0; the animation grows it back to full size.
        visibility = VISIBLE
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    fun hide() {
        animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(300L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { visibility = GONE }
            .start()
    }

    override fun onClick(v: View) {
        // Only the close button registers this class as its click listener, but the id is checked
        // anyway.
        if (v.id == R.id.button_close) {
            close()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onChatBubbleClicked()
        fun onChatBubbleClosed()
    }
}
