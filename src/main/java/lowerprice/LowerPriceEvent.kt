package lowerprice

/**
 * Because the class is sealed, every subclass must share this package and module.
 */
sealed class LowerPriceEvent
