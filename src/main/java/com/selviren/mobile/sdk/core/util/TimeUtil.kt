package com.selviren.mobile.sdk.core.util

import java.util.Calendar
import java.util.TimeZone

internal object TimeUtil {
   /**
    * Get the current time in seconds from 1970 in the `UTC` time-zone
    */
   fun currentTimeSeconds(): Long {
      // Epoch milliseconds do not depend on the time zone. Integer division truncates, so 1999 ms
      // becomes 1 s.
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
   }
}
