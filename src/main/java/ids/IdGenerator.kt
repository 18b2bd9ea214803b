package ids

import java.util.concurrent.atomic.AtomicInteger

/** Process-wide ids for telling requests apart; never 0, which callers use for "none". */
object IdGenerator {
    private val last = AtomicInteger()

    fun nextId(): Int = last.updateAndGet { if (it == Int.MAX_VALUE) 1 else it + 1 }
}
