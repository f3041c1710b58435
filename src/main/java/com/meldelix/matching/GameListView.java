/*
 * Interface that adds nothing to GameListPresenter's members.
 */
package com.meldelix.matching;

public interface GameListView extends GameListPresenter
{
}
