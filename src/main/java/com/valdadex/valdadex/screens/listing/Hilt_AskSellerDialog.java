/*
 * Injects the dialog's dependencies once: inject() casts this dialog to a component holder and
 * passes it, as an AskSellerDialog, to the injector that component provides.
 */
package com.valdadex.valdadex.screens.listing;

import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AskSellerDialog extends ValdadexDialog {
  private boolean injected = false;

  Hilt_AskSellerDialog() {
    super();
  }

  @Override
  protected void inject() {
    // Later calls return without injecting again, so the dialog's fields are set only once.
    if (!injected) {
      injected = true;
      ((AskSellerDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAskSellerDialog(UnsafeCasts.<AskSellerDialog>unsafeCast(this));
    }
  }
}
