package com.jalvafen.api.analytics.utils

internal object TimeUtils {
    // get Current system time in millis
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /**
     * Integer millisecond division: 1000 ms over 3 keys gives 333.0, not 333.33. Zero keys yields
     * 0 and is logged.
     */
    fun getMsPerCharacter(startTime: Long, endTime: Long, noOfKeys: Int): Float {
        return try {
            // Integer division; a zero key count throws ArithmeticException
            val time = (getTimeDiff(startTime, endTime) / noOfKeys).toFloat()
            time
        } catch (e: ArithmeticException) {
            Utils.logException(this.javaClass.simpleName, e)
            0f
        }
    }

    /**
     * Either argument being null throws. The Long difference is narrowed to Int.
     */
    fun getTimeDiff(startTime: Long?, endTime: Long?): Int {
        return ((endTime!!) - (startTime!!)).toInt()
    }
}
