/*
 * Declares injectComponent, which receives an ActionBase and returns nothing.
 */
package actionsheet;

public interface ComponentInjector {
    void injectComponent(ActionBase actionSheet);
}
