/*
 * Registers ShippingCalculatorViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class name to a string set and a true entry under the class key in the
 * key-set map. BindsModule maps the same class key to the concrete view model, exposed as a
 * ViewModel. Hilt joins the key entry with the binding when the view model is requested.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingCalculatorViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, since this class only groups the two nested
   * modules.
   */
  private ShippingCalculatorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Set entry naming the view model by its fully qualified class name.
      return "com.valdadex.valdadex.syi.shipping.calculator.ShippingCalculatorViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShippingCalculatorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShippingCalculatorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingCalculatorViewModel vm);
  }
}
