package com.valdadex;

/**
 * Entry point through which SingletonC injects the application; Hilt_ValdadexApplication casts the
 * component to it in onCreate.
 */
public interface ValdadexApplication_GeneratedInjector {
  void injectValdadexApplication(ValdadexApplication valdadexApplication);
}
