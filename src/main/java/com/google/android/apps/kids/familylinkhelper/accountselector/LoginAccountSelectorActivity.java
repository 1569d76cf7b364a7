/*
 * Hosts an account selector screen by pairing the activity with a LoginAccountSelectorPeer that
 * holds its account store, package manager, event logger and thread checker. Most lifecycle and UI
 * callbacks open a trace scope from the instance's ActivityTracer, then call the superclass. The
 * peer can only be built while onCreate runs: onCreate sets the creating flag, builds the peer,
 * and on a fresh launch logs an event if a given package is installed and shows the selector
 * fragment. It then registers three listeners that route selector events to the peer. onStart and
 * onStop log through the peer, and internal outgoing intents carry the current trace.
 */
package com.google.android.apps.kids.familylinkhelper.accountselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.AccountSelectorEvent;
import unnamed.AccountSelectorFragment;
import unnamed.AccountSelectorResultEvent;
import unnamed.AccountSelectorStateEvent;
import unnamed.AccountStore;
import unnamed.ActivityCallback;
import unnamed.ActivityComponent;
import unnamed.ActivityHelpers;
import unnamed.ActivityTraceRoot;
import unnamed.ActivityTracer;
import unnamed.AppComponent;
import unnamed.CreationTimeProvider;
import unnamed.EventLogger;
import unnamed.IntentChecks;
import unnamed.IntentTracing;
import unnamed.LifecycleHandle;
import unnamed.LoginAccountSelectorPeer;
import unnamed.PeerActivity;
import unnamed.PeerEventListener;
import unnamed.SystemServices;
import unnamed.ThreadChecker;
import unnamed.TraceRoot;
import unnamed.TraceRootProvider;
import unnamed.TraceScope;
import unnamed.TraceSection;
import unnamed.TracedLifecycle;
import unnamed.Traces;
import unnamed.Tracing;

public final class LoginAccountSelectorActivity extends PeerActivity implements CreationTimeProvider, TraceRootProvider {

    /**
     * The listener is added in the constructor, so it is registered before the framework attaches
     * the base context and starts the lifecycle.
     */
    public LoginAccountSelectorActivity() {
        addContextListener(new ActivityCallback(this, 6));
    }

    @Override
    public final LifecycleHandle getLifecycleHandle() {
        // The handle is created on first use and kept. onCreate casts it to TracedLifecycle, which
        // holds because this is the only place the field is assigned.
        if (this.lifecycleHandle == null) {
            this.lifecycleHandle = new TracedLifecycle(this);
        }
        return this.lifecycleHandle;
    }

