package com.meldelix.matching;

/**
 * Another name of the ManagerRegistry, under which callers reach its managers.
 */
public class GameManager extends ManagerRegistry {
}
