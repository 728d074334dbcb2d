/*
 * Holds the app's custom push-receive permission name as a constant.
 */
package com.mivanix.partner;

public final class Manifest {
 public static final class permission {
  public final static String	MIPUSH_RECEIVE	="com.mivanix.partner.permission.MIPUSH_RECEIVE";
 }
}
