/*
 * Carries a tapped row's account to the listeners registered for this event class.
 */
package unnamed;

import android.accounts.Account;

/** A row of the account list was tapped. */
public final class AccountSelectorEvent {

    public final Account account;

    public AccountSelectorEvent(Account account) {
        this.account = account;
    }
}
