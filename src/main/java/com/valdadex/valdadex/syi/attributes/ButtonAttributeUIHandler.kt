/*
 * Builds one toggle pill per attribute value inside a container and keeps each pill's checked
 * state in step with a list of selected value ids. buildButtonPills starts an async inflation for
 * each value and counts them. Each finished inflation binds its pill, adds it to the container and
 * lowers the count. Ids passed to toggleButtonPillSelectStates are applied at once when no
 * inflation is pending. Otherwise the last finished inflation applies them and then runs the
 * action set through setOnLayoutInflatedAction.
 */
package com.valdadex.valdadex.syi.attributes

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.MaterialButtonToggle
import com.valdadex.valdadex.databinding.ButtonAttributePillFragmentBinding
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.attributes.AttributesHelper
import javax.inject.Inject
import unnamed.compareTo

class ButtonAttributeUIHandler @Inject constructor(
    private val attributesHelper: AttributesHelper
    ) {


    private val lastButtonValues: MutableList<AttributeValue> = mutableListOf()
    /**
     * Counts inflations that are not yet added; zero means the container's pills are complete.
     */
    private var inflatingLayoutCount: Int = 0
    internal val checkedIds: MutableList<String> = mutableListOf()
    private var layoutInflatedAction: (Boolean) -> Unit = { _ -> }

    fun buildButtonPills(
        buttonPillsContainer: ViewGroup,
        buttons: List<AttributeValue>?,
        asyncLayoutInflater: AsyncLayoutInflater
    ) {

        // When compareTo returns true against the previous list, the pills already shown are kept
        // and nothing is rebuilt.
        if (lastButtonValues.compareTo(buttons)) return
        else {
            buttonPillsContainer.removeAllViews()
            lastButtonValues.clear()
        }

        if (buttons.isNullOrEmpty()) return
        inflatingLayoutCount = 0

        for (value in buttons) {
            // For three values the count reaches 3 here. It drops back to 0 in the third addView
            // callback.
            inflatingLayoutCount++
            asyncLayoutInflater.inflate(
                R.layout.button_attribute_pill_fragment,
                buttonPillsContainer
            ) { view, _, parent ->
                if (parent != null) addView(value, view, parent)
            }
        }

        lastButtonValues.addAll(buttons)
    }

    private fun addView(
        attributeValue: AttributeValue,
        view: View,
        parent: ViewGroup
    ) {
        val binding = ButtonAttributePillFragmentBinding.bind(view)
        with(binding) {
            // The tag lets the select-state pass match this pill against checkedIds.
            root.tag = attributeValue.id
            buttonValue.setText(attributeValue.displayName)
            buttonValue.setOnCheckedListener {
                attributesHelper.selectButton(attributeValue.id, attributeValue.attributeId, true)
            }
        }

        parent.addView(binding.root)

        if (--inflatingLayoutCount == 0) {
            applyToggleButtonPillSelectState(parent)
            // The callback receives true when no value is checked, and it runs before the
            // container next draws.
            parent.doOnPreDraw { layoutInflatedAction(checkedIds.isEmpty()) }
        }
    }


    private fun applyToggleButtonPillSelectState(buttonPillsContainer: ViewGroup) {
        for (buttonPill in buttonPillsContainer.children) {
            (buttonPill.findViewById<MaterialButtonToggle>(R.id.button_value))!!
                .setChecked((checkedIds.contains(buttonPill.tag)))
        }
    }

    fun toggleButtonPillSelectStates(buttonPillsContainer: ViewGroup, buttonStates: List<AttributesHelper.AttributeState>) {
        checkedIds.clear()
        checkedIds.addAll(buttonStates.map { it.attributeValueId })

        // While inflations are pending, the last addView call applies these ids instead.
        if (inflatingLayoutCount != 0) return

        applyToggleButtonPillSelectState(buttonPillsContainer)
    }

    fun setOnLayoutInflatedAction(action: (Boolean) -> Unit) {
        layoutInflatedAction = action
    }

}
