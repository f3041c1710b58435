package com.meldelix.matching;

/**
 * The host of an AbstractGameFragment: each request the game screen makes of it, each passed the
 * fragment itself.
 */
public interface GameCreateController extends Injector {

    public void returnToGameList(AbstractGameFragment fragment);

    public boolean isAccepted(AbstractGameFragment fragment);

    public void reloadGame(AbstractGameFragment fragment);

    public boolean markChatRead(AbstractGameFragment fragment);

    public boolean runAction(AbstractGameFragment fragment);

    public boolean hasPendingAction(AbstractGameFragment fragment);

    public boolean onNotify(AbstractGameFragment fragment);

    public void exitToGameList(AbstractGameFragment fragment);

}
