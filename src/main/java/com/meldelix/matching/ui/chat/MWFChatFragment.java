/*
 * Turns a game move into a chat line made of the mover's short display name and the move's
 * "points" value as text.
 */
package com.meldelix.matching.ui.chat;

import com.meldelix.matching.JsonHelper;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.ChatMessage;
import com.meldelix.matching.ChatMessageType;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.ui.chat.ChatFragment;

import com.meldelix.matching.JsonMap;

public class MWFChatFragment extends ChatFragment {

    @Override
    protected ChatMessage createMoveMessage(WFMove state) {
        String username = ManagerRegistry.getAccountManager().getUser(state.getUserId()).getShortDisplayName();
        // The message stays empty when the move has no text or its text fails to parse. Text
        // {"points":12} gives "12", and a JSON object without "points" gives "0".
        String message = "";
        if (state.getText() != null) {
            try {
                JsonMap jsonData = JsonHelper.parseObject(state.getText());
                int score = JsonHelper.getIntOrZero(jsonData, "points");
                message = String.valueOf(score);
            } catch (Exception e) {
                return new ChatMessage(ChatMessageType.Move, username, message, null);
            }
        }
        return new ChatMessage(ChatMessageType.Move, username, message, null);
    }

}
