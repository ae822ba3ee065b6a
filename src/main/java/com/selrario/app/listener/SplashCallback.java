/*
 * Empty marker callback for the splash screen; it declares no methods.
 */
package com.selrario.app.listener;

public interface SplashCallback {
}
