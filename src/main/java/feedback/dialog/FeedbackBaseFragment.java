package feedback.dialog;

import ui.bottomsheet.BaseComposeBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Builds its component manager on demand and injects this sheet once, on first attach.
 */
public abstract class FeedbackBaseFragment<S> extends BaseComposeBottomSheet<S>
		implements Ei.c_2 {
	private ContextWrapper contextWrapper;
	private boolean hasContext;
	private final Object componentLock = new Object();
	/**
	 * Volatile so threads that skip the lock still see a fully constructed manager.
	 */
	private volatile Ci.g_2 componentManager;
	private boolean injected = false;

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = Ci.g_2
					.b(super.getContext(), this);
			hasContext = yi.a_2.a(super.getContext());
		}
	}

	public final Ci.g_2 getComponentManager() {
		// Double-checked: only creation takes the lock, and the inner check prevents a second
		// manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected Ci.g_2 createComponentManager() {
		return new Ci.g_2(this);
	}

	protected void inject() {
		// Guarded by the flag because each onAttach overload calls this.
		if (!injected) {
			injected = true;
			((SuccessFragmentInjector) z()).inject((SaveTemplateBottomSheet) Ei.e_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		// Null only while super has no context and hasContext is unset; otherwise the wrapper is
		// returned.
		if (super.getContext() == null && !hasContext) {
			return null;
		}
		initializeContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return Bi.a_2.b(this,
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
				.cloneInContext(Ci.g_2
						.c(inflater, this));
	}

	@Override
	public final Object z() {
		return getComponentManager().z();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Rejects a reattach to a different activity than the one the current wrapper was built
		// for.
		Ei.d_2.d(
				contextWrapper == null
						|| Ci.g_2.d(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained."
		);
		initializeContext();
		inject();
	}
}
