package app.prefs

import app.core.check as softAssert
import app.core.failSoftly as softFail
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmInstant
import java.time.Instant
import java.util.Date

/**
 * Resolves the object to its latest version in this write transaction; a null argument returns
 * null without a lookup.
 */
fun <T : BaseRealmObject> MutableRealm.copyToRealmOrNull(buySellItem: T?): T? {
    return if (buySellItem != null) findLatest(buySellItem) else null
}

fun RealmInstant.toDate(): Date {
    return Date.from(toInstant())
}

fun RealmInstant.toInstant(): Instant {
    val seconds = this.epochSeconds
    val nanos = this.nanosecondsOfSecond

    // The lower bound is MIN + 1 because the negative branch subtracts one more second, which MIN
    // could not absorb.
    val clampedSeconds = seconds.coerceIn(Instant.MIN.epochSecond + 1, Instant.MAX.epochSecond)

    softAssert(seconds == clampedSeconds) {
        "Error when converting from $this to Instant, $seconds (seconds since EPOCH) is " +
            "outside the range of seconds since EPOCH for Instant which is " +
            "(${Instant.MIN.epochSecond}..${Instant.MAX.epochSecond}). " +
            "Clamped value is $clampedSeconds and will be used instead."
    }

    return try {
        // Example: seconds -1 with nanos -500_000_000 becomes ofEpochSecond(-2, 500_000_000),
        // which is -1.5 s.
        if (clampedSeconds >= 0L) {
            // no correction needed if epochSecond is >= 0
            Instant.ofEpochSecond(clampedSeconds, nanos.toLong())
        } else {
            // do correction for negative seconds, when there is a preceding second
            // pin the nanosecond value to always be positive
            Instant.ofEpochSecond(clampedSeconds - 1, (1_000_000_000L + nanos))
        }
    } catch (t: Throwable) {
        // Conversion failures are reported and replaced by the current time, so callers never see
        // an exception.
        softFail(t)
        Instant.now()
    }
}

fun java.time.Instant.toRealmInstant(): RealmInstant {
    val seconds = this.epochSecond
    val nanos = this.nano
    return try {
        // Example: epochSecond -2 with nano 500_000_000 (-1.5 s) becomes RealmInstant(-1,
        // -500_000_000).
        if (seconds >= 0L) {
            // no correction needed if epochSecond is >= 0
            RealmInstant.from(seconds, nanos)
        } else {
            // do correction for negative seconds by moving one second
            // into the nanosecond value, which then becomes negative
            RealmInstant.from(seconds + 1, nanos - 1_000_000_000)
        }
    } catch (t: Throwable) {
        softFail(t)
        RealmInstant.now()
    }
}

fun Date.dateToRealmInstant(): RealmInstant {
    return toInstant().toRealmInstant()
}
