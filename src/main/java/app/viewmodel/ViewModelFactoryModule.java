/*
 * Module whose static createBuilder produces the FactoryBuilder from the ViewModel provider map
 * and the component builder. Being in the same package lets it reach the package-private
 * constructor.
 */
package app.viewmodel;

import java.util.Map;

import app.di.factory.HiltModule;
import ui.hilt.builders.ViewModelComponentBuilder;

public abstract class ViewModelFactoryModule implements HiltModule {
    public static HiltViewModelFactories.FactoryBuilder createBuilder(
            Map factoryProviders,
            ViewModelComponentBuilder componentBuilder) {
        return new HiltViewModelFactories.FactoryBuilder(factoryProviders, componentBuilder);
    }
}
