/*
 * Lazily builds and caches one object per Activity, and exposes the FragmentStateHolder kept by
 * its ViewModel-backed manager. The first z() call runs createComponent under a lock.
 * createComponent requires the Activity's Application to implement Ei.b_2. It then passes
 * stateManager and ActivityEntryPoint.class to vi.a_2.a, sets the activity on the returned builder
 * and builds. Later calls return the cached object.
 */
package app.di.hilt;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import ui.hilt.builders.ActivityComponentBuilder;

public class ActivityComponentManager implements Ei.b_2 {
   private volatile Object component;
   private final Object lock = new Object();
   protected final Activity activity;
   /**
    * Always a ViewModelComponentManager, which getStateHolder relies on when it casts the field
    * back.
    */
   private final Ei.b_2 stateManager;

   public ActivityComponentManager(Activity activity) {
      this.activity = activity;
      // The cast requires a ComponentActivity; any other Activity fails here with
      // ClassCastException.
      this.stateManager = new ViewModelComponentManager((ComponentActivity)activity);
   }

   protected Object createComponent() {
      if (!(this.activity.getApplication() instanceof Ei.b_2)) {
         StringBuilder message = (new StringBuilder()).append("Hilt Activity must be attached to an @HiltAndroidApp Application. ");
         String detail;
         // A plain Application class means no subclass was named, so the message points to the
         // manifest instead of printing the class.
         if (Application.class.equals(this.activity.getApplication().getClass())) {
            detail = "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?";
         } else {
            detail = "Found: " + this.activity.getApplication().getClass();
         }

         throw new IllegalStateException(message.append(detail).toString());
      } else {
         return ((ActivityEntryPoint)vi.a_2.a(this.stateManager, ActivityEntryPoint.class)).builder().setActivity(this.activity).build();
      }
   }

   public final FragmentStateHolder getStateHolder() {
      return ((ViewModelComponentManager)this.stateManager).getStateHolder();
   }

   // Creates the component once, under the lock.
   @Override
   public Object z() {
      // The volatile read outside the lock lets later calls skip synchronizing, and the second
      // null check inside stops two threads that both saw null from building twice.
      if (this.component == null) {
         synchronized (this.lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }
      return this.component;
   }

   public interface ActivityEntryPoint {
      ActivityComponentBuilder builder();
   }
}
