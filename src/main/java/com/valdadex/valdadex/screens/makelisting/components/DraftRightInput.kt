/*
 * A labelled input row for the listing draft screens, with a title, an editable value and a units
 * label. It is set up from XML attributes when constructed, and callers then adjust it through
 * setters. The title may end in an info icon that opens a DraftInfoDialog for the stored InfoSet.
 * A units resource picks an upper bound, and input past it reports a message through
 * onErrorListener. Each filter setter replaces the whole filter array, so setUnitText,
 * setCharacterLimit and clearInputFilter each undo whichever ran before.
 */
package com.valdadex.valdadex.screens.makelisting.components

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.string.StringRange
import com.evdelix.toolkit.string.spans.TextSizeSpan
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.DraftInputRightBinding
import com.valdadex.valdadex.managers.CoreManager
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt

import java.util.Locale

class DraftRightInput constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /* Binding */

    private val binding = DraftInputRightBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives the max-value message built in setUnitText; while it is null, the message is
     * dropped.
     */
    var onErrorListener: ((message: String) -> Unit)? = null

    init {
        // Reads the DraftRightInput styleable; a missing title or units resolves to 0 and is
        // skipped, and isLastInput defaults to false, which gives the Next IME action.
        val styles = context.theme.obtainStyledAttributes(attrs, R.styleable.DraftRightInput, 0, 0)
        try {
            val title = styles.getResourceId(R.styleable.DraftRightInput_title, 0)
            val units = styles.getResourceId(R.styleable.DraftRightInput_unitsText, 0)
            val isLastInput = styles.getBoolean(R.styleable.DraftRightInput_isLastInput, false)

            if (title != 0) setTitle(title, true)
            if (units != 0) setUnitText(units)

            val imeOption = if (isLastInput) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            setImeOptions(imeOption)

        } finally {
            // The TypedArray must be recycled even if a setter throws, hence the finally.
            styles.recycle()
        }
        // Runs after the attributes are applied, so every instance starts with a key listener that
        // accepts digits and '.'.
        setDecimalNumeric()
    }

    fun setTitle(@StringRes title: Int, showUnits: Boolean) {
        setTitle(title, showUnits, null)
    }

    /**
     * Stored so the click span reads the latest InfoSet given to setTitle at tap time, not one
     * captured when the span was made.
     */
    private var infoSet: DraftInfoDialog.InfoSet? = null

    fun setTitle(@StringRes title: Int, showUnits: Boolean, infoSet: DraftInfoDialog.InfoSet?) {
        if (infoSet != null) {
            this.infoSet = infoSet
            val titleStr = CoreManager.getString(title)
            // The last character of the title is the info icon
            val helperRange = StringRange(titleStr.length - 1,titleStr.length)

            // Only the last character gets the icon font, a TextSizeSpan in the secondary text
            // colour and the click span; for example, a 10-character title gives the range 9 to
            // 10.
            binding.title.text = RoamString(titleStr)
                .setTypeFace(ValdadexFont.Icon, helperRange)
                .setCustomSpan(TextSizeSpan(18F, 1+3F).setTextColor(ResourcesCompat.getColor(resources, R.color.appTextSecondary, context.theme)), helperRange)
                .setCustomSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            RLog.d("On Click!")
                            this@DraftRightInput.infoSet?.let {
                                DraftInfoDialog.showForInfoSet(SC.astActivity(context) as Activity, it)
                            }
                        }
                    }, helperRange
                )


            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so
            // these lines make the icon respond.
            binding.title.isClickable = true
            binding.title.linksClickable = true
            binding.title.movementMethod = LinkMovementMethod.getInstance()

        } else {
            binding.title.setText(title)
        }
        // Units are only ever shown here, never hidden; passing false leaves visibility and input
        // type as they were.
        if (showUnits) {
            binding.unit.visibility = View.VISIBLE
            binding.value.inputType = InputType.TYPE_CLASS_PHONE
        }
    }

    fun setHint(@StringRes hint: Int) {
        binding.value.setHint(hint)
    }

    fun getValue(): String {
        return binding.value.text.toString()
    }

    fun getIntValue(): Int {
        return SC.astInt(getValue())
    }

    fun getDoubleValue(): Double {
        return SC.astDouble(getValue())
    }

    fun setValue(value: String?) {
        // A value of "0" shows as empty so the hint appears instead; null also clears the field.
        if (value == "0"){
            binding.value.setText(null)
        } else {
            binding.value.setText(value)
        }
    }

    fun setUnitText(@StringRes units: Int) {
        binding.unit.setText(units)

        // Any resource other than the three unit strings gives a maximum of 0.
        val maxValue  = when(units){
            R.string.make_listing_shipping_calculator_unit_kg -> MAX_KG
            R.string.make_listing_shipping_calculator_unit_g -> MAX_G
            R.string.make_listing_shipping_calculator_unit_cm -> MAX_CM
            else -> 0
        }

        // The message is built when the callback fires, from the lowercased current title and the
        // maximum followed by the unit label, for example 200 and the cm label's text.
        val maxValFilter = InputFilterMinMax(0, maxValue) { _ ->
            onErrorListener?.invoke(context.getString(R.string.make_listing_shipping_calculator_error_max_value,
                binding.title.text.toString().lowercase(Locale.getDefault()), "$maxValue${binding.unit.text}"))
        }

        // Assigning a new array drops any length filter set by setCharacterLimit.
        binding.value.filters = arrayOf(maxValFilter)
        binding.value.setSelection(binding.value.length())
    }

    fun clearInputFilter(){
        binding.value.filters = arrayOf()
    }

    fun setImeOptions(options : Int) {
        binding.value.setImeOptions(options)
    }

    fun setCharacterLimit(limit: Int) {
        val lengthFilter = InputFilter.LengthFilter(limit)
        // This also removes the min-max filter from setUnitText.
        binding.value.filters = arrayOf(lengthFilter)
    }

    fun showKeyboardAndFocus() {
        binding.value.requestFocus()
        binding.value.setSelection(binding.value.text!!.length)
        KeyboardUtils.showKeyboard(binding.value)
    }

    fun setNumericOnly() {
        binding.value.inputType = InputType.TYPE_CLASS_PHONE
        // Unlike setDecimalNumeric, this does not accept a decimal point.
        binding.value.keyListener = DigitsKeyListener.getInstance("0123456789")
    }

    fun setCapsOnly() {
        binding.value.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }

    fun setDecimalNumeric() {
        binding.value.keyListener = DigitsKeyListener.getInstance(".0123456789")
    }

    fun addTextWatcher(watcher: TextWatcher) {
        binding.value.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        binding.value.removeTextChangedListener(watcher)
    }

    fun showFreeShippingNotice(notice: String) {
        // Hides the value field and reuses the unit label to show the notice, right-aligned in
        // dark red with 10dp end padding; nothing in this class reverts it.
        binding.value.visibility = View.GONE
        binding.unit.layoutParams = binding.unit.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.unit.setPadding(0, 0, Utils.dpToPx(10), 0)
        binding.unit.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        binding.unit.text = notice
        binding.unit.setTextColor(R.color.valdadex_dark_red.toColorInt(context))
    }

    companion object {
        /**
         * MAX_G is MAX_KG in grams (1000 kg × 1000 = 1,000,000 g), so both units give the same
         * weight limit.
         */
        private const val MAX_KG = 1000
        private const val MAX_G = 1000000
        private const val MAX_CM = 200
    }
}
