/*
 * Gets the application-level object for a BroadcastReceiver from any Context. It resolves the
 * application with zi.a_2.a, passes whether it implements Ei.b_2 and its class to Ei.d_2.a, then
 * casts it and returns its z().
 */
package app.di.hilt;

import android.app.Application;
import android.content.Context;

public abstract class ReceiverComponents {
   public ReceiverComponents() {
   }

   public static Object getComponentFromContext(Context context) {
      Object[] args = new Object[1];
      Application application = zi.a_2.a(context.getApplicationContext());
      boolean attached = application instanceof Ei.b_2;
      args[0] = application.getClass();
      Ei.d_2.a(attached, "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", args);
      return ((Ei.b_2)application).z();
   }
}
