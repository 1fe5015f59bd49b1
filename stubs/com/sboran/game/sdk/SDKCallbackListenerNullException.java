package com.sboran.game.sdk;

/** Stand-in for the SboRan channel SDK's error for a null callback. */
public class SDKCallbackListenerNullException extends Exception {
}
