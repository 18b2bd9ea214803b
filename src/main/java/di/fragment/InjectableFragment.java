package di.fragment;

import app.search.results.SearchResultsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Wraps the host context and injects once, on whichever onAttach overload runs first.
 */
public abstract class InjectableFragment extends SearchResultsFragment {
	private ContextWrapper componentContext;
	private boolean hasContext;
	private boolean injected = false;
	
	private void initializeContext() {
		// The wrapper is built only once; later calls keep the first context.
		if (componentContext == null) {
			componentContext = Ci.g_2.b(
					super.getContext(), this);
			hasContext = yi.a_2.a(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// Null while super has no context and hasContext was never set; otherwise the wrapper is
		// returned.
		if ((super.getContext() == null) && !hasContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}
	
	@Override
	protected void injectOnce() {
		// Both onAttach overloads call this; the flag limits injection to the first call.
		if (!injected) {
			injected = true;
			((FragmentInjector) ((Ei.c_2) Ei.e_2.a(this)).z())
					.inject((LastChanceFragment) Ei.e_2.a(this));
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
		return inflater.cloneInContext(Ci.g_2.c(inflater, this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails if reattached to an activity other than the one the existing wrapper was built
		// for.
		Ei.d_2.d(
				(componentContext == null)
						|| (Ci.g_2.d(componentContext) == activity),
				"onAttach called multiple times with different Context! Hilt Fragments should not be "
						+ "retained."
		);
		initializeContext();
		injectOnce();
	}
}
