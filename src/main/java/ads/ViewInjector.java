package ads;

/**
 * The object from generatedComponent() is cast to this to inject FunFactAdView.
 */
public interface ViewInjector {
    void inject(FunFactAdView funFactAdView);
}
