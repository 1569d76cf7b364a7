/*
 * Wires the application's object graph. The constructor builds a web of ValueProvider objects,
 * each factory taking the providers it depends on, and the entry-point methods at the end hand out
 * values by calling get on the matching provider. Construction runs in a fixed order: the
 * constructor body, then four init helpers, then the startup and lifecycle maps that need what the
 * helpers built. Cycles in the graph are closed with DelegateProvider placeholders that are handed
 * to consumers first and filled by setDelegate before the constructor returns. Many fields are
 * only extra names for the same shared provider.
 */
package unnamed;

import j$.util.Optional;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppComponent implements ApplicationEntryPoint, AccountEntryPoint, ActivityEntryPoint, BackgroundEntryPoint, ConfigEntryPoint, DeviceEntryPoint, ExecutorEntryPoint, FeatureEntryPoint, LifecycleEntryPoint, MonitorEntryPoint, PermissionEntryPoint, StartupEntryPoint, SyncEntryPoint, TracingEntryPoint {
    /**
     * These fields are not final because the init helper methods assign them, and Java lets final
     * instance fields be assigned only in a constructor or initializer. Each is assigned once,
     * during construction. A factory that takes one of these fields gets its value at that moment,
     * so it has to be built after the helper that sets the field; built earlier, it would hold
     * null.
     */
    ValueProvider optionalSyncReaderOptions;
    ValueProvider primaryForSyncPolicy;
    ValueProvider syncPolicy;
    ValueProvider syncExecutor;
    ValueProvider syncDispatcher;
    ValueProvider syncRunner;
    ValueProvider primaryForSyncManager;
    ValueProvider syncManager;
    ValueProvider contextualServiceEntry;
    ValueProvider primaryObserverEntry;
    ValueProvider accountListener;
    ValueProvider primaryForAccountListener;
    ValueProvider accountListenerTask;
    ValueProvider accountListenerEntry;
    ValueProvider syncManagerEntry;
    ValueProvider observerEntry;
    ValueProvider accountEventHandlers;
    ValueProvider loaderContextEventEntry;
    ValueProvider loaderContextEvents;
    ValueProvider accountInfoEntry;
    ValueProvider observerAccountEntry;
    ValueProvider observerAccountEntries;
    ValueProvider stateEventProcessor;
    ValueProvider taskRunner;
    ValueProvider accountProvidersInitializer;
    ValueProvider homePermissionsInitializer;
    ValueProvider syncTaskTypeMap;
    ValueProvider absentOptional;
    ValueProvider primaryForWorkers;
    ValueProvider syncOptionsReader;
    ValueProvider syncOptions;
    ValueProvider optionalSyncOptions;
    ValueProvider ownerSyncData;
    ValueProvider ownerSyncDataOptional;
    ValueProvider syncJobHandler;
    ValueProvider syncJobHandlerEntry;
    ValueProvider syncJobHandlers;
    ValueProvider syncJobRegistry;
    ValueProvider primaryForSyncScheduler;
    ValueProvider syncScheduler;
    ValueProvider syncCounterSource;
    ValueProvider syncCounter;
    ValueProvider syncReaderOptions;
    ValueProvider workerProviderMap;
    ValueProvider workerDescriptorMap;
    ValueProvider primaryForWorkerFactory;
    ValueProvider workerFactory;
    ValueProvider workerFactorySet;
    ValueProvider workerFactoryAggregate;
    ValueProvider workManagerSetup;
    ValueProvider workConfigurationProvider;
    ValueProvider workManagerAccess;
    ValueProvider primaryForSyncWork;
    ValueProvider syncInitializer;
    ValueProvider backgroundInitializerMap;
    ValueProvider syncFlagsReader;
    ValueProvider syncFlags;
    ValueProvider syncFlagsView;
    ValueProvider ownerAccountData;
    ValueProvider syncFlagsHandler;
    ValueProvider syncFlagsHandlerEntry;
    ValueProvider syncFlagsHandlers;
    ValueProvider appStartupCoordinator;
    ValueProvider startupDefaults;
    ValueProvider startupMonitor;
    ValueProvider startupMonitorCache;
    ValueProvider appStartupRunner;
    ValueProvider initializerMap;
    ValueProvider phenotypeConfigurationUpdater;
    ValueProvider accountDataReader;
    ValueProvider accountDataStore;
    ValueProvider accountDataCache;
    ValueProvider accountDataSync;
    ValueProvider phenotypeAccountSource;
    ValueProvider phenotypeConfigReader;
    ValueProvider phenotypeConfig;
    ValueProvider phenotypeConfigSet;
    ValueProvider phenotypeRegistration;
    ValueProvider workDefaultsOptional;
    ValueProvider workDefaults;
    ValueProvider workSettings;
    ValueProvider primaryForWorkManager;
    ValueProvider workManagerSource;
    ValueProvider primaryForWorkStore;
    ValueProvider workStore;
    ValueProvider workStoreCache;
    ValueProvider trackerStateCache;
    ValueProvider trackerStateView;
    ValueProvider syncWorkDelegate;
    ValueProvider syncWorkerFactory;
    ValueProvider syncWorkerProvider;
    ValueProvider periodicSyncWorkerFactory;
    ValueProvider periodicSyncWorkerProvider;
    /**
     * Java runs this field initializer before the constructor body, so self already refers to this
     * component when newChildComponent passes it on.
     */
    public final AppComponent self = this;
    /**
     * This is the map handed to the constructor. It is wrapped twice: by InstanceProvider as
     * ownerInstance, which most factories below take, and by OwnerInstanceProvider as
     * bindingsOwnerInstance, which only the owner-data LinkedFactory providers use.
     */
    public final BindingMap bindingsOwner;
    final ValueProvider baseStoreProvider;
    /**
     * Every field whose name begins with primaryFor refers to this same SharedProviders.PRIMARY
     * object, through chains of plain assignments in the constructor and the helpers. Likewise
     * every secondaryFor field refers to SharedProviders.SECONDARY. The separate names add no
     * separate providers.
     */
    final ValueProvider primaryProvider;
    final ValueProvider wrappedPrimaryProvider;
    final ValueProvider wrappedPrimaryCache;
    final ValueProvider primaryForStore;
    final ValueProvider defaultStoreOptions;
    final ValueProvider storeDefaults;
    final ValueProvider storeProvider;
    final ValueProvider primaryForLoader;
    final ValueProvider optionalStore;
    final ValueProvider storeLoader;
    final ValueProvider primaryForLoaderResult;
    final ValueProvider loaderResult;
    final ValueProvider primaryForLoaderCache;
    final ValueProvider loaderCache;
    final ValueProvider loaderValue;
    final ValueProvider sharedState;
    final ValueProvider secondaryStore;
    final ValueProvider primaryForTracker;
    final ValueProvider tracker;
    final ValueProvider primaryForTrackerStore;
    final ValueProvider trackerCache;
    final ValueProvider optionalTracker;
    final ValueProvider trackerStore;
    final ValueProvider primaryForTrackerResult;
    final ValueProvider trackerResult;
    final ValueProvider coreServiceProvider;
    final ValueProvider mainDelegate;
    final ValueProvider mainDelegateEntry;
    final ValueProvider mainEntrySet;
    final ValueProvider primaryForMain;
    final ValueProvider primaryForMainService;
    final ValueProvider mainServiceProvider;
    final ValueProvider primaryForContext;
    final ValueProvider ownerInstance;
    final ValueProvider appDoctorProvider;
    final ValueProvider contextProvider;
    final ValueProvider failureModeDefaults;
    final ValueProvider blockableFuturesFailureMode;
    final ValueProvider primaryForTracing;
    final ValueProvider primaryForTracingConfig;
    final ValueProvider primaryForTracingSetup;
    final ValueProvider primaryForTracingInputs;
    final ValueProvider tracingConfig;
    final ValueProvider lifecycleCallbackSource;
    final ValueProvider lifecycleCallbackEntry;
    final ValueProvider lifecycleCallbacks;
    final ValueProvider activityListenerSource;
    final ValueProvider activityListenerEntry;
    final ValueProvider activityListeners;
    final ValueProvider mainServiceDerived;
    final ValueProvider optionalMainServiceDerived;
    final ValueProvider primaryForLifecycle;
    final ValueProvider activityLifecycleCallbacks;
    final ValueProvider sslGuard;
    final ValueProvider primaryForDefaultTracing;
    final ValueProvider primaryForDefaultTracingInputs;
    final ValueProvider primaryForDefaultTracingConfig;
    final ValueProvider defaultTracingConfig;
    final ValueProvider secondaryProvider;
    final ValueProvider secondaryForAccounts;
    final ValueProvider primaryForStartup;
    final ValueProvider optionalCollectionEntry;
    final ValueProvider optionalCollections;
    final ValueProvider dataStoreBase;
    final ValueProvider primaryForDataIndex;
    final ValueProvider dataIndex;
    final ValueProvider primaryForDataStore;
    final ValueProvider dataKey;
    final ValueProvider dataStore;
    final ValueProvider primaryForDataResult;
    final ValueProvider dataResult;
    final ValueProvider dataService;
    final ValueProvider dataServiceCollections;
    final ValueProvider primaryForLoaderService;
    final ValueProvider loaderService;
    final ValueProvider primaryForCombinedService;
    final ValueProvider combinedService;
    final ValueProvider combinedServiceView;
    final ValueProvider combinedServiceState;
    final ValueProvider stateListener;
    final ValueProvider contextService;
    final ValueProvider taskSource;
    final ValueProvider taskExecutor;
    final ValueProvider stateListenerTask;
    final ValueProvider stateHandler;
    final ValueProvider stateHandlerBinding;
    final ValueProvider loaderContext;
    final ValueProvider dataContext;
    final ValueProvider primaryForStateProcessing;
    final ValueProvider stateProcessor;
    final ValueProvider stateCoordinator;
    final ValueProvider stateCoordinatorTask;
    final ValueProvider stateMonitor;
    final ValueProvider stateMonitorBinding;
    final ValueProvider loaderContextEntry;
    final ValueProvider primaryForContextualService;
    final ValueProvider contextualService;
    final ValueProvider contextHelper;
    final ValueProvider serviceRegistryProvider;
    final ValueProvider primaryForWrapper;
    final ValueProvider primaryWrapper;
    final ValueProvider sharedStateWrapper;
    final ValueProvider mainProcessServiceMap;
    final ValueProvider mainProcessServiceValueMap;
    final ValueProvider primaryForContextBinding;
    final ValueProvider contextBinding;
    /**
     * Four fields (serviceBundle, accountManager, accountService, accountTypeBundle) hold objects
     * built directly in the constructor, not providers. Each is exposed to the rest of the graph
     * through the LazyProvider field declared next to it.
     */
    final ServiceBundle serviceBundle;
    final ValueProvider serviceBundleProvider;
    final ValueProvider injectedBundle;
    final ValueProvider serviceManager;
    final ValueProvider accountStateDelegate;
    final ValueProvider optionalAccountState;
    final ValueProvider primaryForSyncManagerInputs;
    final ValueProvider contextReader;
    final ValueProvider contextReaderCache;
    final ValueProvider contextReaderIndex;
    final ValueProvider secondaryForDirectBoot;
    final ValueProvider directBootMap;
    final ValueProvider accountTypeMap;
    final ValueProvider familyLinkDeviceStore;
    final ValueProvider deviceStore;
    final ValueProvider directBootStore;
    final ValueProvider accountStoreMap;
    final ValueProvider accountRegistry;
    final ValueProvider accountRegistryView;
    final ValueProvider directBootRegistry;
    final ValueProvider directBootChecker;
    final ValueProvider contextStore;
    final ValueProvider contextSettings;
    final ValueProvider contextWrapper;
    final ValueProvider wrappedContextService;
    final ValueProvider optionalContextService;
    final ValueProvider primaryForAccountSelection;
    final ValueProvider accountSelectionProvider;
    final ValueProvider phase;
    final ValueProvider secondaryForAccountLookup;
    final ValueProvider secondaryForAccountManager;
    final ValueProvider accountLookup;
    final ValueProvider accountLookupCache;
    final AccountManagerBinding accountManager;
    final ValueProvider accountManagerProvider;
    final ValueProvider accountConfigMap;
    final ValueProvider contextConfig;
    final ValueProvider accountStorage;
    final AccountService accountService;
    final ValueProvider accountServiceProvider;
    final ValueProvider accountTypeProviderMap;
    final ValueProvider accountTypeService;
    final ValueProvider accountTypeHandlerMap;
    final ComponentBundle accountTypeBundle;
    final ValueProvider accountTypeBundleProvider;
    final ValueProvider accountListDelegate;
    final ValueProvider accountListViewDelegate;
    final ValueProvider primaryForObserver;
    final ValueProvider primaryObserver;
    final ValueProvider observedState;
    final ValueProvider accountController;
    final ValueProvider primaryForOptionalService;
    final ValueProvider primaryForAccountOptional;
    final ValueProvider accountOptionalService;
    final ValueProvider accountOptionalListener;
    final ValueProvider controllerListener;
    final ValueProvider controllerListeners;
    final ValueProvider accountInfoDelegate;
    final ValueProvider accountInfoLoader;
    final ValueProvider accountSyncDelegate;
    final ValueProvider accountInfoSync;
    final ValueProvider secondaryForAccountInfo;
    final ValueProvider familyLinkDeviceHandlers;
    final ValueProvider familyLinkDeviceHandlerRegistry;
    final ValueProvider deviceHandlers;
    final ValueProvider deviceHandlerRegistry;
    final ValueProvider directBootHandlers;
    final ValueProvider directBootHandlerRegistry;
    final ValueProvider accountHandlerRegistryMap;
    final ValueProvider accountSyncService;
    final ValueProvider accountSyncReader;
    final ValueProvider syncReaderEntry;
    final ValueProvider optionalSyncReaderEntry;
    final ValueProvider syncStorage;
    final ValueProvider wipeoutDefaults;
    final ValueProvider accountWipeout;
    final ValueProvider accountWipeoutSynclet;
    final ValueProvider syncletMap;
    final ValueProvider onChargerConstraint;
    final ValueProvider connectivitySource;
    final ValueProvider onNetworkConnectedConstraint;
    final ValueProvider onNetworkUnmeteredConstraint;
    final ValueProvider syncConstraintMap;
    final ValueProvider syncEnvironment;
    final ValueProvider accountSyncConfig;
    final ValueProvider syncConfig;
    final ValueProvider bindingsOwnerInstance;
    final ValueProvider ownerDataService;
    final ValueProvider syncSettingsSource;
    final ValueProvider syncSettings;
    final ValueProvider syncRequestHandler;
    final ValueProvider syncRequestEntry;
    final ValueProvider syncRequestHandlers;
    final ValueProvider periodicSyncHandler;
    final ValueProvider periodicSyncEntry;
    final ValueProvider periodicSyncHandlers;
    final ValueProvider optionalSyncConfig;
    final ValueProvider optionalOwnerData;
    final ValueProvider optionalSyncSettings;
    final ValueProvider oneTimeSyncHandler;
    final ValueProvider oneTimeSyncEntry;
    final ValueProvider oneTimeSyncHandlers;
    final ValueProvider syncHandlerRegistry;
    final ValueProvider syncReaderSettings;
    final ValueProvider optionalSyncReaderSettings;
    final ValueProvider primaryForSyncRunner;
    final ValueProvider primaryForWorkManagerSetup;
    final ValueProvider primaryForTime;
    final ValueProvider timeSource;
    final ValueProvider timeSourceBinding;
    final ValueProvider timeTracker;
    final ValueProvider timeSourceView;
    final ValueProvider timeService;
    final ValueProvider secondaryForPackageReplaced;
    final ValueProvider syncFlagsEntry;
    final ValueProvider syncFlagsEntries;
    final ValueProvider afterPackageReplaced;
    final ValueProvider startupListenerMap;
    final ValueProvider startupListenersStage;
    final ValueProvider loggingSource;
    final ValueProvider primaryForLogging;
    final ValueProvider loggingStage;
    final ValueProvider mainEntrySetCopy;
    final ValueProvider uncaughtExceptionHandlerStage;
    final ValueProvider lifecycleStageMap;
    final ValueProvider lifecycleRunner;
    final ValueProvider componentReference;
    final ValueProvider appRunnerProvider;
    final ValueProvider accountTypeController;
    final ValueProvider uiDefaults;
    final ValueProvider primaryForCachedValue;
    final ValueProvider cachedValueSource;
    final ValueProvider cachedValue;
    final ValueProvider accountTypeControllerView;
    final ValueProvider serviceDefaults;

    /**
     * Builds every provider in dependency order: each provider is constructed only after the
     * providers it takes as arguments exist, except where a DelegateProvider stands in and is
     * filled later. Neither this body nor the helpers it calls invoke get on any provider, so the
     * graph is only wired here, and values are produced later by the entry-point methods.
     */
    public AppComponent(BindingMap bindingsOwner) {
        this.bindingsOwner = bindingsOwner;
        // Store chain: the base store and the wrapped PRIMARY feed storeProvider and storeLoader,
        // the loader feeds loaderResult, loaderCache and loaderValue, and a parallel tracker chain
        // ends in trackerResult, from which coreServiceProvider is built.
        this.baseStoreProvider = CachedProvider.of(new IndexedFactory(3));
        this.primaryProvider = SharedProviders.PRIMARY;
        // wrappedPrimaryProvider is a new provider around PRIMARY, not another alias of it. It is
        // passed bare to the TripleFactory services (coreServiceProvider, dataService,
        // loaderService) and, through wrappedPrimaryCache, to the stores.
        wrappedPrimaryProvider = new WrappingFactory(this.primaryProvider);
        this.wrappedPrimaryCache = CachedProvider.of(new SingleDependencyFactory(wrappedPrimaryProvider, 2));
        primaryForStore = this.primaryProvider;
        IndexedFactory storeOptionDefaults = StoreOptionDefaults.INSTANCE;
        // OptionalFactory is built with two argument shapes in this class: a provider followed by
        // 1 and null, or a provider followed by 0 (optionalOwnerData, ownerSyncOptional). Java
        // selects a different constructor for each shape.
        defaultStoreOptions = new OptionalFactory(storeOptionDefaults, 1, null);
        storeDefaults = CachedProvider.of(StoreDefaults.INSTANCE);
        this.storeProvider = new StoreFactory(primaryForStore, defaultStoreOptions, this.wrappedPrimaryCache, storeDefaults);
        this.primaryForLoader = primaryForStore;
        ValueProvider absent = AbsentProvider.INSTANCE;
        // optionalStore wraps the same AbsentProvider instance used in every other absent slot.
        // storeLoader, optionalTracker and dataStore all read it.
        this.optionalStore = new OptionalStoreFactory(absent);
        // The trailing cast null carries nothing these lines use. Its static type (byte[], char[],
        // float[], int[], short[], boolean[] and their array-of-array forms) is what lets Java
        // choose among CompositeFactory constructors that otherwise take the same provider
        // arguments. Changing the cast type can bind a different constructor without any compile
        // error, and the same holds for the other factories given a cast null.
        storeLoader = CachedProvider.of(new CompositeFactory(this.baseStoreProvider, this.wrappedPrimaryCache, this.storeProvider, this.primaryForLoader, this.optionalStore, 1, (byte[]) null));
        primaryForLoaderResult = primaryForLoader;
        this.loaderResult = new ResultFactory(storeLoader, primaryForLoaderResult, 0);
        primaryForLoaderCache = primaryForLoaderResult;
        loaderCache = CachedProvider.of(new PairFactory(this.loaderResult, primaryForLoaderCache, 1, null));
        loaderValue = CachedProvider.of(new DerivedFactory(loaderCache, 4));
        // sharedState uses SingleCheckProvider rather than CachedProvider. It is passed to many
        // consumers, among them mainService, sharedStateWrapper, accountManager, the account
        // controller, wipeout, the sync policy and handlers, the uncaught-exception stage and
        // warmUpSharedState.
        this.sharedState = SingleCheckProvider.of(SharedStateDefaults.INSTANCE);
        secondaryStore = CachedProvider.of(new IndexedFactory(4));
        primaryForTracker = primaryForLoaderCache;
        this.tracker = new TrackerFactory(primaryForTracker);
        this.primaryForTrackerStore = primaryForTracker;
        this.trackerCache = CachedProvider.of(new SingleDependencyFactory(wrappedPrimaryCache, 4));
        optionalTracker = new OptionalTrackerFactory(absent, optionalStore);
        // trackerStore and dataStore below are built from the same four pieces (tracker,
        // storeProvider, trackerCache, optionalStore) plus wrappedPrimaryCache. They differ in
        // their base, secondaryStore here and dataStoreBase there, and dataStore also gets
        // dataIndex and dataKey. PRIMARY fills two adjacent slots in both.
        trackerStore = CachedProvider.of(new LargeCompositeFactory(secondaryStore, wrappedPrimaryCache, this.tracker, storeProvider, primaryForTrackerStore, primaryForTrackerStore, trackerCache, optionalTracker, 1, (byte[]) null));
        primaryForTrackerResult = primaryForTrackerStore;
        // ResultFactory is used three times: loaderResult, trackerResult and dataResult. Each
        // takes its own store, the shared PRIMARY and a different trailing integer.
        trackerResult = new ResultFactory(trackerStore, primaryForTrackerResult, 2);
        // coreServiceProvider is what coreService() returns. It is also an input to mainService,
        // serviceBundle, the account controller, account sync, wipeout, the sync environment,
        // handlers, scheduler, manager and workers, and the startup runner, so changes to this
        // chain reach most of the graph.
        coreServiceProvider = CachedProvider.of(new TripleFactory(trackerResult, primaryForTrackerResult, wrappedPrimaryProvider, 2));
        // mainDelegate is created empty so that mainDelegateEntry, and through it mainEntrySet,
        // can exist before mainService is built. mainServiceProvider below also reads through this
        // delegate, not through mainService directly.
        mainDelegate = new DelegateProvider();
        mainDelegateEntry = new DerivedFactory(mainDelegate, 3);
        EmptySetProvider emptySet = SetProvider.EMPTY;
        // Every set in this class is built the same way. presizedList sizes an individuals list
        // and a collections list, addIndividual fills the first, addCollection fills the second,
        // and SetProvider takes both lists. In each set that is built, the presize counts match
        // the adds that follow; here that is one individual and no collections.
        List mainIndividuals = ProviderCollections.presizedList(1);
        List mainCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(mainDelegateEntry, mainIndividuals);
        mainEntrySet = new SetProvider(mainIndividuals, mainCollections);
        primaryForMain = primaryForTrackerResult;
        primaryForMainService = primaryForMain;
        // mainService takes both loaderValue and coreServiceProvider, so the loader chain and the
        // tracker chain both feed it, as does its own entry set. PRIMARY fills two slots and
        // absent two others.
        ValueProvider mainService = CachedProvider.of(new LargeCompositeFactory(loaderValue, sharedState, coreServiceProvider, mainEntrySet, primaryForMainService, absent, absent, primaryForMainService, 6, (float[]) null));
        // The main service depends on its own entry set, so it is wired in through a delegate.
        DelegateProvider.setDelegate((DelegateProvider) mainDelegate, mainService);
        // mainServiceProvider reaches mainService only through mainDelegate, whose delegate is set
        // just above. mainService(), mainServiceBinding, mainServiceHolder, mainServiceDerived,
        // workerFactory and appStartupCoordinator all read it.
        mainServiceProvider = SingleCheckProvider.of(new TripleFactory(mainDelegate, emptySet, emptySet, 14));
        primaryForContext = primaryForMainService;
        ownerInstance = new InstanceProvider(bindingsOwner);
        appDoctorProvider = new SingleDependencyFactory(ownerInstance, 0);
        contextProvider = new ContextFactory(ownerInstance, absent);
        // Takes FailureModeDefaults as an optional value and wraps it. The resulting provider is
        // registered only in the startup listener map, under the BlockableFutures failure-mode
        // key.
        IndexedFactory failureModeSource = FailureModeDefaults.INSTANCE;
        failureModeDefaults = new OptionalFactory(failureModeSource, 1, null);
        blockableFuturesFailureMode = new SingleDependencyFactory(failureModeDefaults, 3);
        primaryForTracing = primaryForContext;
        primaryForTracingConfig = primaryForTracing;
        primaryForTracingSetup = primaryForTracingConfig;
        primaryForTracingInputs = primaryForTracingSetup;
        // Through the alias chain, all four provider slots here receive PRIMARY, and the fifth
        // receives the empty set. tracingConfig is registered only as a startup listener.
        tracingConfig = new CompositeFactory(primaryForTracingInputs, primaryForTracingInputs, primaryForTracingInputs, primaryForTracingInputs, (ValueProvider) emptySet, 8, (char[][]) null);
        // lifecycleCallbacks and activityListeners are one-element sets, each holding a
        // MappedFactory over a cached default source. activityListenerSource is also handed
        // directly to serviceBundle.
        lifecycleCallbackSource = CachedProvider.of(LifecycleCallbackDefaults.INSTANCE);
        lifecycleCallbackEntry = new MappedFactory(lifecycleCallbackSource, 13);
        List lifecycleIndividuals = ProviderCollections.presizedList(1);
        List lifecycleCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(lifecycleCallbackEntry, lifecycleIndividuals);
        lifecycleCallbacks = new SetProvider(lifecycleIndividuals, lifecycleCollections);
        activityListenerSource = CachedProvider.of(ActivityListenerDefaults.INSTANCE);
        activityListenerEntry = new MappedFactory(activityListenerSource, 2);
        List activityIndividuals = ProviderCollections.presizedList(1);
        List activityCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(activityListenerEntry, activityIndividuals);
        activityListeners = new SetProvider(activityIndividuals, activityCollections);
        mainServiceDerived = new DerivedFactory(mainServiceProvider, 5);
        optionalMainServiceDerived = new OptionalFactory(mainServiceDerived, 1, null);
        this.primaryForLifecycle = primaryForTracingInputs;
        // activityLifecycleCallbacks combines the owner, both one-element sets, an optional value
        // derived from the main service, the context provider and PRIMARY. It is registered as a
        // startup listener.
        this.activityLifecycleCallbacks = new AssemblyFactory(ownerInstance, lifecycleCallbacks, activityListeners, optionalMainServiceDerived, contextProvider, this.primaryForLifecycle, 1, (byte[]) null);
        this.sslGuard = new MappedFactory(ownerInstance, 19);
        primaryForDefaultTracing = primaryForLifecycle;
        primaryForDefaultTracingInputs = primaryForDefaultTracing;
        primaryForDefaultTracingConfig = primaryForDefaultTracingInputs;
        // defaultTracingConfig passes PRIMARY in seven slots and the empty set in the fifth.
        // sslGuard above and this provider are read only by the startup listener map.
        this.defaultTracingConfig = new LargeCompositeFactory(primaryForDefaultTracingConfig, primaryForDefaultTracingConfig, primaryForDefaultTracingConfig, primaryForDefaultTracingConfig, (ValueProvider) emptySet, primaryForDefaultTracingConfig, primaryForDefaultTracingConfig, primaryForDefaultTracingConfig, 7, (byte[][]) null);
        secondaryProvider = SharedProviders.SECONDARY;
        this.secondaryForAccounts = secondaryProvider;
        primaryForStartup = primaryForDefaultTracingConfig;
        // optionalCollections holds a single collection entry built from absent and no
        // individuals. dataServiceCollections pairs it with dataService for the account list built
        // in initAccountStateProviders.
        optionalCollectionEntry = new SingleDependencyFactory(absent, 13);
        List optionalIndividuals = ProviderCollections.presizedList(0);
        List optionalCollectionList = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(optionalCollectionEntry, optionalCollectionList);
        optionalCollections = new SetProvider(optionalIndividuals, optionalCollectionList);
        // Data chain, mirroring the store chain above: dataStore leads to dataResult and
        // dataService. dataService is one of the most shared providers here, feeding task sources,
        // contexts, the service manager, account types, sync, work setup and startup.
        dataStoreBase = CachedProvider.of(new IndexedFactory(2));
        primaryForDataIndex = primaryForStartup;
        dataIndex = new IndexFactory(primaryForDataIndex, 1);
        this.primaryForDataStore = primaryForDataIndex;
        dataKey = new KeyFactory(this.primaryForDataStore);
        dataStore = CachedProvider.of(new DataStoreFactory(dataStoreBase, wrappedPrimaryCache, dataIndex, dataKey, tracker, storeProvider, primaryForDataStore, primaryForDataStore, trackerCache, optionalStore, 1, (byte[]) null));
        primaryForDataResult = primaryForDataStore;
        dataResult = new ResultFactory(dataStore, primaryForDataResult, 1);
        this.dataService = CachedProvider.of(new TripleFactory(dataResult, primaryForDataResult, wrappedPrimaryProvider, 1));
        dataServiceCollections = CachedProvider.of(new PairFactory(optionalCollections, this.dataService, 5));
        primaryForLoaderService = primaryForDataResult;
        // loaderService reads the same loaderResult that feeds loaderCache, so the loader store
        // backs both mainService and the services that take loaderService (combinedService,
        // loaderContext, account selection, lookup, manager and sync).
        this.loaderService = CachedProvider.of(new TripleFactory(loaderResult, primaryForLoaderService, wrappedPrimaryProvider, 0));
        this.primaryForCombinedService = primaryForLoaderService;
        // combinedService joins dataService and loaderService. combinedServiceView is derived from
        // it, and combinedServiceState takes both and is the input shared by the state listener,
        // handler, processor and coordinator below.
        combinedService = CachedProvider.of(new TripleFactory(this.dataService, this.loaderService, this.primaryForCombinedService, 6, (float[]) null));
        combinedServiceView = CachedProvider.of(new SingleDependencyFactory(combinedService, 17));
        combinedServiceState = SingleCheckProvider.of(new PairFactory(combinedServiceView, combinedService, 7));
        // State flow: the state listener and the state coordinator are each paired with taskSource
        // and taskExecutor in a TripleFactory task. stateMonitor takes the coordinator task, and
        // stateMonitorBinding adds coreServiceProvider. In initAccountStateProviders that binding
        // is joined with the event processor to fill accountStateDelegate.
        stateListener = new StateListenerFactory(combinedServiceState);
        this.contextService = SingleCheckProvider.of(new DerivedFactory(ownerInstance, 1));
        this.taskSource = new TaskSourceFactory(ownerInstance, this.dataService, this.contextService);
        this.taskExecutor = CachedProvider.of(new MappedFactory(ownerInstance, 20));
        stateListenerTask = CachedProvider.of(new TripleFactory(stateListener, taskSource, taskExecutor, 7, (float[]) null));
        stateHandler = new StateHandlerFactory(ownerInstance, combinedServiceState, stateListenerTask);
        stateHandlerBinding = new StateHandlerBindingFactory(combinedServiceState, stateHandler);
        // loaderContext and dataContext both read contextService. dataContext is also built on
        // loaderContext and is used by stateProcessor and by the account wipeout synclet.
        loaderContext = new LoaderContextFactory(this.loaderService, this.contextService);
        this.dataContext = new DataContextFactory(this.dataService, this.contextService, loaderContext);
        primaryForStateProcessing = primaryForCombinedService;
        stateProcessor = new StateProcessorFactory(this.dataContext, primaryForStateProcessing, emptySet, combinedServiceState);
        stateCoordinator = new StateCoordinatorFactory(primaryForStateProcessing, stateHandlerBinding, combinedServiceState, stateProcessor);
        stateCoordinatorTask = CachedProvider.of(new TripleFactory(stateCoordinator, taskSource, taskExecutor, 8, (float[]) null));
        stateMonitor = new StateMonitorFactory(stateCoordinatorTask, combinedService, combinedServiceView);
        stateMonitorBinding = new StateMonitorBindingFactory(stateMonitor, coreServiceProvider);
        loaderContextEntry = new SingleDependencyFactory(loaderContext, 19);
        List loaderContextIndividuals = ProviderCollections.presizedList(1);
        ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(loaderContextEntry, loaderContextIndividuals);
        primaryForContextualService = primaryForStateProcessing;
        // contextualService pairs PRIMARY with contextProvider. The sync executor and dispatcher,
        // syncManagerEntry, both sync worker factories, the sync work assembly and syncInitializer
        // take it.
        contextualService = CachedProvider.of(new LinkedFactory(primaryForContextualService, contextProvider, 5));
        contextHelper = new ContextHelperFactory(ownerInstance);
        // serviceRegistryProvider is what serviceRegistry() returns, and it is also an input to
        // serviceManager.
        serviceRegistryProvider = CachedProvider.of(new MappedFactory(ownerInstance, 0));
        primaryForWrapper = primaryForContextualService;
        primaryWrapper = new WrapperFactory(primaryForWrapper);
        this.sharedStateWrapper = CachedProvider.of(new PairFactory(sharedState, primaryWrapper, 2));
        // Two one-entry maps share the same string key: the first maps it to the service defaults,
        // the second to the service values. Both become provider maps, and both go to
        // serviceManager.
        BindingMap mainProcessServices = new BindingMap(1);
        mainProcessServices.put("main_process_service_key", MainProcessServiceDefaults.INSTANCE);
        mainProcessServiceMap = ProviderCollections.providerMap(mainProcessServices);
        BindingMap mainProcessServiceValues = new BindingMap(1);
        mainProcessServiceValues.put("main_process_service_key", MainProcessServiceValues.INSTANCE);
        mainProcessServiceValueMap = ProviderCollections.providerMap(mainProcessServiceValues);
        primaryForContextBinding = primaryForWrapper;
        contextBinding = new ContextBindingFactory(ownerInstance, primaryForContextBinding);
        // serviceBundle is built eagerly and exposed through serviceBundleProvider. injectedBundle
        // maps from that provider and is what inject() writes into a consumer.
        serviceBundle = new ServiceBundle(ownerInstance, activityListenerSource, coreServiceProvider, contextBinding);
        serviceBundleProvider = LazyProvider.of(new ObjectHolder((Object) serviceBundle, (char[]) null));
        injectedBundle = CachedProvider.of(new MappedFactory(serviceBundleProvider, 3));
        // serviceManager is built with ServiceManagerFactory and a trailing 1 and null.
        // appStartupCoordinator later uses the same factory class with a different argument list
        // ending in 0, so the two select different constructors.
        serviceManager = CachedProvider.of(new ServiceManagerFactory(ownerInstance, contextHelper, serviceRegistryProvider, sharedStateWrapper, mainProcessServiceMap, mainProcessServiceValueMap, injectedBundle, contextBinding, dataService, loaderService, contextProvider, 1,
                null));
        // accountStateDelegate is created empty here because optionalAccountState, the account
        // controller, wipeout and the account listener need it before the state processor exists.
        // initAccountStateProviders fills it.
        this.accountStateDelegate = new DelegateProvider();
        this.optionalAccountState = new OptionalFactory(this.accountStateDelegate, 1, null);
        primaryForSyncManagerInputs = primaryForContextBinding;
        contextReader = new ContextReaderFactory(ownerInstance);
        contextReaderCache = CachedProvider.of(new PairFactory(ownerInstance, contextReader, 13));
        // contextReaderIndex is an index over the cached context reader. accountManager, the
        // account list, phenotypeAccountSource and the startup runner read it, and the startup
        // coordinator and runner also take contextReaderCache.
        contextReaderIndex = new IndexFactory(contextReaderCache, 0);
        secondaryForDirectBoot = secondaryForAccounts;
        BindingMap directBootEntries = new BindingMap(1);
        directBootEntries.put("tiktok.directboot", DirectBootEntry.INSTANCE);
        directBootMap = ProviderCollections.providerMap(directBootEntries);
        // The same three account-type keys appear in five maps: accountTypes, accountStores,
        // accountTypeProviders, accountTypeHandlers and accountHandlerRegistries. Adding, renaming
        // or removing an account type means changing all five together. The direct-boot key also
        // appears alone in directBootEntries.
        BindingMap accountTypes = new BindingMap(3);
        AccountTypeDescriptor familyLinkDeviceType = FamilyLinkDeviceType.INSTANCE;
        accountTypes.put("com.google.android.apps.kids.familylinkhelper.device", familyLinkDeviceType);
        AccountTypeDescriptor deviceType = DeviceType.INSTANCE;
        accountTypes.put("tiktok.device", deviceType);
        DirectBootDescriptor directBootType = DirectBootType.INSTANCE;
        accountTypes.put("tiktok.directboot", directBootType);
        this.accountTypeMap = ProviderCollections.valueMap(accountTypes);
        // The three per-type stores are all derived from ownerInstance and differ only in their
        // integer argument.
        familyLinkDeviceStore = new DerivedFactory(ownerInstance, 6);
        deviceStore = new DerivedFactory(ownerInstance, 7);
        directBootStore = new DerivedFactory(ownerInstance, 9);
        BindingMap accountStores = new BindingMap(3);
        accountStores.put("com.google.android.apps.kids.familylinkhelper.device", familyLinkDeviceStore);
        accountStores.put("tiktok.device", deviceStore);
        accountStores.put("tiktok.directboot", directBootStore);
        accountStoreMap = ProviderCollections.valueMap(accountStores);
        // accountRegistry and accountConfigMap below are both built from accountTypeMap and
        // accountStoreMap, differing only in their integer. accountRegistryView maps from the
        // registry, and directBootRegistry pairs it with the one-entry direct-boot map that
        // directBootChecker reads.
        accountRegistry = CachedProvider.of(new PairFactory(this.accountTypeMap, accountStoreMap, 16));
        this.accountRegistryView = CachedProvider.of(new MappedFactory(accountRegistry, 9));
        directBootRegistry = CachedProvider.of(new PairFactory(directBootMap, this.accountRegistryView, 17));
        this.directBootChecker = new DirectBootCheckerFactory(directBootRegistry);
        contextStore = CachedProvider.of(new MappedFactory(ownerInstance, 12));
        this.contextSettings = SingleCheckProvider.of(new MappedFactory(ownerInstance, 11));
        contextWrapper = new ContextWrapperFactory(ownerInstance);
        this.wrappedContextService = new WrappedContextServiceFactory(contextWrapper);
        optionalContextService = new OptionalFactory(this.wrappedContextService, 1, null);
        this.primaryForAccountSelection = primaryForSyncManagerInputs;
        // accountSelectionProvider is what accountSelection() returns, after
        // AccountSelectionResult.of wraps it. It also feeds accountLookupCache, accountManager,
        // accountTypeService, accountTypeBundle, accountInfoSync, phenotypeAccountSource and
        // accountTypeController.
        this.accountSelectionProvider = CachedProvider.of(new CompositeFactory(ownerInstance, loaderService, optionalContextService, this.primaryForAccountSelection, taskExecutor, 0));
        phase = CachedProvider.of(PhaseDefaults.INSTANCE);
        secondaryForAccountLookup = secondaryForDirectBoot;
        this.secondaryForAccountManager = secondaryForAccountLookup;
        this.accountLookup = new AccountLookupFactory(this.secondaryForAccountManager, this.accountRegistryView);
        accountLookupCache = CachedProvider.of(new CompositeFactory(loaderService, secondaryForAccountManager, this.accountLookup, phase, accountSelectionProvider, 6, (float[]) null));
        IndexedFactory accountManagerDefaults = AccountManagerDefaults.INSTANCE;
        // accountManager is built eagerly with twelve inputs and reaches the graph only through
        // accountManagerProvider, which accountService takes.
        accountManager = new AccountManagerBinding(contextReaderIndex, secondaryForAccountManager, loaderService, sharedState, emptySet, accountManagerDefaults, directBootChecker, contextStore, contextSettings, accountSelectionProvider, phase, accountLookupCache);
        accountManagerProvider = LazyProvider.of(new ObjectHolder((Object) accountManager, (char[]) null));
        this.accountConfigMap = CachedProvider.of(new PairFactory(this.accountTypeMap, accountStoreMap, 15));
        contextConfig = CachedProvider.of(new SingleDependencyFactory(ownerInstance, 6));
        accountStorage = CachedProvider.of(new AccountStorageFactory(absent, absent, accountStoreMap, this.accountConfigMap, 1, (byte[]) null));
        accountService = new AccountService(ownerInstance, accountManagerProvider, accountConfigMap, accountRegistryView, loaderService, taskExecutor, contextConfig, accountStorage);
        this.accountServiceProvider = LazyProvider.of(new ObjectHolder((Object) accountService, (char[]) null));
        BindingMap accountTypeProviders = new BindingMap(3);
        accountTypeProviders.put("com.google.android.apps.kids.familylinkhelper.device", familyLinkDeviceType);
        accountTypeProviders.put("tiktok.device", deviceType);
        accountTypeProviders.put("tiktok.directboot", directBootType);
        // accountTypeProviders holds the same three descriptor instances as accountTypes, but it
        // is turned into a provider map, while accountTypes became a value map.
        accountTypeProviderMap = ProviderCollections.providerMap(accountTypeProviders);
        this.accountTypeService = CachedProvider.of(new CompositeFactory(wrappedContextService, accountTypeProviderMap, dataService, accountSelectionProvider, directBootChecker, 5, (boolean[]) null));
        BindingMap accountTypeHandlers = new BindingMap(3);
        accountTypeHandlers.put("com.google.android.apps.kids.familylinkhelper.device", FamilyLinkDeviceHandler.INSTANCE);
        accountTypeHandlers.put("tiktok.device", DeviceHandler.INSTANCE);
        accountTypeHandlers.put("tiktok.directboot", DirectBootHandler.INSTANCE);
        this.accountTypeHandlerMap = ProviderCollections.valueMap(accountTypeHandlers);
        accountTypeBundle = new ComponentBundle((Object) this.accountTypeService, (Object) accountSelectionProvider, (Object) this.accountTypeHandlerMap, (byte[]) null);
        this.accountTypeBundleProvider = LazyProvider.of(new BundleProvider(accountTypeBundle));
        // Both list delegates start empty so that the controller and the wipeout synclet can hold
        // them. initAccountStateProviders sets accountListDelegate to the account list and
        // accountListViewDelegate to a view over that list.
        this.accountListDelegate = new DelegateProvider();
        this.accountListViewDelegate = new DelegateProvider();
        primaryForObserver = primaryForAccountSelection;
        primaryObserver = CachedProvider.of(new MappedFactory(primaryForObserver, 6));
        observedState = new ObservedStateFactory(primaryObserver, sharedState);
        // AccountController is passed as a ValueProvider later, through casts in
        // controllerListener and accountTypeController. It receives all three account delegates
        // while they are still empty.
        AccountController controller = new AccountController(accountStateDelegate, this.accountListDelegate, this.accountListViewDelegate, observedState, sharedState, coreServiceProvider);
        accountController = controller;
        primaryForOptionalService = primaryForObserver;
        this.primaryForAccountOptional = primaryForOptionalService;
        // accountOptionalService reads the optional account state, which goes through
        // accountStateDelegate. controllerListener joins the controller, the listener built on
        // that service and the owner, and controllerListeners wraps it as a one-element set for
        // accountInfo.
        accountOptionalService = new TripleFactory(optionalAccountState, this.primaryForAccountOptional, this.primaryForAccountOptional, 5, (float[]) null);
        this.accountOptionalListener = new AccountOptionalListenerFactory(accountOptionalService);
        controllerListener = new TripleFactory((ValueProvider) controller, this.accountOptionalListener, ownerInstance, 11, (boolean[][]) null);
        controllerListeners = new SingletonSetFactory(controllerListener);
        this.accountInfoDelegate = new DelegateProvider();
        // Account info and account sync form a cycle. accountInfoLoader takes accountInfoDelegate,
        // accountInfoSync takes the loader and accountSyncDelegate, and accountInfo is built on
        // accountInfoSync. Filling accountInfoDelegate with accountInfo, and then
        // accountSyncDelegate with accountSync (which also reads accountInfoDelegate), closes both
        // loops.
        accountInfoLoader = CachedProvider.of(new LargeCompositeFactory(accountTypeBundleProvider, accountServiceProvider, contextService, absent, sharedStateWrapper, this.accountInfoDelegate, directBootChecker, (ValueProvider) emptySet, 5, (boolean[]) null));
        this.accountSyncDelegate = new DelegateProvider();
        accountInfoSync = new LargeCompositeFactory(secondaryForAccountManager, coreServiceProvider, accountInfoLoader, this.accountSyncDelegate, accountConfigMap, wrappedContextService, accountLookup, accountSelectionProvider, 3, (short[]) null);
        this.secondaryForAccountInfo = secondaryForAccountManager;
        AssemblyFactory accountInfo = new AssemblyFactory(controllerListeners, accountRegistryView, accountInfoSync, accountTypeMap, accountConfigMap, this.secondaryForAccountInfo, 0);
        DelegateProvider.setDelegate((DelegateProvider) accountInfoDelegate, SingleCheckProvider.of(accountInfo));
        // Three handler sets, one per account type, hold 7, 4 and 9 handler instances. Each set is
        // wrapped with the empty set in a LinkedFactory with its own integer and stored under its
        // account-type key in accountHandlerRegistries.
        List familyLinkIndividuals = ProviderCollections.presizedList(7);
        List familyLinkCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(FamilyLinkAccountHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkProfileHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkSettingsHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkStatusHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkPolicyHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkSyncHandler.INSTANCE, familyLinkIndividuals);
        ProviderCollections.addIndividual(FamilyLinkCleanupHandler.INSTANCE, familyLinkIndividuals);
        familyLinkDeviceHandlers = new SetProvider(familyLinkIndividuals, familyLinkCollections);
        familyLinkDeviceHandlerRegistry = CachedProvider.of(new LinkedFactory(familyLinkDeviceHandlers, emptySet, 17));
        List deviceIndividuals = ProviderCollections.presizedList(4);
        List deviceCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(DeviceAccountHandler.INSTANCE, deviceIndividuals);
        ProviderCollections.addIndividual(DeviceProfileHandler.INSTANCE, deviceIndividuals);
        ProviderCollections.addIndividual(DeviceSettingsHandler.INSTANCE, deviceIndividuals);
        ProviderCollections.addIndividual(DeviceStatusHandler.INSTANCE, deviceIndividuals);
        deviceHandlers = new SetProvider(deviceIndividuals, deviceCollections);
        deviceHandlerRegistry = CachedProvider.of(new LinkedFactory(deviceHandlers, emptySet, 18));
        List directBootIndividuals = ProviderCollections.presizedList(9);
        List directBootCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(DirectBootAccountHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootProfileHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootSettingsHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootStatusHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootPolicyHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootSyncHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootCleanupHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootStorageHandler.INSTANCE, directBootIndividuals);
        ProviderCollections.addIndividual(DirectBootUnlockHandler.INSTANCE, directBootIndividuals);
        directBootHandlers = new SetProvider(directBootIndividuals, directBootCollections);
        directBootHandlerRegistry = CachedProvider.of(new LinkedFactory(directBootHandlers, emptySet, 19));
        BindingMap accountHandlerRegistries = new BindingMap(3);
        accountHandlerRegistries.put("com.google.android.apps.kids.familylinkhelper.device", familyLinkDeviceHandlerRegistry);
        accountHandlerRegistries.put("tiktok.device", deviceHandlerRegistry);
        accountHandlerRegistries.put("tiktok.directboot", directBootHandlerRegistry);
        accountHandlerRegistryMap = ProviderCollections.providerMap(accountHandlerRegistries);
        ValueProvider accountSync = CachedProvider.of(new LargeCompositeFactory(accountServiceProvider, accountTypeBundleProvider, contextService, loaderService, accountInfoDelegate, accountHandlerRegistryMap, (ValueProvider) emptySet, directBootChecker, 4, (int[]) null));
        DelegateProvider.setDelegate((DelegateProvider) accountSyncDelegate, accountSync);
        // accountSyncService reads account sync through its delegate. accountSyncReader,
        // accountSyncConfig, the sync options reader, the phenotype config reader and the sync
        // flags reader are all built on it. syncReaderEntry, syncReaderSettings and
        // syncReaderOptions are three derivations of the one reader, each with its own integer.
        accountSyncService = CachedProvider.of(new MappedFactory(accountSyncDelegate, 10));
        accountSyncReader = new AccountSyncReaderFactory(accountSyncService);
        syncReaderEntry = new DerivedFactory(accountSyncReader, 13);
        optionalSyncReaderEntry = new OptionalFactory(syncReaderEntry, 1, null);
        syncStorage = CachedProvider.of(new AccountStorageFactory(ownerInstance, dataService, contextProvider, sharedState, 2, (char[]) null));
        wipeoutDefaults = CachedProvider.of(WipeoutDefaults.INSTANCE);
        // The wipeout synclet takes all three account delegates (state, list, list view), which
        // are still empty here and are filled in initAccountStateProviders. It is the only entry
        // in the synclet map passed to syncManager.
        accountWipeout = new LargeCompositeFactory(sharedState, accountStateDelegate, accountListDelegate, accountListViewDelegate, coreServiceProvider, dataService, dataContext, wipeoutDefaults, 0);
        accountWipeoutSynclet = new SingleDependencyFactory(accountWipeout, 20);
        BindingMap synclets = new BindingMap(1);
        synclets.put("TikTokAccountWipeoutSynclet", accountWipeoutSynclet);
        syncletMap = ProviderCollections.providerMap(synclets);
        // Three sync constraints, keyed by SyncConstraint. The two network constraints share
        // connectivitySource and differ only in their integer; the charger constraint derives from
        // ownerInstance alone.
        onChargerConstraint = CachedProvider.of(new DerivedFactory(ownerInstance, 0));
        connectivitySource = new ConnectivitySourceFactory(ownerInstance);
        onNetworkConnectedConstraint = CachedProvider.of(new LinkedFactory(ownerInstance, connectivitySource, 6, null));
        onNetworkUnmeteredConstraint = CachedProvider.of(new LinkedFactory(ownerInstance, connectivitySource, 7, null));
        BindingMap syncConstraints = new BindingMap(3);
        syncConstraints.put(SyncConstraint.ON_CHARGER, onChargerConstraint);
        syncConstraints.put(SyncConstraint.ON_NETWORK_CONNECTED, onNetworkConnectedConstraint);
        syncConstraints.put(SyncConstraint.ON_NETWORK_UNMETERED, onNetworkUnmeteredConstraint);
        syncConstraintMap = ProviderCollections.providerMap(syncConstraints);
        syncEnvironment = new SyncEnvironmentFactory(sharedState, coreServiceProvider);
        accountSyncConfig = new AccountSyncConfigFactory(accountSyncService);
        // syncConfig is derived from accountSyncConfig. The request and periodic handlers take it
        // directly, while the one-time handler takes optional wrappers of the config, the owner
        // data and the settings.
        syncConfig = new SyncConfigFactory(accountSyncConfig, 0);
        bindingsOwnerInstance = new OwnerInstanceProvider(bindingsOwner);
        ownerDataService = CachedProvider.of(new LinkedFactory(bindingsOwnerInstance, dataService, 3));
        syncSettingsSource = CachedProvider.of(new MappedFactory(ownerInstance, 17));
        syncSettings = CachedProvider.of(new MappedFactory(syncSettingsSource, 16));
        syncRequestHandler = new SyncRequestHandlerFactory(ownerInstance, syncConfig, ownerDataService, coreServiceProvider, syncSettings);
        syncRequestEntry = new LinkedFactory(syncConfig, syncRequestHandler, 15);
        List syncRequestIndividuals = ProviderCollections.presizedList(0);
        List syncRequestCollections = ProviderCollections.presizedList(1);
        // Each of the three sync handler sets holds one collection entry and no individuals. Each
        // entry links the config (optional for the one-time set) with its handler.
        ProviderCollections.addCollection(syncRequestEntry, syncRequestCollections);
        syncRequestHandlers = new SetProvider(syncRequestIndividuals, syncRequestCollections);
        periodicSyncHandler = new PeriodicSyncHandlerFactory(ownerInstance, syncConfig, sharedState, ownerDataService, coreServiceProvider, syncSettings);
        periodicSyncEntry = new LinkedFactory(syncConfig, periodicSyncHandler, 14);
        List periodicIndividuals = ProviderCollections.presizedList(0);
        List periodicCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(periodicSyncEntry, periodicCollections);
        periodicSyncHandlers = new SetProvider(periodicIndividuals, periodicCollections);
        optionalSyncConfig = new OptionalFactory(syncConfig, 1, null);
        optionalOwnerData = new OptionalFactory(ownerDataService, 0);
        optionalSyncSettings = new OptionalFactory(syncSettings, 1, null);
        oneTimeSyncHandler = new OneTimeSyncHandlerFactory(ownerInstance, optionalSyncConfig, sharedState, coreServiceProvider, optionalOwnerData, optionalSyncSettings);
        oneTimeSyncEntry = new LinkedFactory(optionalSyncConfig, oneTimeSyncHandler, 12);
        List oneTimeIndividuals = ProviderCollections.presizedList(0);
        List oneTimeCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(oneTimeSyncEntry, oneTimeCollections);
        oneTimeSyncHandlers = new SetProvider(oneTimeIndividuals, oneTimeCollections);
        // syncHandlerRegistry combines the sync environment, the three handler sets and two empty
        // sets. initSyncProviders hands it to the executor, dispatcher and manager, and
        // initPhenotypeProviders hands it to both worker factories.
        syncHandlerRegistry = new SyncHandlerRegistryFactory(syncEnvironment, syncRequestHandlers, periodicSyncHandlers, oneTimeSyncHandlers, emptySet, emptySet);
        syncReaderSettings = new DerivedFactory(accountSyncReader, 12);
        optionalSyncReaderSettings = new OptionalFactory(syncReaderSettings, 1, null);
        primaryForSyncRunner = primaryForAccountOptional;
        primaryForWorkManagerSetup = primaryForSyncRunner;
        primaryForTime = primaryForWorkManagerSetup;
        // Time chain: timeSource pairs the owner with PRIMARY, timeSourceBinding and timeTracker
        // are built on it, timeSourceView maps it, and timeService joins PRIMARY, the tracker and
        // the view. initSyncProviders passes timeService to syncScheduler.
        timeSource = CachedProvider.of(new PairFactory(ownerInstance, primaryForTime, 11));
        timeSourceBinding = CachedProvider.of(new PairFactory(timeSource, ownerInstance, 10, null));
        timeTracker = CachedProvider.of(new PairFactory(timeSourceBinding, timeSource, 9));
        timeSourceView = CachedProvider.of(new MappedFactory(timeSource, 4));
        timeService = CachedProvider.of(new TripleFactory(primaryForTime, timeTracker, timeSourceView, 9, (float[]) null));
        // The four helpers must run in this order. initAccountStateProviders reads syncManager,
        // set by initSyncProviders. initPhenotypeProviders reads syncScheduler, syncRunner and
        // syncJobRegistry. initWorkProviders reads the worker providers and syncWorkDelegate from
        // initPhenotypeProviders and initializerMap from initAccountStateProviders.
        initSyncProviders();
        initAccountStateProviders();
        initPhenotypeProviders();
        initWorkProviders();
        secondaryForPackageReplaced = secondaryForAccountInfo;
        syncFlagsEntry = new DerivedFactory(this.syncFlagsReader, 11);
        syncFlagsEntries = new SingletonSetFactory(syncFlagsEntry);
        // afterPackageReplaced needs appStartupCoordinator, appStartupRunner and syncFlagsReader,
        // which only initWorkProviders sets. That is why this block follows the helper calls;
        // moved above them, it would capture null fields.
        afterPackageReplaced = new WorkAssemblyFactory(contextProvider, secondaryForPackageReplaced, secondaryForPackageReplaced, this.appStartupCoordinator, this.appStartupRunner, secondaryForPackageReplaced, syncFlagsEntries, 2, (char[]) null);
        BindingMap startupListeners = new BindingMap(6);
        startupListeners.put("Set BlockableFutures failure mode", blockableFuturesFailureMode);
        startupListeners.put("TracingConfig", tracingConfig);
        startupListeners.put("ActivityLifecycleCallbacks", activityLifecycleCallbacks);
        startupListeners.put("SslGuard", sslGuard);
        startupListeners.put("DefaultTracingConfig", defaultTracingConfig);
        startupListeners.put("AfterPackageReplaced", afterPackageReplaced);
        // Six startup listeners, keyed by display names, become one provider map.
        // startupListenersStage joins it with contextProvider and absent.
        startupListenerMap = ProviderCollections.providerMap(startupListeners);
        startupListenersStage = new TripleFactory(contextProvider, absent, startupListenerMap, 3, (float[]) null);
        loggingSource = new LoggingSourceFactory(emptySet);
        primaryForLogging = primaryForTime;
        loggingStage = new LinkedFactory(loggingSource, primaryForLogging, 16);
        List mainCopyIndividuals = ProviderCollections.presizedList(1);
        List mainCopyCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(mainDelegateEntry, mainCopyIndividuals);
        // A second SetProvider holding the same mainDelegateEntry as mainEntrySet. The
        // uncaught-exception stage pairs it with sharedState.
        mainEntrySetCopy = new SetProvider(mainCopyIndividuals, mainCopyCollections);
        uncaughtExceptionHandlerStage = new PairFactory(mainEntrySetCopy, sharedState, 4, null);
        BindingMap lifecycleStages = new BindingMap(4);
        lifecycleStages.put(LifecycleStage.APP_DOCTOR, appDoctorProvider);
        lifecycleStages.put(LifecycleStage.STARTUP_LISTENERS, startupListenersStage);
        lifecycleStages.put(LifecycleStage.LOGGING, loggingStage);
        lifecycleStages.put(LifecycleStage.UNCAUGHT_EXCEPTION_HANDLER, uncaughtExceptionHandlerStage);
        // Four LifecycleStage keys map to the app-doctor, startup-listener, logging and
        // uncaught-exception providers. lifecycleRunner pairs this value map with PRIMARY.
        lifecycleStageMap = ProviderCollections.valueMap(lifecycleStages);
        lifecycleRunner = CachedProvider.of(new PairFactory(primaryForLogging, lifecycleStageMap, 3));
        componentReference = new ComponentReferenceFactory(this);
        // componentReference takes this component itself while it is still being built. It stores
        // the reference and calls no get here, and appRunner() reads the result through the
        // MappedFactory.
        appRunnerProvider = CachedProvider.of(new MappedFactory(componentReference, 14));
        // accountTypeController joins the owner, accountTypeService, account selection, the
        // controller, the optional account listener and the handler map. accountTypeControllerView
        // below maps from it.
        accountTypeController = CachedProvider.of(new AssemblyFactory(ownerInstance, accountTypeService, accountSelectionProvider, (ValueProvider) controller, accountOptionalListener, accountTypeHandlerMap, 2, (char[]) null));
        uiDefaults = CachedProvider.of(UiDefaults.INSTANCE);
        primaryForCachedValue = primaryForLogging;
        cachedValueSource = new SingleDependencyFactory(primaryForCachedValue, 1);
        cachedValue = CachedProvider.of(cachedValueSource);
        accountTypeControllerView = CachedProvider.of(new MappedFactory(accountTypeController, 8));
        serviceDefaults = CachedProvider.of(ServiceDefaults.INSTANCE);
    }

    /**
     * Builds the job side of sync. It relies on fields the constructor set before calling it
     * (timeService, accountSyncService, syncHandlerRegistry, optionalSyncSettings, syncletMap,
     * syncConstraintMap, serviceManager), and it sets syncScheduler, syncRunner, syncJobRegistry
     * and syncManager, which the later helpers read.
     */
    private final void initSyncProviders() {
        // The task-type map is keyed by Class objects, not strings, and holds one descriptor for
        // each of the two task types.
        BindingMap syncTaskTypes = new BindingMap(2);
        syncTaskTypes.put(SyncTaskType.class, SyncTaskDescriptor.INSTANCE);
        syncTaskTypes.put(PeriodicSyncTaskType.class, PeriodicSyncTaskDescriptor.INSTANCE);
        this.syncTaskTypeMap = ProviderCollections.valueMap(syncTaskTypes);
        ValueProvider absent = AbsentProvider.INSTANCE;
        this.absentOptional = new OptionalFactory(absent, 1, null);
        ValueProvider primary = SharedProviders.PRIMARY;
        this.primaryForWorkers = primary;
        AccountSyncOptionsFactory optionsReader = new AccountSyncOptionsFactory(accountSyncService);
        syncOptionsReader = optionsReader;
        DerivedFactory options = new DerivedFactory(optionsReader, 8);
        syncOptions = options;
        this.optionalSyncOptions = new OptionalFactory(options, 1, null);
        // ownerSync is one of three LinkedFactory providers over bindingsOwnerInstance and
        // dataService. The others are ownerDataService and ownerAccountData; the three differ only
        // in their integer and are separate cached instances.
        ValueProvider ownerSync = CachedProvider.of(new LinkedFactory(bindingsOwnerInstance, this.dataService, 4));
        ownerSyncData = ownerSync;
        OptionalFactory ownerSyncOptional = new OptionalFactory(ownerSync, 0);
        ownerSyncDataOptional = ownerSyncOptional;
        SyncJobHandlerFactory jobHandler = new SyncJobHandlerFactory(this.optionalSyncOptions, ownerSyncOptional, coreServiceProvider, this.optionalSyncSettings, ownerInstance);
        syncJobHandler = jobHandler;
        syncJobHandlerEntry = new PairFactory(this.optionalSyncOptions, jobHandler, 12);
        List jobIndividuals = ProviderCollections.presizedList(0);
        List jobCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(syncJobHandlerEntry, jobCollections);
        this.syncJobHandlers = new SetProvider(jobIndividuals, jobCollections);
        EmptySetProvider emptySet = SetProvider.EMPTY;
        // The job registry combines the sync environment, an empty set and the single-entry job
        // handler set. syncScheduler reads it here, and the two worker providers read it in
        // initPhenotypeProviders.
        SyncJobRegistryFactory jobRegistry = new SyncJobRegistryFactory(syncEnvironment, emptySet, this.syncJobHandlers);
        syncJobRegistry = jobRegistry;
        primaryForSyncScheduler = primary;
        this.syncScheduler = CachedProvider.of(new LargeCompositeFactory(ownerInstance, timeService, this.syncTaskTypeMap, coreServiceProvider, this.absentOptional, this.primaryForWorkers, (ValueProvider) jobRegistry, primary, 2, (char[]) null));
        ValueProvider counterSource = CachedProvider.of(SyncCounterDefaults.INSTANCE);
        syncCounterSource = counterSource;
        this.syncCounter = new SyncCounterFactory(counterSource);
        DerivedFactory readerOptions = new DerivedFactory(accountSyncReader, 14);
        syncReaderOptions = readerOptions;
        OptionalFactory optionalReaderOptions = new OptionalFactory(readerOptions, 1, null);
        optionalSyncReaderOptions = optionalReaderOptions;
        primaryForSyncPolicy = primary;
        // One policy instance is shared by the executor and the dispatcher. syncRunner joins both
        // with the optional reader settings and PRIMARY.
        SyncPolicyFactory policy = new SyncPolicyFactory(this.sharedState, this.syncStorage, this.syncCounter, this.dataService, optionalReaderOptions, primary);
        syncPolicy = policy;
        this.syncExecutor = new SyncExecutorFactory(ownerInstance, this.syncScheduler, policy, this.sharedState, coreServiceProvider, this.syncHandlerRegistry, this.primaryForContextualService, this.contextualService);
        SyncDispatcherFactory dispatcher = new SyncDispatcherFactory(ownerInstance, this.syncScheduler, policy, coreServiceProvider, this.syncHandlerRegistry, this.primaryForContextualService, this.contextualService);
        syncDispatcher = dispatcher;
        SyncRunnerFactory runner = new SyncRunnerFactory(this.optionalSyncReaderSettings, this.primaryForSyncRunner, this.syncExecutor, dispatcher);
        syncRunner = runner;
        primaryForSyncManager = primary;
        // syncManager takes eighteen inputs, among them optionalAccountState, which still reads
        // through an unfilled accountStateDelegate at this point; that is harmless because no get
        // happens during construction. absent fills two slots and PRIMARY one.
        syncManager = CachedProvider.of(new SyncManagerFactory(this.sharedState, ownerInstance, this.dataService, coreServiceProvider, contextProvider, this.serviceManager, this.optionalAccountState, this.primaryForSyncManagerInputs, this.optionalSyncReaderEntry, this.syncStorage, this.syncletMap, absent, this.syncConstraintMap, this.syncHandlerRegistry, runner, primary, absent, this.primaryForContextualService));
    }

    /**
     * Closes the three account delegates and builds the foreground initializer map. It has to run
     * after initSyncProviders because syncManagerEntry takes the syncManager field.
     */
    private final void initAccountStateProviders() {
        contextualServiceEntry = new DerivedFactory(contextualService, 2);
        primaryObserverEntry = new SingleDependencyFactory(primaryObserver, 16);
        List observerIndividuals = ProviderCollections.presizedList(1);
        List contextualCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(contextualServiceEntry, contextualCollections);
        ProviderCollections.addIndividual(primaryObserverEntry, observerIndividuals);
        this.accountListener = new AccountListenerFactory(this.accountStateDelegate);
        ValueProvider primary = primaryForAccountListener = SharedProviders.PRIMARY;
        ValueProvider listenerTask = accountListenerTask = CachedProvider.of(new TripleFactory(this.accountListener, primary, this.sharedStateWrapper, 4, (float[]) null));
        accountListenerEntry = new SingleDependencyFactory(listenerTask, 7);
        syncManagerEntry = new LinkedFactory(contextualService, this.syncManager, 8);
        observerEntry = new SingleDependencyFactory(primaryObserver, 15);
        List eventIndividuals = ProviderCollections.presizedList(2);
        List eventCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addIndividual(accountListenerEntry, eventIndividuals);
        ProviderCollections.addCollection(syncManagerEntry, eventCollections);
        ProviderCollections.addIndividual(observerEntry, eventIndividuals);
        // accountEventHandlers holds two individuals (the listener task entry and an observer
        // entry) and one collection (contextualService linked with syncManager).
        this.accountEventHandlers = new SetProvider(eventIndividuals, eventCollections);
        loaderContextEventEntry = new SingleDependencyFactory(loaderContext, 18);
        List loaderIndividuals = ProviderCollections.presizedList(1);
        List loaderCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(loaderContextEventEntry, loaderIndividuals);
        this.loaderContextEvents = new SetProvider(loaderIndividuals, loaderCollections);
        accountInfoEntry = new MappedFactory(accountInfoDelegate, 7);
        List accountInfoIndividuals = ProviderCollections.presizedList(1);
        ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(accountInfoEntry, accountInfoIndividuals);
        observerAccountEntry = new SingleDependencyFactory(primaryObserver, 14);
        List observerAccountIndividuals = ProviderCollections.presizedList(1);
        List observerAccountCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(observerAccountEntry, observerAccountIndividuals);
        this.observerAccountEntries = new SetProvider(observerAccountIndividuals, observerAccountCollections);
        StateEventProcessorFactory eventProcessor = new StateEventProcessorFactory(stateMonitor, this.dataService, coreServiceProvider, this.accountEventHandlers, this.loaderContextEvents);
        stateEventProcessor = eventProcessor;
        // The account-state cycle closes here: accountListener reads accountStateDelegate, its
        // task feeds accountEventHandlers, the event processor takes those handlers, and
        // accountState, built from the processor and stateMonitorBinding, becomes the delegate's
        // target.
        ValueProvider accountState = CachedProvider.of(new PairFactory(this.stateMonitorBinding, eventProcessor, 8));
        DelegateProvider.setDelegate((DelegateProvider) this.accountStateDelegate, accountState);
        ValueProvider runner = taskRunner = CachedProvider.of(new PairFactory(this.taskSource, this.taskExecutor, 6));
        // accountList is built from the data-service collections, the account state delegate (now
        // filled), the task runner, shared state, observer entries, context reader index and core
        // service. accountListDelegate points to it, and the view delegate to a
        // SingleDependencyFactory over that delegate.
        ValueProvider accountList = CachedProvider.of(new WorkAssemblyFactory(this.dataServiceCollections, this.accountStateDelegate, runner, this.sharedState, this.observerAccountEntries, this.contextReaderIndex, coreServiceProvider, 1, (byte[]) null));
        DelegateProvider.setDelegate((DelegateProvider) this.accountListDelegate, accountList);
        SingleDependencyFactory accountListView = new SingleDependencyFactory(this.accountListDelegate, 11);
        DelegateProvider.setDelegate((DelegateProvider) this.accountListViewDelegate, accountListView);
        accountProvidersInitializer = new SingleDependencyFactory(this.accountListViewDelegate, 12);
        homePermissionsInitializer = new MappedFactory(ownerInstance, 18);
        // Two foreground initializers, keyed by display name: the account-providers one, reading
        // the list view delegate, and the home-permissions one from ownerInstance.
        // initWorkProviders passes this map to the startup coordinator and runner.
        BindingMap initializers = new BindingMap(2);
        initializers.put("TikTok AccountProviders", accountProvidersInitializer);
        initializers.put("Home Permissions", homePermissionsInitializer);
        initializerMap = ProviderCollections.providerMap(initializers);
    }

    /**
     * Builds the phenotype background initializers, the work defaults, settings and stores, and
     * both sync worker factories. It creates syncWorkDelegate and leaves it empty;
     * initWorkProviders fills it once the worker configuration it depends on exists.
     */
    private final void initPhenotypeProviders() {
        phenotypeConfigurationUpdater = new TripleFactory(this.accountInfoDelegate, contextProvider, this.secondaryForAccountInfo, 12);
        this.accountDataReader = new AccountDataReaderFactory(ownerInstance, this.contextReader, this.dataService);
        ValueProvider absent = AbsentProvider.INSTANCE;
        // accountDataStore and accountDataCache take the same store map, config map and storage,
        // with absent in the remaining slots, but use different factory classes. accountDataSync
        // reads both.
        this.accountDataStore = CachedProvider.of(new CompositeFactory(absent, absent, this.accountStoreMap, this.accountConfigMap, this.accountStorage, 4, (int[]) null));
        ValueProvider dataCache = this.accountDataCache = CachedProvider.of(new AccountStorageFactory(absent, this.accountStoreMap, this.accountConfigMap, this.accountStorage, 0));
        this.accountDataSync = new AccountDataSyncFactory(this.wrappedContextService, this.accountRegistryView, this.accountDataStore, dataCache, this.dataService);
        EmptySetProvider emptySet = SetProvider.EMPTY;
        this.phenotypeAccountSource = new PhenotypeAccountSourceFactory(this.wrappedContextService, this.accountDataReader, this.dataService, this.accountRegistryView, this.accountInfoDelegate, this.contextReaderIndex, emptySet, this.accountTypeMap, this.accountStorage, this.accountDataStore, this.accountDataCache, this.accountDataSync, this.accountSelectionProvider, this.secondaryForAccountInfo);
        AccountPhenotypeFactory configReader = new AccountPhenotypeFactory(this.accountSyncService);
        phenotypeConfigReader = configReader;
        DerivedFactory config = new DerivedFactory(configReader, 10);
        phenotypeConfig = config;
        SingletonSetFactory configSet = new SingletonSetFactory(config);
        phenotypeConfigSet = configSet;
        // phenotypeRegistration takes the config as a one-element set built from the reader
        // derived from accountSyncService, plus phenotypeAccountSource and contextProvider.
        phenotypeRegistration = new CompositeFactory(this.wrappedContextService, this.phenotypeAccountSource, contextProvider, this.secondaryForAccountInfo, (ValueProvider) configSet, 7, (byte[][]) null);
        IndexedFactory workDefaultsSource = WorkDefaults.INSTANCE;
        OptionalFactory defaultsOptional = new OptionalFactory(workDefaultsSource, 1, null);
        workDefaultsOptional = defaultsOptional;
        WorkDefaultsFactory defaults = new WorkDefaultsFactory(defaultsOptional);
        workDefaults = defaults;
        this.workSettings = new WorkSettingsFactory(defaults);
        ValueProvider primary = SharedProviders.PRIMARY;
        primaryForWorkManager = primary;
        workManagerSource = new WorkManagerSourceFactory(ownerInstance, this.dataService, this.serviceManager, this.contextReader, this.workSettings, primary);
        primaryForWorkStore = primary;
        WorkStoreFactory store = new WorkStoreFactory(primary, this.primaryForLoaderCache);
        workStore = store;
        workStoreCache = SingleCheckProvider.of(new PairFactory(store, this.dataService, 14, null));
        // trackerStateCache pairs the tracker with secondaryStore from the store chain. Its view
        // and workStoreCache are inputs to the work-manager setup in initWorkProviders.
        ValueProvider trackerState = trackerStateCache = CachedProvider.of(new PairFactory(this.tracker, this.secondaryStore, 0));
        trackerStateView = CachedProvider.of(new MappedFactory(trackerState, 1));
        DelegateProvider workDelegate = new DelegateProvider();
        syncWorkDelegate = workDelegate;
        // Both worker factories take the still-empty syncWorkDelegate, syncScheduler, syncRunner,
        // coreServiceProvider, syncHandlerRegistry and contextualService. The periodic one also
        // gets contextProvider. Each is then linked with syncJobRegistry to form the provider
        // registered under its worker key.
        AssemblyFactory syncWorkers = new AssemblyFactory((ValueProvider) workDelegate, this.syncScheduler, this.syncRunner, coreServiceProvider, this.syncHandlerRegistry, this.contextualService, 3, (short[]) null);
        syncWorkerFactory = syncWorkers;
        syncWorkerProvider = new LinkedFactory(syncWorkers, this.syncJobRegistry, 10, null);
        WorkAssemblyFactory periodicSyncWorkers = new WorkAssemblyFactory((ValueProvider) workDelegate, this.syncScheduler, this.syncRunner, coreServiceProvider, contextProvider, this.syncHandlerRegistry, this.contextualService, 4, (int[]) null);
        periodicSyncWorkerFactory = periodicSyncWorkers;
        periodicSyncWorkerProvider = new LinkedFactory(periodicSyncWorkers, this.syncJobRegistry, 11, null);
    }

    /**
     * Builds the worker maps and work configuration, closes syncWorkDelegate, and assembles the
     * background initializers, sync flag handlers and the startup coordinator and runner. The
     * constructor reads the last two right after this method returns.
     */
    private final void initWorkProviders() {
        // Both maps use the same two worker class-name keys: one maps them to worker providers and
        // the other to descriptors. workerFactory reads both, so a worker added to one needs an
        // entry in the other.
        BindingMap workerProviders = new BindingMap(2);
        workerProviders.put("com.google.apps.tiktok.sync.impl.workmanager.SyncWorker", syncWorkerProvider);
        workerProviders.put("com.google.apps.tiktok.sync.impl.workmanager.SyncPeriodicWorker", periodicSyncWorkerProvider);
        this.workerProviderMap = ProviderCollections.providerMap(workerProviders);
        BindingMap workerDescriptors = new BindingMap(2);
        workerDescriptors.put("com.google.apps.tiktok.sync.impl.workmanager.SyncWorker", SyncWorkerDescriptor.INSTANCE);
        workerDescriptors.put("com.google.apps.tiktok.sync.impl.workmanager.SyncPeriodicWorker", PeriodicSyncWorkerDescriptor.INSTANCE);
        this.workerDescriptorMap = ProviderCollections.valueMap(workerDescriptors);
        ValueProvider primary = SharedProviders.PRIMARY;
        primaryForWorkerFactory = primary;
        workerFactory = new CompositeFactory(this.workerProviderMap, mainServiceProvider, this.workerDescriptorMap, primary, this.primaryForWorkers, 3, (short[]) null);
        List workerIndividuals = ProviderCollections.presizedList(1);
        List workerCollections = ProviderCollections.presizedList(0);
        ProviderCollections.addIndividual(workerFactory, workerIndividuals);
        SetProvider workerFactories = (SetProvider) (workerFactorySet = new SetProvider(workerIndividuals, workerCollections));
        ValueProvider aggregate = workerFactoryAggregate = CachedProvider.of(new SingleDependencyFactory(workerFactories, 5));
        // Work setup chain: workerFactory, built with mainServiceProvider, goes into a one-element
        // set, then a cached aggregate, then workManagerSetup, then workConfigurationProvider,
        // which is what workConfiguration() returns.
        ValueProvider setup = workManagerSetup = CachedProvider.of(new WorkAssemblyFactory(primaryForWorkManagerSetup, ownerInstance, this.workManagerSource, this.dataService, this.workStoreCache, this.trackerStateView, aggregate, 0));
        ValueProvider configuration = workConfigurationProvider = CachedProvider.of(new MappedFactory(setup, 5));
        WorkManagerAccessFactory access = new WorkManagerAccessFactory(configuration, ownerInstance);
        workManagerAccess = access;
        primaryForSyncWork = primary;
        WorkAssemblyFactory syncWork = new WorkAssemblyFactory(this.contextualService, this.syncManager, contextProvider, primaryForContextualService, (ValueProvider) access, primary, this.workDefaults, 3, (short[]) null);
        // Closes the work cycle: the workers take syncWorkDelegate, workerProviderMap holds the
        // workers, setup and configuration are built from that map, and syncWork, built on the
        // configuration access, becomes the delegate's target.
        DelegateProvider.setDelegate((DelegateProvider) this.syncWorkDelegate, syncWork);
        syncInitializer = new LinkedFactory(this.syncWorkDelegate, this.contextualService, 9, null);
        BindingMap backgroundInitializers = new BindingMap(3);
        backgroundInitializers.put("TikTok Phenotype Configuration Updater", phenotypeConfigurationUpdater);
        backgroundInitializers.put("TikTok Phenotype Registration", phenotypeRegistration);
        backgroundInitializers.put("TikTok Sync", syncInitializer);
        // Three background initializers: the phenotype configuration updater, the phenotype
        // registration and syncInitializer, which reads the now-filled syncWorkDelegate.
        this.backgroundInitializerMap = ProviderCollections.providerMap(backgroundInitializers);
        AccountSyncFlagsFactory flagsReader = new AccountSyncFlagsFactory(this.accountSyncService);
        syncFlagsReader = flagsReader;
        SyncConfigFactory flags = new SyncConfigFactory(flagsReader, 2);
        syncFlags = flags;
        // syncFlags and syncFlagsView are two SyncConfigFactory layers over the flags reader, with
        // different integers. The handler entry pairs the view with the flags handler, and the
        // resulting set holds that entry as its only collection.
        this.syncFlagsView = new SyncConfigFactory(flags, 1);
        ValueProvider ownerData = ownerAccountData = CachedProvider.of(new LinkedFactory(this.bindingsOwnerInstance, this.dataService, 2));
        SyncFlagsHandlerFactory flagsHandler = new SyncFlagsHandlerFactory(this.syncFlagsView, ownerData, coreServiceProvider, this.syncSettings, ownerInstance);
        syncFlagsHandler = flagsHandler;
        syncFlagsHandlerEntry = new PairFactory(this.syncFlagsView, flagsHandler, 18);
        List flagsIndividuals = ProviderCollections.presizedList(0);
        List flagsCollections = ProviderCollections.presizedList(1);
        ProviderCollections.addCollection(syncFlagsHandlerEntry, flagsCollections);
        SetProvider flagsHandlers = (SetProvider) (this.syncFlagsHandlers = new SetProvider(flagsIndividuals, flagsCollections));
        // The coordinator and the runner both receive initializerMap, backgroundInitializerMap,
        // syncFlagsHandlers, dataService, syncEnvironment and the context reader. Only the runner
        // takes the cached startup monitor, and only the coordinator takes serviceManager and
        // mainServiceProvider.
        appStartupCoordinator = new ServiceManagerFactory(ownerInstance, contextProvider, this.primaryForStartup, this.initializerMap, this.backgroundInitializerMap, flagsHandlers, this.dataService, this.serviceManager, mainServiceProvider, this.syncEnvironment, this.contextReaderCache, 0);
        ValueProvider defaults = startupDefaults = CachedProvider.of(StartupDefaults.INSTANCE);
        StartupMonitorFactory monitor = new StartupMonitorFactory(ownerInstance, this.dataService, defaults);
        startupMonitor = monitor;
        ValueProvider monitorCache = startupMonitorCache = CachedProvider.of(new PairFactory(ownerInstance, monitor, 19));
        appStartupRunner = new StartupRunnerFactory(ownerInstance, contextProvider, this.primaryForStartup, coreServiceProvider, this.dataService, this.syncEnvironment, this.contextReaderIndex, this.initializerMap, this.backgroundInitializerMap, this.syncFlagsHandlers, monitorCache, this.contextReaderCache);
    }

    @Override
    public final WorkConfiguration workConfiguration() {
        // Returns the work configuration built from the worker factory aggregate in
        // initWorkProviders.
        return (WorkConfiguration) workConfigurationProvider.get();
    }

    @Override
    public final MainService mainService() {
        // Reads through mainDelegate, which the constructor has filled before any entry-point
        // method can run.
        return (MainService) mainServiceProvider.get();
    }

    @Override
    public final ServiceRegistry serviceRegistry() {
        return (ServiceRegistry) serviceRegistryProvider.get();
    }

    @Override
    public final Set registeredKeys() {
        // Returns the shared empty set on every call, without reading any provider.
        return EmptySet.INSTANCE;
    }

    @Override
    public final AppRunner appRunner() {
        return (AppRunner) appRunnerProvider.get();
    }

    @Override
    public final AccountSelectionResult accountSelection() {
        // Wraps the account selection provider's value with AccountSelectionResult.of on each
        // call.
        return AccountSelectionResult.of((AccountSelection) accountSelectionProvider.get());
    }

    @Override
    public final CoreService coreService() {
        return (CoreService) coreServiceProvider.get();
    }

    @Override
    public final Set registeredTypes() {
        // Like registeredKeys, returns the shared empty set on every call.
        return EmptySet.INSTANCE;
    }

    @Override
    public final ProviderCollection emptyProviders() {
        // Returns SetProvider.EMPTY, the same instance passed as emptySet throughout the
        // constructor and helpers.
        return SetProvider.EMPTY;
    }

    @Override
    public final void inject(BundleConsumer consumer) {
        // Writes the injected bundle straight into the consumer's bundle field, replacing whatever
        // the field held.
        consumer.bundle = (ComponentBundle) injectedBundle.get();
    }

    @Override
    public final void warmUpSharedState() {
        // Calls get only so sharedState's provider runs its first-access work now; the returned
        // value is not kept.
        SharedState state = (SharedState) sharedState.get();
    }

    @Override
    public final ChildComponent newChildComponent() {
        // Each call creates a new child component that shares this parent through self.
        return new ChildComponent(self);
    }

    @Override
    public final ComponentBundle accountBundle() {
        // Builds a new bundle on every call: an empty optional, the account config map, the
        // account info read through its delegate and the core service.
        return new ComponentBundle(Optional.empty(), (Map) accountConfigMap.get(), (AccountInfo) accountInfoDelegate.get(), (CoreService) coreServiceProvider.get());
    }

    @Override
    public final BindingMap mainServiceBinding() {
        MainService service = (MainService) mainServiceProvider.get();
        // mainServiceBinding and mainServiceHolder both wrap the main service in a new BindingMap.
        // The byte[] or char[] type of the null argument selects a different BindingMap
        // constructor for each.
        return new BindingMap((Object) service, (byte[]) null);
    }

    @Override
    public final BindingMap mainServiceHolder() {
        return new BindingMap((MainService) mainServiceProvider.get(), (char[]) null);
    }
}
