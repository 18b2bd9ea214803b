package cydavia;

/**
 * BaseHiltEmailSettingsFragment casts generatedComponent() to this type; a result lacking it throws
 * ClassCastException.
 */
public interface EmailSettingsInjector {
    void injectEmailSettings(CydaViaBottomSheet emailSettings);
}
