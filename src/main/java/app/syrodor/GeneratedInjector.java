package app.syrodor;

/**
 * Component entry point that injects SyroDorPickerFragment.
 */
public interface GeneratedInjector {
  void inject(SyroDorPickerFragment fragment);
}
