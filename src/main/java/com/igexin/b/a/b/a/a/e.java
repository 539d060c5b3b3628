/*
 * Forwards callbacks to the owner's handler n_2 as messages: what 3 for an event, 1 for a string,
 * and 2 carrying the Socket in obj. On an exception it logs the exception and calls the owner's
 * b().
 */
package com.igexin.b.a.b.a.a;

import android.os.Message;

import java.net.Socket;

public class e implements com.igexin.b.a.b.a.a.a.d {
   final d a;

   e(d owner) {
      this.a = owner;
   }

   @Override
   public void a(com.igexin.b.a.b.e event) {
      this.a.n_2.sendEmptyMessage(3);
   }

   @Override
   public void a(Exception ex) {
      com.igexin.b.a.c.b.a("S-SM|c ex = " + ex.toString());
      this.a.b();
   }

   @Override
   public void a(String message) {
      this.a.n_2.sendEmptyMessage(1);
   }

   @Override
   public void a(Socket socket) {
      Message message = Message.obtain();
      message.obj = socket;
      message.what = 2;
      this.a.n_2.sendMessage(message);
   }
}
