package com.valdadex.valdadex.di

import app.data.BaseDataSourceInject
import app.data.CollectionPointRepository
import app.data.ConfigRepository
import app.data.LanguageRepository
import app.data.MessageRepository
import app.data.MessageRepositoryImpl
import app.data.NotificationRepository
import app.data.PurchaseShipmentRepository
import app.data.ReferralRepository
import app.data.ShipmentRepository
import app.core2.CustomTabEvent
import app.core2.MessagingEvent
import app.network.ApiService
import app.network.ShippingApi
import app.network.ValdadexApi
import app.packaging.ListingService
import charity.ShippingV3Repository
import app.prefs.ItemListingQueries
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.valdadex.valdadex.models.messaging.ChatMessageRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import push.TogglesV2Source
import io.realm.kotlin.Realm
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The repositories and shared event flows of the view models that the maintenance screen, the
 * shipping QR, referral, resell and shipping settings sheets, the zoomed chat image, the tablet inbox
 * and the custom tab ask for.
 */
@Module
abstract class RepositoryModule {

    /** The resell sheet's draft from an extended-life purchase. */
    @dagger.Binds
    abstract fun miscApiService(repository: app.data.ResellRepository): app.data.MiscApiService

    companion object {
        @Provides
        @Singleton
        fun configRepository(remote: ValdadexApi, realm: Realm, toggles: TogglesV2Source, inject: BaseDataSourceInject): ConfigRepository =
            ConfigRepository(remote, realm, toggles, inject)

        @Provides
        @Singleton
        fun collectionPointRepository(remote: ValdadexApi, realm: Realm, inject: BaseDataSourceInject): CollectionPointRepository =
            CollectionPointRepository(remote, realm, inject)

        @Provides
        @Singleton
        fun shipmentRepository(remote: ApiService, realm: Realm, inject: BaseDataSourceInject): ShipmentRepository =
            PurchaseShipmentRepository(remote, realm, inject)

        @Provides
        @Singleton
        fun notificationRepository(remote: ValdadexApi, realm: Realm, inject: BaseDataSourceInject): NotificationRepository =
            ReferralRepository(remote, realm, inject)

        /** The shipping weights, sizes and providers that the shipping settings sheet reads. */
        @Provides
        @Singleton
        fun listingService(remote: ShippingApi, realm: Realm, inject: BaseDataSourceInject): ListingService =
            ShippingV3Repository(realm, remote, inject)

        @Provides
        fun chatMessageRepository(realm: Realm): ChatMessageRepository = ChatMessageRepository(realm)

        /** The chat's threads and messages, with the server's offers mapped onto them. */
        @Provides
        fun messageRepository(remote: ValdadexApi, local: app.prefs.MessageRepository, itemListingQueries: ItemListingQueries, realm: Realm,
                              accountManager: push.AccountManager, inject: BaseDataSourceInject): MessageRepository =
            MessageRepositoryImpl(remote, local, itemListingQueries, LanguageRepository(LanguageIdentification.getClient(), inject), realm, accountManager, inject)

        /** Shared between the custom tab activity and the screens that wait for it to close. */
        @Singleton
        @Provides
        fun customTabEvents() = MutableSharedFlow<CustomTabEvent>()

        /** Shared between the messaging screens (thread clicks, info toggles). */
        @Singleton
        @Provides
        fun messagingEvents() = MutableSharedFlow<MessagingEvent>()
    }
}
