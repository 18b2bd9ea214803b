package app.push;

/**
 * Entry point for injecting PushMessageHandler's fields.
 */
public interface PushMessageHandler_GeneratedInjector {
  void injectPushMessageHandler(PushMessageHandler pushMessageHandler);
}
