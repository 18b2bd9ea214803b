package app.di;

import app.data.CategoryDataSourceImpl;
import app.data.CollectionPointRepository;
import app.data.CommitBuyRepository;
import app.data.ContentfulRepository;
import app.data.DispatcherProvider;
import app.data.DraftAttributeRepository;
import app.data.LanguageDetector;
import app.data.ListingBidRepository;
import app.data.MessageRepositoryImpl;
import app.data.PurchaseRepository;
import app.data.ReportRepository;
import app.data.ShippingPriceRepository;
import app.data.ShoppingCartRepository;

import app.core2.FlowRegistry;
import app.core2.SharedEventFlowFactory;
import app.core2.SharedFlowHelper;

import app.di.builders.ActivityComponentBuilder2;
import app.di.builders.FragmentComponentBuilder2;
import app.di.builders.ViewComponentBuilder2;
import app.di.builders.ViewModelComponentBuilder2;
import app.di.builders.ViewWithFragmentComponentBuilder2;
import app.di.internal.Preconditions2;
import app.di.internal.HiltModule;
import app.di.internal.ProviderFactory;
import app.di.modules.AppModule;
import app.lifecycle.ActivityRetainedListener;
import app.lifecycle.ViewModelClearable;

import push.AccountManager;
import push.BidRepository;
import push.Clock;
import push.UserPreferences;

import app.network.ApiService;
import app.network.RemoteDataSource;
import app.query.QueryExecutor;
import app.remote.ContentSuggestionRepository;
import app.remote.DraftSuggestionRepository;
import app.recommendations.RecommendationRepositoryImpl;
import app.core.KeyboardCacheTimer;
import app.search.ScopedProvider;
import app.search.FlowProvider;
import app.search.trending.TrendingDataSource;
import app.trending.TrendingService;
import app.languageid.LanguageIdentifier;
import app.di.hilt.ViewModelFactoryProvider;
import app.di.hilt.FragmentStateHolder;
import app.prefs.MessageRepository;
import app.prefs.AttributeQueries;
import app.prefs.BidQueries;
import app.prefs.ProductCategoryQueries;
import app.prefs.ListingDraftQueries;
import app.prefs.ItemListingQueries;
import app.prefs.ShoppingCartQueries;
import galdetor.WarningLabelRepository;
import autofill.data.AutofillRepository;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.valdadex.valdadex.models.messaging.ChatMessageRepository;

public abstract class AppComponent {

  /**
   * Collects the app-level inputs. appModule is required, while flowRegistry falls back to a
   * default when unset.
   */
  public static final class Builder {
    private AppModule appModule;

    private FlowRegistry flowRegistry;

    public Builder appModule(AppModule appModule) {
      // Null is rejected here, when the setter is called, rather than later at build time.
      this.appModule = Preconditions2.checkNotNull(appModule);
      return this;
    }

    public AppComponent2 build() {
      // Throws if appModule() was never called on this builder.
      Preconditions2.checkBuilderRequirement(appModule, AppModule.class);
      // When no registry is supplied, each build makes a new FlowRegistry, so two components built
      // this way do not share one.
      if (flowRegistry == null) {
        this.flowRegistry = new FlowRegistry();
      }
      return new AppComponentImpl(appModule, flowRegistry);
    }

    /**
     * The constructor is private, so instances are created only from inside AppComponent.
     */
    private Builder() {
    }
  }

  /**
   * Component for a view inside a fragment. It keeps the app, retained, activity and fragment
   * components it was built from.
   */
  private static final class ViewSubcomponentImpl extends ViewWithFragmentComponent {
    private final ViewSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private ViewSubcomponentImpl(AppComponentImpl appComponentIn,
        ActivityRetainedComponentImpl activityComponentIn, ActivityComponentImpl activityCImplIn,
        FragmentComponentImpl fragmentCImplIn, View view) {
      this.appComponent = appComponentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
      this.fragmentCImpl = fragmentCImplIn;
    }
  }

