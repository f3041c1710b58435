package com.meldelix.matching;

/**
 * The registry's chat manager; the chat goes through the game manager, so it holds nothing yet.
 */
public class ChatManager {
}
