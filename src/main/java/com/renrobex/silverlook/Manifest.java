/*
 * Names the app's own permission for JPush messages.
 */
package com.renrobex.silverlook;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.renrobex.silverlook.permission.JPUSH_MESSAGE";
  }
}
