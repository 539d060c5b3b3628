/*
 * Filename filter accepting names that begin with the prefix given at construction; matching is
 * case-sensitive.
 */
package com.igexin.a;

import java.io.File;
import java.io.FilenameFilter;

public class i implements FilenameFilter {
   final String a;
   final h b;

   i(h owner, String prefix) {
      this.b = owner;
      this.a = prefix;
   }

   @Override
   public boolean accept(File dir, String name) {
      return name.startsWith(this.a);
   }
}
