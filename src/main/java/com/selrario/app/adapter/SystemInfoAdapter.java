package com.selrario.app.adapter;

import android.content.Context;

/**
 * 系统消息适配器: nothing hands it any rows yet, so the list stays empty.
 */
public class SystemInfoAdapter extends FollowFansAdapter {

    public SystemInfoAdapter(Context context) {
        super(context);
    }
}
