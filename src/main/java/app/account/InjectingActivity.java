/*
 * Activity base that builds one component manager on first use and injects the activity through
 * it. The constructor registers a context-available listener whose callback calls inject; inject
 * casts the component to ActivityInjectListener and passes in the activity at most once. In
 * onCreate, and only when the application is a ComponentManager, the activity takes the manager's
 * state holder and seeds it with the default view-model creation extras if it is empty. onDestroy
 * clears those extras, and the default view-model factory is wrapped by HiltViewModelFactories
 * around the superclass factory.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ActivityComponentManager;
import app.di.hilt.FragmentStateHolder;
import app.di.internal.ComponentManager;
import app.di.internal.GeneratedComponentHolder;
import app.di.internal.UnsafeCasts;
import app.viewmodel.HiltViewModelFactories;

public abstract class InjectingActivity extends AppCompatActivity implements GeneratedComponentHolder {
  /**
   * Volatile so that the unlocked read in getComponentManager sees a fully built manager once
   * another thread has set it.
   */
  private volatile ActivityComponentManager activityComponent;
  
  private FragmentStateHolder componentManager;
  
  /**
   * Guards inject so that a repeated context-available callback does not call onInject twice.
   */
  private boolean injected;
  
  private final Object componentLock;
  
  InjectingActivity() {
    injected = false;
    componentLock = new Object();
    InjectingActivity.this.registerContextListener();
  }
  
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InjectingActivity.this.inject();
      }
    }
    );
  }

  private void injectIfNeeded() {
    if(getApplication() instanceof ComponentManager) {
      componentManager = getComponentManager().getStateHolder();
      if(componentManager.isEmpty()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @NonNull
  public final ActivityComponentManager getComponentManager() {
    if(activityComponent == null) {
      final Object object = componentLock;
      synchronized(object) {
        if(activityComponent == null) {
          activityComponent = createComponentManager();
        }
      }
    }
    return activityComponent;
  }

  @NonNull
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if(!injected) {
      injected = true;
      ((ActivityInjectListener)getComponent()).onInject((ValdadexActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application was not a ComponentManager, because injectIfNeeded then never
    // assigned it.
    if(componentManager != null) {
      componentManager.clearExtras();
    }
  }

  @Override
  public final Object getComponent() {
    return getComponentManager().getComponent();
  }
}
