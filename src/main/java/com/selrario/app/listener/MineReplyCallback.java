/*
 * Callback for paged MineReply lists with refresh and enable flags.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.MineReply;

import java.util.List;

public interface MineReplyCallback {
    void getReplyList(boolean isRefresh, List<MineReply> list, boolean isEnable);
}
