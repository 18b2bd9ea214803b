/*
 * Single-constant enum holding the auto_translation key, which getKey returns unchanged.
 */
package app.data;

public enum AutoTranslationSetting {
    AUTO_TRANSLATION("auto_translation");

    private final String key;

    private AutoTranslationSetting(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
