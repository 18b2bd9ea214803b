/*
 * Base Compose bottom sheet that links each instance to Hilt through one lazily created
 * FragmentComponentManager and one cached context wrapper. Either onAttach overload first builds
 * the wrapper and then injects fields once, casting the component to FragmentInjector and the
 * instance to SavedSearchOnboardingBottomSheet. getContext, the layout inflater and the default
 * ViewModel factory all pass through Hilt wrappers. A subclass that is not a
 * SavedSearchOnboardingBottomSheet fails the cast.
 */
package app.savedsearch.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class HiltBaseFragment<S> extends BaseComposeBottomSheet<S> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Built by the first initContext call and never replaced afterwards.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * Copied from isFragmentGetContextFixDisabled when the wrapper is built; getContext uses it to
	 * decide whether to return null.
	 */
	private boolean injectionEnabled;
	/**
	 * Volatile, so the unlocked first check in getComponentManager never sees a partly built
	 * manager.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Guards inject so repeated attaches do not inject twice.
	 */
	private boolean injected = false;

	/**
	 * Does nothing once a wrapper exists, so the flag keeps the value read on the first call.
	 */
	private void initContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.injectionEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	/**
	 * Uses double-checked locking: the lock is taken only while the manager is null, and it is
	 * rechecked inside so only one manager is ever stored.
	 */
	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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

	/**
	 * Subclasses may override this; it runs at most once per instance.
	 */
	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	protected void inject() {
		// Both onAttach overloads call this, and the flag keeps injection to a single run.
		if (!this.injected) {
			this.injected = true;
			((FragmentInjector) this.generatedComponent()).inject((SavedSearchOnboardingBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Returns null when there is no host context and the flag is false; otherwise it returns
		// the cached wrapper.
		if (super.getContext() == null && !this.injectionEnabled) {
			return null;
		}
		this.initContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Routes view-model creation through Hilt's fragment factory, with the base factory as the
		// fallback it wraps.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The wrapper is built before injection, so both exist once attach returns.
		this.initContext();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone carries a wrapper for this fragment, so inflated views resolve their context
		// through it.
		return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// Creates the component manager on first access.
		return this.getComponentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper hiltContext = this.contextWrapper;
		// A second attach must come from the same activity that the existing wrapper resolves to;
		// a different one makes checkState fail. The first attach passes because no wrapper exists
		// yet.
		dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.inject();
	}
}
