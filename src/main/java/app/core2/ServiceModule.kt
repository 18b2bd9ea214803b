/*
 * Supplies two unscoped Hilt bindings from a companion object. The AuthService comes from the
 * application context through getStartPageDataStore. The KeyboardCacheTimer wraps the injected
 * Clock. Hilt calls each provider again on every injection.
 */
package app.core2

import android.content.Context
import app.core.KeyboardCacheTimer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import push.Clock
import storage.AuthService

@Module
@InstallIn(SingletonComponent::class)
abstract class ServiceModule {

    companion object ServiceProviders {
        @Provides
        fun provideTracker(
            @ApplicationContext context: Context
        ): AuthService {
            return context.getStartPageDataStore()
        }

        @Provides
        fun provideServerTimeClock(serverTimeProvider: Clock): KeyboardCacheTimer {
            return KeyboardCacheTimer(serverTimeProvider)
        }
    }
}
