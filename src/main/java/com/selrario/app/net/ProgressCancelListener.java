/*
 * ProgressSubscriber implements this to unsubscribe itself on cancel.
 */
package com.selrario.app.net;

public interface ProgressCancelListener {
  /**
   * 当请求Dialog被取消时回调
   */
  void onCancelProgress();
}
