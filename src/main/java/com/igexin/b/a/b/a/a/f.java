/*
 * Posts message 3 to the owner's handler on an event. On an exception it logs, calls b_2.a().d()
 * only when the message is exactly "end of stream", then calls the owner's b().
 */
package com.igexin.b.a.b.a.a;

import com.igexin.push.e.b_2;

public class f implements com.igexin.b.a.b.a.a.a.b {
   final d a;

   f(d owner) {
      this.a = owner;
   }

   @Override
   public void a(com.igexin.b.a.b.e event) {
      this.a.n_2.sendEmptyMessage(3);
   }

   @Override
   public void a(Exception ex) {
      com.igexin.b.a.c.b.a("S-SM|r ex = " + ex.toString());
      if(ex.getMessage() != null && ex.getMessage().equals("end of stream")) {
         b_2.a().d();
      }

      this.a.b();
   }
}
