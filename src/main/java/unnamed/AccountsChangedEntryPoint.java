/*
 * Lets a receiver ask the app component for the handler of account changes.
 */
package unnamed;

/** The handler of the system's broadcast that the device's accounts changed. */
public interface AccountsChangedEntryPoint {

    ReceiverHandler accountsChangedHandler();
}
