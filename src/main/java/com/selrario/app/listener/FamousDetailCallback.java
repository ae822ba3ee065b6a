/*
 * Callback that receives famous detail as a plain string.
 */
package com.selrario.app.listener;

public interface FamousDetailCallback {
    void getFamousDetail(String info);
}