  /**
   * Both setSavedStateHandle and setViewModelLifecycle must be called before build(). Each setter
   * rejects null, and build() rejects a value that was never set.
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponentBuilder2 {
    private SavedStateHandle savedStateHandle;

    private ViewModelClearable viewModelLifecycle;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ViewModelComponent build() {
      Preconditions2.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions2.checkBuilderRequirement(viewModelLifecycle, ViewModelClearable.class);
      // The retained component is passed along, so the ViewModel component is built against the
      // retained scope this builder was created from.
      return new ViewModelImpl(component, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions2.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder setViewModelLifecycle(ViewModelClearable lifecycle) {
      this.viewModelLifecycle = Preconditions2.checkNotNull(lifecycle);
      return this;
    }

    private ViewModelComponentBuilder(AppComponentImpl componentIn,
        ActivityRetainedComponentImpl activityRetainedCImplIn) {
      this.component = componentIn;
      this.activityRetainedCImpl = activityRetainedCImplIn;
    }
  }

  /**
   * Builds a view component under an activity. setView must be called before build().
   */
  private static final class ViewComponentBuilder implements ViewComponentBuilder2 {
    private View view;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    @Override
    public ViewComponent build() {
      Preconditions2.checkBuilderRequirement(view, View.class);
      return new ViewInjectorImpl(appComponent, activityComponent, activityCImpl, view);
    }

    @Override
    public ViewComponentBuilder setView(View viewIn) {
      this.view = Preconditions2.checkNotNull(viewIn);
      return this;
    }

    private ViewComponentBuilder(AppComponentImpl appComponentIn,
        ActivityRetainedComponentImpl activityComponentIn,
        ActivityComponentImpl activityCImplIn) {
      this.appComponent = appComponentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
    }
  }

