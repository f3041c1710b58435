package com.meldelix.matching;

/**
 * Receives each lifecycle step of an AbstractGameFragment, one method per step, each passed the
 * fragment itself.
 */
public interface GameCreateController extends Injector {

    public void onFragmentCreated(AbstractGameFragment fragment);

    public boolean onFragmentResumed(AbstractGameFragment fragment);

    public void onFragmentPaused(AbstractGameFragment fragment);

    public boolean onFragmentBackPressed(AbstractGameFragment fragment);

    public boolean onFragmentDestroyed(AbstractGameFragment fragment);

    public boolean onFragmentSaved(AbstractGameFragment fragment);

    public boolean onFragmentStarted(AbstractGameFragment fragment);

}
