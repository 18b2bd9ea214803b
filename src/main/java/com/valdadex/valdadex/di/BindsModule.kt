/*
 * Maps interfaces to their implementation classes for Dagger, with no construction logic. The
 * @Singleton bindings keep one implementation instance for the whole graph, and the unscoped ones
 * follow whatever scope the implementation already has.
 */
package com.valdadex.valdadex.di

import app.database.ResourceProvider as TextResourceProvider
import app.text.TextResources
import com.valdadex.valdadex.data.AndroidResourceProvider
import com.valdadex.valdadex.data.AndroidSystemProvider
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.domain.SystemProvider
import com.valdadex.valdadex.firestore.FirebaseThreadsController
import com.valdadex.valdadex.firestore.ThreadsController
import com.valdadex.valdadex.managers.AdsManager
import com.valdadex.valdadex.managers.FirebaseTrackingManager
import com.valdadex.valdadex.managers.FirebaseTrackingManagerImpl
import com.valdadex.valdadex.managers.GoogleAdsManager
import com.valdadex.valdadex.util.KeyboardWatcher
import com.valdadex.valdadex.util.SoftKeyboardWatcher
import dagger.Binds
import push.AnalyticsTracker
import push.Clock
import push.ServerClock
import push.UserSessionStore
import registration.FieldValidationRepository
import registration.RegistrationFormValidator
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BindsModule {

    @Binds
    @Singleton
    abstract fun firebaseTrackingManager(firebaseTrackingManager: FirebaseTrackingManagerImpl): FirebaseTrackingManager

    @Binds
    @Singleton
    abstract fun adsManager(manager: GoogleAdsManager): AdsManager

    @Binds
    @Singleton
    abstract fun systemProvider(systemProvider: AndroidSystemProvider): SystemProvider

    /**
     * Binds domain.ResourceProvider; the textResources binding below uses
     * app.database.ResourceProvider, a different type imported under another name.
     */
    @Binds
    @Singleton
    abstract fun stringProvider(stringProvider: AndroidResourceProvider): ResourceProvider

    @Binds
    abstract fun threadsController(controller: FirebaseThreadsController): ThreadsController

    @Binds
    @Singleton
    abstract fun keyboardWatcher(keyboardUtil: SoftKeyboardWatcher): KeyboardWatcher

    /**
     * Each TextResources consumer, such as AppModule's validation-error mapper and
     * SearchRepository, reaches that provider through this alias.
     */
    @Binds
    abstract fun textResources(resources: TextResourceProvider): TextResources

    @Binds
    @Singleton
    abstract fun userSessionStore(tracker: AnalyticsTracker): UserSessionStore

    /**
     * ServerClock is a singleton in AppModule, so Clock consumers share the instance that the push
     * AccountManager and the other providers there use.
     */
    @Binds
    abstract fun clock(serverClock: ServerClock): Clock

    @Binds
    abstract fun fieldValidation(validator: RegistrationFormValidator): FieldValidationRepository

}