    /**
     * Goes through createPeer, so a first call made outside onCreate throws instead of returning
     * null.
     */
    private final LoginAccountSelectorPeer getPeer() {
        createPeer();
        return this.peer;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // If this runs before attachment completes, for example from inside attachBaseContext,
        // getBaseContext can still be null, so the context being attached is used instead.
        Context baseContext = getBaseContext();
        if (baseContext == null) {
            baseContext = this.attachingContext;
        }
        ActivityHelpers.onApplyOverrideConfiguration(baseContext);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected final void attachBaseContext(Context base) {
        // The context is held only while attachment is under way so applyOverrideConfiguration can
        // reach it. It is cleared afterwards so the activity does not keep a second reference.
        this.attachingContext = base;
        ActivityHelpers.onAttachBaseContext(base);
        super.attachBaseContext(base);
        this.attachingContext = null;
    }

    /**
     * Builds the peer at most once, and later calls do nothing. A first call is allowed only while
     * creating is true, and once destroyed it throws unless the activity is finishing.
     */
    public final void createPeer() {
        if (this.peer == null) {

            if (!this.creating) {
                throw new IllegalStateException("createPeer() called outside of onCreate");
            }

            if (this.destroyed && !isFinishing()) {
                throw new IllegalStateException("createPeer() called after destroyed.");
            }

            // Builds the component before the peer is requested from it.
            try (TraceSection traceSection = Traces.beginSection("CreateComponent")) {
                getComponent();
            }

            try (TraceSection traceSection = Traces.beginSection("CreatePeer")) {
                ActivityComponent component;
                // A ClassCastException here is rethrown as IllegalStateException with a hint about
                // test entry points, keeping the original as the cause.
                try {
                    component = getComponent();
                } catch (ClassCastException exception) {
                    throw new IllegalStateException(
                            "Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this class.", exception);
                }

                Activity activityInstance = component.activity();

                // The component's activity must be this class, or the peer would receive the wrong
                // wrapper. The error names both classes to help diagnose the binding.
                if (!(activityInstance instanceof LoginAccountSelectorActivity)) {
                    String peerClassName = LoginAccountSelectorPeer.class.toString();
                    String availableClassName = activityInstance.getClass().toString();
                    throw new IllegalStateException(
                            "Attempt to inject a Activity wrapper of type "
                                    + peerClassName
                                    + ", but the wrapper available is of type: "
                                    + availableClassName
                                    + ". Does your peer's @Inject constructor reference the wrong wrapper class?");
                }

                LoginAccountSelectorActivity activityReference = (LoginAccountSelectorActivity) activityInstance;

                // The peer's dependencies come from the activity component and its app component.
                // The package manager is looked up from the app's context, and the thread checker
                // is fetched from its provider.
                AccountStore accountStore = component.accountStore();
                AppComponent appComponent = component.appComponent;
                PackageManager packageManager = SystemServices.getPackageManager(appComponent.contextHolder.context);
                EventLogger eventLogger = appComponent.eventLogger();
                ThreadChecker threadChecker = appComponent.threadCheckerProvider.get();
                this.peer = new LoginAccountSelectorPeer(activityReference, accountStore, packageManager, eventLogger, threadChecker);
            }
        }
    }

    @Override
    public final void finish() {
        // Like most overrides below, this wraps the superclass call in a tracer scope.
        // try-with-resources closes the scope even if the superclass throws.
        try (TraceScope traceScope = this.tracer.beginFinish()) {
            super.finish();
        }
    }

    @Override
    public final boolean navigateUp() {
        try (TraceScope traceScope = this.tracer.beginNavigateUp()) {
            return super.navigateUp();
        }
    }

    /**
     * Left empty: nothing is injected here, and the peer is instead built on demand by createPeer.
     */
    @Override
    protected final void injectMembers() {}

    @Override
    public final void invalidateOptionsMenu() {
        // Menu invalidation uses the general menu trace rather than the activity tracer, as
        // onPrepareOptionsMenu does.
        try (TraceScope traceScope = Tracing.beginMenuTrace()) {
            super.invalidateOptionsMenu();
        }
    }

    @Override
    protected final void injectPeer() {}

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try (TraceScope traceScope = this.tracer.beginActivityResult()) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        try (TraceScope traceScope = this.tracer.beginAttachedToWindow()) {
            super.onAttachedToWindow();
        }
    }

