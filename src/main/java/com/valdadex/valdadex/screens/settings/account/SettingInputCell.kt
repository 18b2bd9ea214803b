/*
 * A settings row that shows a label and an input field, set up once from XML attributes at
 * inflation. The isAction attribute picks one of two modes for the life of the view. In action
 * mode, a frame over the field takes taps and calls onClickListener, and typing is not wired.
 * Otherwise, text changes go to onChangeListener and the keyboard's Done action goes to
 * onDoneClickListener. Callers assign the listeners after construction, and events that fire while
 * a listener is null are ignored.
 */
package com.valdadex.valdadex.screens.settings.account

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.ui.binding.InputFieldBinding
import app.extensions.setDebouncedClickAction
import app.resources2.ResourceIdsMain
import app.resources2.StyleableAttrs

class SettingInputCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this)

    var onChangeListener: ((String) -> Unit)? = null
    var onClickListener: (() -> Unit)? = null
    var onDoneClickListener: (() -> Unit)? = null

    init {
        setBackgroundResource(ResourceIdsMain.settingCellBackground)

        // Defaults when an attribute is missing: empty label and text, TYPE_CLASS_TEXT, input
        // mode, enabled.
        val attrView = context.obtainStyledAttributes(attrs, StyleableAttrs.SettingInputCell)
        val labelText = attrView.getText(StyleableAttrs.SettingInputCell_labelText) ?: ""
        val text = attrView.getText(StyleableAttrs.SettingInputCell_text) ?: ""
        val inputTypeInt = attrView.getInt(StyleableAttrs.SettingInputCell_inputType, InputType.TYPE_CLASS_TEXT)
        val isAction = attrView.getBoolean(StyleableAttrs.SettingInputCell_isAction, false)
        // This assignment calls the overridden setEnabled, which uses binding. It works because
        // binding is initialized above, before init runs.
        isEnabled = attrView.getBoolean(StyleableAttrs.SettingInputCell_enabled, true)
        attrView.recycle()

        with(binding) {
            // Each cell gets a new id, so saved view state of several cells on one screen does not
            // collide on a shared layout id.
            editText.id = View.generateViewId()
            label.text = labelText
            editText.setText(text)
            editText.inputType = inputTypeInt
            editText.isClickable = !isAction

            frame.visibility = if (isAction) View.VISIBLE else View.GONE

            // In action mode the click catcher covers the field and forwards taps
            if (isAction) {
                frame.setDebouncedClickAction { onClickListener?.invoke() }
            } else {
                editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onDoneClickListener?.invoke()
                        return@setOnEditorActionListener true
                    }

                    return@setOnEditorActionListener false
                }

                // The watcher is added after the initial setText, so the XML text does not fire
                // onChangeListener. Later setText calls do fire it.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onChangeListener?.invoke(s.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                })
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        val edit = binding.editText
        super.setEnabled(enabled)
        edit.isEnabled = enabled

        // A disabled field is drawn at half opacity, and its text can be selected only while
        // enabled.
        edit.alpha = if (edit.isEnabled) 1f else 0.5f
        edit.setTextIsSelectable(edit.isEnabled)
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun getText(): String = binding.editText.text.toString()

}
