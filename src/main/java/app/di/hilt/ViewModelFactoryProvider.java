/*
 * Supplies a new ComponentLifecycleHolder from ViewModelFactoryHolder, passed through Fi.d_2.d and
 * cast to wi.a_2.
 */
package app.di.hilt;

public abstract class ViewModelFactoryProvider implements Fi.e_2 {
   public ViewModelFactoryProvider() {
   }

   public static wi.a_2 provideFactory() {
      return (wi.a_2)Fi.d_2.d(ViewModelComponentManager.ViewModelFactoryHolder.createFactory());
   }
}
