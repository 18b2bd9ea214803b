/*
 * Lets a screen post a CustomTabEvent into an injected shared flow that other collectors observe,
 * launching the emit on the ViewModel scope.
 */
package app.customtab

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.CustomTabEvent
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomTabViewModel @Inject constructor(
    private val customTabEvents : MutableSharedFlow<CustomTabEvent>,
) : ViewModel() {
    /**
     * Returns at once, and the emit runs in a new coroutine.
     */
    fun launchEmit(){
        viewModelScope.launch {
            // The event is still emitted if the ViewModel scope gets cancelled meanwhile
            withContext(NonCancellable){
                customTabEvents.emit(CustomTabEvent)

            }
        }

    }

}
