/*
 * Routes one event class to the matching peer handler, chosen by kind.
 */
package unnamed;

/**
 * Hands an event to the peer's handler for its kind: 2 a tapped account, 3 the chosen account,
 * 4 the listed accounts.
 */
public final class PeerEventListener {

    private final LoginAccountSelectorPeer peer;

    private final int kind;

    public PeerEventListener(LoginAccountSelectorPeer peer, int kind) {
        this.peer = peer;
        this.kind = kind;
    }

    void onEvent(Object event) {
        // Kind and registered event class must agree: a mismatched pair throws ClassCastException,
        // and an unknown kind ignores the event.
        switch (kind) {
            case 2:
                peer.onAccountSelected((AccountSelectorEvent) event);
                break;
            case 3:
                peer.onResult((AccountSelectorResultEvent) event);
                break;
            case 4:
                peer.onStateChanged((AccountSelectorStateEvent) event);
                break;
        }
    }
}
