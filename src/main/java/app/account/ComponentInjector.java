/*
 * Interface with one method, inject2, which takes no arguments and returns nothing.
 */
package app.account;

public interface ComponentInjector {
    void inject2();
}
