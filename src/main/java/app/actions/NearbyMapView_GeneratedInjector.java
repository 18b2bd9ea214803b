package app.actions;

/** Injects a NearbyMapView; the view component implements it. */
public interface NearbyMapView_GeneratedInjector {
  void injectNearbyMapView(NearbyMapView view);
}
