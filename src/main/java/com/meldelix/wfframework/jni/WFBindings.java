/*
 * Keeps one static delegate behind the class lock, and each engine entry point reads it once into
 * a local before using it. When no delegate is set, each entry point returns a default (false, ""
 * or 0) or does nothing. Moves, chat, rematch and game selection build a callback from the
 * delegate and hand it, with the engine's arguments, to the game manager from ManagerRegistry. The
 * delegate has to be set before the engine calls in, or those calls are dropped.
 */
package com.meldelix.wfframework.jni;

import com.meldelix.matching.GameModel;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.MoveResultListener;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;

/**
 * The bridge between the game engine's JavaScript and Java. The engine's native code calls the
 * static methods below for what the board asks of the app; they go to the delegate, the game screen
 * that is open, which makes the callbacks that answer the JavaScript (callbackName is a JS format
 * string with one %s for "true" or "false"). The native methods pass the app's settings to the
 * engine.
 */
public class WFBindings {

    /**
     * What the board asks of the game screen.
     */
    public interface WFBindingsDelegate {
        int getCoinProductCoinCost(String productId);

        boolean returnToGameList();

        boolean onShowGameCreate(boolean animated);

        boolean onHideGameCreate(boolean animated);

        boolean onShowChat(boolean animated);

        boolean onHideChat(boolean animated);

        boolean onShowStore(boolean animated);

        boolean onHideStore(boolean animated);

        boolean onShowAd(boolean animated);

        boolean onHideAd(boolean animated);

        boolean onPrecacheAd();

        boolean onShowResignView(ResultCallback2<Boolean> callback);

        String getFileText(String fileName);

        ResultCallback2<WFChatMessage> onCreateSendChatCallback(String callbackName);

        ResultCallback2<WFGame> onCreateRematchGameCallback(String callbackName);

        ResultCallback2<GameModel> onCreateSetCurrentGameCallback(String callbackName);

        MoveResultListener onCreateSendMoveCallback(String callbackName);

        MoveResultListener onCreateDrawMoveCallback(String callbackName);

        MoveResultListener onCreateGameOverMoveCallback(String callbackName);

        MoveResultListener onCreateResignMoveCallback(String callbackName);

        MoveResultListener onCreateDeclineInviteMoveCallback(String callbackName);

        ResultCallback2<Boolean> onCreateInventoryCenterUseInventoryItemCallback(String callbackName);

        ResultCallback2<Boolean> onCreateConfirmMoveDialogCallback(String callbackName);

        ResultCallback2<Boolean> onCreateResignGameCallback(String callbackName);

        void onShowConfirmMoveDialog(ResultCallback2<Boolean> callback);

        void onShowGameCreatingProgressDialog();

        void onHideGameCreatingProgressDialog();
    }

    /**
     * Read and written only through the synchronized static methods below, so all access uses the
     * class monitor.
     */
    private static WFBindingsDelegate delegate;

    /**
     * Replaces any earlier delegate; null turns every engine call below into its default result.
     */
    public static synchronized void setWFBindingsDelegate(WFBindingsDelegate newDelegate) {
        delegate = newDelegate;
    }

    /**
     * Compares by reference, not equals(), under the same lock that setWFBindingsDelegate uses.
     */
    public static synchronized boolean isWFBindingsDelegateEqual(WFBindingsDelegate other) {
        return delegate == other;
    }

    /**
     * Callers copy the result into a local so that the null check and the call both use the same
     * delegate, even if another thread replaces it in between.
     */
    private static synchronized WFBindingsDelegate getDelegate() {
        return delegate;
    }

    // Java to the engine.

    public static native void setMusicEnabled(boolean enabled);

    public static native void setSoundEnabled(boolean enabled);

    // The engine to Java. Without a game screen open nothing is done and false is returned.

    public static boolean returnToGameList() {
        WFBindingsDelegate d = getDelegate();
        return d != null && d.returnToGameList();
    }

    public static boolean showGameCreate(boolean show, boolean animated) {
        WFBindingsDelegate d = getDelegate();
        // Exactly one of the pair is called: showGameCreate(false, true) calls
        // onHideGameCreate(true).
        return d != null && (show ? d.onShowGameCreate(animated) : d.onHideGameCreate(animated));
    }

