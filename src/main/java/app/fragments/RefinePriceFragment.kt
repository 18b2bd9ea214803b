/*
 * Shows a bottom sheet for refining a price range: a range bar and two text inputs send change
 * events to SearchFilterViewModel, and observed state fields push the title, currency, range and
 * texts back into the views. setupContent inflates the binding and wires the input listeners,
 * while setupListeners subscribes to the controller's LiveData for the lifetime of the view.
 * Because applyData calls setText, each data update also fires the text watchers and sends a fresh
 * min or max event back to the controller. closeEvent dismisses the sheet, and the dispose-bag
 * stream notifies onDismissListener.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.core.ListenerRegistry
import app.extensions.dpToPx
import app.resources2.R
import app.ui.binding.RefineRangeBinding
import com.valdadex.valdadex.screens.results.refine.components.slider.RangeBar
import range.ValueRange
import javax.inject.Inject

class RefinePriceFragment : ViewBindingBottomSheet<RefineRangeBinding>() {
    companion object {
        fun newInstance(searchId: String): RefinePriceFragment {
            return RefinePriceFragment().apply {
                // The search id travels in the fragment arguments under arg_search_id, so it is
                // restored with the fragment instead of being held in a field.
                arguments = Bundle().apply { putString("arg_search_id", searchId) }
            }
        }
    }
    @Inject
    lateinit var watcher: ListenerRegistry
    var onDismissListener: (() -> Unit)? = null

    private val viewModelLazy by viewModels<SearchFilterViewModel>()
    /**
     * Without this JVM name the property getter would also compile to getController(), clashing
     * with the override below.
     */
    @get:JvmName("controllerValue")
    private val controller: SearchFilterViewModel
        get() = viewModelLazy
    /**
     * Reads the binding that setupContent passes to setBinding, so it holds only after that call.
     */
    private val binding get() = getBinding() as RefineRangeBinding

    override fun getController(): SearchFilterViewModel = controller

    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        super.onStateChanged(isShown, keyboardHeight)
        // Both inputs lose focus whenever the sheet reports that it is hidden.
        if (!isShown) {
            binding.minInput.clearFocus()
            binding.maxInput.clearFocus()
        }
    }

    override fun setupContent() {
        val binding = RefineRangeBinding.inflate(inflater)
        binding.rangeBar.setOnRangeChangedListener(object : RangeBar.OnRangeChangedListener {
            override fun onRangeChanged(minValue: Int, maxValue: Int) {
                // Dragging the thumbs to 100 and 500 sends ValueRange(100, 500).
                controller.handleEvent(PriceRangeChangedEvent(ValueRange(minValue, maxValue)))
            }
        })
        binding.minInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the controller always receives
                // text.
                controller.handleEvent(MinPriceChangedEvent(s?.toString().orEmpty()))
            }
        })
        binding.maxInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                controller.handleEvent(MaxPriceChangedEvent(s?.toString().orEmpty()))
            }
        })

        setBinding(binding)
    }

    override fun setupListeners() {
        setKeyboardWatcher(watcher)
        setCloseButtonEnabled(true)
        setPositiveButton(getString(R.string.refine_price_title))
        setNegativeButton(null)

        // Each selector emits per state field, and observers tied to viewLifecycleOwner stop when
        // the view is destroyed.
        controller.selectLiveData(RefinePriceState::title).observe(viewLifecycleOwner) {
            setTitle(it)
        }
        controller.selectLiveData(RefinePriceState::currency).observe(viewLifecycleOwner) {
            updatePriceLabels(it)
        }
        controller.selectLiveData(RefinePriceState::rangeBarPrice).observe(viewLifecycleOwner) {
            applyPriceRange(it)
        }
        controller.selectLiveData(RefinePriceState::data).observe(viewLifecycleOwner) {
            applyData(it)
        }
        // Any emission of the dispose-bag LiveData calls onDismissListener, and nothing happens if
        // none is set.
        controller.getDisposeBag()
            .observe(viewLifecycleOwner) {
                onDismissListener?.invoke()
            }
        controller.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * The right padding is the measured currency width plus 12 dp, so a label measuring 20 px
     * leaves 20 px plus 12 dp at the input's end.
     */
    private fun updatePriceLabels(currency: String) {
        binding.minLabel.text = currency
        binding.maxLabel.text = currency
        // Keep the typed price clear of the currency label drawn at the end of each input
        binding.minInput.setPadding(
            binding.minInput.paddingLeft,
            binding.minInput.paddingTop,
            binding.minLabel.paint.measureText(currency).toInt() + dpToPx(12),
            binding.minInput.paddingBottom
        )
        binding.maxInput.setPadding(
            binding.maxInput.paddingLeft,
            binding.maxInput.paddingTop,
            binding.minLabel.paint.measureText(currency).toInt() + dpToPx(12),
            binding.maxInput.paddingBottom
        )
    }

    private fun applyData(data: RefinePriceData) {
        with(binding) {
            minInput.setText(data.fromText)
            // The cursor goes to the end of the new text, and setText also fires the watcher
            // above, echoing the value back as an event.
            minInput.setSelection(data.fromText.length)
            // An empty fromText colours the label with price_label_empty, otherwise
            // price_label_filled, resolved against the current theme.
            minLabel.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    if (data.fromText.isEmpty()) R.color.price_label_empty else R.color.price_label_filled,
                    requireContext().theme
                )
            )
            maxInput.setText(data.toText)
            maxInput.setSelection(data.toText.length)
            maxLabel.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    if (data.toText.isEmpty()) R.color.price_label_empty else R.color.price_label_filled,
                    requireContext().theme
                )
            )
        }
    }

    private fun applyPriceRange(price: ValueRange) {
        binding.rangeBar.setRange(price.start, price.end)
    }
}
