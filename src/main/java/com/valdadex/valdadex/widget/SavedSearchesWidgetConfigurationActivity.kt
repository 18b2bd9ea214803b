/*
 * Lets the user pick the saved searches widget's opacity before the widget is placed. The dialog
 * shows the stored value and previews changes through OpacitySeekBarListener. Apply saves the
 * value and returns RESULT_OK, while cancel or back leaves RESULT_CANCELED. Each step is sent to
 * Firebase Analytics as a widget_interacted event.
 */
package com.valdadex.valdadex.widget

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.content.edit
import app.extensions.setDebouncedClickAction
import app.ui.binding.SeekBarDialogBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import javax.inject.Inject

class SavedSearchesWidgetConfigurationActivity : BaseWidgetConfigurationActivity() {
    /**
     * Read in onCreate right after super.onCreate, so it must be injected by then.
     */
    @Inject
    lateinit var sharedPrefs: SharedPreferences

    private fun trackWidgetInteraction(action: String) {
        FirebaseAnalytics.getInstance(this).logEvent("widget_interacted", ParametersBuilder().apply {
            param("type", "saved_searches")
            param("action", action)
        }.bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first so that leaving by back or cancel tells the widget host the setup was
        // abandoned.
        setResult(RESULT_CANCELED)

        val binding = SeekBarDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackWidgetInteraction("create_widget")

        // Attached before the stored value is applied, so that assignment can update the label and
        // the preview.
        binding.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(binding))

        // Defaults to 100 when nothing is stored.
        binding.seekBar.progress = sharedPrefs.getInt("widget_saved_searches_opacity", 100)

        binding.cancelButton.setDebouncedClickAction {
            trackWidgetInteraction("cancel_widget")
            finish()
        }
        binding.applyButton.setDebouncedClickAction {
            trackWidgetInteraction("confirm_widget")
            saveOpacity(binding.seekBar.progress)
        }
    }

    /**
     * Writes under the same key read in onCreate, then reports success before closing.
     */
    private fun saveOpacity(opacity: Int) {
        sharedPrefs.edit {
            putInt("widget_saved_searches_opacity", opacity)
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Updates preview opacity and text when the seek bar changes.
     * @param binding View binding for the dialog layout.
     */
    private class OpacitySeekBarListener(private val binding: SeekBarDialogBinding) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.valueText.text = "$progress%"
            // Progress is treated as a percent, so 40 gives an alpha of 0.4.
            binding.includedSection.container.alpha = progress / 100f
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
}
