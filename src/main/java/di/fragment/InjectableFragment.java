/*
 * Adds Hilt injection to a SearchResultsFragment subclass. Attaching wraps the host context, then
 * injectOnce takes the component from this object cast to GeneratedComponentManager and injects it
 * as a LastChanceFragment. It holds no component manager of its own, so the runtime object must
 * implement GeneratedComponentManager for that cast to succeed.
 */
package di.fragment;

import app.search.results.SearchResultsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends SearchResultsFragment {
	private ContextWrapper componentContext;
	private boolean hasContext;
	private boolean injected = false;
	
	private void initializeContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// A true result keeps getContext returning the wrapper after the fragment has lost its
			// host context.
			hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		if ((super.getContext() == null) && !hasContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}
	
	@Override
	protected void injectOnce() {
		if (!injected) {
			// Flag first, so repeated attach callbacks inject only once.
			injected = true;
			((FragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.inject(UnsafeCasts.<LastChanceFragment>unsafeCast(this));
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		injectOnce();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A second attach is allowed only to the same activity that the cached wrapper already
		// resolves to.
		Preconditions.checkState(
				(componentContext == null)
						|| (FragmentComponentManager.findActivity(componentContext) == activity),
				"onAttach called multiple times with different Context! Hilt Fragments should not be "
						+ "retained."
		);
		initializeContext();
		injectOnce();
	}
}
