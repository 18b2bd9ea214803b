package com.valdadex.valdadex.deeplinking;

/** Entry point through which the application component injects InstallReceiver's fields. */
public interface InstallReceiver_GeneratedInjector {
  void injectInstallReceiver(InstallReceiver installReceiver);
}