  /**
   * Like ViewComponentBuilder, but it also carries the fragment component given at construction on
   * to the built component.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponentBuilder2 {
    private View view;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions2.checkBuilderRequirement(view, View.class);
      return new ViewSubcomponentImpl(appComponent, activityComponent, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder setView(View viewIn) {
      this.view = Preconditions2.checkNotNull(viewIn);
      return this;
    }

    private ViewWithFragmentComponentBuilder(AppComponentImpl appComponentIn,
        ActivityRetainedComponentImpl activityComponentIn, ActivityComponentImpl activityCImplIn,
        FragmentComponentImpl fragmentCImplIn) {
      this.appComponent = appComponentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
      this.fragmentCImpl = fragmentCImplIn;
    }
  }

  /**
   * Builds a fragment component under an activity. setFragment must be called before build().
   */
  private static final class FragmentComponentBuilder implements FragmentComponentBuilder2 {
    private Fragment fragment;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    @Override
    public FragmentComponent build() {
      Preconditions2.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(component, activityComponent, activityCImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder setFragment(Fragment fragmentIn) {
      this.fragment = Preconditions2.checkNotNull(fragmentIn);
      return this;
    }

    private FragmentComponentBuilder(AppComponentImpl componentIn,
        ActivityRetainedComponentImpl activityComponentIn,
        ActivityComponentImpl activityCImplIn) {
      this.component = componentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
    }
  }

  /**
   * Builds an activity component tied to the retained component it was created from. setActivity
   * must be called before build().
   */
  private static final class ActivityComponentBuilder implements ActivityComponentBuilder2 {
    private Activity activity;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ActivityComponentBuilder setActivity(Activity activityIn) {
      this.activity = Preconditions2.checkNotNull(activityIn);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions2.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(component, activityRetainedCImpl, activity);
    }

    private ActivityComponentBuilder(AppComponentImpl componentIn,
        ActivityRetainedComponentImpl activityRetainedCImplIn) {
      this.component = componentIn;
      this.activityRetainedCImpl = activityRetainedCImplIn;
    }
  }

  /**
   * Holds the bindings of the retained activity scope. Every provider field is assigned in
   * initialize, which the constructor calls once.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private HiltModule shippingPriceRepositoryFactory;

    private HiltModule shippingPriceRepositoryProvider;

    private HiltModule shoppingCartRepositoryFactory;

    private HiltModule shoppingCartRepositoryProvider;

    private HiltModule trendingDataSourceFactory;

    private HiltModule trendingDataSourceProvider;

    private HiltModule draftSuggestionRepositoryFactory;

    private HiltModule draftSuggestionRepositoryProvider;

    private HiltModule retainedListenerProvider;

    private HiltModule categoryDataSourceFactory;

    private HiltModule categoryDataSourceProvider;

    private HiltModule flowProvider;

    private HiltModule messageRepositoryProvider;

    private HiltModule messageRepositoryImplFactory;

    private HiltModule messageRepositoryImplProvider;

    private HiltModule attributeQueriesProvider;

    private HiltModule draftAttributeRepositoryFactory;

    private HiltModule draftAttributeRepositoryProvider;

    private HiltModule warningLabelRepositoryFactory;

    private HiltModule warningLabelRepositoryProvider;

    private HiltModule contentSuggestionRepositoryFactory;

    private HiltModule contentSuggestionRepositoryProvider;

    private HiltModule listingBidRepositoryFactory;

    private HiltModule listingBidRepositoryProvider;

    private HiltModule sharedFlowProvider;

    private HiltModule commitBuyRepositoryFactory;

    private HiltModule commitBuyRepositoryProvider;

    private HiltModule purchaseRepositoryFactory;

    private HiltModule purchaseRepositoryProvider;

    private HiltModule recommendationRepositoryFactory;

    private HiltModule recommendationRepositoryProvider;

    private final ActivityRetainedComponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final SharedEventFlowFactory sharedEventFlowFactory;

    /**
     * This is the same construction as case 1 in SwitchingProvider. If the CategoryDataSourceImpl
     * arguments change, both places must be updated.
     */
    private CategoryDataSourceImpl buildCategoryDataSource() {
      return new CategoryDataSourceImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), AppComponentImpl.productCategoryQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());
    }

