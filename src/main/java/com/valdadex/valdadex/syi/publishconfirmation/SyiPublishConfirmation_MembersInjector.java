/*
 * Sets SyiPublishConfirmation's mediaPlayerUtil field from a provider: injectMembers() resolves
 * one MediaPlayerUtil and assigns it through the static injectMediaPlayerUtil().
 */
package com.valdadex.valdadex.syi.publishconfirmation;

import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyiPublishConfirmation_MembersInjector implements MembersInjector<SyiPublishConfirmation> {
  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  public SyiPublishConfirmation_MembersInjector(Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
  }

  public static MembersInjector<SyiPublishConfirmation> create(
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    return new SyiPublishConfirmation_MembersInjector(mediaPlayerUtilProvider);
  }

  @Override
  public void injectMembers(SyiPublishConfirmation instance) {
    // The provider is resolved on every call, so injecting the same object twice can replace the
    // field with a different instance, depending on the binding's scope.
    injectMediaPlayerUtil(instance, mediaPlayerUtilProvider.get());
  }

  public static void injectMediaPlayerUtil(SyiPublishConfirmation instance,
      MediaPlayerUtil mediaPlayerUtil) {
    // Writes the field directly, which requires it to be visible to this class; any value already
    // there is overwritten.
    instance.mediaPlayerUtil = mediaPlayerUtil;
  }
}
