package app.core2

/**
 * Abstract, not sealed: the Java subclass FeesReservePrice must be able to call its constructor.
 */
abstract class SealedStateBase
