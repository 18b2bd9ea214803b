package cydavia;

/**
 * BaseHiltEmailSettingsFragment casts z() to this type; a result lacking it throws
 * ClassCastException.
 */
public interface EmailSettingsInjector {
    void injectEmailSettings(CydaViaBottomSheet emailSettings);
}
