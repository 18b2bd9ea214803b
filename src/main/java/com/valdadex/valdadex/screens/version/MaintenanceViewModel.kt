/*
 * Mirrors the repository's config stream into configLiveData for the UI for as long as the
 * ViewModel lives. Refreshing is split in two: fetchConfig asks the repository to reload, and the
 * new value reaches observers only through that same stream, never as a return value.
 */
package com.valdadex.valdadex.screens.version

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MaintenanceViewModel @Inject constructor(
    private val valdadexRepository: ValdadexRepository
) : ViewModel() {
    /**
     * postValue delivers on the main thread, so if several values are posted quickly, observers
     * may see only the latest.
     */
    val configLiveData = MutableLiveData<Resource<Config>>()
    init {
        viewModelScope.launch {
            valdadexRepository.getConfig().onEach {
                configLiveData.postValue(it)
            }.launchIn(viewModelScope)
        }
    }
    /**
     * Returns nothing; results arrive through the stream collected in init.
     */
    fun fetchConfig() {
        viewModelScope.launch {
            valdadexRepository.fetchConfig()
        }
    }
}
