/*
 * Shows a live countdown to the moment the current user turns 18, derived from their birth date.
 * onStart computes the remaining milliseconds and starts a one-second CountDownTimer. Each tick
 * rewrites textThirdPart through updateText, and onFinish replaces the text with a fixed message.
 * The timer is cancelled before a new one starts and again in onDetach, and the close button
 * dismisses the dialog.
 */
package com.valdadex.valdadex.screens.makelisting

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.DialogYoungBuyerBinding
import com.valdadex.valdadex.managers.AccountManager
import java.util.Calendar
import java.util.Date

class YoungBuyerDialog : DialogFragment(), View.OnClickListener {

    companion object {
        private const val SECONDS_IN_A_DAY = 86400
    }

    private lateinit var binding : DialogYoungBuyerBinding
    private var countDownTimer : CountDownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogYoungBuyerBinding.inflate(layoutInflater)

        binding.btnClose.setOnClickListener(this)

        return MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onStart() {
        super.onStart()

        val user = AccountManager.getInstance().currentUser
        // checkNotNull throws IllegalStateException when the user or birthDate is null. The date
        // is read as year-month-day, split on "-".
        val birthDateSplit = checkNotNull(user?.birthDate).split("-")

        // Moment the user turns 18
        val endCalendar = Calendar.getInstance()
        // Starting from Date(0) takes the time-of-day fields from the epoch rather than from now;
        // after that only day, month and year are set.
        endCalendar.time = Date(0)
        endCalendar[Calendar.DAY_OF_MONTH] = birthDateSplit[2].toInt()
        // Calendar months are zero-based, so month 5 becomes 4.
        endCalendar[Calendar.MONTH] = birthDateSplit[1].toInt() - 1
        endCalendar[Calendar.YEAR] = birthDateSplit[0].toInt() + 18

        val currentCalendar = Calendar.getInstance()
        val difference: Long = endCalendar.timeInMillis - currentCalendar.timeInMillis

        // onStart can run again while the dialog lives, so any earlier timer is cancelled first to
        // avoid two timers writing the text.
        countDownTimer?.cancel()
        // If the birthday has already passed, difference is zero or negative and the timer
        // finishes at once, showing the finish text.
        countDownTimer = object : CountDownTimer(difference, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 90,061,000 ms gives 90,061 s, so days = 1 and the remainder is 3,661 s.
                // That yields minutes = 61 % 60 = 1 and hours = 1.
                var seconds = millisUntilFinished / 1000
                val days = (seconds / SECONDS_IN_A_DAY).toInt()
                seconds %= SECONDS_IN_A_DAY.toLong()
                val minutes = (seconds / 60 % 60).toInt()
                val hours = (seconds / 3600).toInt()

                updateText(days, hours, minutes)
            }

            override fun onFinish() {
                binding.textThirdPart.text = "Wohoo! \uD83C\uDF81\uD83C\uDF88"
            }
        }.start()

    }


    private fun updateText(
        days: Int,
        hours: Int,
        minutes: Int
    ) {
        binding.textThirdPart.text =
            String.format(resources.getString(R.string.young_buyer_third_part), days, hours, minutes)
    }

    override fun onDetach() {
        super.onDetach()

        // Cancelling stops further ticks from writing to the binding after the dialog detaches.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_close) {
            // Dismissing with state loss allowed also works after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}
