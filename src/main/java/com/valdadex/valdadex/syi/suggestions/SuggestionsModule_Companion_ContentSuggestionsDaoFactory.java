/*
 * Supplies ContentSuggestionsDao for Dagger. It takes a ValdadexDatabase from its provider and
 * hands it to SuggestionsModule.Companion.contentSuggestionsDao, which produces the DAO. The
 * result is checked for null before it is returned, so callers of get never receive null.
 */
package com.valdadex.valdadex.syi.suggestions;

import com.valdadex.valdadex.data.local.ValdadexDatabase;
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionsModule_Companion_ContentSuggestionsDaoFactory implements Factory<ContentSuggestionsDao> {
  private final Provider<ValdadexDatabase> valdadexDatabaseProvider;

  public SuggestionsModule_Companion_ContentSuggestionsDaoFactory(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    this.valdadexDatabaseProvider = valdadexDatabaseProvider;
  }

  @Override
  public ContentSuggestionsDao get() {
    // The database is requested on each get, so each call asks the companion method for a DAO from
    // whatever database the provider currently yields.
    return contentSuggestionsDao(valdadexDatabaseProvider.get());
  }

  public static SuggestionsModule_Companion_ContentSuggestionsDaoFactory create(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    return new SuggestionsModule_Companion_ContentSuggestionsDaoFactory(valdadexDatabaseProvider);
  }

  public static ContentSuggestionsDao contentSuggestionsDao(ValdadexDatabase valdadexDatabase) {
    // If the module method returns null, a NullPointerException is thrown here, so the failure
    // surfaces at injection time rather than later inside a caller that uses the DAO.
    return Preconditions.checkNotNullFromProvides(SuggestionsModule.Companion.contentSuggestionsDao(valdadexDatabase));
  }
}
