/*
 * Declares an empty sealed base type for events raised by the cause header.
 */
package app.cause

sealed class CauseHeaderEvent
