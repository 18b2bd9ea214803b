/*
 * Builds the Realm configuration for the app's database from a fixed set of model classes, a file
 * name, schema version 32 and the shared migration from RealmMigrations, then opens the realm once
 * and caches it in a field so later getRealm calls return the same instance. If opening throws,
 * for example because a migration fails, the failure is logged, the database file is deleted and a
 * fresh empty realm is opened, so every stored object is lost. The same model set is exposed
 * through getModelClasses for RealmKotlinMeta.
 */
package app.database

import android.content.Context
import app.log.recordTagged
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.data.entities.valdadex.content.ShopVariant
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import com.valdadex.valdadex.managers.ZalviLin
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.PaymentProvider
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.ads.FunFact
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel
import com.valdadex.valdadex.models.blockedmembers.BlockedMember
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.CampaignLink
import com.valdadex.valdadex.models.campaign.CampaignMedia
import com.valdadex.valdadex.models.campaign.CampaignMediaPosts
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.models.config.ConfigToggle
import com.valdadex.valdadex.models.config.Currency
import com.valdadex.valdadex.models.config.Integrations
import com.valdadex.valdadex.models.config.PaynovaCostExample
import com.valdadex.valdadex.models.config.StaticVideos
import com.valdadex.valdadex.models.config.ValdadexOutageMessage
import com.valdadex.valdadex.models.config.VersionCheck
import com.valdadex.valdadex.models.developeroptions.DeveloperBooleanToggle
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingPredraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingAlertV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingInformationV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProviderV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.events.Event2
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.item.ExtendedDescription
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ItemListingCampaign
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.models.item.PreferredShipping
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.item.PurchaseCombinedState
import com.valdadex.valdadex.models.item.PurchaseDispute
import com.valdadex.valdadex.models.item.PurchaseDownloadLinks
import com.valdadex.valdadex.models.item.PurchaseExternalLinks
import com.valdadex.valdadex.models.item.PurchasePaymentDetails
import com.valdadex.valdadex.models.item.PurchaseQrCode
import com.valdadex.valdadex.models.item.PurchaseRefund
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.PurchaseShipmentAgent
import com.valdadex.valdadex.models.item.PurchaseShipmentEvent
import com.valdadex.valdadex.models.item.PurchaseShipmentItem
import com.valdadex.valdadex.models.item.PurchaseState
import com.valdadex.valdadex.models.item.PurchaseValdadexLinks
import com.valdadex.valdadex.models.item.PurchaseTransaction
import com.valdadex.valdadex.models.item.PurchaseTransactionState
import com.valdadex.valdadex.models.item.PurchaseUnpaidShipment
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.ShippingMethod
import com.valdadex.valdadex.models.makeoffer.CounterOffer
import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageAction
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.previoussearch.SearchedTerm
import com.valdadex.valdadex.models.referral.ReferralCode
import com.valdadex.valdadex.models.referral.ReferralConfiguration
import com.valdadex.valdadex.models.registration.RegistrationConfiguration
import com.valdadex.valdadex.models.search.PersonalAttribute
import com.valdadex.valdadex.models.search.NorviRio
import com.valdadex.valdadex.models.search.RefinementCore
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SavedSearchPreviewImage
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.selling.config.FromCountry
import com.valdadex.valdadex.models.selling.config.Language
import com.valdadex.valdadex.models.selling.config.Region
import com.valdadex.valdadex.models.selling.config.SellConfig
import com.valdadex.valdadex.models.selling.sold.CollectionPoint
import com.valdadex.valdadex.models.startpage.Idea
import com.valdadex.valdadex.models.startpage.CalreDor
import com.valdadex.valdadex.models.syi.labels.WarningLabel
import com.valdadex.valdadex.models.syi.suggestions.ContentSuggestion
import com.valdadex.valdadex.models.user.SellerSummary
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.models.user.ValdadexPackagingMeasurement
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.models.user.UserItemListing
import com.valdadex.valdadex.models.user.UserSettingsShippingProvider
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Each instance caches its own realm, so two RealmManager objects would each open the file through
 * their own getRealm call.
 */
class RealmManager : RealmKotlinMeta {

    /**
     * Null until the first getRealm call that opens successfully; after that it holds the open
     * realm and this instance never builds the configuration again.
     */
    private var realm: Realm? = null

    /**
     * Recovery path used only by getRealm when Realm.open throws, trading all local data for a
     * usable database. An exception from the second Realm.open here is not caught and reaches the
     * caller of getRealm.
     */
    private fun fallBackToDestructive(
        context: Context,
        exception: Exception,
        config: RealmConfiguration
    ): Realm {
        // Logs the original exception under a fixed tag before anything is deleted, so the cause
        // of the data loss stays visible in the log.
        recordTagged(
            tag = "RealmKotlinManager",
            text = "Realm migration failed, falling back to destructive migration.",
            error = exception
        )

        deleteExistingRealm(context)

        // Removes the realm file named in config; this must come before reopening, otherwise
        // Realm.open would meet the same old file and fail the same way.
        Realm.deleteRealm(config)

        // Opens against a new empty file, so no migration runs and the realm starts directly at
        // the current schema.
        return Realm.open(config)
    }

    private fun deleteExistingRealm(context: Context) {
    }

