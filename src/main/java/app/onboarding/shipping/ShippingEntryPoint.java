package app.onboarding.shipping;

/**
 * Reached by casting generatedComponent() in ShippingFragmentBase.inject, called at most once per sheet.
 */
public interface ShippingEntryPoint {
   void inject(TShirtShippingSizesOnboardingSheet sheet);
}
