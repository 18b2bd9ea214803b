/*
 * Holds the CreationExtras given when its HiltViewModel is created, records whether they were
 * null, and lets callers clear or replace them.
 */
package app.di.hilt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FragmentStateHolder {
   private final boolean hadNoExtras;
   private SavedStateHandle savedStateHandle;
   private CreationExtras extras;

   FragmentStateHolder(CreationExtras extras) {
      boolean noExtras;
      if (extras == null) {
         noExtras = true;
      } else {
         noExtras = false;
      }

      this.hadNoExtras = noExtras;
      this.extras = extras;
   }

   public void clearExtras() {
      this.extras = null;
   }

   /**
    * Empty means neither a SavedStateHandle nor extras are held, for example right after
    * clearExtras while no handle is set.
    */
   public boolean isEmpty() {
      boolean empty;
      if (this.savedStateHandle == null && this.extras == null) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Extras are replaced only while no SavedStateHandle is held; otherwise the call changes
    * nothing.
    */
   public void setExtras(CreationExtras extras) {
      if (this.savedStateHandle != null) {
      } else {
         this.extras = extras;
      }
   }
}
