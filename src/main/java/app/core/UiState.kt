/*
 * Screen states in which only Loaded holds data; data reads null for Idle and Error.
 */
package app.core

sealed interface UiState{
    class Idle: UiState
    @JvmInline
    value class Loaded(override val data: Any?): UiState
    class Error: UiState

    val data: Any?
        get() =
            when(this){
                is Loaded -> this.data
                else -> null
            }
}
