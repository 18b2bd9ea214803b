package com.valdadex.valdadex.screens.verification.onetimepassword;

/** Entry point through which the application component injects SmsBroadcastReceiver's fields. */
public interface SmsBroadcastReceiver_GeneratedInjector {
  void injectSmsBroadcastReceiver(SmsBroadcastReceiver smsBroadcastReceiver);
}
