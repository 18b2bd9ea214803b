package app.actions;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Hilt base of NearbyMapView, the only class that may extend it: injectIfNeeded passes this
 * object on as a NearbyMapView without a check.
 */
public abstract class Hilt_NearbyMapView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_NearbyMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injected right after the parent constructor, before the subclass constructor body runs.
    injectIfNeeded();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((NearbyMapView_GeneratedInjector) generatedComponent()).injectNearbyMapView(UnsafeCasts.<NearbyMapView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
