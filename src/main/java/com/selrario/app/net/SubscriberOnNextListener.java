/*
 * ProgressSubscriber hands each emitted item to onNext unchanged.
 */
package com.selrario.app.net;

public interface SubscriberOnNextListener<T> {
  void onNext(T t);
}
