package app.messaging.injection;

import Ci.g_2;

import com.valdadex.valdadex.screens.messaging.threads.ThreadFragment;
import ui.bottomsheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the context wrapper on first use and keeps it for the fragment's life. Injection happens
 * only once.
 */
public abstract class ViewBindingHiltFragment<B extends I4.a_2> extends BaseSheetFragment<B> implements Ei.c_2 {
	private ContextWrapper contextWrapper;
	private boolean injectionEnabled;
	private volatile g_2 componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	private void initContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = g_2.b(super.getContext(), this);
			this.injectionEnabled = yi.a_2.a(super.getContext());
		}

	}

	/**
	 * The volatile field plus the locked recheck make createComponentManager run at most once,
	 * even under concurrent first calls.
	 */
	public final g_2 getComponentManager() {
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

	protected g_2 createComponentManager() {
		return new g_2(this);
	}

	protected void inject() {
		// The flag is set before injecting, so a repeated onAttach does not inject again.
		if (!this.injected) {
			this.injected = true;
			((ThreadsActivityInjector) this.z()).inject((ThreadFragment) Ei.e_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		// The wrapper and injectionEnabled are set together, so this returns null only when
		// detached before any initialization.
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
		return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
	}

	@Override
	public final Object z() {
		return this.getComponentManager().z();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper hiltContext = this.contextWrapper;
		// The first attach passes because no wrapper exists yet. Later attaches must resolve to
		// this activity.
		Ei.d_2.d(hiltContext == null || g_2.d(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.inject();
	}
}
