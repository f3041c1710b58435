package com.meldelix.wfframework.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.ChatMessage;
import com.meldelix.matching.ChatMessageType;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.MatchmakingManager;
import com.meldelix.matching.R;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of the open game: its messages and moves in the order they were made, and a field to
 * send a message to the opponent. Showing the chat marks its messages read; each time the screen
 * resumes, the game is synced so that the opponent's new messages come in.
 */
public class ChatFragment extends BaseDialogFragment {
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_fragment, container, false);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) root.findViewById(R.id.chat_list)).setAdapter(adapter);
        input = (EditText) root.findViewById(R.id.chat_input);
        root.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(input.getText().toString());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
        ManagerRegistry.getGameManager().syncGame(ManagerRegistry.getGameManager().getCurrentGameId(), new ResultCallback2<WFGame>() {
            @Override
            public void onComplete(WFGame game) {
                if (isActive()) {
                    showMessages();
                }
            }

            @Override
            public void onError(ErrorCode errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Sends the text to the opponent; once the server has it, the field is cleared.
     */
    protected void sendMessage(String text) {
        ManagerRegistry.getGameManager().sendChatMessage(text, new ResultCallback2<WFChatMessage>() {
            @Override
            public void onComplete(WFChatMessage message) {
                if (isActive()) {
                    input.setText("");
                    showMessages();
                }
            }

            @Override
            public void onError(ErrorCode errorCode, String errorMessage) {
                if (isActive() && errorMessage != null) {
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Lists the open game's moves (as createMoveMessage words them) and chat messages by time.
     */
    protected void showMessages() {
        MatchmakingManager manager = ManagerRegistry.getGameManager();
        long gameId = manager.getCurrentGameId();
        List<WFMove> moves = new ArrayList<WFMove>();
        for (WFMove move : manager.getMoves(gameId)) {
            if (!move.isLocal()) {
                moves.add(move);
            }
        }
        List<ChatMessage> lines = new ArrayList<ChatMessage>();
        int m = 0;
        for (WFChatMessage message : manager.getChatMessages(gameId)) {
            while (m < moves.size() && !moves.get(m).getCreatedAt().after(message.getCreatedAtDate())) {
                lines.add(createMoveMessage(moves.get(m++)));
            }
            WFUser user = ManagerRegistry.getAccountManager().getUser(message.getUserId());
            lines.add(new ChatMessage(ChatMessageType.Message, user == null ? "" : user.getShortDisplayName(),
                    message.getMessage(), message.getCreatedAtDate()));
        }
        while (m < moves.size()) {
            lines.add(createMoveMessage(moves.get(m++)));
        }
        manager.markChatRead(gameId);

        adapter.clear();
        for (ChatMessage line : lines) {
            if (line != null) {
                adapter.add(getString(line.getType() == ChatMessageType.Move ? R.string.chat_move_line : R.string.chat_message_line,
                        line.getUser(), line.getText()));
            }
        }
    }

    /**
     * The chat line for a move of the game; the game's own chat screen words it, here moves
     * show no line (null).
     */
    protected ChatMessage createMoveMessage(WFMove move) {
        return null;
    }
}
