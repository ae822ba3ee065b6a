/*
 * Declares an activity whose behavior comes entirely from Umeng's WeChat callback activity.
 */
package com.selrario.app.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
