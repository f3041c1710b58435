/*
 * Builds an anonymous request whose URL, body and reply parsing come from the captured game id,
 * user id and text; the push manager both writes the outgoing JSON body and reads the JSON reply
 * back into a message.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFChatMessage;

/**
 * Sends a chat message of the local user in a game to the server (POST games/{id}/chat_messages);
 * the result is the message as the server stored it.
 */
public class SendChatMessageTask extends BaseTask<WFChatMessage> {
    final long gameId;
    final long userId;
    final String message;

    public SendChatMessageTask(Context context, long gameId, long userId, String message, RequestCallback<WFChatMessage> callback) {
        super(context, callback);
        this.gameId = gameId;
        this.userId = userId;
        this.message = message;
    }

    @Override
    protected BaseRequest createRequest() {
        // The anonymous request reads this task's final fields, so every call uses the values
        // given to the constructor.
        return new BaseRequest(this) {
            @Override
            public String getMethod() {
                return "POST";
            }

            @Override
            public String getUrl() {
                String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
                // No query parameters are added; the game id goes into the path, so game 42 posts
                // to games/42/chat_messages under the server URL.
                return buildUrl(serverurl, "games/" + gameId + "/chat_messages", null);
            }

            @Override
            public DataFormat getBodyType() {
                return DataFormat.JSON;
            }

            @Override
            public String getBody() {
                // The sender's user id and the game id go into the body as well as the path.
                return ManagerRegistry.getPushManager().serializeChatMessage(message, 0, userId, gameId);
            }

            @Override
            public DataFormat getResponseType() {
                return DataFormat.JSON;
            }
        };
    }

    @Override
    protected WFChatMessage parseResponse(JsonMap json) {
        return ManagerRegistry.getPushManager().parseChatMessage(json);
    }
}
