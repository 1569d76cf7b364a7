/*
 * Exercises the account-change broadcast path. The account selector lists the device accounts, and
 * the list is expected to change only after LOGIN_ACCOUNTS_CHANGED has been delivered and the main
 * looper drained. A second test checks that an InjectedReceiver whose component lacks the required
 * entry point throws instead of handling the intent.
 */
package com.google.apps.tiktok.account.data.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.apps.kids.familylinkhelper.R;
import com.google.android.apps.kids.familylinkhelper.accountselector.LoginAccountSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InjectedReceiver;
import unnamed.ReceiverHandler;

@RunWith(RobolectricTestRunner.class)
public class DeviceAccountsChangedReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int listedAccounts() {
        // Each call builds a fresh activity, then idles the main looper so that queued loading
        // finishes before the rows are counted.
        Activity activity = Robolectric.buildActivity(LoginAccountSelectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.accounts)).getCount();
    }

    @Test
    public void accountsAreReadAfreshOnlyAfterTheBroadcast() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
        assertEquals(1, listedAccounts());

        shadowOf(AccountManager.get(app)).addAccount(new Account("bob@example.com", "com.google"));
        // Bob is already in AccountManager, yet a new activity still shows one row, so the earlier
        // read is being reused.
        assertEquals(1, listedAccounts());

        app.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listedAccounts());
    }

    @Test
    public void refusesAComponentWithoutTheEntryPoint() {
        InjectedReceiver receiver = new InjectedReceiver(Runnable.class) {
            @Override
            public ReceiverHandler getHandler(Object component) {
                // The handler does nothing, so the expected exception must come from
                // InjectedReceiver itself, with Runnable.class as the required type.
                return (context, intent) -> {};
            }
        };
        assertThrows(IllegalStateException.class,
                () -> receiver.onReceive(app, new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION)));
    }
}
