package app.syrodor;

import com.valdadex.valdadex.components.categorypicker.draftcategorypicker.SyroDorPickerFragment;

/**
 * Component entry point that injects SyroDorPickerFragment.
 */
public interface GeneratedInjector {
  void inject(SyroDorPickerFragment fragment);
}
