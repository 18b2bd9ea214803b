/*
 * Closed set of events the edit view sends through its events callback.
 */
package syberia.edit

sealed class InstantEditEvent
