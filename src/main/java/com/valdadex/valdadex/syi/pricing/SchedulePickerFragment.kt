/*
 * Shows a calendar and an hour picker on two tabs and reports the user's changes to
 * SchedulePickerViewModel as date and time events. LiveData selected from the view model's state
 * pushes the date bounds, the selected date and the selected hour back into the views. Confirmed
 * selections come back through dateEvents as epoch millis and go to the parent fragment.
 * Validation messages arrive through errorEvents. The selected tab is saved across recreation and
 * reselected in onViewCreated.
 */
package com.valdadex.valdadex.syi.pricing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.pricing.CauseListFragment
import app.pricing.DateTimePickerParent
import app.pricing.DateTimePickerSheetState
import app.resources2.R.ResourceIds2
import app.ui.binding.CalendarPickerBinding
import com.google.android.material.tabs.TabLayout

internal class SchedulePickerFragment : CauseListFragment<CalendarPickerBinding>() {

    override fun setupContent() {
        val binding = CalendarPickerBinding.inflate(inflater)

        // Each date change sends year, month and day to the view model, which holds them until
        // confirmation.
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            controller.handleEvent(
                BlockedMemberAdapter.Dismiss(
                    year = year,
                    month = month,
                    day = dayOfMonth
                )
            )
        }

        // The minute is read once here, so every hour label and every hour event reuse it. For
        // example, minute 30 gives labels 00:30 through 23:30, and picking index 9 sends hour 9,
        // minute 30.
        val minMinute = controller.state.selectedMinute
        val displayedValues = (0..23).map { "%02d:%02d".format(it, minMinute) }.toTypedArray()

        // Index and hour coincide over 0..23, so newVal is sent as the hour unchanged.
        binding.picker.run {
            this.displayedValues = displayedValues
            minValue = 0
            maxValue = 23
            setOnValueChangedListener { _, _, newVal ->
                controller.handleEvent(
                    BlockedMemberAdapter.EntryPointContract(
                        hour = newVal,
                        minute = minMinute
                    )
                )
            }
        }

        setBinding(binding)
    }

    override fun setupListeners() {
        setTitle(getString(ResourceIds2.ct))

        setCloseButtonEnabled(true)
        setupHeaderIcon(null)
        setupSubtitle(getString(ResourceIds2.Lf))

        // With two tabs and showNext, every tab selection flips the switcher to its other child.
        binding.tabs.run {
            addTab(newTab().setText(ResourceIds2.dt))
            addTab(newTab().setText(ResourceIds2.et))

            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        binding.switcher.showNext()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                }
            )
        }

        // These observers keep the calendar limits, the calendar date and the picker hour in step
        // with the state set in the view model's init.
        controller.selectLiveData(DateTimePickerSheetState::minDate).observe(viewLifecycleOwner) {
            binding.calendar.minDate = it
        }
        controller.selectLiveData(DateTimePickerSheetState::maxDate).observe(viewLifecycleOwner) {
            binding.calendar.maxDate = it
        }
        controller.selectLiveData(DateTimePickerSheetState::selectedDate).observe(viewLifecycleOwner) {
            binding.calendar.date = it
        }
        controller.selectLiveData(DateTimePickerSheetState::selectedHour).observe(viewLifecycleOwner) {
            binding.picker.value = it
        }
    }

    override val controller by viewModels<SchedulePickerViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab index is stored under its own key so onViewCreated can reselect it after
        // recreation.
        outState.putInt("arg_selected_tab", binding.tabs.selectedTabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirmed millis are forwarded only when the parent fragment implements
        // DateTimePickerParent; otherwise nothing receives them.
        controller.dateEvents.observe(viewLifecycleOwner) { millis ->
            (parentFragment as? DateTimePickerParent)?.onDateSelected(millis)
        }
        controller.errorEvents.observe(viewLifecycleOwner) {
            when (it) {
                is BankIdEvent.Error -> showError(it.message)
            }
        }

        // No saved state, or a saved index of 0, leaves the first tab as it is; only a later tab
        // needs selecting.
        val selectedTab = savedInstanceState?.getInt("arg_selected_tab") ?: 0
        if (selectedTab > 0) {
            binding.tabs.selectTab(binding.tabs.getTabAt(selectedTab))
        }
    }

    companion object {
        /** Creates a new instance of [SchedulePickerFragment]. */
        fun newInstance(millis: Long): SchedulePickerFragment {
            val fragment = SchedulePickerFragment()
            val args = Bundle().apply {
                // The view model reads this same key from its SavedStateHandle as the starting
                // selection.
                putLong("arg_selected_millis", millis)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
