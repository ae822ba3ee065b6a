/*
 * Start screen that posts a message to its own handler and, once the message is handled, opens
 * either the guide or the main screen. On the first run the "is_version_for_300" flag is false, so
 * the guide opens and the flag is stored as true. Later runs open the main activity. Either path
 * finishes the splash.
 */
package com.selrario.app.activity;

import android.os.Message;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.base.BaseHandler;
import com.selrario.app.listener.SplashCallback;
import com.selrario.app.presenter.SplashPresenter;
import com.selrario.app.utils.PageCtrl;

public class SplashActivity extends BaseActivity implements SplashCallback {

    private SplashHandler handler = new SplashHandler(this);
    private boolean isLogin;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);

        new SplashPresenter(mContext, this, mSPUtil);
    }

    @Override
    protected void processLogic() {
        // Posts the message without delay; message 1 is the only case handled by the handler.
        handler.sendEmptyMessage(1);
    }

    /**
     * Finishes the splash after starting the main activity, so Back does not return to it.
     */
    private void startNext() {
        PageCtrl.startMainActivity(mContext);
        finish();
    }

    private class SplashHandler extends BaseHandler<SplashActivity> {

        protected SplashHandler(SplashActivity splashActivity) {
            super(splashActivity);
        }

        @Override
        public void onHandleMessage(Message msg,SplashActivity splashActivity) {
            // Read with default false, so a fresh install takes the guide branch.
            boolean isWelcome = splashActivity.mSPUtil.getBoolean("is_version_for_300", false);
            if (!isWelcome) {
                PageCtrl.startGuideActivity(splashActivity);
                mSPUtil.putBoolean("is_version_for_300",true);
                finish();
            } else {
                switch (msg.what) {
                    case 1:
                        startNext();
                        break;
                }
            }
        }
    }
}
