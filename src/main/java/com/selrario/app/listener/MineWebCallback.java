/*
 * Callback invoked with a MineWeb object when a request succeeds.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.MineWeb;

public interface MineWebCallback {
    void requestSuccess(MineWeb mineWeb);
}
