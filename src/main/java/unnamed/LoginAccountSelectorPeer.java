/*
 * Holds the account selector activity's behaviour: it shows fragments, logs lifecycle event
 * numbers and reacts to the fragment's three events, which PeerEventListener routes to the
 * package-private handlers. onStateChanged titles the screen and onAccountSelected shows the
 * tapped account as the subtitle. onResult hands the chosen account back to the caller and
 * finishes.
 */
package unnamed;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.apps.kids.familylinkhelper.R;

/**
 * Does the account selector activity's work: shows its fragment, logs its events and answers
 * the fragment's events.
 */
public final class LoginAccountSelectorPeer {

    public final PackageManager packageManager;

    public final EventLogger eventLogger;

    private final Activity activity;

    private final AccountStore accountStore;

    private final ThreadChecker threadChecker;

    public LoginAccountSelectorPeer(Activity activity, AccountStore accountStore, PackageManager packageManager, EventLogger eventLogger, ThreadChecker threadChecker) {
        this.activity = activity;
        this.accountStore = accountStore;
        this.packageManager = packageManager;
        this.eventLogger = eventLogger;
        this.threadChecker = threadChecker;
    }

    /** Puts the fragment into the content view with the given animations, 0 for none. */
    public void showFragment(Fragment fragment, int enterAnimation, int exitAnimation) {
        // Throws IllegalStateException off the main thread before any transaction begins.
        threadChecker.checkMainThread();
        // replace drops whatever fragments sit in the content view. commit only schedules the
        // change, which runs when the main looper next handles it.
        activity.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnimation, exitAnimation)
                .replace(android.R.id.content, fragment)
                .commit();
    }

    public void logLifecycleEvent(int event) {
        eventLogger.log(event);
    }

    void onAccountSelected(AccountSelectorEvent event) {
        activity.getActionBar().setSubtitle(event.account.name);
    }

    void onResult(AccountSelectorResultEvent event) {
        // Uses AccountManager's standard extra keys for the account name and type.
        Intent data = new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, event.account.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, event.account.type);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    void onStateChanged(AccountSelectorStateEvent event) {
        // Reads the store, which the fragment already filled in onCreateView before sending this
        // event, so an empty list picks no_accounts.
        activity.setTitle(accountStore.getAccounts().isEmpty() ? R.string.no_accounts : R.string.choose_account);
    }
}
