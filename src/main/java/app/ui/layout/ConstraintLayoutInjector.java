/*
 * Entry point that BaseConstraintLayout casts its component to, used to inject a
 * ListingTemplateView.
 */
package app.ui.layout;

public interface ConstraintLayoutInjector {
    void injectConstraintLayout(ListingTemplateView layout);
}
