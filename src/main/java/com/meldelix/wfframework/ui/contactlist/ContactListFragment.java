/*
 * Lists the device's contacts, sorted by display name, in a plain ListView that reads straight
 * from a contacts-provider cursor; the fragment holds that cursor until its view is destroyed. A
 * tap turns the row id into a contact id and gathers that contact's email addresses and phone
 * numbers. The game manager then creates a game from them and loads it, while a progress dialog
 * covers both calls. Either failure swaps the progress dialog for an error alert. Once the game is
 * loaded, it may be opened, and the hosting activity finishes with RESULT_OK.
 */
package com.meldelix.wfframework.ui.contactlist;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts by name; a tap starts a game against the player whom the server finds by
 * the contact's email addresses and phone numbers, opens it and returns GAME_CREATED.
 */
public class ContactListFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * The cursor the list adapter reads; kept so onDestroyView can close it, and null after that.
     */
    private Cursor mContacts;

    /**
     * Reads a contact's email addresses and phone numbers from the contacts provider.
     */
    public static void readContact(ContentResolver resolver, String contactId, List<String> emails, List<String> phones) {
        // One query for every data row of the contact, reading only its MIME type and DATA1, which
        // holds the address for email rows and the number for phone rows.
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[] { ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1 },
                ContactsContract.Data.CONTACT_ID + "=?", new String[] { contactId }, null);
        // A null cursor leaves both lists as they were.
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            // Rows of other kinds, such as names or photos, match neither type and are skipped; a
            // value that appears twice is added twice.
            if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(cursor.getString(0)))
                emails.add(cursor.getString(1));
            else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(0)))
                phones.add(cursor.getString(1));
        }
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Sorted by DISPLAY_NAME; _ID is fetched because SimpleCursorAdapter needs an _id column
        // and hands its value to onItemClick as the row id.
        Cursor contacts = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null,
                ContactsContract.Contacts.DISPLAY_NAME);
        mContacts = contacts;
        list.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, contacts,
                new String[] { ContactsContract.Contacts.DISPLAY_NAME }, new int[] { android.R.id.text1 }, 0));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mContacts != null) {
            mContacts.close();
            mContacts = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> emails = new ArrayList<String>();
        List<String> phones = new ArrayList<String>();
        // id is the contact's _ID from the tapped cursor row, so the query selects only that
        // contact's data rows.
        readContact(getActivity().getContentResolver(), String.valueOf(id), emails, phones);
        // Shown before the request goes out; the success path and showError both dismiss it by
        // this same dialog id.
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.ContactListFragment_GameCreate.ordinal(),
                getLocalizedString(AppStrings.game_creating)));
        ManagerRegistry.getGameManager().createGameFromContacts(emails, phones, new ResultCallback2<WFGame>() {
            @Override
            public void onComplete(WFGame game) {
                // The created game is loaded by its id to get the GameModel that openGame passes
                // on.
                ManagerRegistry.getGameManager().loadGame(game.getGameId(), new ResultCallback2<GameModel>() {
                    @Override
                    public void onComplete(GameModel model) {
                        dismissDialog(DialogId.ContactListFragment_GameCreate.ordinal());
                        openGame(model);
                    }

                    @Override
                    public void onError(ErrorCode errorCode, String message) {
                        showError(message);
                    }
                });
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                showError(message);
            }
        });
    }

    private void openGame(GameModel model) {
        // The callbacks can arrive after the fragment has left its activity, and then there is
        // nothing to start or finish.
        Activity activity = getActivity();
        if (activity == null)
            return;
        // When the ad config returns true for the new game, the game entry screen is started on
        // top.
        if (AdConfig.getInstance().handleGameCreated(activity, false, model)) {
            activity.startActivity(new Intent(activity, ActivityRegistry.getInstance().getGameEntryActivity()));
        }
        // The result is set either way, so the caller learns a game was created even when the
        // entry screen was not started.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("GAME_CREATED", true));
        activity.finish();
    }

    private void showError(String message) {
        // Drops the progress dialog first so that only the error alert remains.
        dismissDialog(DialogId.ContactListFragment_GameCreate.ordinal());
        showDialog(new WFNewAlertDialogFragment.Builder(getActivity(), DialogId.ContactListFragment_Error.ordinal())
                .setTitle(getLocalizedString(AppStrings.error_message_general_title)).setMessage(message)
                .setPositiveButton(getLocalizedString(AppStrings.general_ok)).create());
    }
}
