package app.choice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.FragmentComponentManager;
import app.viewmodel.HiltViewModelFactories;
import app.di.internal.GeneratedComponentHolder;
import app.di.internal.Preconditions2;
import app.di.internal.UnsafeCasts;
import ui.bottomsheet.BaseComposeBottomSheet;
import app.di.context.ContextChecks;

public abstract class ChoiceFragmentBase<S> extends BaseComposeBottomSheet<S> implements GeneratedComponentHolder {

	private ContextWrapper componentContext;
	private boolean disableGetContext;
	/**
	 * volatile so double-checked creation in componentManager() publishes a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Builds the wrapper once from the base context attached then; later attaches reuse it.
	 */
	private void ensureInjected() {
		if ( componentContext == null ) {
			componentContext = FragmentComponentManager.createFragmentContext( super.getContext(), this );
			disableGetContext = ContextChecks.shouldDisableGetContext( super.getContext() );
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
			// Set before the call so a re-entrant inject() cannot inject twice.
			injected = true;
			( ( ChoiceReceiver ) generatedComponent() )
					.onChoiceTarget( ( AutofillBottomSheet ) UnsafeCasts.unsafeCast( this ) );
		}
	}

	@Override
	public Context getContext() {
		// Null before attach; after detach too unless disableGetContext was set.
		if ( super.getContext() == null && !disableGetContext ) {
			return null;
		}
		ensureInjected();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return HiltViewModelFactories.createFragmentFactory( this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach( context );
		ensureInjected();
		// May already have run via onAttach(Activity); the flag then makes it a no-op.
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater( savedInstanceState );
		// Inflated views get a context that can reach the component.
		return baseLayoutInflater.cloneInContext(
				FragmentComponentManager.createInflaterContext( baseLayoutInflater, this )
		);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().getComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach( activity );
		ContextWrapper com = componentContext;
		// Reattaching passes only for the activity the cached wrapper was built from.
		Preconditions2.check( ( com == null || FragmentComponentManager.unwrapContext( com ) == activity ),
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		ensureInjected();
		inject();
	}
}
