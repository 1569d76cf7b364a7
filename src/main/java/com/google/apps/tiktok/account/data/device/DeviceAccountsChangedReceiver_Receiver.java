/*
 * Declares an injected receiver that passes AccountsChangedEntryPoint to its superclass.
 * getHandler casts the given component to that type and returns its accounts-changed handler,
 * throwing ClassCastException for any other component type.
 */
package com.google.apps.tiktok.account.data.device;

import unnamed.AccountsChangedEntryPoint;
import unnamed.InjectedReceiver;
import unnamed.ReceiverHandler;

public final class DeviceAccountsChangedReceiver_Receiver extends InjectedReceiver {

    public DeviceAccountsChangedReceiver_Receiver() {
        super(AccountsChangedEntryPoint.class);
    }

    @Override
    public final ReceiverHandler getHandler(Object component) {
        return ((AccountsChangedEntryPoint) component).accountsChangedHandler();
    }
}
