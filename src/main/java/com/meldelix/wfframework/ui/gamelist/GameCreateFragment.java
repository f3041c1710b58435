package com.meldelix.wfframework.ui.gamelist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.ChooserTargetHelper;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.FacebookLoginCallback;
import com.meldelix.matching.FacebookLoginListener;
import com.meldelix.matching.FriendGameCallback;
import com.meldelix.matching.ContactsGameCreateCallback;
import com.meldelix.matching.GameCreateFragmentPresenter;
import com.meldelix.matching.GameCreateListAdapter;
import com.meldelix.matching.GameCreateListListener;
import com.meldelix.matching.GameCreateOption;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.MergeConfirmCallback;
import com.meldelix.matching.R;
import com.meldelix.matching.RandomGameCallback;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.wfframework.ui.contactlist.ContactListFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.general.WFIntentChooserDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The create page of the game-list screen (and the create screen): the ways to start a new game.
 * A random game is created here; the other rows go to the host (GameCreateFragmentPresenter),
 * whose pickers come back through onUserSearchResult and onContactPicked.
 */
public class GameCreateFragment extends BaseDialogFragment implements GameCreateListListener, AdapterView.OnItemClickListener {

    protected GameCreateListAdapter adapter;
    /** The dialog, title and message that PendingActionCallback closes or shows when its action ends. */
    private DialogId pendingDialog;
    private String pendingTitle;
    private String pendingMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.game_create_fragment, container, false);
        adapter = new GameCreateListAdapter(getActivity());
        adapter.setListener(this);
        buildSectionList();
        ListView list = (ListView) root.findViewById(R.id.game_create_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return root;
    }

    /**
     * The rows of the page; the app's fragment lists its own.
     */
    public void buildSectionList() {
        List<GameCreateOption> sections = new ArrayList<GameCreateOption>();
        sections.add(GameCreateOption.SectionHeader);
        sections.add(GameCreateOption.FacebookFriends);
        sections.add(GameCreateOption.RandomOpponent);
        sections.add(GameCreateOption.UserName);
        sections.add(GameCreateOption.ContactList);
        if (isSmsInviteAvailable())
            sections.add(GameCreateOption.SMSInvite);
        adapter.setItems(sections);
        adapter.notifyDataSetChanged();
    }

    @Override
    public GameCreateFragmentPresenter getHostListener() {
        return (GameCreateFragmentPresenter) super.getHostListener();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameCreateFragmentPresenter host = getHostListener();
        if (host == null)
            return;
        switch (adapter.getItemAt(position)) {
        case FacebookFriends:
            // Signed out of Facebook: sign in first; FacebookLoginListener opens the friends after.
            if (AppServices.getFacebookConnector().isFacebookConnected()) {
                host.onFriendsSelected(this);
            } else {
                host.setLoginPending(this, true);
                host.startFacebookLogin(this, new FacebookLoginListener(this));
            }
            break;
        case RandomOpponent:
            createRandomGame();
            break;
        case UserName:
            host.onUserNameSelected(this);
            break;
        case ContactList:
            // The hosts open the contact picker in onRandomOpponentSelected.
            host.onRandomOpponentSelected(this);
            break;
        case SMSInvite:
            showInviteChooser();
            host.onSmsInviteSelected(this);
            break;
        default:
            break;
        }
    }

    private void showCreatingDialog() {
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.GameCreateFragment_GameCreate.ordinal(),
                getLocalizedString(AppStrings.game_creating)));
    }

    public void createRandomGame() {
        showCreatingDialog();
        ManagerRegistry.getGameManager().createRandomGame(new RandomGameCallback(this));
    }

    /**
     * The user search screen's result: a user picked from its list gets a new game.
     */
    public void onUserSearchResult(int resultCode, long userId) {
        if (resultCode == Activity.RESULT_OK && userId > 0) {
            showCreatingDialog();
            ManagerRegistry.getGameManager().createGame(userId, new FriendGameCallback(this));
        }
    }

    /**
     * The contact that the system's contact picker returned: a game against the user whom the
     * server finds by the contact's email addresses and phone numbers.
     */
    public void onContactPicked(Uri contactUri) {
        List<String> emails = new ArrayList<String>();
        List<String> phones = new ArrayList<String>();
        ContactListFragment.readContact(getActivity().getContentResolver(), contactUri.getLastPathSegment(), emails, phones);
        showCreatingDialog();
        ManagerRegistry.getGameManager().createGameFromContacts(emails, phones, new ContactsGameCreateCallback(this));
    }

    /**
     * The Facebook login dialog's result.
     */
    public void onExternalActivityResult(int requestCode, int resultCode, Intent data) {
        AppServices.getFacebookConnector().onActivityResult2(getActivity(), requestCode, resultCode, data);
    }

    public void displayGame(boolean autoMatching, GameModel game) {
        launchGame(autoMatching, game);
    }

    /**
     * Hands the new game to the host, which opens it (no game: the game waits for an opponent).
     */
    public void launchGame(boolean autoMatching, GameModel game) {
        if (getHostListener() != null)
            getHostListener().connectFacebook(this, autoMatching, game);
    }

    public void showErrorDialog(String title, String message) {
        showDialog(new WFNewAlertDialogFragment.Builder(getActivity(), DialogId.GameCreateFragment_Error.ordinal()).setTitle(title)
                .setMessage(message).setPositiveButton(getLocalizedString(AppStrings.general_ok)).create());
    }

    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    public static void showErrorDialog(GameCreateFragment fragment, String title, String message) {
        fragment.showErrorDialog(title, message);
    }

    /** The accounts can't be merged now (fewer than two, or the merge timed out). */
    public static void showMergeUnavailable(GameCreateFragment fragment) {
        fragment.showDialog(new WFNewAlertDialogFragment.Builder(fragment.getActivity(), DialogId.GameCreateFragment_MergeFailure.ordinal())
                .setTitle(fragment.getLocalizedString(AppStrings.error_message_general_title))
                .setMessage(fragment.getLocalizedString(AppStrings.error_message_remote_service_command_unknown_error))
                .setPositiveButton(fragment.getLocalizedString(AppStrings.general_ok)).create());
    }

    /**
     * The answers of the merge dialogs that LoginErrorTask and MergeConfirmCallback show: a yes to
     * the offer looks both accounts up, a yes to the confirmation merges them.
     */
    @Override
    public void onSuccess(int dialogId, String message) {
        if (dialogId == DialogId.GameCreateFragment_MergeRequest.ordinal()) {
            showDialog(WFNewAlertDialogFragment.createProgressDialog(getContext(), DialogId.GameCreateFragment_Progress.ordinal(),
                    getLocalizedString(AppStrings.general_loading)));
            ManagerRegistry.getAccountManager().previewMerge(new MergeConfirmCallback(this));
        } else if (dialogId == DialogId.GameCreateFragment_MergeConfirm.ordinal()) {
            showDialog(WFNewAlertDialogFragment.createProgressDialog(getContext(), DialogId.GameCreateFragment_Progress.ordinal(),
                    getLocalizedString(AppStrings.general_loading)));
            ManagerRegistry.getAccountManager().startMerge(new FacebookLoginCallback(this));
        }
    }

    /**
     * A no to the offer or to the confirmation ends the Facebook sign-in that led to the offer, and
     * the rows are drawn as before it.
     */
    @Override
    public void onWarning(int dialogId, String message) {
        if (dialogId == DialogId.GameCreateFragment_MergeRequest.ordinal() || dialogId == DialogId.GameCreateFragment_MergeConfirm.ordinal()) {
            ManagerRegistry.getAccountManager().logout(new ResultCallback2() {
                @Override
                public void onComplete(Object result) {
                    notifyController();
                }

                @Override
                public void onError(ErrorCode error, String message) {
                }
            });
        }
    }

    public void clearLoginPending() {
        getHostListener().setLoginPending(this, false);
    }

    /** The rows that depend on the Facebook sign-in are drawn again. */
    public void notifyController() {
        adapter.notifyDataSetChanged();
    }

    public static DialogId getPendingDialog(GameCreateFragment fragment) {
        return fragment.pendingDialog;
    }

    public static void setPendingDialog(GameCreateFragment fragment, DialogId dialog) {
        fragment.pendingDialog = dialog;
    }

    public static String getPendingTitle(GameCreateFragment fragment) {
        return fragment.pendingTitle;
    }

    public static void setPendingTitle(GameCreateFragment fragment, String title) {
        fragment.pendingTitle = title;
    }

    public static String getPendingMessage(GameCreateFragment fragment) {
        return fragment.pendingMessage;
    }

    public static void setPendingMessage(GameCreateFragment fragment, String message) {
        fragment.pendingMessage = message;
    }

    /**
     * An invite by text message (or any app that sends text) is offered when such an app exists.
     */
    public boolean isSmsInviteAvailable() {
        return getActivity() != null && !getActivity().getPackageManager().queryIntentActivities(createInviteIntent(), 0).isEmpty();
    }

    private Intent createInviteIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getFormattedString(AppStrings.txt_facebook_mfs_invite_body, AdConfig.getGameName(getActivity())));
        return intent;
    }

    private void showInviteChooser() {
        new WFIntentChooserDialog(getActivity(), new ChooserTargetHelper() {
            @Override
            public Intent createIntent() {
                return createInviteIntent();
            }

            @Override
            public void onTargetSelected(Intent intent, ResolveInfo info) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                startActivity(intent);
            }
        }).show();
    }
}
