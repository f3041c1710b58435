package com.meldelix.matching;

/**
 * A host that closes when a page it shows asks to be closed.
 */
public interface CloseRequestListener {
    void onRequestClose(CloseRequestEvent e);
}
