/*
 * Returns true when the text is null or has length zero.
 */
package com.igexin.a;

public final class k {
   public static boolean a(CharSequence text) {
      return text == null || text.length() == 0;
   }
}
