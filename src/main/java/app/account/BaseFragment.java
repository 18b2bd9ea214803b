package app.account;

import androidx.fragment.app.Fragment;

/**
 * The plain base fragment under the injecting fragment bases. Each base overrides inject() with
 * its own member injection and runs it when attached; a fragment with nothing to inject keeps
 * this empty hook.
 */
public abstract class BaseFragment extends Fragment {

    protected void inject() {
    }
}
