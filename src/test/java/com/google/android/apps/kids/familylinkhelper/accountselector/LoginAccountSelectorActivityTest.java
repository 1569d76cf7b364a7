/*
 * Drives the launcher activity end to end under Robolectric: seeded accounts, taps on the list and
 * Next, recreation, event routing, intent tracing, lifecycle trace names and the thread check.
 * Each test resolves its activity from the manifest's launch intent. The main looper is then
 * idled, so posted work such as fragment commits has run before anything is asserted. Logged event
 * numbers are counted from the lines EventLogger writes.
 */
package com.google.android.apps.kids.familylinkhelper.accountselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.apps.kids.familylinkhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountSelectorEvent;
import unnamed.AccountSelectorFragment;
import unnamed.ActivityHelpers;
import unnamed.App;
import unnamed.EventDispatcher;
import unnamed.EventLogger;
import unnamed.IntentTracing;
import unnamed.ThreadChecker;
import unnamed.TraceSection;
import unnamed.Traces;

@RunWith(RobolectricTestRunner.class)
public class LoginAccountSelectorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void addAccounts(String... names) {
        for (String name : names) {
            // Accounts use the type that AccountStore lists and must be added before launch,
            // because the store caches its first read.
            shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
        }
    }

    /** Starts the activity that the manifest's launcher entry names, as the phone does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the activity visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static long logged(int event) {
        // Matches the exact text EventLogger writes, so the count is the number of times that
        // number was logged.
        return ShadowLog.getLogsForTag(EventLogger.TAG).stream().filter(item -> item.msg.equals("event " + event)).count();
    }

    @Test
    public void choosingAnAccountReturnsIt() throws Exception {
        addAccounts("ann@example.com", "bob@example.com");
        Activity activity = launch().get();
        ListView list = activity.findViewById(R.id.accounts);
        Button next = activity.findViewById(R.id.next);
        assertEquals("Choose an account", activity.getTitle().toString());
        // Two seeded accounts yield two list rows once the list is laid out.
        assertEquals(2, list.getChildCount());
        // Next starts disabled; only a row tap enables it.
        assertFalse(next.isEnabled());

        // Taps the second row, so the event carries the second account and the subtitle shows its
        // name.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("bob@example.com", activity.getActionBar().getSubtitle().toString());
        assertTrue(next.isEnabled());
        // Next sends the result event, which sets RESULT_OK with the name and type extras and
        // finishes the activity.
        next.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("bob@example.com", result.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals("com.google", result.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
    }

    @Test
    public void withNoAccountsTheTitleSaysSo() throws Exception {
        // No accounts are seeded, so the store's list is empty and the state event picks the
        // no-accounts title.
        Activity activity = launch().get();
        assertEquals("No accounts on this device", activity.getTitle().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.accounts)).getChildCount());
        assertFalse(activity.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void installedPackageIsLoggedOnceAndRecreationKeepsOneFragment() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.google.android.apps.kids.familylink";
        // The test expects event 19 only when this package is installed; the next test checks the
        // case where it is absent.
        shadowOf(app.getPackageManager()).installPackage(installed);
        ActivityController<? extends Activity> controller = launch();
        assertEquals(1, logged(19));
        assertEquals(1, logged(6));

        // Across recreation, 19 stays at one, 6 doubles and 7 appears once.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged(19));
        assertEquals(1, logged(7));
        assertEquals(2, logged(6));
        Activity activity = controller.get();
        // Exactly one selector fragment may remain after recreation, whether it was restored or
        // shown anew.
        assertEquals(1, activity.getFragmentManager().getFragments().stream().filter(f -> f instanceof AccountSelectorFragment).count());
        assertEquals("No accounts on this device", activity.getTitle().toString());
    }

    @Test
    public void withoutThatPackageNothingIsLogged() throws Exception {
        launch();
        assertEquals(0, logged(19));
    }

    @Test
    public void eventsCountOnlyUnderRootAndReachOnlyTheirClass() throws Exception {
        addAccounts("ann@example.com");
        Activity activity = launch().get();
        EventDispatcher dispatcher = ActivityHelpers.getEventDispatcher(activity);
        AccountSelectorEvent event = new AccountSelectorEvent(new Account("ann@example.com", "com.google"));

        // A fresh View has no parent, so it never reaches the dispatcher's root and the event is
        // dropped.
        dispatcher.send(new View(activity), event);
        assertNull(activity.getActionBar().getSubtitle());

        // Next lies under the root, so the event is delivered. It is a row event, not a result
        // event, so the activity does not finish.
        dispatcher.send(activity.findViewById(R.id.next), event);
        assertEquals("ann@example.com", activity.getActionBar().getSubtitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyInternalIntentsCarryTheTrace() throws Exception {
        Activity activity = launch().get();
        Intent own = new Intent().setClassName(app.getPackageName(), LoginAccountSelectorActivity.class.getName());
        Intent other = new Intent(Intent.ACTION_VIEW).setPackage("com.example.other");
        Intent implicit = new Intent(Intent.ACTION_VIEW);
        // All three starts happen inside one open section, so only the intent's target decides
        // which of them get the extra.
        try (TraceSection section = Traces.beginSection("OpenAccounts")) {
            activity.startActivity(own);
            activity.startActivity(other);
            activity.startActivity(implicit);
        }
        // Only the explicit intent for this package gets the trace; the one aimed at another
        // package and the one with no target stay untouched.
        assertEquals("OpenAccounts", own.getStringExtra(IntentTracing.EXTRA_TRACE));
        assertFalse(other.hasExtra(IntentTracing.EXTRA_TRACE));
        assertFalse(implicit.hasExtra(IntentTracing.EXTRA_TRACE));
    }

    @Test
    public void lifecycleStepsAreTraced() throws Exception {
        launch();
        // These names come from the tracer's root plus the step, alongside the component and peer
        // creation sections.
        assertTrue(ShadowTrace.getPreviousSections().containsAll(java.util.List.of(
                "LoginAccountSelectorActivity.onCreate", "CreateComponent", "CreatePeer", "LoginAccountSelectorActivity.onStart")));
        // No section may still be open once launch returns.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertTrue(ShadowTrace.getCounters().stream().anyMatch(counter -> counter.getName().equals("LoginAccountSelectorActivity.created")));
    }

    @Test
    public void createPeerRefusesOutsideOnCreate() {
        // get without setup leaves the activity uncreated, so createPeer runs outside onCreate.
        LoginAccountSelectorActivity activity = Robolectric.buildActivity(LoginAccountSelectorActivity.class).get();
        IllegalStateException refusal = assertThrows(IllegalStateException.class, activity::createPeer);
        assertEquals("createPeer() called outside of onCreate", refusal.getMessage());
    }

    @Test
    public void workOffTheMainThreadIsRefused() throws Exception {
        ThreadChecker checker = ((App) app).component().threadCheckerProvider.get();
        // The test body runs on Robolectric's main thread, so this first call passes.
        checker.checkMainThread();
        AtomicReference<Throwable> refusal = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                checker.checkMainThread();
            } catch (IllegalStateException e) {
                refusal.set(e);
            }
        });
        worker.start();
        // join makes the worker's outcome visible before the assertion reads it.
        worker.join();
        // instanceof is false for null, so this also fails when the worker threw nothing.
        assertTrue(refusal.get() instanceof IllegalStateException);
    }
}
