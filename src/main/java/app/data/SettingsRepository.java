package app.data;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method that takes a Continuation suspends. The key-typed setters take the enums in this
 * package.
 */
public interface SettingsRepository {
    Flow observeSettings();

    Flow observeSellerSettings();

    Flow observeNotificationSettings();

    Flow observeSellerFlags();

    Flow observeProfileImage();

    Flow observeLanguage();

    Object setAutoTranslation(boolean enabled, Continuation continuation);

    Object setCountry(String country, Continuation continuation);

    Object setLanguage(String language, Continuation continuation);

    Object setNotificationThrottle(boolean enabled, int interval, Continuation continuation);

    Object setNewsletterOptIn(boolean enabled, Continuation continuation);

    Object updateSettingSection(AccountDetails accountDetails, Continuation continuation);

    /**
     * AUTO_TRANSLATION is the only AutoTranslationSetting constant, so it is the only value here.
     */
    Object setAutoTranslationOption(AutoTranslationSetting setting, boolean enabled, Continuation continuation);

    Object setDisplayName(String name, Continuation continuation);

    Object setEmailNotification(EmailNotificationType type, boolean enabled, Continuation continuation);

    Object deleteProfileImage(Continuation continuation);

    Object setAddress(String address, Continuation continuation);

    /**
     * IN_APP_SOUNDS is the only InAppSoundSetting constant.
     */
    Object setInAppSound(InAppSoundSetting setting, boolean enabled, Continuation continuation);

    Object setMarketingOptIn(boolean enabled, Continuation continuation);

    Object setNotificationSetting(AutoFeedbackSettings settings, Continuation continuation);

    Object setPhone(String phone, Continuation continuation);

    /**
     * The flag and string setters share SellerSettingKey. Nothing here limits which keys go to
     * which setter.
     */
    Object setSellerSettingFlag(SellerSettingKey key, boolean enabled, Continuation continuation);

    Object setSellerSettingValue(SellerSettingKey key, String value, Continuation continuation);

    Object uploadProfileImage(Bitmap bitmap, Continuation continuation);

    Object clearSettingsCache(Continuation continuation);

    Object fetchSettings(Continuation continuation);

    Object loadSettings(Continuation continuation);

    Object resetSettings(Continuation continuation);

    /**
     * value is a string for every field, including HERO_IMAGE and
     * IS_PERMANENT_DEACTIVATION_ALLOWED.
     */
    Object setAccountDetail(AccountDetailField field, String value, Continuation continuation);
}
