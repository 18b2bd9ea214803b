/*
 * Type that InjectableFragment casts its component to, injecting a LastChanceFragment.
 */
package di.fragment;

public interface FragmentInjector {
    void inject(LastChanceFragment fragment);
}
