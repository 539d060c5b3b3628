/*
 * Holds one shared instance that builds tasks through a factory set with a(a_2), configures them,
 * and hands them to the inherited a(task, flag). The short a overloads fill in defaults and all
 * reach the twelve-argument form. It also keeps a key and a value derived from it, which a()
 * returns, plus four volatile counters that d() resets together.
 */
package com.igexin.b.a.b;

import java.util.concurrent.TimeUnit;

public class c extends com.igexin.b.a.d.f {
   com.igexin.b.a.d.a.a_2<String, Integer, b, e> f;
   private byte[] w;
   private byte[] v;
   static c a;
   public volatile long b;
   public volatile long c;
   public volatile long d;
   public volatile long e;

   /**
    * Created on the first call; d() reads the field directly, so b() must run before d().
    */
   public static c b() {
      if(a == null) {
         a = new c();
      }

      return a;
   }

   public static void d() {
      a.b = 0L;
      a.d = 0L;
      a.c = 0L;
      a.e = 0L;
   }

   /**
    * Defaults: mode -1, timeout -1 ms, type 0, tag and callback null, listener code 0 and no
    * listener.
    */
   public e a(String name, int code, b target, Object data, boolean flag) {
      return this.a(name, code, target, data, flag, -1, -1L, (byte)0, null, null);
   }

   public e a(String name, int code, b target, Object data, boolean flag, int listenerCode, com.igexin.b.a.d.a.f listener) {
      return this.a(name, code, target, data, flag, -1, -1L, (byte)0, null, null, listenerCode, listener);
   }

   public e a(String name, int code, b target, Object data, boolean flag, int mode, long timeoutMillis, byte type, Object tag, com.igexin.b.a.d.a.c callback) {
      return this.a(name, code, target, data, flag, mode, timeoutMillis, type, tag, callback, 0, null);
   }

   /**
    * Returns null when no factory is set, when the factory returns null, or when task.r() is true.
    * Otherwise it attaches the listener if one is given, then configures the task and returns it.
    */
   public e a(String name, int code, b target, Object data, boolean flag, int mode, long timeoutMillis, byte type, Object tag, com.igexin.b.a.d.a.c callback, int listenerCode, com.igexin.b.a.d.a.f listener) {
      if(this.f == null) {
         return null;
      } else {
         e task = this.f.a(name, code, target);
         if(task != null && !task.r()) {
            if(listener != null) {
               task.a(listenerCode, listener);
            }

            this.a(task, data, flag, mode, timeoutMillis, type, tag, callback);
            return task;
         } else {
            return null;
         }
      }
   }

   public void a(com.igexin.b.a.d.a.a_2<String, Integer, b, e> factory) {
      this.f = factory;
   }

   public void a(byte[] key) {
      this.v = key;
      this.w = com.igexin.b.b.a_2.a(key);
      byte[] derived = this.w;
   }

   boolean a(e task, Object data, boolean flag, int mode, long timeoutMillis, byte type, Object tag, com.igexin.b.a.d.a.c callback) {
      task.c = data;
      task.a(timeoutMillis, TimeUnit.MILLISECONDS);
      task.x = mode;
      task.a(type);
      task.C = tag;
      task.a(callback);
      return this.a(task, flag);
   }

   public byte[] a() {
      return this.w;
   }

   public final void c() {
      this.f();
   }
}
