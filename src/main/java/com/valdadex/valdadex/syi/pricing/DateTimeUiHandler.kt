/*
 * Opens the end-time and end-date pickers for the pricing screen and writes the chosen values into
 * the view model. Each picker first clears focus from the whole layout and is styled with the app
 * colours and the dark-mode setting. It dismisses itself on pause and is shown through the
 * supplied fragment manager under its own tag. The date picker starts at today plus a caller-given
 * number of days and limits choices to a window from 3 to 14 days ahead.
 */
package com.valdadex.valdadex.syi.pricing

import androidx.fragment.app.FragmentManager

import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiPricingFragmentBinding
import com.valdadex.valdadex.util.extensions.isDarkMode
import app.extensions.toColorInt
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DateTimeUiHandler(
        val binding: SyiPricingFragmentBinding,
        val viewModel: PricingViewModel,
        val fragmentManager: FragmentManager) {

    fun openHourPicker(endHour: String) {
        binding.root.clearFocus()

        var hourOfDay = 0
        val timeChunk: String

        // if no endhour set yet, set endhour to 20
        if (endHour.isNotEmpty()) {
            // Takes the first two characters as the hour; for example, "09:30" gives "09", which
            // parses to 9.
            timeChunk = endHour.substring(0, 2)
        } else {
            timeChunk = "20"
        }
        // If those characters are not a number, hourOfDay stays 0 and the picker opens at
        // midnight.
        try {
            hourOfDay = Integer.parseInt(timeChunk)
        } catch (ignored: NumberFormatException) {
        }
        // The dialog opens at the parsed hour with minutes at 0, in 24-hour mode.
        val tpd = TimePickerDialog.newInstance(TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ ->
            viewModel.resetEndHour()
            // The old end hour is reset before the new one is stored as zero-padded HH:mm; for
            // example, hour 9 and minute 5 give "09:05".
            viewModel.setEndHour(String.format("%1$02d:%2$02d", hourOfDay, minute))
        }, hourOfDay, 0, true)

        val context = binding.root.context
        tpd.version = TimePickerDialog.Version.VERSION_2
        tpd.accentColor = R.color.appDefinedPrimary.toColorInt(context)
        tpd.setOkColor(R.color.datePickerOk.toColorInt(context))
        tpd.setCancelColor(R.color.appText.toColorInt(context))
        tpd.enableMinutes(true)
        tpd.setThemeDark(binding.root.context.isDarkMode())
        tpd.dismissOnPause(true)
        tpd.show(fragmentManager, "time_picker")
    }

    fun onClearEndHour() {
        // No end-hour value is changed here; only the cover flag is raised.
        viewModel.onCoverEndHour.value = true
    }

    fun openDatePicker(durationSeed: Int) {

        binding.root.clearFocus()
        fragmentManager ?: return

        val defaultSelectDate = GregorianCalendar.getInstance()
        defaultSelectDate.time = Date()
        // The default selection is today plus durationSeed days; for example, a seed of 7 opens
        // one week ahead. Calendar.MONTH is zero-based, so January is passed as 0.
        defaultSelectDate.add(Calendar.DAY_OF_YEAR, durationSeed)

        val dpd = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            viewModel.setEndDate(year, monthOfYear, dayOfMonth)
        }, defaultSelectDate.get(Calendar.YEAR), defaultSelectDate.get(Calendar.MONTH), defaultSelectDate.get(Calendar.DAY_OF_MONTH))

        // now set the boundaries for what dates can be chosen
        val context = binding.root.context
        dpd.setThemeDark(binding.root.context.isDarkMode())
        dpd.version = DatePickerDialog.Version.VERSION_2
        dpd.accentColor = R.color.appDefinedPrimary.toColorInt(context)
        dpd.setOkColor(R.color.datePickerOk.toColorInt(context))
        dpd.setCancelColor(R.color.appText.toColorInt(context))

        // The same calendar is reset to now and reused to build the selectable limits.
        defaultSelectDate.time = Date()
        // 3 days from now
        defaultSelectDate.add(Calendar.DAY_OF_YEAR, 3)
        dpd.minDate = defaultSelectDate

        // 14 days from now
        defaultSelectDate.add(Calendar.DAY_OF_YEAR, 11)
        dpd.dismissOnPause(true)
        // By this point the calendar is now plus 3 plus 11 days, which is 14 days ahead.
        dpd.maxDate = defaultSelectDate
        dpd.show(fragmentManager, "date_picker")
    }
}
