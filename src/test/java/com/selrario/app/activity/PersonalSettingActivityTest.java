/*
 * Exercises the personal settings screen against user 1's row in the shared Store. It covers
 * logging out through a non-cancelable confirm dialog, replacing the avatar via camera or gallery
 * plus the cropper, editing the nickname in ChangeInfoActivity, and binding and unbinding a
 * third-party account. Results from the screens these flows start are fed back by hand with
 * receiveResult, using the same request Intent. Tests that change the user row put the old value
 * back in finally.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.utils.PickPhotoUtils;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** H4, H6, H7: the profile screen: log out, avatar, nickname, and WeChat or QQ bound to the account. */
public class PersonalSettingActivityTest extends AppTest {

    /**
     * Looks up user 1's Row; the tests read and write its fields directly and restore what they
     * change.
     */
    private static Store.Row me() {
        return Store.find(store().users, "uid", "1");
    }

    @Test
    public void loggingOutAfterTheConfirmGoesBackHome() {
        fetchTodaysKey();
        loginAs("1");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        tap(main, R.id.iv_mine_personal);
        Intent request = started();
        PersonalSettingActivity personal = launch(PersonalSettingActivity.class, request);
        // The first exit tap only opens the confirm, and cancelling it must leave userId in prefs.
        tap(personal, R.id.tv_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(confirm).isCancelable());
        tap(confirm.findViewById(R.id.tv_update_later));
        assertFalse(confirm.isShowing());
        assertEquals("1", prefs.getString("userId", null));
        tap(personal, R.id.tv_exit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_now));
        assertNull(prefs.getString("userId", null));
        assertTrue(personal.isFinishing());
        // Main receives the settings screen's result code under the request it started. After
        // settling, main is expected to switch back to the index tab and hide the logged-in info.
        shadowOf(main).receiveResult(request, shadowOf(personal).getResultCode(), null);
        settle();
        assertTrue(((RadioButton) main.findViewById(R.id.index_layout)).isChecked());
        assertFalse(main.findViewById(R.id.ll_mine_login_info).isShown());
        tap(main, R.id.mine_layout);
        // Once logged out, the Mine tab starts the login screen, where asking a code for a phone
        // number shows the already-sent toast.
        IndexActivity login = launch(IndexActivity.class, started());
        ((EditText) login.findViewById(R.id.et_index_phone)).setText("13900000019");
        tap(login, R.id.tv_index_time);
        assertEquals(login.getString(R.string.already_send), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheCameraIsCroppedUploadedAndSaved() throws Exception {
        fetchTodaysKey();
        loginAs("1");
        // Storage and camera permissions are granted first, so choosing the camera opens it
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String before = me().get("uheadimg");
        PersonalSettingActivity personal = launch(PersonalSettingActivity.class);
        tap(personal, R.id.rl_header);
        PopupWindow choose = shadowOf(app).getLatestPopupWindow();
        tap(choose.getContentView().findViewById(R.id.tv_pop_camera));
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera Intent carries the output Uri. The test writes a 600x800 red JPEG to that
        // Uri's file, giving the camera result an image to read.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(PickPhotoUtils.parsePhotoUri(app, photo))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        assertFalse(choose.isShowing());
        // peekNextStartedActivity leaves the crop Intent queued for launchStarted, and keeps it as
        // the request passed to receiveResult below.
        Intent cropping = shadowOf(app).peekNextStartedActivity();
        final CropperActivity crop = (CropperActivity) launchStarted();
        tap(crop, R.id.btn_usephoto);
        // The cropper has not finished when the tap returns, so the test polls until it does.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return crop.isFinishing();
            }
        });
        try {
            shadowOf(personal).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
            // The upload is awaited the same way: the head image URL in user 1's row changes only
            // after the server has stored the file.
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !me().get("uheadimg").equals(before);
                }
            });
            String url = me().get("uheadimg");
            // The URL minus the server's base URL is the key under which the Store keeps the
            // uploaded file; prefs must hold the full URL as headImg.
            assertTrue(store().files.containsKey(url.substring(server.url().length())));
            assertEquals(url, prefs.getString("headImg", null));

            tap(personal, R.id.rl_header);
            tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_picture));
            Intent gallery = started();
            assertEquals(Intent.ACTION_PICK + " " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " image/*", gallery.getAction() + " " + gallery.getData() + " " + gallery.getType());
            // The gallery reply reuses the camera's photo Uri as its data, and it must lead into
            // the cropper again.
            shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
            assertEquals(CropperActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            // Restores the avatar URL even if an assertion above failed.
            me().put("uheadimg", before);
        }
    }

    @Test
    public void aNewNicknameIsSavedButAnEmptyOrUnchangedOneIsNotSent() {
        fetchTodaysKey();
        loginAs("1");
        String before = me().get("unickname");
        PersonalSettingActivity personal = launch(PersonalSettingActivity.class);
        tap(personal, R.id.rl_personal_nickname);
        Intent request = started();
        ChangeInfoActivity change = launch(ChangeInfoActivity.class, request);
        EditText name = (EditText) change.findViewById(R.id.et_change);
        assertEquals(before, name.getText().toString());
        // Saving the unchanged name, then saving an empty field after clearing, must send nothing:
        // no toast appears and the Store keeps the old nickname.
        tap(change, R.id.tv_change_save);
        tap(change, R.id.iv_change_clear);
        tap(change, R.id.tv_change_save);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, me().get("unickname"));
        try {
            name.setText("新的昵称");
            tap(change, R.id.tv_change_save);
            assertEquals(change.getString(R.string.success), ShadowToast.getTextOfLatestToast());
            assertEquals("新的昵称", me().get("unickname"));
            // Going back sets a result that, once fed to the settings screen, refreshes its
            // nickname label.
            change.onBackPressed();
            shadowOf(personal).receiveResult(request, shadowOf(change).getResultCode(), null);
            assertEquals("新的昵称", ((TextView) personal.findViewById(R.id.tv_personal_nickname)).getText().toString());
        } finally {
            me().put("unickname", before);
        }
    }

    @Test
    public void wechatIsBoundAndUnboundWhenInstalled() {
        fetchTodaysKey();
        loginAs("1");
        PersonalSettingActivity personal = launch(PersonalSettingActivity.class);
        tap(personal, R.id.rl_bind_wechat);
        // Without the package installed, the tap only shows a toast, and the label stays at
        // unbind.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        installApp("com.tencent.mm");
        TextView wechat = (TextView) personal.findViewById(R.id.tv_bind_wechat);
        assertEquals(personal.getString(R.string.unbind), wechat.getText().toString());
        // The WEIXIN preference holds the openid that the bind step reads. The extra binding row
        // gives that openid to user 2, so binding must be refused and user 1 gets no type 2 row.
        app.getSharedPreferences("umeng_stand_in", 0).edit().putString("WEIXIN", "ownedbyuser2").commit();
        Store.Row owned = new Store.Row().with("uid", "2", "type", "2", "openid", "ownedbyuser2");
        store().bindings.add(owned);
        tap(personal, R.id.rl_bind_wechat);
        // The row is removed right after the tap, before the assertions, so a failing assertion
        // cannot leave it in the Store.
        store().bindings.remove(owned);
        assertEquals("该账号已绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(personal.getString(R.string.unbind), wechat.getText().toString());
        assertNull(Store.find(store().bindings, "uid", "1", "type", "2"));
        // With the preference cleared, binding goes through: a type 2 row appears for user 1 and
        // the label changes. A second tap unbinds and removes the row.
        app.getSharedPreferences("umeng_stand_in", 0).edit().clear().commit();
        tap(personal, R.id.rl_bind_wechat);
        assertNotNull(Store.find(store().bindings, "uid", "1", "type", "2"));
        assertEquals(personal.getString(R.string.bind), wechat.getText().toString());
        tap(personal, R.id.rl_bind_wechat);
        assertNull(Store.find(store().bindings, "uid", "1", "type", "2"));
        assertEquals(personal.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }
}
