/*
 * Contract for switching fragments keyed by MainTab. push, withContainerId, withOption and
 * clearBackStack each return a FragmentNavigator, which allows chained calls, while commit returns
 * nothing. NavigationAction is an option that computes the next key from the current one.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentNavigator {

    public interface NavigationAction extends NavigationOption {
        MainTab resolveKey(MainTab currentKey);
    }

    public interface NavigationOption {
    }

    Fragment fragmentFor(MainTab key);

    void commit();

    FragmentNavigator clearBackStack();

    MainTab currentKey();

    Fragment getCurrentFragment();

    FragmentManager getFragmentManager();

    void remove(MainTab key);

    FragmentNavigator push(MainTab key);

    void show(MainTab key);

    FragmentNavigator withContainerId(int id);

    FragmentNavigator withOption(NavigationOption option);
}
