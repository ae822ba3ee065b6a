/*
 * Stand-in for Grant's result callback (com.anthonycr.grant, not served): part of a small working
 * replacement.
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    /** All the asked permissions are granted. */
    public abstract void onGranted();

    /** permission was refused. */
    public abstract void onDenied(String permission);
}
