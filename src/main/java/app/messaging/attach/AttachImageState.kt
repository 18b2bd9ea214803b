/*
 * State for the attach sheet; none of its render methods read it.
 */
package app.messaging.attach

data class AttachImageState(val empty: String = "")
