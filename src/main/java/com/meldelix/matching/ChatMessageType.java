package com.meldelix.matching;

/**
 * What a line of the chat screen shows: a move of the game, or a message a player typed.
 */
public enum ChatMessageType {
    Move,
    Message
}
