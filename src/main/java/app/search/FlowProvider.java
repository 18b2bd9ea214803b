/*
 * Returns the MutableSharedFlow made by SharedFlowFactories.factory.createFlow, passed through
 * Fi.d_2.d and cast.
 */
package app.search;

import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class FlowProvider implements Fi.e_2 {
   public FlowProvider() {
   }

   public static MutableSharedFlow provideFlow() {
      return (MutableSharedFlow)Fi.d_2.d(SharedFlowFactories.factory.createFlow());
   }
}
