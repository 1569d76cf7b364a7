/*
 * Hosts the account navigation drawer as a fragment whose lifecycle callbacks each run inside a
 * trace span and then hand the work to a peer object. onAttachContext builds the peer from the
 * injected fragment, activity and singleton components. onCreate restores saved state, subscribes
 * the peer's callbacks to account and recents data, and registers its listener. onViewCreated
 * wires the inflated view to click handling, menu actions, image retrieval and the accounts model.
 * onStop cancels image loads, and onDetach and onDestroy unregister the listener and drop the
 * view. The peer is the shared state, reachable only through getPeer between the first attach and
 * destroy.
 */
package com.google.apps.tiktok.account.ui.navdrawer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.material.accountswitcher.AccountSwitcherNavigationView;
import com.google.android.libraries.material.accountswitcher.SelectedAccountHeader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;

import unnamed.AccountClickHandler;
import unnamed.AccountController;
import unnamed.AccountDataService;
import unnamed.AccountId;
import unnamed.AccountLabeler;
import unnamed.AccountListAdapter;
import unnamed.AccountListener;
import unnamed.AccountsModel;
import unnamed.AccountsSource;
import unnamed.ActivityComponent;
import unnamed.AddAccountAction;
import unnamed.AvatarSource;
import unnamed.BaseFragment;
import unnamed.ClickTracer;
import unnamed.ComponentContextWrapper;
import unnamed.ComponentHolder;
import unnamed.ComponentHolderOwner;
import unnamed.ConstructionChecks;
import unnamed.CoverSource;
import unnamed.DefaultAccountDataService;
import unnamed.FragmentComponent;
import unnamed.FragmentComponentHolder;
import unnamed.FragmentContextWrapper;
import unnamed.Freshness;
import unnamed.ImageFetcher;
import unnamed.ImageRetriever;
import unnamed.IndexedCallback;
import unnamed.InjectableFragment;
import unnamed.KeyedDataSource;
import unnamed.ListenerRegistry;
import unnamed.LocaleOwner;
import unnamed.Locales;
import unnamed.ManageAccountsAction;
import unnamed.MenuAction;
import unnamed.Messages;
import unnamed.NavDrawerFragmentPeer;
import unnamed.PeerHolder;
import unnamed.PeerOwner;
import unnamed.PlaceholderFactory;
import unnamed.RecentsFetcher;
import unnamed.RecentsLoader;
import unnamed.RecentsStore;
import unnamed.Scheduler;
import unnamed.SingletonComponent;
import unnamed.Subscriptions;
import unnamed.TaskExecutor;
import unnamed.TraceCreation;
import unnamed.TraceScope;
import unnamed.TraceSection;
import unnamed.TraceSections;
import unnamed.TracedClickListener;
import unnamed.TracedLifecycleObserver;
import unnamed.TracedRunnable;
import unnamed.Tracer;
import unnamed.TracerOwner;
import unnamed.Traces;

public final class NavDrawerFragment extends InjectableFragment implements ComponentHolderOwner, PeerOwner, LocaleOwner, TracerOwner {

    /**
     * Built lazily by getContextWrapper, so every call after the first returns the same wrapper
     * instance.
     */
    private Context context;
    /**
     * Assigned once in onAttachContext and never replaced afterwards.
     */
    private NavDrawerFragmentPeer peer;
    /**
     * Set at the end of onDestroy; from then on it blocks both a second attach and any getPeer
     * call.
     */
    private boolean destroyed;
    private final PeerHolder peerHolder = new PeerHolder(this);

