/*
 * Lets a Dagger component fill the injected fields of a LivePlayerActivity.
 */
package com.valdadex.valdadex.screens.live.player;

public interface LivePlayerActivity_GeneratedInjector {
  void injectLivePlayerActivity(LivePlayerActivity livePlayerActivity);
}
