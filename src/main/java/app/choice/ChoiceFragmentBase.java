/*
 * Bottom-sheet base that binds the fragment to a Hilt fragment component. On attach it wraps the
 * host context once, builds the component manager lazily, and injects this sheet through
 * ChoiceReceiver. getContext, the layout inflater and the view-model factory then hand out
 * component-aware versions. The cached wrapper and the injected flag are shared state that keeps
 * both onAttach overloads from injecting twice.
 */
package app.choice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.bottomsheet.BaseComposeBottomSheet;

public abstract class ChoiceFragmentBase<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentManagerHolder {

	/**
	 * Null until first attach; once set, it also records which activity the fragment is bound to.
	 */
	private ContextWrapper componentContext;
	private boolean disableGetContext;
	/**
	 * Built at most once by componentManager with double-checked locking; volatile so a caller
	 * that skips the lock sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Creates the wrapper and reads the fix flag only on the first call. It reads super.getContext
	 * because this class's getContext would call back into this method.
	 */
	private void ensureInjected() {
		if ( componentContext == null ) {
			componentContext = FragmentComponentManager.createContextWrapper( super.getContext(), this );
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext() );
		}
	}

	public final FragmentComponentManager componentManager() {
		if ( componentManager == null ) {
			synchronized ( componentLock ) {
				if ( componentManager == null ) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager( this );
	}

	// Hands this fragment to the generated component once.
	protected void inject() {
		if ( !injected ) {
			// Set before the call so the second onAttach overload is a no-op; the cast needs the
			// concrete subclass to be an AutofillBottomSheet.
			injected = true;
			( ( ChoiceReceiver ) generatedComponent() )
					.onChoiceTarget( ( AutofillBottomSheet ) UnsafeCasts.unsafeCast( this ) );
		}
	}

	@Override
	public Context getContext() {
		// Before attach the flag is still false, so this returns null; after detach it returns
		// null unless the flag was read as true, which keeps the cached wrapper.
		if ( super.getContext() == null && !disableGetContext ) {
			return null;
		}
		ensureInjected();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps super's factory in the Hilt fragment factory for this fragment.
		return DefaultViewModelFactories.getFragmentFactory( this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach( context );
		ensureInjected();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater( savedInstanceState );
		// Clones the inflater so inflated views see a context tied to this fragment.
		return baseLayoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper( baseLayoutInflater, this )
		);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach( activity );
		ContextWrapper com = componentContext;
		// Example: first attach to activity A passes because the wrapper is null; a later attach
		// to activity B finds the wrapper resolves to A and fails the state check.
		Preconditions.checkState( ( com == null || FragmentComponentManager.findActivity( com ) == activity ),
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		ensureInjected();
		inject();
	}
}
