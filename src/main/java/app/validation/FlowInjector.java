/*
 * Injection callback a component implements to fill an EmailLoginBottomSheet's fields.
 */
package app.validation;

public interface FlowInjector {
  void inject(EmailLoginBottomSheet bottomSheet);
}
