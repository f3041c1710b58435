package com.meldelix.matching;

/**
 * The registry's auth manager; the leaderboard step fills it in.
 */
public class AuthManager {
}
