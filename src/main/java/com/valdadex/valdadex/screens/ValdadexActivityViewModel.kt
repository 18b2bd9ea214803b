/*
 * Loads the app config in a viewModelScope coroutine when fetch() is called and on each ON_RESUME
 * of a lifecycle this object is registered with. A successful config is posted to configLiveData.
 * On an error, outage messages are fetched, and only a successful result is posted to
 * contentfulLiveData. configRepository.fetchConfig2() runs after every attempt, whatever the
 * result.
 */
package com.valdadex.valdadex.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ConfigRepository
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.repositories.ContentfulRepository
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class ValdadexActivityViewModel @Inject constructor(private val valdadexRepository: ValdadexRepository, private val contentfulRepository: ContentfulRepository, private val configRepository: ConfigRepository) : ViewModel(), LifecycleObserver {

    val contentfulLiveData = MutableLiveData<Resource<Contentful>>()
    val configLiveData = MutableLiveData<Resource<Config>>()

    /** Fetches the config now, as well as on every resume. */
    fun fetch() = fetchConfig()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun fetchConfig() {

        viewModelScope.launch {

            val configResource = valdadexRepository.fetchConfig()

            // Other Resource states post nothing. The outage fetch starts its own coroutine, so
            // fetchConfig2 below runs without waiting for it.
            when (configResource) {
                is Resource.Error -> {
                    fetchContentfulOutageMessages()
                }
                is Resource.Success -> {
                    configLiveData.postValue(configResource)
                }
                else -> {}
            }
            // The same config for the screens that read it from Realm (how-to, help, log-in, web page).
            configRepository.fetchConfig2()
        }
    }


    /**
     * Runs only after a config error. An outage message that fails to load is dropped, and
     * contentfulLiveData keeps its previous value.
     */
    private fun fetchContentfulOutageMessages() {
        viewModelScope.launch {
            when (val resource = contentfulRepository.fetchContentfulOutageMessages()) {
                is Resource.Success -> contentfulLiveData.postValue(resource)
                else -> {}
            }
        }
    }

}
