package com.selrario.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cropper and the avatar upload turn the photo Uris this class hands out back into files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickPhotoUtilsTest {

    @Test
    public void aFreshPhotoUriLeadsBackToItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        Uri fresh = PickPhotoUtils.getUriFromFile(context, null);
        String path = PickPhotoUtils.parsePhotoUri(context, fresh);
        assertTrue(path, path.startsWith(context.getExternalCacheDir().getAbsolutePath()));

        String crop = new File(context.getCacheDir(), "photo_crop_image.jpg").getAbsolutePath();
        assertEquals(crop, PickPhotoUtils.parsePhotoUri(context, PickPhotoUtils.getUriFromFile(context, crop)));
    }
}
