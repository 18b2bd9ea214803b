/*
 * Passes the repository's listing results to the UI as LiveData and lets callers start a config
 * fetch. Collection starts in init and lasts until the view model is cleared. refresh only starts
 * the fetch, and any new value arrives through the observed flow.
 */
package app.maintenance

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RepositoryViewModel @Inject constructor(
    private val valdadexRepository: ConfigRepository,
) : ViewModel() {

    private val _liveData = MutableLiveData<ResultState<*>>()
    val liveData: MutableLiveData<ResultState<*>> = _liveData

    init {
        viewModelScope.launch {
            valdadexRepository.observeListingFlow()
                .onEach { result -> _liveData.value = result }
                .launchIn(viewModelScope)
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            valdadexRepository.fetchConfig2()
        }
    }
}
