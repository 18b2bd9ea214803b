/*
 * Singleton selector that reads the isLoading flag from an AccountViewState.
 */
package account

internal class LoadingStateAccessor private constructor() {
    fun get(state: AccountViewState): Boolean =
        state.isLoading
    
    companion object {
        val instance: LoadingStateAccessor = LoadingStateAccessor()
    }
}
