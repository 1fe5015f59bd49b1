package org.talvedor.sdk.base.inter;

/**
 * The game's callback. code is a CallbackCode value; msg is a String or a Map of results.
 */
public interface PolyListener {

    /**
     * Also called for failures; only code tells which outcome it is.
     */
    void onSuccess(int code, Object msg);
}
