/*
 * Carries the account that Next confirmed, which the peer returns as the activity's result.
 */
package unnamed;

import android.accounts.Account;

/** The user chose this account. */
public final class AccountSelectorResultEvent {

    public final Account account;

    public AccountSelectorResultEvent(Account account) {
        this.account = account;
    }
}
