/*
 * Styling helpers for TextView. They cover hint colouring, semi-bold spans over substrings, sized
 * compound drawables, and a colour for the time left until a date as measured by a Clock. Each
 * helper works on the view's current text, resources and theme.
 */
package app.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core.AppFonts
import app.log.recordTagged
import app.resources2.R
import app.typeface.MediumTypefaceSpan as MediumFontSpan
import push.Clock
import java.util.Date
import java.util.concurrent.TimeUnit

fun TextView.setHintStateColor(isHint: Boolean) {
    val normal = currentHintTextColor
    val highlighted = ResourcesCompat.getColor(context.resources, R.color.text_active, context.theme)
    // In hint state the text takes the text_active colour; otherwise it takes the view's current
    // hint colour.
    if (isHint) setTextColor(highlighted) else setTextColor(normal)
}

fun TextView.makeBold(vararg textsToBold: String) {
    val spannableString = SpannableString(text)
    var offset = -1
    for (textToBold in textsToBold) {
        try {
            // Each search starts after the previous match, so substrings must appear in the given
            // order. A miss gives -1, which makes setSpan throw IndexOutOfBoundsException, and the
            // next search then restarts from index 0.
            offset = text.indexOf(textToBold, offset + 1)
            spannableString.setSpan(
                MediumFontSpan(AppFonts.semiBold),
                offset,
                offset + textToBold.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            recordTagged("TextViewExt", "TextView.makeBold out of bounds textview: $text, boldtext: $textToBold", e)
        } catch (e: UninitializedPropertyAccessException) { // Not initialized Views
            // Not logged in edit mode (IDE preview)
            if (!isInEditMode) {
                recordTagged("TextViewExt", "TextView.makeBold trying to use property that has not been initialized", e)
            }
        }
    }
    // The text is set once after the loop, so the substrings that were found keep their spans even
    // when others failed.
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setCompoundDrawables(
    @DrawableRes left: Int = 0,
    @DrawableRes right: Int = 0,
    @DimenRes drawablesSize: Int = 0
) {
    // A zero resource id means no drawable. With a size, both drawables get square bounds of that
    // many pixels, which setCompoundDrawables needs; otherwise their intrinsic bounds are used.
    if (drawablesSize != 0) {
        val leftDrawable = if (left != 0) ContextCompat.getDrawable(context, left) else null
        val rightDrawable = if (right != 0) ContextCompat.getDrawable(context, right) else null
        val drawableSize = resources.getDimensionPixelSize(drawablesSize)
        leftDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        rightDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        setCompoundDrawables(leftDrawable, null, rightDrawable, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0)
    }
}

fun TextView.setTimeLeftColor(context: Context, date: Date?, serverTimeProvider: Clock, hasTime: Boolean) {
    // A null date leaves the current colour unchanged.
    date ?: return
    val timeLeft = date.time - serverTimeProvider.currentMillis()
    val timeTo12Hours = TimeUnit.HOURS.toMillis(12)
    val normalColor = if (hasTime) {
        R.color.time_left_highlighted.toColorInt(context)
    } else {
        R.color.time_left_default.toColorInt(context)
    }
    val urgentColor = R.color.time_left_urgent.toColorInt(context)
    // The urgent colour applies only from 1 ms to just under 12 hours ahead. A date 3 hours away
    // is urgent; a date already passed, or 12 hours or more away, takes the normal colour.
    setTextColor(if (timeLeft in 1L..<timeTo12Hours) urgentColor else normalColor)
}
