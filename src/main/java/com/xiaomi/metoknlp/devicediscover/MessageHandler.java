/*
 * Android Handler that, holding the lock on the owner's b field, routes each message by its what
 * code: 0 passes a HashMap to n.a, 1 resets d and cancels g, and 3 gives non-null text to e; 1 and
 * 3 then call c().
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class MessageHandler
  extends Handler
{
  final n owner;
  
  MessageHandler(n owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    synchronized (this.owner.b)
    {
      switch (message.what)
      {
      case 0: 
        n.a(this.owner, (HashMap)message.obj);
        return;
      case 1: 
        this.owner.d = 0;
        if (this.owner.g != null) {
          this.owner.g.cancel(true);
        }
        this.owner.c();
        return;
      case 3: 
        if (message.obj != null) {
          String text = (String)message.obj;
          if (this.owner.e != null) {
            this.owner.e.d(text);
          }
        }
        this.owner.c();
        return;
      // Other codes, including 2, are ignored.
      default: 
        return;
      }
    }
  }
}
