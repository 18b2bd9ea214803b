/*
 * Single-constant enum holding the in_app_sounds key, returned by getKey.
 */
package app.data;

public enum InAppSoundSetting {
    IN_APP_SOUNDS("in_app_sounds");

    private final String key;

    private InAppSoundSetting(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
