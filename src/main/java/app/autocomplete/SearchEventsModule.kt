package app.autocomplete

import app.core2.SearchAction
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The search screen's shared query stream: the search bar posts term changes and the autocomplete
 * view models post selections on it.
 */
@Module
object SearchEventsModule {

    /**
     * Singleton so the autocomplete view models and the screens hosting them share one flow. The
     * last event is replayed to a new collector until a handler clears it with resetReplayCache.
     */
    @Provides
    @Singleton
    fun searchQueryEvents(): MutableSharedFlow<SearchAction> = MutableSharedFlow(replay = 1)
}
