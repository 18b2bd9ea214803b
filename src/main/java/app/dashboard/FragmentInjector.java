/*
 * Callback that fills a CompressedHomeFragment's fields; HiltFragmentBase.inject calls it at most
 * once per instance.
 */
package app.dashboard;

public interface FragmentInjector {
  void inject(CompressedHomeFragment fragment);
}
