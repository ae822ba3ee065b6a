/*
 * Holds the app's custom MiPush receive permission name as a constant.
 */
package com.selrario.app;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.selrario.app.permission.MIPUSH_RECEIVE";
  }
}
