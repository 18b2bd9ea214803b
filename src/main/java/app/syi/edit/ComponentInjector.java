/*
 * Declares the hook through which the generated component injects a SyiEditFragment; HiltFragment
 * calls it at most once per instance.
 */
package app.syi.edit;

public interface ComponentInjector {
    void inject(SyiEditFragment stub);
}