    // Each binding gets an indexed SwitchingProvider, wrapped so that its instance is created once.
    private void initialize(SharedEventFlowFactory sharedEventFlowFactoryIn,
        FragmentStateHolder fragmentStateHolderIn) {
      // The id given to each SwitchingProvider selects its case in SwitchingProvider.get. An id
      // with no case throws AssertionError on the first get(), so ids and cases must change
      // together.
      this.retainedListenerProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 0));
      // The assignment inside the call stores the unwrapped SwitchingProvider in the ...Factory
      // field, while the wrapped one goes into the ...Provider field that the accessors return.
      this.categoryDataSourceProvider = ProviderFactory.provider(categoryDataSourceFactory = new SwitchingProvider(appComponent, self, 1));
      this.flowProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 2));
      // The MessageRepository provider (id 4) is assigned before the MessageRepositoryImpl
      // provider (id 3) because case 3 reads messageRepositoryProvider. If a dependent's get() ran
      // before that field was assigned, it would read null. Keep a dependency's field assigned
      // ahead of any provider that reads it.
      this.messageRepositoryProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 4));
      this.messageRepositoryImplProvider = ProviderFactory.provider(messageRepositoryImplFactory = new SwitchingProvider(appComponent, self, 3));
      // The same ordering holds here: AttributeQueries (id 6) is assigned before
      // DraftAttributeRepository (id 5), whose case reads attributeQueriesProvider.
      this.attributeQueriesProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 6));
      this.draftAttributeRepositoryProvider = ProviderFactory.provider(draftAttributeRepositoryFactory = new SwitchingProvider(appComponent, self, 5));
      this.warningLabelRepositoryProvider = ProviderFactory.provider(warningLabelRepositoryFactory = new SwitchingProvider(appComponent, self, 7));
      this.contentSuggestionRepositoryProvider = ProviderFactory.provider(contentSuggestionRepositoryFactory = new SwitchingProvider(appComponent, self, 8));
      this.listingBidRepositoryProvider = ProviderFactory.provider(listingBidRepositoryFactory = new SwitchingProvider(appComponent, self, 9));
      this.sharedFlowProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 10));
      this.commitBuyRepositoryProvider = ProviderFactory.provider(commitBuyRepositoryFactory = new SwitchingProvider(appComponent, self, 11));
      this.purchaseRepositoryProvider = ProviderFactory.provider(purchaseRepositoryFactory = new SwitchingProvider(appComponent, self, 12));
      this.recommendationRepositoryProvider = ProviderFactory.provider(recommendationRepositoryFactory = new SwitchingProvider(appComponent, self, 13));
      this.shippingPriceRepositoryProvider = ProviderFactory.provider(shippingPriceRepositoryFactory = new SwitchingProvider(appComponent, self, 14));
      this.shoppingCartRepositoryProvider = ProviderFactory.provider(shoppingCartRepositoryFactory = new SwitchingProvider(appComponent, self, 15));
      this.trendingDataSourceProvider = ProviderFactory.provider(trendingDataSourceFactory = new SwitchingProvider(appComponent, self, 16));
      this.draftSuggestionRepositoryProvider = ProviderFactory.provider(draftSuggestionRepositoryFactory = new SwitchingProvider(appComponent, self, 17));
    }

    private LanguageDetector buildLanguageDetector() {
      return new LanguageDetector((LanguageIdentifier) AppComponentImpl.languageIdentifier(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());
    }

    /**
     * Delegates to ScopedProvider with the app-level Clock, and makes that call again each time
     * this method is invoked.
     */
    private KeyboardCacheTimer buildKeyboardCacheTimer() {
      return ScopedProvider.provideComponent((Clock) AppComponentImpl.clock(appComponent).get());
    }

    private ShoppingCartQueries buildShoppingCartQueries() {
      return new ShoppingCartQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());
    }

    /**
     * Static accessors let SwitchingProvider and other nested classes reach this component's
     * fields and build helpers when given only an instance reference.
     */
    static HiltModule draftAttributeRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.draftAttributeRepositoryProvider;
    }

    static HiltModule attributeQueriesProvider(ActivityRetainedComponentImpl component) {
      return component.attributeQueriesProvider;
    }

    static HiltModule contentSuggestionRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.contentSuggestionRepositoryProvider;
    }

    static HiltModule listingBidRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.listingBidRepositoryProvider;
    }

    static HiltModule shoppingCartRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.shoppingCartRepositoryProvider;
    }

    static HiltModule categoryDataSourceProvider(ActivityRetainedComponentImpl component) {
      return component.categoryDataSourceProvider;
    }

    static HiltModule shippingPriceRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.shippingPriceRepositoryProvider;
    }

    static HiltModule commitBuyRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.commitBuyRepositoryProvider;
    }

    static HiltModule draftSuggestionRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.draftSuggestionRepositoryProvider;
    }

    static SharedEventFlowFactory sharedEventFlowFactory(ActivityRetainedComponentImpl component) {
      return component.sharedEventFlowFactory;
    }

    static HiltModule sharedFlowProvider(ActivityRetainedComponentImpl component) {
      return component.sharedFlowProvider;
    }

    static HiltModule messageRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.messageRepositoryProvider;
    }

    static HiltModule messageRepositoryImplProvider(ActivityRetainedComponentImpl component) {
      return component.messageRepositoryImplProvider;
    }

    static HiltModule purchaseRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.purchaseRepositoryProvider;
    }

    static HiltModule recommendationRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.recommendationRepositoryProvider;
    }

    static HiltModule flowProvider(ActivityRetainedComponentImpl component) {
      return component.flowProvider;
    }

    static HiltModule trendingDataSourceProvider(ActivityRetainedComponentImpl component) {
      return component.trendingDataSourceProvider;
    }

    static HiltModule warningLabelRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.warningLabelRepositoryProvider;
    }

    /**
     * Each call returns a new BidQueries.
     */
    static BidQueries bidQueries(ActivityRetainedComponentImpl component) {
      return component.buildBidQueries();
    }

    /**
     * Builds a new instance on every call, unlike categoryDataSourceProvider, which initialize
     * wraps.
     */
    static CategoryDataSourceImpl categoryDataSource(ActivityRetainedComponentImpl component) {
      return component.buildCategoryDataSource();
    }

    /**
     * Each call returns a new LanguageDetector. Case 3 uses it, so every MessageRepositoryImpl
     * gets its own.
     */
    static LanguageDetector languageDetector(ActivityRetainedComponentImpl component) {
      return component.buildLanguageDetector();
    }

    static KeyboardCacheTimer keyboardCacheTimer(ActivityRetainedComponentImpl component) {
      return component.buildKeyboardCacheTimer();
    }

    /**
     * Each call returns a new ShoppingCartQueries. Case 15 gets its own instance per
     * ShoppingCartRepository.
     */
    static ShoppingCartQueries shoppingCartQueries(ActivityRetainedComponentImpl component) {
      return component.buildShoppingCartQueries();
    }

    private BidQueries buildBidQueries() {
      return new BidQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());
    }

    /**
     * Passes self, so each activity builder is linked to this retained component.
     */
    @Override
    public ActivityComponentBuilder2 newActivityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedListener getActivityRetainedCache() {
      return (ActivityRetainedListener) retainedListenerProvider.get();
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentIn,
        SharedEventFlowFactory sharedEventFlowFactoryIn, FragmentStateHolder fragmentStateHolderIn) {
      // appComponent and sharedEventFlowFactory must be assigned before initialize runs. Each
      // SwitchingProvider reads the appComponent field when it is constructed, so calling
      // initialize first would hand every provider a null component. self is already set because
      // field initializers run before the constructor body.
      this.appComponent = appComponentIn;
      this.sharedEventFlowFactory = sharedEventFlowFactoryIn;
      initialize(sharedEventFlowFactoryIn, fragmentStateHolderIn);
    }

    /**
     * One provider class serves every retained-scope binding. The int id decides which object
     * get() builds.
     */
    private static final class SwitchingProvider implements HiltModule {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentIn,
          ActivityRetainedComponentImpl activityRetainedComponentIn, int idIn) {
        this.appComponent = appComponentIn;
        this.activityRetainedComponent = activityRetainedComponentIn;
        this.id = idIn;
      }

      @Override
      public Object get() {
        // Dependencies are fetched through the accessors each time get() runs, not when the
        // provider is created. Whether they are shared depends on those providers; helpers named
        // build* and the static wrappers around them return a new object per call.
        switch (id) {
          case 0: // ActivityRetainedListener
          // getActivityRetainedCache casts this result to ActivityRetainedListener, so the
          // returned type must stay compatible with it or that call throws ClassCastException.
          return ViewModelFactoryProvider.provideFactory();

          case 1: // CategoryDataSourceImpl
          return new CategoryDataSourceImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), AppComponentImpl.productCategoryQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 2:
          return FlowProvider.provideFlow();

          case 3: // MessageRepositoryImpl
          // This case mixes sources. MessageRepository comes from the retained-scope provider (id
          // 4), while the LanguageDetector is built new for this call.
          return new MessageRepositoryImpl((ApiService) AppComponentImpl.apiService(appComponent).get(), (MessageRepository) ActivityRetainedComponentImpl.messageRepositoryProvider(activityRetainedComponent).get(), AppComponentImpl.itemListingQueries(appComponent), ActivityRetainedComponentImpl.languageDetector(activityRetainedComponent),
              (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 4: // MessageRepository
          return new MessageRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());

          case 5: // DraftAttributeRepository
          return new DraftAttributeRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (ListingDraftQueries) AppComponentImpl.listingDraftQueries(appComponent).get(), (AttributeQueries) ActivityRetainedComponentImpl.attributeQueriesProvider(activityRetainedComponent).get(),
              (ApiService) AppComponentImpl.apiService(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 6: // AttributeQueries
          return new AttributeQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());

          case 7: // WarningLabelRepository
          return new WarningLabelRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 8: // ContentSuggestionRepository
          return new ContentSuggestionRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 9: // ListingBidRepository
          // A new BidQueries is built for each ListingBidRepository. ItemListingQueries is passed
          // directly from appComponent without a get() call.
          return new ListingBidRepository(ActivityRetainedComponentImpl.bidQueries(activityRetainedComponent), AppComponentImpl.itemListingQueries(appComponent), (BidRepository) AppComponentImpl.bidRepository(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 10:
          // This case reads the SharedEventFlowFactory kept from the constructor, which is why
          // that value is stored in a field rather than only passed to initialize.
          return SharedFlowHelper.fromFactory(ActivityRetainedComponentImpl.sharedEventFlowFactory(activityRetainedComponent));

          case 11: // CommitBuyRepository
          return new CommitBuyRepository(AppComponentImpl.itemListingQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(), (UserPreferences) AppComponentImpl.userPreferences(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 12: // PurchaseRepository
          return new PurchaseRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 13: // RecommendationRepositoryImpl
          return new RecommendationRepositoryImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get());

          case 14: // ShippingPriceRepository
          return new ShippingPriceRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 15: // ShoppingCartRepository
          return new ShoppingCartRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (ApiService) AppComponentImpl.apiService(appComponent).get(), ActivityRetainedComponentImpl.shoppingCartQueries(activityRetainedComponent), AppComponentImpl.itemListingQueries(appComponent),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 16: // TrendingDataSource
          return new TrendingDataSource((TrendingService) AppComponentImpl.trendingService(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 17: // DraftSuggestionRepository
          return new DraftSuggestionRepository((ListingDraftQueries) AppComponentImpl.listingDraftQueries(appComponent).get(), (ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          // Reached only for an id with no case. initialize uses ids 0 through 17.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one ViewModel, built by ViewModelComponentBuilder from a SavedStateHandle and a
   * ViewModelClearable.
   */
  private static final class ViewModelImpl extends ViewModelComponent {
    private HiltModule providerA;

    private HiltModule providerA0;

    private HiltModule providerA1;

    private HiltModule providerA2;

    private HiltModule providerB;

    private HiltModule providerB0;

    private HiltModule providerB1;

    private HiltModule providerB2;

    private HiltModule providerC;

    private HiltModule providerC0;

    private HiltModule providerC1;

    private HiltModule providerC2;

    private HiltModule providerD;

    private HiltModule providerD0;

    private HiltModule providerD1;

    private HiltModule providerD2;

    private HiltModule providerE;

    private HiltModule providerE0;

    private HiltModule providerE1;

    private HiltModule providerE2;

    private HiltModule providerF;

    private HiltModule providerF0;

    private HiltModule providerF1;

    private HiltModule providerG;

    private HiltModule providerG0;

    private HiltModule providerG1;

    private HiltModule providerH;

    private HiltModule providerH0;

    private HiltModule providerH1;

    private HiltModule providerI;

    private HiltModule providerI0;

    private HiltModule providerI1;

    private HiltModule providerJ;

    private HiltModule providerJ0;

    private HiltModule providerJ1;

    private HiltModule providerK;

    private HiltModule providerK0;

    private HiltModule providerK1;

    private HiltModule providerL;

    private HiltModule providerL0;

    private HiltModule providerL1;

    private HiltModule providerM;

    private HiltModule providerM0;

    private HiltModule providerM1;

    private HiltModule providerN;

    private HiltModule providerN0;

    private HiltModule providerN1;

    private HiltModule providerO;

    private HiltModule providerO0;

    private HiltModule providerO1;

    private HiltModule providerP;

    private HiltModule providerP0;

    private HiltModule providerP1;

    private HiltModule providerQ;

    private HiltModule providerQ0;

    private HiltModule providerQ1;

    private HiltModule providerR;

    private HiltModule providerR0;

    private HiltModule providerR1;

    private HiltModule providerS;

    private HiltModule providerS0;

    private HiltModule providerS1;

    private HiltModule providerT;

    private HiltModule providerT0;

    private HiltModule providerT1;

    private HiltModule providerU;

    private HiltModule providerU0;

    private HiltModule providerU1;

    private HiltModule providerV;

    private HiltModule providerV0;

    private HiltModule providerV1;

    private HiltModule providerW;

    private HiltModule providerW0;

    private HiltModule providerW1;

    private HiltModule providerX;

    private HiltModule providerX0;

    private HiltModule providerX1;

    private HiltModule providerY;

    private HiltModule providerY0;

    private HiltModule providerY1;

    private HiltModule providerZ;

    private HiltModule providerZ0;

    private HiltModule providerZ1;

    private HiltModule providerLowerA0;

    private HiltModule providerLowerA1;

    private HiltModule providerLowerA2;

    private HiltModule providerLowerB0;

    private HiltModule providerLowerB1;

    private HiltModule providerLowerB2;

    private HiltModule providerLowerC0;

    private HiltModule providerLowerC1;

    private HiltModule providerLowerC2;

    private HiltModule providerLowerD0;

    private HiltModule providerLowerD1;

    private HiltModule providerLowerD2;

    private HiltModule providerLowerE;

    private HiltModule providerLowerE0;

    private HiltModule providerLowerE1;

    private HiltModule providerLowerE2;

    private HiltModule providerLowerF;

    private HiltModule providerLowerF0;

    private HiltModule providerLowerF1;

    private HiltModule providerLowerF2;

    private HiltModule providerLowerG;

    private HiltModule providerLowerG0;

    private HiltModule providerLowerG1;

    private HiltModule providerLowerG2;

    private HiltModule providerLowerH;

    private HiltModule providerLowerH0;

    private HiltModule providerLowerH1;

    private HiltModule providerLowerH2;

    private HiltModule providerLowerI;

    private HiltModule providerLowerI0;

    private HiltModule providerLowerI1;

    private HiltModule providerLowerI2;

    private HiltModule providerLowerJ;

    private HiltModule providerLowerJ0;

    private HiltModule providerLowerJ1;

    private HiltModule providerLowerJ2;

    private HiltModule providerLowerK;

    private HiltModule providerLowerK0;

    private HiltModule providerLowerK1;

    private HiltModule providerLowerK2;

    private HiltModule providerLowerL;

    private HiltModule providerLowerL0;

    private HiltModule providerLowerL1;

    private HiltModule providerLowerL2;

    private HiltModule providerLowerM;

    private HiltModule providerLowerM0;

    private HiltModule providerLowerM1;

    private HiltModule providerLowerM2;

    private HiltModule providerLowerN;

    private HiltModule providerLowerN0;

    private HiltModule providerLowerN1;

    private HiltModule providerLowerN2;

    private HiltModule providerLowerO;

    private HiltModule providerLowerO0;

    private HiltModule providerLowerO1;

    private HiltModule providerLowerO2;

    private HiltModule providerLowerP;

    private HiltModule providerLowerP0;

    private HiltModule providerLowerP1;

    private HiltModule providerLowerP2;

    private HiltModule providerLowerQ;

    private HiltModule providerLowerQ0;

    private HiltModule providerLowerQ1;

    private HiltModule providerLowerQ2;

    private HiltModule providerLowerR;

    private HiltModule providerLowerR0;

    private HiltModule providerLowerR1;

    private HiltModule providerLowerR2;

    private HiltModule providerLowerS;

    private HiltModule providerLowerS0;

    private HiltModule providerLowerS1;

    private HiltModule providerLowerS2;

    private HiltModule providerLowerT;

    private HiltModule providerLowerT0;

    private HiltModule providerLowerT1;

    private HiltModule providerLowerT2;

    private HiltModule providerLowerU;

    private HiltModule providerLowerU0;

    private HiltModule providerLowerU1;

    private HiltModule providerLowerU2;

    private HiltModule providerLowerV;

    private HiltModule providerLowerV0;

    private HiltModule providerLowerV1;

    private HiltModule providerLowerV2;

    private HiltModule providerLowerW;

    private HiltModule providerLowerW0;

    private HiltModule providerLowerW1;

    private HiltModule providerLowerW2;

    private HiltModule providerLowerX;

    private HiltModule providerLowerX0;

    private HiltModule providerLowerX1;

    private HiltModule providerLowerX2;

    private HiltModule providerLowerY;

    private HiltModule providerLowerY0;

    private HiltModule providerLowerY1;

    private HiltModule providerLowerY2;

    private HiltModule providerLowerZ;

    private HiltModule providerLowerZ0;

    private HiltModule providerLowerZ1;

    private HiltModule providerLowerZ2;

    private final ViewModelImpl self = this;

    private final AppComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final SavedStateHandle savedStateHandle;

    static HiltModule providerLowerC2(ViewModelImpl viewModel) {
      return viewModel.providerLowerC2;
    }

    static HiltModule providerV(ViewModelImpl viewModel) {
      return viewModel.providerV;
    }

    /**
     * Returns the SavedStateHandle given to ViewModelComponentBuilder, so every binding in this
     * component sees the same handle.
     */
    static SavedStateHandle savedStateHandle(ViewModelImpl viewModel) {
      return viewModel.savedStateHandle;
    }

    static HiltModule providerX(ViewModelImpl viewModel) {
      return viewModel.providerX;
    }

    /**
     * These accessors call a build helper, so each call returns a new repository and nothing here
     * caches them.
     */
    static ChatMessageRepository chatMessageRepository(ViewModelImpl viewModel) {
      return viewModel.buildChatMessageRepository();
    }

    static CollectionPointRepository collectionPointRepository(ViewModelImpl viewModel) {
      return viewModel.buildCollectionPointRepository();
    }

    static ContentfulRepository contentfulRepository(ViewModelImpl viewModel) {
      return viewModel.buildContentfulRepository();
    }

    static ReportRepository reportRepository(ViewModelImpl viewModel) {
      return viewModel.buildReportRepository();
    }

    static AutofillRepository autofillRepository(ViewModelImpl viewModel) {
      return viewModel.buildAutofillRepository();
    }

    static TrendingDataSource trendingDataSource(ViewModelImpl viewModel) {
      return viewModel.buildTrendingDataSource();
    }

    private ChatMessageRepository buildChatMessageRepository() {
      // Each call builds a new ChatMessageRepository on the app-level QueryExecutor.
      return new ChatMessageRepository((QueryExecutor) AppComponentImpl.queryExecutor(singletonComponent).get());
    }

    private CollectionPointRepository buildCollectionPointRepository() {
      return new CollectionPointRepository((ApiService) AppComponentImpl.apiService(singletonComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(singletonComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(singletonComponent).get());
    }

    private ContentfulRepository buildContentfulRepository() {
      return new ContentfulRepository((RemoteDataSource) AppComponentImpl.remoteDataSource(singletonComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(singletonComponent).get());
    }
  }
}