    @Override
    public final void onBackPressed() {
        try (TraceScope traceScope = this.tracer.beginBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        try (TraceScope traceScope = this.tracer.beginConfigurationChanged()) {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        try (TraceScope traceScope = this.tracer.beginCreate()) {
            // The flag is set before super.onCreate, so createPeer is allowed both inside the
            // superclass call and below. The tracer is handed to the lifecycle first, so anything
            // observing it during super.onCreate is traced.
            this.creating = true;
            ((TracedLifecycle) getLifecycleHandle()).setTracer(this.tracer);
            super.onCreate(savedInstanceState);
            LoginAccountSelectorPeer peer = getPeer();
            // These steps run only on a fresh launch. When restoring from saved state, such as
            // after rotation, they are skipped, so the log and the fragment are not repeated.
            if (savedInstanceState == null) {
                // Flags of 0 ask for basic package info only. Package names are unique on a
                // device, so at most one entry matches and the event is logged at most once.
                for (PackageInfo packageInfo : peer.packageManager.getInstalledPackages(0)) {
                    // Records that the Family Link app is installed on this device.
                    if (packageInfo.packageName.equals("com.google.android.apps.kids.familylink")) {
                        peer.eventLogger.log(19);
                    }
                }
                // The fragment is shown through the peer, which owns fragment placement for this
                // screen.
                peer.showFragment(AccountSelectorFragment.newInstance(), 0, 0);
            }
            // The dispatcher's root is set to the content view before any listener is registered.
            ActivityHelpers.getEventDispatcher(this).root = findViewById(android.R.id.content);
            // Each of the three event types gets its own listener around the same peer, and the
            // second argument differs per type.
            ActivityHelpers.addEventListener(this, AccountSelectorEvent.class, new PeerEventListener(this.peer, 2));
            ActivityHelpers.addEventListener(this, AccountSelectorResultEvent.class, new PeerEventListener(this.peer, 3));
            ActivityHelpers.addEventListener(this, AccountSelectorStateEvent.class, new PeerEventListener(this.peer, 4));
            // From here on createPeer throws unless the peer already exists.
            this.creating = false;
            // The create trace is closed only after this, so it covers the whole setup.
            this.tracer.markCreated();
        }
    }

    @Override
    public final boolean onCreatePanelMenu(final int featureId, final Menu menu) {
        try (TraceScope traceScope = this.tracer.beginCreatePanelMenu()) {
            // Returns true whatever the superclass returns, so the panel menu is always treated as
            // created.
            super.onCreatePanelMenu(featureId, menu);
            return true;
        }
    }

    @Override
    protected final void onDestroy() {
        try (TraceScope traceScope = this.tracer.beginDestroy()) {
            super.onDestroy();

            // Set after the superclass has run. createPeer reads it to refuse building a peer for
            // a destroyed, non-finishing activity.
            this.destroyed = true;
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        try (TraceScope traceScope = this.tracer.beginNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try (TraceScope traceScope = this.tracer.beginOptionsItemSelected()) {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected final void onPause() {
        try (TraceScope traceScope = this.tracer.beginPause()) {
            super.onPause();
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        try (TraceScope traceScope = this.tracer.beginPictureInPictureModeChanged()) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    @Override
    protected final void onPostCreate(final Bundle savedInstanceState) {
        try (TraceScope traceScope = this.tracer.beginPostCreate()) {
            super.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected final void onPostResume() {
        try (TraceScope traceScope = this.tracer.beginPostResume()) {
            super.onPostResume();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try (TraceScope traceScope = Tracing.beginMenuTrace()) {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try (TraceScope traceScope = this.tracer.beginRequestPermissionsResult()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected final void onRestart() {
        try (TraceScope traceScope = this.tracer.beginRestart()) {
            super.onRestart();
        }
    }

    @Override
    protected final void onResume() {
        try (TraceScope traceScope = this.tracer.beginResume()) {
            super.onResume();
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        try (TraceScope traceScope = this.tracer.beginSaveInstanceState()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected final void onStart() {
        try (TraceScope traceScope = this.tracer.beginStart()) {
            super.onStart();
            // Goes through getPeer, which returns the peer built in onCreate. The lifecycle log
            // happens after super.onStart, inside the start trace.
            getPeer().logLifecycleEvent(6);
        }
    }

    @Override
    protected final void onStop() {
        try (TraceScope traceScope = this.tracer.beginStop()) {
            super.onStop();
            // Logged after super.onStop, inside the stop trace, using the same peer as onStart.
            getPeer().logLifecycleEvent(7);
        }
    }

    @Override
    public final void onUserInteraction() {
        try (TraceScope traceScope = this.tracer.beginUserInteraction()) {
            super.onUserInteraction();
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // Only intents that IntentChecks treats as internal get the current trace attached, and
        // others start unchanged. The two-argument overload below does the same.
        if (IntentChecks.isInternalIntent(intent, this.getApplicationContext())) {
            IntentTracing.propagateTrace(intent);
        }
        super.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        if (IntentChecks.isInternalIntent(intent, this.getApplicationContext())) {
            IntentTracing.propagateTrace(intent);
        }
        super.startActivity(intent, options);
    }

    @Override
    public final TraceRoot newTraceRoot() {
        return new ActivityTraceRoot(this);
    }

    @Override
    public final long getCreationTime() {
        return this.creationTime;
    }

    /**
     * Created in a field initializer, so it exists before the constructor body and every lifecycle
     * callback. The activity is passed in both argument positions.
     */
    private final ActivityTracer tracer = new ActivityTracer(this, this);

    /**
     * Taken at construction from elapsedRealtime, a monotonic clock since boot rather than
     * wall-clock time, and returned by getCreationTime.
     */
    private final long creationTime = SystemClock.elapsedRealtime();

    private LifecycleHandle lifecycleHandle;

    private boolean creating;

    private boolean destroyed;

    /**
     * Stays null until createPeer runs during onCreate, and is never reassigned after that.
     */
    private LoginAccountSelectorPeer peer;


    private Context attachingContext;
}
