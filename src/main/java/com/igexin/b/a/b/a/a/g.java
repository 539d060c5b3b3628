/*
 * Posts message 3 on an event, and logs then calls the owner's b() on an exception; a task goes to
 * d.access$6200 only when com.igexin.push.util.n.d() returns false.
 */
package com.igexin.b.a.b.a.a;

public class g implements com.igexin.b.a.b.a.a.a.c {
   final d a;

   g(d owner) {
      this.a = owner;
   }

   @Override
   public void a(k task) {
      if(!com.igexin.push.util.n.d()) {
         d.access$6200(this.a, task);
      }

   }

   @Override
   public void a(com.igexin.b.a.b.e event) {
      this.a.n_2.sendEmptyMessage(3);
   }

   @Override
   public void a(Exception ex) {
      com.igexin.b.a.c.b.a("S-SM|w ex = " + ex.toString());
      this.a.b();
   }
}
