/*
 * Single-hook callback signalling that feedback was committed.
 */
package com.selrario.app.listener;

public interface FeedBackCallback {
    void commitSuccess();
}