    @Deprecated
    public NavDrawerFragment() {
        ConstructionChecks.verify();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every start/end-traced callback follows this pattern: start a span, do the work, and end
        // the span on both exits. If ending the span fails while an exception is already in
        // flight, that failure is attached as suppressed, so the original exception is the one
        // rethrown.
        tracerHolder.startTrace();
        View view;
        try {
            createView(layoutInflater, viewGroup, bundle);
            // Called only for its checks, so the method throws before inflating if the peer is
            // missing or the fragment is destroyed.
            getPeer();
            // Passes false so the view is not attached to the container here; onViewCreated later
            // casts this root to the account switcher view.
            view = layoutInflater.inflate(2131558431, viewGroup, false);
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
        return view;
    }

    @Override
    public final PeerHolder getPeerHolder() {
        return peerHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        tracerHolder.startTrace();
        try {
            super.onAttach(activity);
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    @Override
    public final void onDetach() {
        // Uses a scope object instead of a start/end pair; closing it on both paths serves the
        // same purpose.
        TraceScope scope = tracerHolder.beginScope();
        try {
            detach();
            NavDrawerFragmentPeer peer = getPeer();
            ListenerRegistry listenerRegistry = peer.listenerRegistry;
            // Undoes the addListener call in onCreate. ArrayList.remove drops only the first
            // matching entry and does nothing if the listener is absent.
            AccountListener accountListener = peer.accountListener;
            ((ArrayList) listenerRegistry.listeners).remove(accountListener);
        } catch (Throwable e) {
            try {
                scope.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        scope.close();
    }

    @Override
    public final void onViewCreated(View view) {
        tracerHolder.startTrace();
        try {
            // Fails fast with a NullPointerException on a null view, before any peer state is
            // touched.
            view.getClass();
            NavDrawerFragmentPeer peer = getPeer();
            AccountLabeler labeler = new AccountLabeler();
            // The cast throws ClassCastException if the inflated root is any other type.
            peer.navigationView = (AccountSwitcherNavigationView) view;
            AccountSwitcherNavigationView navigationView = peer.navigationView;
            ClickTracer clickTracer = peer.clickTracer;
            AccountClickHandler clickHandler = new AccountClickHandler(peer);
            // Clicks reach the handler through a wrapper that records them with the peer's click
            // tracer.
            navigationView.f = new TracedClickListener(clickTracer, clickHandler);
            // Account management entries are not offered to demo users.
            if (Build.VERSION.SDK_INT < 25 || !peer.fragment.getContext().getSystemService(UserManager.class).isDemoUser()) {
                // Below API level 25 the isDemoUser call is skipped by short-circuit evaluation,
                // since that method is not available there, so older devices always get both
                // entries.
                AccountSwitcherNavigationView menuView = peer.navigationView;
                TraceCreation tracing = peer.tracing;
                AddAccountAction addAccountAction = new AddAccountAction();
                // Each action is wrapped twice: first in an indexed callback, then in a runnable
                // that carries a named trace label for when the menu entry runs.
                IndexedCallback addAccountCallback = new IndexedCallback(addAccountAction, 20, null);
                TracedRunnable addAccountRunnable = new TracedRunnable(tracing, "com/google/apps/tiktok/account/ui/navdrawer/NavDrawerFragmentPeer",
                        "onViewCreated", 257, "NavDrawer: Add Account", addAccountCallback);
                menuView.g(new MenuAction(2131361812, 2131886190, 2131231070, addAccountRunnable));
                menuView = peer.navigationView;
                ManageAccountsAction manageAccountsAction = new ManageAccountsAction();
                IndexedCallback manageAccountsCallback = new IndexedCallback(manageAccountsAction, 20, null);
                TracedRunnable manageAccountsRunnable = new TracedRunnable(tracing, "com/google/apps/tiktok/account/ui/navdrawer/NavDrawerFragmentPeer",
                        "onViewCreated", 262, "NavDrawer: Manage Accounts", manageAccountsCallback);
                menuView.g(new MenuAction(2131361813, 2131886192, 2131231076, manageAccountsRunnable));
            }
            navigationView = peer.navigationView;
            // The labeler goes to both the view and its header. The header's copy must be in place
            // before the header model is set below.
            navigationView.k = labeler;
            navigationView.b.k = labeler;
            // When d already exists, it is rebuilt from a() and re-bound to the current model so
            // the new setting applies. When d is null, building waits until the model is set
            // further down.
            if (navigationView.d != null) {
                navigationView.d = navigationView.a();
                navigationView.a_4.S(navigationView.d);
                navigationView.d.setModel(navigationView.c);
            }
            navigationView = peer.navigationView;
            BaseFragment fragment = peer.fragment;
            ImageFetcher imageFetcher = peer.imageFetcher;
            Executor executor = peer.executor;
            // The AvatarSource-backed retriever goes to e and to the header's b. A second,
            // CoverSource-backed retriever goes only to the header's a. Both share the peer's
            // fetcher and executor.
            ImageRetriever retriever = new ImageRetriever(fragment.getContext(), new AvatarSource(imageFetcher, executor),
                    new PlaceholderFactory(fragment.getContext(), 1));
            navigationView.e = retriever;
            navigationView.b.b = retriever;
            if (navigationView.d != null) {
                navigationView.d = navigationView.a();
                navigationView.a_4.S(navigationView.d);
                navigationView.d.setModel(navigationView.c);
            }
            navigationView = peer.navigationView;
            ImageRetriever headerRetriever = new ImageRetriever(fragment.getContext(), new CoverSource(imageFetcher, executor),
                    new PlaceholderFactory(fragment.getContext(), 0));
            navigationView.b.a = headerRetriever;
            navigationView = peer.navigationView;
            AccountsModel accountsModel = peer.accountsModel;
            // These checks throw if the labeler or retriever assigned above is null, so those
            // assignments must stay before the model is attached.
            navigationView.k.getClass();
            navigationView.e.getClass();
            AccountsModel previousModel = navigationView.c;
            // The observer is moved off any previous model before it joins the new one, so
            // repeated calls never leave it on two models.
            if (previousModel != null) {
                previousModel.removeObserver(navigationView.l);
            }
            // Unlike the earlier blocks, this only creates d when it is absent; an existing d is
            // kept and simply given the new model.
            if (navigationView.d == null) {
                navigationView.d = navigationView.a();
                navigationView.a_4.S(navigationView.d);
            }
            navigationView.c = accountsModel;
            navigationView.d.setModel(accountsModel);
            accountsModel.addObserver(navigationView.l);
            // The value is read after the observer is registered and handed to the view at the
            // end, so the view starts from the model's present state.
            Object value = accountsModel.getValue();
            SelectedAccountHeader header = navigationView.b;
            AccountsModel headerModel = navigationView.c;
            // The header requires its labeler and both retrievers, all set earlier in this method;
            // each getClass call throws if one is null.
            header.k.getClass();
            header.b.getClass();
            header.a.getClass();
            AccountsModel previousHeaderModel = header.c;
            if (previousHeaderModel != null) {
                previousHeaderModel.removeObserver(header.l);
            }
            header.c = headerModel;
            AccountsModel currentHeaderModel = header.c;
            if (currentHeaderModel != null) {
                currentHeaderModel.addObserver(header.l);
            }
            header.c();
            navigationView.b(value);
            peer.navigationView.e(peer.navigationListener);
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    @Override
    @Deprecated
    public final Context getContextWrapper() {
        if (context == null) {
            context = new FragmentContextWrapper(this, super.getContext());
        }
        return context;
    }

    @Override
    public final Tracer getTracer() {
        return tracerHolder.tracer;
    }

    @Override
    public final Locale getLocale() {
        return Locales.fromFragment(this);
    }

    @Override
    public final void setTracer(Tracer tracer, boolean flag) {
        tracerHolder.setTracer(tracer, flag);
    }

    @Override
    public final void setTracerLocal(Tracer tracer) {
        tracerHolder.localTracer = tracer;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        tracerHolder.startTrace();
        LayoutInflater fragmentInflater;
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            // The inflater is cloned twice: first with a component wrapper, then with a fragment
            // wrapper around that clone. The fragment wrapper is therefore the outermost context
            // seen by inflated views.
            LayoutInflater componentInflater = layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            fragmentInflater = componentInflater.cloneInContext(new FragmentContextWrapper(this, componentInflater));
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
        return fragmentInflater;
    }

    @Override
    protected final ComponentHolder createComponentHolder() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public final void onAttachContext(Context context) {
        tracerHolder.startTrace();
        try {
            // After onDestroy this instance is rejected outright instead of being attached again.
            if (destroyed) {
                throw new IllegalStateException("A Fragment cannot be attached more than once. Instead, create a new Fragment instance.");
            }
            super.onAttachContext(context);
            // The peer is built only on the first attach; later attaches reuse it and skip adding
            // another lifecycle observer.
            if (peer == null) {
                Object component;
                try {
                    TraceSection section = TraceSections.begin(73, NavDrawerFragment.class, "CreateComponent");
                    try {
                        // A component of the wrong type surfaces as ClassCastException and is
                        // rethrown as a missing-entry-point error. The trace section is still
                        // closed on the way out.
                        component = getComponent();
                    } catch (Throwable e) {
                        try {
                            section.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                    section.close();
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this class.",
                            e);
                }
                TraceSection section = TraceSections.begin(74, NavDrawerFragment.class, "CreatePeer");
                try {
                    BaseFragment wrapper = ((FragmentComponent) component).fragment;
                    // Rejects a component whose fragment is not this class before any provider is
                    // asked for a value.
                    if (!(wrapper instanceof NavDrawerFragment)) {
                        throw new IllegalStateException(Messages.describeMismatch(wrapper, NavDrawerFragmentPeer.class,
                                "Attempt to inject a Fragment wrapper of type "));
                    }
                    NavDrawerFragment navDrawerFragment = (NavDrawerFragment) wrapper;
                    navDrawerFragment.getClass();
                    ActivityComponent activityComponent = ((FragmentComponent) component).activityComponent;
                    AccountController accountController = (AccountController) activityComponent.accountControllerProvider.get();
                    ListenerRegistry listenerRegistry = (ListenerRegistry) activityComponent.listenerRegistryProvider.get();
                    Subscriptions subscriptions = (Subscriptions) ((FragmentComponent) component).subscriptionsProvider.get();
                    SingletonComponent singletonComponent = ((FragmentComponent) component).singletonComponent;
                    // Two TraceCreation values are requested from the same provider: the first is
                    // passed to the peer directly, and the second goes only into the click tracer.
                    TraceCreation tracing = (TraceCreation) singletonComponent.traceCreationProvider.get();
                    TraceCreation clickTracing = (TraceCreation) singletonComponent.traceCreationProvider.get();
                    ClickTracer clickTracer = new ClickTracer(clickTracing, null);
                    Object accountDataService = singletonComponent.accountDataService();
                    ClickTracer recentsClickTracer = singletonComponent.clickTracer();
                    TaskExecutor taskExecutor = (TaskExecutor) singletonComponent.taskExecutorProvider.get();
                    RecentsStore recentsStore = (RecentsStore) singletonComponent.recentsStoreProvider.get();
                    // Combines the singleton's click tracer, task executor and store; onCreate
                    // later subscribes to this loader.
                    RecentsLoader recents = new RecentsLoader((Object) recentsClickTracer, (Object) taskExecutor, (Object) recentsStore, (char[]) null);
                    ImageFetcher imageFetcher = (ImageFetcher) singletonComponent.imageFetcherProvider.get();
                    Scheduler scheduler = (Scheduler) singletonComponent.schedulerProvider.get();
                    peer = new NavDrawerFragmentPeer(navDrawerFragment, accountController, listenerRegistry, subscriptions, tracing, clickTracer,
                            (AccountDataService) accountDataService, recents, imageFetcher, scheduler);
                } catch (Throwable e) {
                    try {
                        section.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                section.close();
                // Sits inside the peer == null branch, so it is registered at most once per
                // fragment instance.
                lifecycle.addObserver(new TracedLifecycleObserver(tracerHolder, peerHolder));
            }
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        tracerHolder.startTrace();
        try {
            create(bundle);
            NavDrawerFragmentPeer peer = getPeer();
            // A null bundle means a fresh start, so the peer keeps its defaults. Otherwise the
            // three keys written in onSaveInstanceState are read back under the same names.
            if (bundle != null) {
                peer.activeAccountId = (AccountId) bundle.getParcelable("active_account_id");
                peer.recentAccountIds = bundle.getParcelableArrayList("recent_account_ids");
                peer.menuState = bundle.getInt("menu_state");
            }
            Subscriptions subscriptions = peer.subscriptions;
            // Account data is accepted if it is from the same day, while recents use DONT_CARE;
            // each delivers to its own peer callback.
            subscriptions.subscribe(((AccountsSource) ((DefaultAccountDataService) peer.accountDataService).accountsSource).asDataSource(),
                    Freshness.SAME_DAY, peer.accountsCallback);
            RecentsLoader recents = peer.recents;
            Object source = recents.source;
            RecentsFetcher recentsFetcher = new RecentsFetcher(recents);
            subscriptions.subscribe(new KeyedDataSource(recentsFetcher, "NavDrawerRecents"), Freshness.DONT_CARE, peer.recentsCallback);
            // Paired with the removal in onDetach.
            peer.listenerRegistry.addListener(peer.accountListener);
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    @Override
    public final void onPause() {
        TraceScope scope = tracerHolder.beginScope();
        try {
            pause();
        } catch (Throwable e) {
            try {
                scope.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        scope.close();
    }

    @Override
    public final void onDestroy() {
        TraceScope scope = tracerHolder.beginDestroyScope();
        try {
            destroy();
            // Drops the view reference once the fragment is gone.
            getPeer().navigationView = null;
            // Set only after navigationView is cleared, because getPeer throws once this flag is
            // true.
            destroyed = true;
        } catch (Throwable e) {
            try {
                scope.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        scope.close();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        tracerHolder.startTrace();
        try {
            NavDrawerFragmentPeer peer = getPeer();
            // These key names must match the ones read back in onCreate.
            bundle.putParcelable("active_account_id", peer.activeAccountId);
            bundle.putParcelableArrayList("recent_account_ids", peer.recentAccountIds);
            bundle.putInt("menu_state", peer.menuState);
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    @Override
    public final void onStop() {
        tracerHolder.startTrace();
        try {
            stop();
            AccountSwitcherNavigationView navigationView = getPeer().navigationView;
            // Cancels pending image work for the list and for both header retrievers, skipping
            // each one that is null.
            AccountListAdapter adapter = navigationView.d;
            if (adapter != null) {
                adapter.imageLoader.cancel();
            }
            SelectedAccountHeader selectedAccountHeader = navigationView.b;
            ImageRetriever accountRetriever = selectedAccountHeader.b;
            if (accountRetriever != null) {
                accountRetriever.cancel();
            }
            ImageRetriever coverRetriever = selectedAccountHeader.a;
            if (coverRetriever != null) {
                coverRetriever.cancel();
            }
        } catch (Throwable e) {
            try {
                Traces.endSpan();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Traces.endSpan();
    }

    public final NavDrawerFragmentPeer getPeer() {
        NavDrawerFragmentPeer peer = this.peer;
        if (peer == null) {
            throw new IllegalStateException("peer() called before initialized.");
        }
        if (destroyed) {
            throw new IllegalStateException("peer() called after destroyed.");
        }
        return peer;
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context; otherwise it returns the cached wrapper
        // instead of the raw context.
        if (super.getContext() == null) {
            return null;
        }
        return getContextWrapper();
    }
}
