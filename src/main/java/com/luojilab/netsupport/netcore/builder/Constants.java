/*
 * Groups three empty marker annotations for content type, request strategy and HTTP method; SOURCE
 * retention drops them after compilation, so they cannot be read at run time.
 */
package com.luojilab.netsupport.netcore.builder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

  @Retention(RetentionPolicy.SOURCE)
  public @interface ContentType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RequestStrategy {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface HttpMethod {
  }

}
