/*
 * Handler on the main looper that turns message codes into calls on the owner; any Throwable
 * thrown while handling is swallowed.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.igexin.push.core.e_2;

import java.net.Socket;

public class i extends Handler {
   final d a;

   public i(d owner) {
      super(Looper.getMainLooper());
      this.a = owner;
   }

   @Override
   public void handleMessage(Message message) {
      try {
         switch(message.what) {
         case 0:
            if(!this.a.j()) {
               this.a.e();
               return;
            }
            break;
         case 1:
            this.a.k = false;
            return;
         case 2:
            d.access$6700(this.a, (Socket)message.obj);
            return;
         case 3:
            if(this.a.i()) {
               this.a.g();
               return;
            }
            break;
         // Code 4 calls k() first. If any of the owner's fields j, i or h is non-null, it then
         // calls g() when i() is true and f() otherwise; when all three are null it calls f(false)
         // on e_2.a().h().
         case 4:
            this.a.k();
            if(this.a.j != null || this.a.i != null || this.a.h != null) {
               if(this.a.i()) {
                  this.a.g();
                  return;
               }

               this.a.f();
               return;
            }

            e_2.a().h().f(false);
            return;
         // Code 5 expects a Boolean in obj, which is passed to f(...) only when i() is true;
         // otherwise the owner's f() is called.
         case 5:
            if(this.a.i()) {
               com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
               e_2.a().h().f(((Boolean)message.obj).booleanValue());
            } else {
               com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
               this.a.f();
            }
         }
      } catch (Throwable ignored) {
      }
   }
}
