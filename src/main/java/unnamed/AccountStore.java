/*
 * Reads the device's accounts of type ACCOUNT_TYPE through AccountManager on the first request,
 * then serves that list until onAccountsChanged clears it.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The device's Google accounts, read once and kept until the device's accounts change.
 */
public final class AccountStore {

    static final String ACCOUNT_TYPE = "com.google";

    private final Context context;

    private List<Account> accounts;

    AccountStore(Context context) {
        this.context = context;
    }

    public List<Account> getAccounts() {
        // Null means not read yet, so an empty result is still cached and is not read again on
        // every call.
        if (accounts == null) {
            accounts = Arrays.asList(AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE));
        }
        return accounts;
    }

    /** The next read gets the accounts afresh. */
    void onAccountsChanged() {
        accounts = null;
    }
}
