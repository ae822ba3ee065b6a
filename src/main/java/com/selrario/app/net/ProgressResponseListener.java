/*
 * DownLoadAPI hands this to its interceptor to report download progress.
 */
package com.selrario.app.net;

public interface ProgressResponseListener {
  void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
