/*
 * Fixed integer ids for bindable property names, mirrored by InnerBrLookup below.
 */
package com.valtafen.android;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int city = 2;

  public static final int clickListener = 3;
}
