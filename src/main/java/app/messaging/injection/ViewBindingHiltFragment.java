/*
 * Base bottom-sheet fragment for view-binding sheets that ties each instance to Hilt. It keeps one
 * context wrapper and one FragmentComponentManager per instance and performs field injection once.
 * Either onAttach overload builds the wrapper and then injects. getContext and the layout inflater
 * hand out wrapped contexts, and the ViewModel factory goes through Hilt's fragment factory.
 * inject casts the component to ThreadsActivityInjector and this instance to ThreadFragment, so a
 * subclass that is not a ThreadFragment fails that cast.
 */
package app.messaging.injection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.valdadex.valdadex.screens.messaging.threads.ThreadFragment;
import ui.bottomsheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingHiltFragment<B extends ViewBinding> extends BaseSheetFragment<B> implements GeneratedComponentManager<Object> {
	/**
	 * Built by the first initContext call and kept for the life of the instance; getContext
	 * returns this wrapper.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * Taken from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built.
	 * While it is false, getContext returns null whenever the host context is null.
	 */
	private boolean injectionEnabled;
	/**
	 * Volatile, so a thread that reads a non-null value also sees a fully built manager; the
	 * double-checked lock relies on this.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Set before the first injection, so a later onAttach call does not inject again.
	 */
	private boolean injected = false;

	/**
	 * The body runs only while no wrapper exists, so the wrapper and the flag are fixed at the
	 * first call.
	 */
	private void initContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	/**
	 * Creates the manager lazily, once. The outer check skips the lock after creation, and the
	 * inner check keeps two racing threads from both creating one.
	 */
	public final FragmentComponentManager getComponentManager() {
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
	 * Override point; getComponentManager calls it at most once per instance.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		// Both onAttach overloads reach this point, and the flag limits injection to one per
		// instance.
		if (!this.injected) {
			this.injected = true;
			((ThreadsActivityInjector) this.generatedComponent()).inject((ThreadFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Returns null only when the host context is null and the flag is false; in every other
		// case it returns the cached wrapper.
		if (super.getContext() == null && !this.injectionEnabled) {
			return null;
		}
		this.initContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory in Hilt's fragment factory, so view models for this fragment
		// can receive injected dependencies.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// initContext runs before inject, so the wrapper and flag are set by the time fields are
		// injected.
		this.initContext();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the returned inflater see a context wrapped for this fragment
		// rather than the inflater's plain context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// Delegates to the component manager, creating it on first use.
		return this.getComponentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper hiltContext = this.contextWrapper;
		// On a repeated attach, the activity found behind the existing wrapper must be the
		// activity passed in, or checkState fails with this message. The first attach passes
		// because the wrapper is still null.
		Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.inject();
	}
}
