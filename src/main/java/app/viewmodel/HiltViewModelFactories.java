/*
 * Builds ViewModel factories for activities and fragments. Each path resolves an entry point from
 * the host's Hilt component through EntryPoints and gets the shared FactoryBuilder from it. The
 * builder wraps the caller's default factory. Both host types end in wrapFactory, which joins the
 * provider map, the checked delegate and the component builder into one ViewModelFactory.
 */
package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.entrypoint.EntryPoints;
import app.di.internal.Preconditions2;
import ui.hilt.builders.ViewModelComponentBuilder;

import java.util.Map;

public abstract class HiltViewModelFactories {
    public static ViewModelProvider.Factory createActivityFactory(
            ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        // The cast relies on the activity's generated component implementing ActivityEntryPoint;
        // if it does not, EntryPoints or the cast fails at runtime.
        return ((ActivityEntryPoint) EntryPoints.get(activity, ActivityEntryPoint.class))
                .getFactoryBuilder()
                .createForActivity(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory createFragmentFactory(
            Fragment fragment,
            ViewModelProvider.Factory delegateFactory) {
        // Same lookup as the activity path, but resolved from the fragment's component through
        // FragmentEntryPoint.
        return ((FragmentEntryPoint) EntryPoints.get(fragment, FragmentEntryPoint.class))
                .getFactoryBuilder()
                .createForFragment(fragment, delegateFactory);
    }

    /**
     * Entry point looked up on an activity's component to reach the FactoryBuilder.
     */
    public interface ActivityEntryPoint {
        FactoryBuilder getFactoryBuilder();
    }

    /**
     * Entry point looked up on a fragment's component to reach the FactoryBuilder.
     */
    public interface FragmentEntryPoint {
        FactoryBuilder getFactoryBuilder();
    }

    /**
     * Created through ViewModelFactoryModule. It holds the map of ViewModel providers and the
     * per-ViewModel component builder, and both are shared by every factory it produces.
     */
    public static final class FactoryBuilder {
        private final Map factoryProviders;
        private final ViewModelComponentBuilder componentBuilder;

        /**
         * Package-private, so only code in this package, such as the module, can construct it.
         */
        FactoryBuilder(Map factoryProviders, ViewModelComponentBuilder componentBuilder) {
            this.factoryProviders = factoryProviders;
            this.componentBuilder = componentBuilder;
        }

        ViewModelProvider.Factory createForActivity(
                ComponentActivity activity,
                ViewModelProvider.Factory delegateFactory) {
            return wrapFactory(delegateFactory);
        }

        ViewModelProvider.Factory createForFragment(
                Fragment fragment,
                ViewModelProvider.Factory delegateFactory) {
            return wrapFactory(delegateFactory);
        }

        /**
         * Activity and fragment factories are built identically; only the delegate differs between
         * calls.
         */
        private ViewModelProvider.Factory wrapFactory(ViewModelProvider.Factory delegateFactory) {
            // checkNotNull rejects a null delegate, so a missing default factory fails when the
            // wrapper is built.
            return new ViewModelFactory(
                    factoryProviders,
                    (ViewModelProvider.Factory) Preconditions2.checkNotNull(delegateFactory),
                    componentBuilder);
        }
    }
}
