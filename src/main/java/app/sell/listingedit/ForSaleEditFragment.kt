/*
 * Builds a form for editing a for-sale listing's description and region, sends each edit as an
 * event to ItemListingEditViewModel, and shows the state that the view model returns. setupContent
 * inflates the binding and connects the text watcher and the region picker. setupListeners then
 * attaches the watcher, sets the title and buttons, and observes state slices, navigation events
 * and errors. The description is limited to 1000 characters: a warning appears before a change
 * would pass the limit, and longer text is cut back before it reaches the controller. All region
 * controls are hidden when there are no regions.
 */
package app.sell.listingedit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.core.ListenerRegistry
import app.resources2.R
import app.ui.binding.FormScrollBinding
import com.valdadex.valdadex.models.item.ItemListing

class ForSaleEditFragment : HiltBindingFragment<FormScrollBinding>() {

	/**
	 * This is lateinit, so it must be assigned before setupListeners runs, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var watcher: ListenerRegistry

	/**
	 * Scoped to this fragment and created lazily on first access through getController.
	 */
	private val viewModel: ItemListingEditViewModel by viewModels()

	override fun setupContent() {
		val b = FormScrollBinding.inflate(inflater)

		b.editText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
				// Warn when the pending change would push the description past 1000 characters
				if (text.length - count + after > 1000) {
					// Example: inserting 5 characters into a 998-character description gives 1003, so the warning
					// shows before the text is cut back.
					showWarning(getString(R.resource_ids.description_too_long, 1000))
				}
			}

			// Does nothing, because the checks happen before the change and the forwarding happens
			// after it.
			override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit

			override fun afterTextChanged(description: Editable) {
				// Truncating re-triggers this callback with the shortened text
				if (description.length > 1000) {
					description.delete(1000, description.length)
					return
				}
				// This line runs only when the text is 1000 characters or fewer, so the controller
				// never receives a description over the limit.
				controller.onEvent(RegionLockEvent(description.toString()))
			}
		})

		b.pickerRegion.setOnSelectedListener {
			controller.onEvent(RegionSelectedEvent(it))
		}

		// Assigned last; onRegions and the other observers read binding, so they depend on
		// setupContent having run first.
		binding = b
	}

	override fun getController() = viewModel

	override fun setupListeners() {
		attachWatcher(watcher)
		setTitle(getString(R.resource_ids.for_sale_edit_title))

		setTitleWithOptions(getString(R.resource_ids.confirm_button), true)
		setNegativeButton(getString(R.resource_ids.cancel_button), R.ResourceIdsMain.resourceLowerX)

		// Each selectLiveData observes one field of ForSaleEditState, and all four observers stop
		// when the view's lifecycle ends.
		controller.selectLiveData(ForSaleEditState::isConfirmEnabled).observe(viewLifecycleOwner, ::setButtonsEnabled)
		controller.selectLiveData(ForSaleEditState::expandableRegionNames).observe(viewLifecycleOwner, ::onRegions)
		controller.navigationEvents.observe(viewLifecycleOwner, ::onSuccess)
		controller.errors.observe(viewLifecycleOwner, ::onError)
	}

	private fun onError(message: String) {
		showError(getString(R.resource_ids.error_title), message)
	}

	/**
	 * The four region views are shown or hidden together. An empty list hides them all, but the
	 * picker still gets its title and an empty list of values.
	 */
	private fun onRegions(regions: List<String>) {
		binding.dividerRegion.visibility = if (regions.isNotEmpty()) View.VISIBLE else View.GONE
		binding.textRegionTitle.visibility = if (regions.isNotEmpty()) View.VISIBLE else View.GONE
		binding.textRegionDescription.visibility = if (regions.isNotEmpty()) View.VISIBLE else View.GONE
		binding.pickerRegion.visibility = if (regions.isNotEmpty()) View.VISIBLE else View.GONE

		binding.pickerRegion.setTitle(getString(R.resource_ids.region_picker_title))
		// The selection is read from the controller's current state each time the region list is
		// sent out.
		binding.pickerRegion.setValuesAndSelection(
			regions,
			controller.state.selectedRegionName
		)
	}

	/**
	 * The Boolean value is not used, so every navigation event shows the same success message.
	 */
	private fun onSuccess(ignore: Boolean) {
		showSuccess(getString(R.resource_ids.listing_updated))
	}

	companion object {
		/**
		 * The listing travels in the fragment arguments as the Bundle made by asBundle.
		 */
		fun newInstance(listing: ItemListing) =
			ForSaleEditFragment().apply { this.arguments = listing.asBundle() }
	}
}
