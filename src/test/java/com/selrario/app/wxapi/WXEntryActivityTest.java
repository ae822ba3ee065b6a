package com.selrario.app.wxapi;

import static org.junit.Assert.assertTrue;

import com.selrario.app.AppTest;

import org.junit.Test;

/** K3: the WeChat callback entry is declared and starts (the stand-in has no WeChat answer, so it closes). */
public class WXEntryActivityTest extends AppTest {

    @Test
    public void theWechatEntryStarts() {
        assertTrue(launch(WXEntryActivity.class).isFinishing());
    }
}
