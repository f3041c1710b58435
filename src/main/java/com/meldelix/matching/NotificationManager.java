package com.meldelix.matching;

/**
 * The registry's notification manager; nothing reads it yet.
 */
public class NotificationManager {
}
