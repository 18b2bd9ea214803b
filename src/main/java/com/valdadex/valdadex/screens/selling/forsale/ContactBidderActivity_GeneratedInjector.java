/*
 * Component hook with the single method that injects a ContactBidderActivity's fields.
 */
package com.valdadex.valdadex.screens.selling.forsale;

public interface ContactBidderActivity_GeneratedInjector {
  void injectContactBidderActivity(ContactBidderActivity contactBidderActivity);
}
