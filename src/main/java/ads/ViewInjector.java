package ads;

/**
 * The object from z() is cast to this to inject FunFactAdView.
 */
public interface ViewInjector {
    void inject(FunFactAdView funFactAdView);
}
