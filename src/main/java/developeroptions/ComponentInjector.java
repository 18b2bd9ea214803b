package developeroptions;

// Implemented by the generated component to inject DeveloperOptionsFragment.
public interface ComponentInjector {
    /**
     * Called from HiltFragment.injectOnce, which runs it at most once per fragment instance.
     */
    void inject(DeveloperOptionsFragment deErrors);
}
