/*
 * Builds a dismissible banner: a cropped background image under a translucent dark overlay, with
 * an icon, bold title and centred description stacked in the middle and a close glyph in the
 * top-right corner. bind fills the banner for one type key, unless StorageHelper already holds a
 * true flag for that key, and picks the larger image set on denser screens. Tapping the close
 * glyph fades the whole view out and hides it. It also stores the flag under the last bound key,
 * so later binds with that key leave the content unset. bind therefore has to run before a close
 * tap for the flag to land under a real key.
 */
package com.valdadex.valdadex.screens.results.components

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexIcon
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx

class ContentHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        const val KEY_NEAR_ME_DISMISSED = "NEAR_ME_DISMISSED"
    }

    /**
     * Last key passed to bind; onClick writes the dismissal flag under it.
     */
    private var typeKey: String? = null

    private val backgroundImage = RoundedImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        cornerRadius = 0.toPx.toFloat()
    }

    private val icon = AppCompatImageView(context)
    private val titleText = ValdadexTextView(context).apply {
        typeface = ValdadexFont.BOLD
        setTextColor(R.color.appDefinedWhite.toColorInt(context))
        textSize = 16f
        // Placed relative to the icon, so the title sits under it, and the description in turn
        // sits under the title.
        layoutParams = ParamBuilder.rel()
            .wrapped()
            .below(icon)
            .marginTop(8)
            .centerHorizontal()
            .build()
    }
    
    private val descriptionText: ValdadexTextView = ValdadexTextView(context).apply {
        typeface = ValdadexFont.REGULAR
        setTextColor(R.color.appDefinedWhite.toColorInt(context))
        textSize = 14f
        gravity = Gravity.CENTER
        setPadding(0, 6.toPx, 0, 6.toPx)
        layoutParams = ParamBuilder.rel()
            .wrapped()
            .below(titleText)
            .marginX(12)
            .centerHorizontal()
            .build()
    }
    

    init {
        // Children draw in the order added: the background goes first, and the overlay of the same
        // size added next dims it. The icon, texts and close glyph then draw on top.
        addView(backgroundImage, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 124).build())
        addView(
            View(context).apply {
                background = RoundRectDrawable(R.color.valdadex_black_transparent.toColorInt(context))
                    .setCornerRadius(0f)
            },
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 124).build()
        )
        addView(icon, ParamBuilder.rel()
            .of(36)
            .centerHorizontal()
            .marginTop(10)
            .build())
        addView(titleText)
        addView(descriptionText)
        // The close control is a text glyph from R.string.icon_close, and this view is its click
        // listener; the padding from ViewHelper.px(10f) widens the touch area around the small
        // glyph.
        addView(ValdadexIcon(context).apply {
            val px = ViewHelper.px(10f)
            setPadding(px, px, px, px)
            layoutParams = ParamBuilder.rel().wrapped().alignTopRight().build()
            setOnClickListener(this@ContentHeaderView)
            textSize = 12f
            setTextColor(R.color.appDefinedWhite.toColorInt(context))
            setText(R.string.icon_close)
        })
    }

    /**
     * Gives callers the image view itself, so they can change it after bind has loaded into it.
     */
    fun getBackgroundImage(): RoundedImageView {
        return backgroundImage
    }

    fun bind(header: Header, typeKey: String, title: String, iconRes: Int) {
        this.typeKey = typeKey
        // A stored true for this key means the banner was dismissed earlier; the method stops here
        // and loads neither image nor text.
        if (StorageHelper.getBool(typeKey)) return
        val resource =
            when {
                resources.displayMetrics.density >= 1.5 -> header.mediumImages.x3
                else -> header.mediumImages.x2
            }

        // Loading through the application context ties the request to the app rather than to this
        // view's activity.
        Glide.with(context.applicationContext)
            .load(resource)
            .into(backgroundImage)

        titleText.text = title
        icon.setImageResource(iconRes)
        // A null header text shows an empty description.
        descriptionText.text = header.text.orEmpty()
    }

    override fun onClick(v: View) {
        // The listener hides the view only once the fade to alpha 0 ends; the other callbacks do
        // nothing.
        animate().alpha(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) { this@ContentHeaderView.isVisible = false }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        }).start()
        // The flag is written at once, not when the animation ends, so a later bind with the same
        // key returns early even if the fade is interrupted.
        StorageHelper.setBool(typeKey, true)
    }
}
