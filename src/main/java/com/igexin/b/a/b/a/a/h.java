/*
 * Orders k objects by the sum y + w, smallest first, with nulls sorted last.
 */
package com.igexin.b.a.b.a.a;

import java.util.Comparator;

public class h implements Comparator {
   final d a;

   h(d owner) {
      this.a = owner;
   }

   /**
    * Example: y=5, w=3 against y=2, w=4 gives 8 > 6, so the result is 1. Two nulls return 1,
    * because first is checked before second.
    */
   public int a(k first, k second) {
      if(first == null) {
         return 1;
      } else if(second == null) {
         return -1;
      } else if(first.y + first.w > second.y + second.w) {
         return 1;
      } else {
         return first.y + first.w < second.y + second.w?-1:0;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.a((k)first, (k)second);
   }
}
