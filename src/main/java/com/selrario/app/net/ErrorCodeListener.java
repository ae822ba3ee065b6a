/*
 * Receives an ApiException's message when ProgressSubscriber handles that error.
 */
package com.selrario.app.net;

public interface ErrorCodeListener {
  void onErrorCode(String errorCode);
}