    /**
     * The full schema handed to the configuration builder: only these classes are stored. Adding
     * or removing a class here, or changing a field in one, changes the schema, so schemaVersion
     * in getRealm must be raised and any data move written in RealmMigrations, because Realm
     * refuses to open an existing file whose stored schema differs at the same version, and here
     * that failure would land in the destructive fallback. ReferralCode, ZalviLin and
     * SavedSearchPreviewImage are also handled by name in RealmMigrations, so a rename must match
     * there.
     */
    private val modelClasses: Set<KClass<out TypedRealmObject>> = setOf(

            //region Realm Models Classes
            Attribute::class,
            AttributeValue::class,
            AttributeValueWarningLabel::class,
            Bid::class,
            BlockedMember::class,
            Campaign::class,
            CampaignLink::class,
            CampaignMedia::class,
            CampaignMediaPosts::class,
            Cause::class,
            CauseTag::class,
            CausesInspiration::class,
            Charity::class,
            ChatMessage::class,
            CollectionPoint::class,
            CommissionResponse::class,
            Config::class,
            ConfigToggle::class,
            ContentSuggestion::class,
            CounterOffer::class,
            Currency::class,
            DeveloperBooleanToggle::class,
            Donation::class,
            DraftCampaign::class,
            DraftContent::class,
            DraftImage::class,
            DraftPayment::class,
            DraftShippingSelection::class,
            EndlessItems::class,
            Event2::class,
            ExtendedDescription::class,
            FromCountry::class,
            FunFact::class,
            Idea::class,
            Integrations::class,
            ItemListing::class,
            ItemListingCampaign::class,
            Language::class,
            ListingDraft::class,
            ListingPredraft::class,
            ListingTemplate::class,
            MessageAction::class,
            MessageThread::class,
            OfferConfiguration::class,
            PaymentProvider::class,
            PaynovaCostExample::class,
            PersonalAttribute::class,
            NorviRio::class,
            PhotoResource::class,
            PreferredShipping::class,
            PreviousSearch::class,
            ProductCategory::class,
            CalreDor::class,
            Purchase::class,
            PurchaseCombinedState::class,
            PurchaseDispute::class,
            PurchaseDownloadLinks::class,
            PurchaseExternalLinks::class,
            PurchaseOffer::class,
            PurchasePaymentDetails::class,
            PurchaseQrCode::class,
            PurchaseRefund::class,
            PurchaseRow::class,
            PurchaseShipment::class,
            PurchaseShipmentAgent::class,
            PurchaseShipmentEvent::class,
            PurchaseShipmentItem::class,
            PurchaseState::class,
            PurchaseValdadexLinks::class,
            PurchaseTransaction::class,
            PurchaseTransactionState::class,
            PurchaseUnpaidShipment::class,
            PurchaseV2::class,
            ReferralCode::class,
            ReferralConfiguration::class,
            RefinementCore::class,
            RefinementValue::class,
            Region::class,
            RegistrationConfiguration::class,
            SavedSearch::class,
            SavedSearchPreviewImage::class,
            SearchCategorySuggestion::class,
            SearchParams::class,
            SearchRefinement::class,
            SearchTrending::class,
            SearchedTerm::class,
            SellConfig::class,
            SellerSummary::class,
            ZalviLin::class,
            ShippingAlertV3::class,
            ShippingInformationV3::class,
            ShippingMethod::class,
            ShippingProductV3::class,
            ShippingProviderV3::class,
            ShippingWeightV3::class,
            ShopVariant::class,
            StaticVideos::class,
            SystemMessage::class,
            ValdadexOutageMessage::class,
            ValdadexPackagingMeasurement::class,
            ValdadexSearch::class,
            EvbeNoItem::class,
            User::class,
            UserFeedback::class,
            UserItemListing::class,
            UserSettingsShippingProvider::class,
            VersionCheck::class,
            WarningLabel::class,
            //endregion
    )

    /**
     * Returns the same set used to build the configuration, so the meta interface and the opened
     * realm agree on the schema.
     */
    override fun getModelClasses(): Set<KClass<out TypedRealmObject>> = modelClasses

    /**
     * Lazily opens and caches the realm; the context is passed on only along the fallback path.
     */
    fun getRealm(context: Context): Realm {
        if (realm == null) {
            // Schema version 32 is compared with the version stored in the file: a file at a lower
            // version runs RealmMigrations.getMigration before opening. For example a file at
            // version 20 gets the ZalviLin copy because 20 is below 21, while one at 25 skips it;
            // a file already at 32 runs no migration.
            val config = RealmConfiguration.Builder(getModelClasses())
                // Realm file name
                .name("valdadex-kotlin-db.realm")
                // Set the schema version
                .schemaVersion(32L)
                .migration(RealmMigrations.getMigration())
                .build()

            // Open realm or apply destructive migration on error
            val realmInstance = try {
                Realm.open(config)
            } catch (e: Exception) {
                // Catches any Exception, not only migration errors, so a failure to open for
                // another reason also deletes the database.
                fallBackToDestructive(context, e, config)
            }

            // Cached only after an open succeeds, directly or after the fallback; if the fallback
            // throws, realm stays null and the next call tries the whole sequence again.
            realm = realmInstance
        }
        // checkNotNull yields a non-null Realm because the mutable property cannot be smart-cast
        // after the null check above.
        return checkNotNull(realm)
    }
}
