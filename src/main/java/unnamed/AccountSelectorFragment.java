/*
 * Builds the account list from the activity component's account store and reports what happens on
 * it as events through the activity's dispatcher. onCreateView wires the rows and the Next button.
 * onViewCreated sends the state event once the view exists. Every event goes through send together
 * with the view it came from, so the dispatcher can drop events from views outside its root.
 */
package unnamed;

import android.accounts.Account;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.apps.kids.familylinkhelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's accounts, one row each, and sends the activity's events: the state once the
 * accounts are listed, the account of a tapped row, and the chosen account when Next is tapped.
 */
public final class AccountSelectorFragment extends Fragment {

    public static AccountSelectorFragment newInstance() {
        return new AccountSelectorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_selector_fragment, container, false);
        // One list backs both the row names and the lookups by position, so row n always maps to
        // accounts.get(n). The cast requires the host to be a PeerActivity.
        List<Account> accounts = ((PeerActivity) getActivity()).getComponent().accountStore().getAccounts();
        List<String> names = new ArrayList<>();
        for (Account account : accounts) {
            names.add(account.name);
        }
        ListView list = view.findViewById(R.id.accounts);
        Button next = view.findViewById(R.id.next);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        list.setOnItemClickListener((parent, row, position, id) -> {
            // Next is disabled at first and becomes usable only after a row has been tapped.
            next.setEnabled(true);
            send(row, new AccountSelectorEvent(accounts.get(position)));
        });
        // The account is read at click time from the list's checked position, not from the last
        // tap event.
        next.setOnClickListener(button -> send(button, new AccountSelectorResultEvent(accounts.get(list.getCheckedItemPosition()))));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent from onViewCreated rather than onCreateView, so the view exists and its place in
        // the hierarchy can be checked against the dispatcher's root.
        send(view, new AccountSelectorStateEvent());
    }

    private void send(View source, Object event) {
        ActivityHelpers.getEventDispatcher(getActivity()).send(source, event);
    }
}
