package com.valdadex.valdadex.di

import app.core2.AccountEvent
import app.core2.AccountLinkEvent
import app.core2.ConnectionState
import app.core2.EventRepositoryContract
import app.core2.ProfileFlowKind
import app.core2.ScreenOpenedEvent
import app.core2.SheetEvent
import app.core2.VerificationResult
import app.core2.ViewAction
import app.core2.WorkerBase
import app.events.EventChannel
import app.search.CategoryEvent
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Provides the app-wide event streams.
 */
@Module
class EventModule {

    /**
     * Singleton so every injector posts to and observes the same instance.
     */
    @Singleton
    @Provides
    fun valdadexEvents() = SingleLiveEvent<ValdadexEvent>()

    /** The app-wide untyped event channel that AnalyticsTracker reads. */
    @Singleton
    @Provides
    fun valdadexEventChannel() = EventChannel<Any?>()

    /** Shared between the discount sheet and the screens that open it. */
    @Singleton
    @Provides
    fun sheetEvents() = MutableSharedFlow<SheetEvent>()

    @Singleton
    @Provides
    fun workerEvents() = MutableSharedFlow<WorkerBase>()

    /** The log-in, registration and country-picker screens' shared result streams. */
    @Singleton
    @Provides
    fun accountEvents() = MutableSharedFlow<AccountEvent>()

    @Singleton
    @Provides
    fun accountLinkEvents() = MutableSharedFlow<AccountLinkEvent>()

    /** The profile's changes (an edited alias, presentation or cover image). */
    @Singleton
    @Provides
    fun profileEvents() = MutableSharedFlow<ProfileFlowKind>()

    /** The app-wide snackbar messages (a member blocked or unblocked from their profile). */
    @Singleton
    @Provides
    fun snackbarEvents() = MutableSharedFlow<app.core2.UserDataRepository>(extraBufferCapacity = 1)

    @Singleton
    @Provides
    fun connectionStates() = MutableSharedFlow<ConnectionState>()

    @Singleton
    @Provides
    fun dateEvents() = MutableSharedFlow<EventRepositoryContract>()

    /** The T-shirt shipping sizes onboarding's "shown" event, which the shipping settings send too. */
    @Singleton
    @Provides
    fun shippingSizesOnboardingEvents() = MutableSharedFlow<ScreenOpenedEvent>()

    /** The search screens' shared category selection stream. */
    @Singleton
    @Provides
    fun categoryEvents() = MutableSharedFlow<CategoryEvent>()

    /**
     * Identity verification's requests and answers: the error resolver's ShowVerification, which the
     * front activity opens, and the verification screens' results, which the resolver waits for.
     * The last one is replayed to a collector that comes later, until the resolver clears it.
     */
    @Singleton
    @Provides
    fun verificationResults() = MutableSharedFlow<VerificationResult>(replay = 1)

    /** The SMS receiver's one-time passwords; the latest is replayed to the verification screen. */
    @Singleton
    @Provides
    fun smsReceiverEvents() = MutableSharedFlow<ViewAction>(replay = 1)

}
