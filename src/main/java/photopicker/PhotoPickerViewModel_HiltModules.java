/*
 * Registers PhotoPickerViewModel with Hilt's view-model factory. KeyModule contributes the class
 * name to a string set and a true marker under the class key. BindsModule maps the instance into
 * HiltViewModelMap under the same key.
 */
package photopicker;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** The two modules that register PhotoPickerViewModel with Hilt's view-model factory. */
public final class PhotoPickerViewModel_HiltModules {
  private PhotoPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The view model's fully qualified name, package plus class.
      return "photopicker.PhotoPickerViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(PhotoPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is a marker; the class key identifies the view model.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Binds method has no body, because Dagger places the injected view model into the map as
     * it is.
     */
    @Binds
    @IntoMap
    @ClassKey(PhotoPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotoPickerViewModel vm);
  }
}
