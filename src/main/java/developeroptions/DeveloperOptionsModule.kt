package developeroptions

import app.prefs.ConfigToggleQueries
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.realm.kotlin.Realm

/** What [FeatureTogglesViewModel] reads and writes: the toggle table and the debug-flag store. */
@Module
@InstallIn(SingletonComponent::class)
object DeveloperOptionsModule {

    @Provides
    fun configToggleQueries(realm: Realm): ConfigToggleQueries = ConfigToggleQueries(realm)

    /** The store the app reads its debug flags from (AppModule.debugFlags is this class). */
    @Provides
    fun developerOptionsStore(debugFlags: DebugFlagRepository): ToggleRepositoryImpl = debugFlags as ToggleRepositoryImpl
}
