/*
 * Stateless factory of hot MutableSharedFlows plus an EventChannel. Each call returns a new
 * instance, so two parts of the app share a stream only when the same returned object is passed to
 * both. Most flows replay one value to late collectors; flowI and SheetEventBus replay nothing.
 */
package app.core2

import app.events.EventChannel
import kotlinx.coroutines.flow.MutableSharedFlow

class FlowRegistry() {
    /**
     * replay = 1 keeps only the newest value; a collector that subscribes later receives it at
     * once, and an older value is overwritten.
     */
    fun flowA() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowB() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowC() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowD() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowE() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowF() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowG() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowH() = MutableSharedFlow<Try<Unit>>(replay = 1)

    /**
     * Also a fresh EventChannel per call, not a shared one.
     */
    fun createEventSource() = EventChannel()
    /**
     * No replay or buffer: with no subscriber an emitted value is dropped, otherwise emit suspends
     * until every subscriber takes it.
     */
    fun flowI() = MutableSharedFlow<SerieEvent>()

    fun flowJ() = MutableSharedFlow<OfferState>(replay = 1)
    /**
     * Try<*> accepts any Try payload, so collectors must check the type they receive.
     */
    fun flowK() = MutableSharedFlow<Try<*>>(replay = 1)
    fun flowL() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowM() = MutableSharedFlow<Try<*>>(replay = 1)
    /**
     * A bare Unit signal; late collectors still see that it fired once.
     */
    fun flowN() = MutableSharedFlow<Unit>(replay = 1)
    fun flowO() = MutableSharedFlow<Try<MessageThread>>(replay = 1)
    fun flowP() = MutableSharedFlow<Try<List<ForumCategory>>>(replay = 1)
    fun flowQ() = MutableSharedFlow<Try<Map<String, String>>>(replay = 1)
    fun flowR() = MutableSharedFlow<List<String>>(replay = 1)
    fun flowS() = MutableSharedFlow<Try<Report>>(replay = 1)
    fun flowT() = MutableSharedFlow<Try<ForumMessage>>(replay = 1)
 
    /**
     * Same no-replay rule as flowI, so an ItemDiscountEvent sent before collection starts is lost.
     */
    fun SheetEventBus() = MutableSharedFlow<ItemDiscountEvent>()

    fun flowW() = MutableSharedFlow<Try<Unit>>(replay = 1)
    fun flowX() = MutableSharedFlow<Try<Unit>>(replay = 1)
}
