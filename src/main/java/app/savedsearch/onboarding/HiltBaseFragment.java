package app.savedsearch.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

/**
 * Wraps the context lazily and injects only once. After it is built, contextWrapper is never
 * replaced.
 */
public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements Ei.c_2 {
	private ContextWrapper contextWrapper;
	private boolean injectionEnabled;
	private volatile Ci.g_2 componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	private void initContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = Ci.g_2.b(super.getContext(), this);
			this.injectionEnabled = yi.a_2.a(super.getContext());
		}

	}

	/**
	 * This is double-checked locking. The volatile read skips the lock once the field is set, and
	 * the locked recheck stops two threads from each creating a manager.
	 */
	public final Ci.g_2 getComponentManager() {
		if (this.componentManager == null) {
			Object lock = this.componentManagerLock;
			synchronized (lock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	protected Ci.g_2 createComponentManager() {
		return new Ci.g_2(this);
	}

	protected void inject() {
		// Both onAttach overloads reach here. Setting the flag first makes injection run only
		// once.
		if (!this.injected) {
			this.injected = true;
			((FragmentInjector) this.z()).inject((SavedSearchOnboardingBottomSheet) Ei.e_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		// injectionEnabled is only set together with the wrapper, so null comes back only while
		// detached before any init.
		if (super.getContext() == null && !this.injectionEnabled) {
			return null;
		}
		this.initContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return Bi.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.initContext();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(Ci.g_2.c(layoutInflater, this));
	}

	@Override
	public final Object z() {
		return this.getComponentManager().z();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper hiltContext = this.contextWrapper;
		// This passes on the first attach, when there is no wrapper yet. Later attaches must match
		// this same activity.
		Ei.d_2.d(hiltContext == null || Ci.g_2.d(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.inject();
	}
}
