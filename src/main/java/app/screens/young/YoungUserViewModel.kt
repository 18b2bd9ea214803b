/*
 * Works out how long the current user has until turning 18 and publishes it as timeRemaining text.
 * On creation it loads the user and parses the yyyy-MM-dd birth date. Under 100 days it shows a
 * day count. Under one day it starts a java.util.Timer that refreshes an hours-and-minutes text
 * each minute. Otherwise it clears the text. The timer is kept in minuteTimer so that onCleared
 * can cancel it.
 */
package app.screens.young

import androidx.lifecycle.viewModelScope
import app.resources2.ResourceIds2
import app.text.TextResources
import push.AccountManager
import ui.bottomsheet.ScreenPresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import javax.inject.Inject

class YoungUserViewModel @Inject constructor(
    accountManager: AccountManager,
    private val resourceProvider: TextResources,
) : ScreenPresenter<YoungUserState>(YoungUserState()) {

    init {
        viewModelScope.launch {
            val user = accountManager.getCurrentUser()
            user?.birthDate?.let { birthDate ->
                // Parse the birthDate string into a Date object. Assume the birthDate format is "yyyy-MM-dd".
                val birthDateInMillis = SimpleDateFormat("yyyy-MM-dd").parse(birthDate)?.time

                birthDateInMillis?.let { birthDate ->
                    // Latest birth date at which a person is already 18 today.
                    val adultBirthdate = Calendar.getInstance().apply {
                        add(Calendar.YEAR, -18)
                    }.timeInMillis

                    // Calculate the milliseconds left until the user becomes 18 years old.
                    val millisTillAdultBirthDate = birthDate - adultBirthdate

                    // Calculate the days left until the user becomes 18 years old.
                    val daysRemaining = TimeUnit.MILLISECONDS.toDays(millisTillAdultBirthDate).toInt()

                    when {
                        // Also covers negative values, but startMinuteTimer returns at once for
                        // non-positive millis, so an adult user leaves the state unchanged.
                        daysRemaining < 1 -> startMinuteTimer(millisTillAdultBirthDate)
                        daysRemaining < 100 -> showDaysRemaining(daysRemaining)
                        else -> viewModelScope.launchSetState { copy(timeRemaining = null) }
                    }
                }
            }
        }
    }

    private fun showDaysRemaining(daysRemaining: Int) {
        val formattedMessage = resourceProvider.getFormattedString(ResourceIds2.young_user_days_remaining, daysRemaining)
        viewModelScope.launchSetState { copy(timeRemaining = formattedMessage) }
    }

    private fun showHoursAndMinutes(millisTillAdultBirthDate: Long) {
        // Modulo keeps only the part below a day or an hour: 5,400,000 ms (90 minutes) gives 1
        // hour and 30 minutes.
        val hours = TimeUnit.MILLISECONDS.toHours(millisTillAdultBirthDate).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisTillAdultBirthDate).toInt() % 60
        val formattedMessage = resourceProvider.getFormattedString(ResourceIds2.young_user_hours_minutes_remaining, hours, minutes)
        viewModelScope.launchSetState { copy(timeRemaining = formattedMessage) }
    }

    private var minuteTimer: Timer? = null

    private fun startMinuteTimer(initialDelay: Long) {
        var timeLeft = initialDelay
        // No countdown when no time is left; any earlier timer is cancelled and dropped.
        if (initialDelay <= 0L) {
            minuteTimer?.cancel()
            minuteTimer = null
            return
        }

        val period = TimeUnit.MINUTES.toMillis(1) // Period between ticks (1 minute)

        // A non-daemon timer thread whose first tick runs immediately and then repeats every
        // minute.
        minuteTimer = Timer("minute_timer", false).also { timer ->
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        // timeLeft is captured by the task and reduced before each display, and
                        // the task cancels its own timer once it reaches zero.
                        timeLeft -= TimeUnit.MINUTES.toMillis(1)
                        showHoursAndMinutes(timeLeft.coerceAtLeast(0L))
                        if (timeLeft <= 0L) timer.cancel()
                    }
                },
                0L, // Initial delay
                period // Period between ticks
            )
        }
    }
    override fun onStop() {
        mainStore.dismiss()
    }

    /**
     * Stops the timer so that no ticks keep running after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        minuteTimer?.cancel()
        minuteTimer = null
    }
}
