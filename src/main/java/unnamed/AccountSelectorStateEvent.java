package unnamed;

/** The account selector has listed the device's accounts. */
public final class AccountSelectorStateEvent {}
