/*
 * Lazily builds a Hilt fragment component manager and uses its component to inject the sheet
 * exactly once, on whichever onAttach overload runs first. getContext and the layout inflater hand
 * out contexts wrapped with this fragment's component manager, and the default view model factory
 * is routed through Hilt's fragment factory. The manager sits in a volatile field built under a
 * lock, and the injected flag keeps later attach calls from injecting again.
 */
package app.listing4;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.valdadex.valdadex.screens.ValdadexActivity;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base of {@link SellItemBottomSheet}: lazily builds a component manager and injects the
 * sheet once, on first attach.
 */
public abstract class HiltFragment<S> extends BaseComposeBottomSheet<S>
		implements GeneratedComponentManager<Object> {
	private ContextWrapper contextWrapper;
	private boolean hasContext;
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private boolean injected = false;

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// hasContext is true when the get-context fix flag is off; getContext then keeps
			// returning the wrapper after super.getContext() turns null, otherwise it returns
			// null.
			hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating a manager.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// The flag is set before the injector call, so the other onAttach overload, which also
			// calls inject(), does nothing.
			injected = true;
			((SellItemBottomSheetInjector) generatedComponent()).inject((SellItemBottomSheet) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !hasContext) {
			return null;
		}
		initializeContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater
				.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	/** The activity the sheet is shown over; the sell flow opens its screens from it. */
	protected ValdadexActivity getHostActivity() {
		return (ValdadexActivity) requireActivity();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A wrapper built for one activity must not outlive a reattach to another; this check
		// throws instead of keeping the stale wrapper.
		Preconditions.checkState(
				contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained."
		);
		initializeContext();
		inject();
	}
}
