/*
 * Hilt-aware base for a Compose bottom sheet in the feedback flow. Attaching creates a context
 * wrapper tied to this fragment, then injects through a component fetched lazily from a
 * FragmentComponentManager. That component is cast to SuccessFragmentInjector, and this fragment
 * is cast to SaveTemplateBottomSheet. getContext, onGetLayoutInflater and the view-model factory
 * route through Hilt.
 */
package feedback.dialog;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeedbackBaseFragment<S> extends BaseComposeBottomSheet<S>
		implements GeneratedComponentManager<Object> {
	private ContextWrapper contextWrapper;
	private boolean hasContext;
	/**
	 * Lock for the lazy componentManager; the volatile field lets the fast path skip locking once
	 * it is set.
	 */
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private boolean injected = false;

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// A true flag lets getContext keep answering with the wrapper after super.getContext()
			// turns null.
			hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second null check inside the lock stops two threads from each creating a
				// manager.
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
			// Marked before the injection call so later attach callbacks skip it.
			injected = true;
			((SuccessFragmentInjector) generatedComponent()).inject(UnsafeCasts.<SaveTemplateBottomSheet>unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Returns null only when there is no host context and the flag check was false.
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

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast if the fragment is reattached to another activity, because the wrapper built
		// on the first attach is kept.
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
