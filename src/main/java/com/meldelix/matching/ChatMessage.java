package com.meldelix.matching;

import java.util.Date;

/**
 * A line of the chat screen: who it is from, its text and, for a typed message, when it was sent.
 */
public class ChatMessage {
    private final ChatMessageType type;
    private final String user;
    private final String text;
    private final Date sentAt;

    public ChatMessage(ChatMessageType type, String user, String text, Date sentAt) {
        this.type = type;
        this.user = user;
        this.text = text;
        this.sentAt = sentAt;
    }

    public ChatMessageType getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public String getText() {
        return text;
    }
}
