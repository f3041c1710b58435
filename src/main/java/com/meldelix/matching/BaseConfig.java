package com.meldelix.matching;

/**
 * Configuration an activity may hand to its action bar; none holds any yet.
 */
public class BaseConfig {
}
