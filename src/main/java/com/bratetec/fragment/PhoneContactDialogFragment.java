/*
 * Full-screen dialog that lists the device's contacts from the Contacts provider and hands the
 * adapter's selected entries, a set of strings, to a caller-supplied listener when the invite
 * button is pressed. Views are found in onCreateView; onViewCreated then wires the adapter, the
 * click handler and a cursor loader, and the loader's callbacks feed each new cursor into the
 * adapter.
 */
package com.bratetec.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.bratetec.R;
import com.bratetec.adapter.PhoneContactCursorAdapter;
import com.github.clans.fab.FloatingActionButton;

import java.util.Set;

public class PhoneContactDialogFragment extends BaseDialogFragment {

    public static final String TAG = PhoneContactDialogFragment.class.getSimpleName();

    private ListView listView;
    private FloatingActionButton inviteButton;
    /**
     * Plain field, not kept in arguments: a fragment recreated by the system starts with no
     * listener, and invite clicks are ignored until one is set again.
     */
    private OnInviteButtonClickListener listener;

    public interface OnInviteButtonClickListener {
        void onClick(View view, Set<String> selectedPhoneNumbers);
    }

    PhoneContactCursorAdapter cursorAdapter;

    public static PhoneContactDialogFragment newInstance() {
        return new PhoneContactDialogFragment();
    }

    public void setOnInviteButtonClickListener(OnInviteButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen layout is applied again once the dialog is started; getDialog() is null
        // when the fragment is not shown as a dialog, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // the window size comes from setLayout instead.
        View view = inflater.inflate(R.layout.fragment_invite_phone_contact, null, false);
        listView = (ListView) view.findViewById(R.id.phone_contact_fragment_list_view);
        inviteButton = (FloatingActionButton) view.findViewById(R.id.phone_contact_fragment_invite_button);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Must run before the dialog's content is set, which DialogFragment does in
        // onActivityCreated, after this method.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        cursorAdapter = new PhoneContactCursorAdapter(getActivity());
        listView.setAdapter(cursorAdapter);

        inviteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, cursorAdapter.getSelectedContact());
            }
        });

        // Loader id 0 with no args; initLoader reuses an existing loader with that id, so a
        // recreated view gets its last cursor. The query has no projection, selection or sort
        // order, so every column of every contact row is loaded.
        getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(getActivity(),
                        ContactsContract.Contacts.CONTENT_URI,
                        null,
                        null, null, null
                );
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                cursorAdapter.swapCursor(data);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                // On reset the loader is about to close its cursor, so the adapter drops it;
                // swapCursor hands back the old cursor without closing it.
                cursorAdapter.swapCursor(null);
            }
        });
    }
}
