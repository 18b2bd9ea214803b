/*
 * Callback that InjectingFragment.inject calls once, through the component, with the fragment.
 */
package app.account;

import androidx.annotation.NonNull;

public interface FragmentInjectListener {
  void onInject(@NonNull ValdadexFragment fragment);
}