    public static boolean showChat(boolean show, boolean animated) {
        WFBindingsDelegate d = getDelegate();
        return d != null && (show ? d.onShowChat(animated) : d.onHideChat(animated));
    }

    public static boolean showStore(boolean show, boolean animated) {
        WFBindingsDelegate d = getDelegate();
        return d != null && (show ? d.onShowStore(animated) : d.onHideStore(animated));
    }

    public static boolean showAd(boolean show, boolean animated) {
        WFBindingsDelegate d = getDelegate();
        return d != null && (show ? d.onShowAd(animated) : d.onHideAd(animated));
    }

    public static boolean precacheAd() {
        WFBindingsDelegate d = getDelegate();
        return d != null && d.onPrecacheAd();
    }

    public static String getFileText(String fileName) {
        WFBindingsDelegate d = getDelegate();
        // With no screen the native side gets an empty string rather than null.
        return d == null ? "" : d.getFileText(fileName);
    }

    public static int getCoinProductCoinCost(String productId) {
        WFBindingsDelegate d = getDelegate();
        return d == null ? 0 : d.getCoinProductCoinCost(productId);
    }

    public static boolean showResignView(String callbackName) {
        WFBindingsDelegate d = getDelegate();
        // The resign callback is built from callbackName first and then passed to
        // onShowResignView, whose result is returned.
        return d != null && d.onShowResignView(d.onCreateResignGameCallback(callbackName));
    }

    public static void showConfirmMoveDialog(String callbackName) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            // Nothing is returned here; the user's answer reaches the JavaScript only through the
            // callback.
            d.onShowConfirmMoveDialog(d.onCreateConfirmMoveDialogCallback(callbackName));
        }
    }

    public static void showGameCreatingProgressDialog(boolean show) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            if (show) {
                d.onShowGameCreatingProgressDialog();
            } else {
                d.onHideGameCreatingProgressDialog();
            }
        }
    }

    /**
     * A move of the local user in the open game. x1 carries a meta-move code for draw, decline,
     * resign and game over (WFMove.MetaMove*).
     */
    public static void sendMove(int moveIndex, int x1, int x2, int y1, int y2, int promoted, String text, int boardChecksum,
                                String callbackName) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            MoveResultListener listener;
            // The listener is chosen by x1 alone. Any x1 other than the four meta-move constants,
            // such as an ordinary coordinate, goes to the plain send-move callback. Example: x1
            // equal to WFMove.MetaMoveResign gives onCreateResignMoveCallback.
            switch (x1) {
            case WFMove.MetaMoveDrawMove:
                listener = d.onCreateDrawMoveCallback(callbackName);
                break;
            case WFMove.MetaMoveDeclineInvite:
                listener = d.onCreateDeclineInviteMoveCallback(callbackName);
                break;
            case WFMove.MetaMoveResign:
                listener = d.onCreateResignMoveCallback(callbackName);
                break;
            case WFMove.MetaMoveGameOver:
                listener = d.onCreateGameOverMoveCallback(callbackName);
                break;
            default:
                listener = d.onCreateSendMoveCallback(callbackName);
                break;
            }
            // Every argument, x1 included, goes to the game manager unchanged; only the listener
            // depends on the meta-move case.
            ManagerRegistry.getGameManager().sendMove(moveIndex, x1, x2, y1, y2, promoted, text, boardChecksum, listener);
        }
    }

    public static void sendChatMessage(String message, String callbackName) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            ManagerRegistry.getGameManager().sendChatMessage(message, d.onCreateSendChatCallback(callbackName));
        }
    }

    public static void createRematchGame(String callbackName) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            // The rematch is made for the game manager's current game; the engine does not pass a
            // game id.
            long gameId = ManagerRegistry.getGameManager().getCurrentGameId();
            ManagerRegistry.getGameManager().createRematchGame(gameId, d.onCreateRematchGameCallback(callbackName));
        }
    }

    public static void setCurrentGame(long gameId, String callbackName) {
        WFBindingsDelegate d = getDelegate();
        if (d != null) {
            // The selected game comes back through the callback built from callbackName.
            ManagerRegistry.getGameManager().selectGame(gameId, d.onCreateSetCurrentGameCallback(callbackName));
        }
    }
}
