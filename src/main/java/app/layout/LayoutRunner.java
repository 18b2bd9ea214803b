/*
 * Runs a callback after a chosen number of global layout passes of a view, and optionally also
 * after a delay. schedule wraps the callback in an enabled ConditionalRunnable and posts it to the
 * main thread when a delay is given. It then registers a LayoutListener, which counts passes down
 * by registering a fresh listener with one pass fewer on each layout.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import app.log.AppLogger;
import app.mainthread.ConditionalRunnable;
import app.mainthread.MainThread;

public final class LayoutRunner {
   public static final LayoutRunner INSTANCE = new LayoutRunner();

   private LayoutRunner() {}

   // Runs the callback on a coming layout pass; a delay other than -1 also posts it after that delay.
   private final void schedule(int layoutPasses, View view, long delayMillis, Runnable callback) {
      // A null callback or a null view schedules nothing, not even the delayed post.
      if (callback == null) {
      } else {
         if (view == null) {
         } else {
            ConditionalRunnable runnable = (new ConditionalRunnable(callback)).enable();
            // -1 means no delayed post; runOnNextLayout passes -1 and 0 passes, so its callback
            // runs only from the first layout.
            if (delayMillis != -1L) {
               MainThread.Companion.postDelayed(delayMillis, runnable);
            }

            // The listener registers itself in its constructor, so no reference is kept here; the
            // view tree observer holds it.
            new LayoutListener(runnable, view, layoutPasses);
         }
      }
   }

   public static void runOnNextLayout(View view, Runnable callback) {
      INSTANCE.schedule(0, view, -1L, callback);
   }

   private static final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
      private Runnable callback;
      /**
       * Passes still to wait, counting the current one; 0 and 1 both mean run on the next pass.
       */
      private final int remaining;
      private View view;

      public LayoutListener(Runnable callback, View view, int remaining) {
         this.callback = callback;
         this.view = view;
         this.remaining = remaining;
         // With a null view or observer nothing is registered, so the callback never runs from
         // layout.
         if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
               observer.addOnGlobalLayoutListener(this);
            }
         }

      }

      @Override
      public void onGlobalLayout() {
         Runnable callback;
         // Example: remaining 3 skips the first pass and registers a listener with 2, that one
         // registers a listener with 1, and the third pass runs the callback.
         if (this.remaining <= 1) {
            callback = this.callback;
            if (callback != null) {
               callback.run();
            }
         }

         // A NullPointerException while removing is logged and drops the view and callback, so any
         // follow-up listener gets a null view and registers nothing.
         try {
            View view = this.view;
            if (view != null) {
               ViewTreeObserver observer = view.getViewTreeObserver();
               if (observer != null) {
                  observer.removeGlobalOnLayoutListener(this);
               }
            }
         } catch (NullPointerException e) {
            AppLogger.logger.warn("Null ptr absorbed on callback");
            e.printStackTrace();
            this.view = null;
            this.callback = null;
         }

         // Not the last pass yet: wait for the next layout with one pass fewer.
         if (this.remaining > 1) {
            new LayoutListener(this.callback, this.view, this.remaining - 1);
         }

         // Clearing both fields releases the view and callback once this listener is done; a
         // follow-up listener already holds its own references.
         this.callback = null;
         this.view = null;
      }
   }
}
