/*
 * Holds the application context, an account store built on it, a supplier that makes a new
 * ThreadChecker on each call and one shared event logger, and forwards account-change broadcasts
 * to the account store.
 */
package unnamed;

import android.content.Context;

import java.util.function.Supplier;

/**
 * The app's object graph: one of each service, shared by every activity and receiver.
 */
public final class AppComponent implements AccountsChangedEntryPoint {

    public final ContextHolder contextHolder;

    public final Supplier<ThreadChecker> threadCheckerProvider = ThreadChecker::new;

    final AccountStore accountStore;

    private final EventLogger eventLogger = new EventLogger();

    public AppComponent(Context context) {
        contextHolder = new ContextHolder(context.getApplicationContext());
        accountStore = new AccountStore(contextHolder.context);
    }

    public EventLogger eventLogger() {
        return eventLogger;
    }

    @Override
    public ReceiverHandler accountsChangedHandler() {
        // The handler ignores the context and intent it receives and only notifies the account
        // store.
        return (context, intent) -> accountStore.onAccountsChanged();
    }
}
