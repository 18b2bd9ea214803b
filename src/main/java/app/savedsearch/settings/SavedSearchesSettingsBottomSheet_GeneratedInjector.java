package app.savedsearch.settings;

/**
 * Hilt calls this to fill the saved-search settings sheet's injected members.
 */
public interface SavedSearchesSettingsBottomSheet_GeneratedInjector {
  void injectSavedSearchesSettingsBottomSheet(SavedSearchesSettingsBottomSheet savedSearchesSettingsBottomSheet);
}
