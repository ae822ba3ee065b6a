/*
 * Downloads an APK from the intent's "address" URL with Retrofit and shows its progress in a
 * notification with id 0. It writes the response body to a file under the app's external "apk"
 * directory, then opens the package installer on it. onHandleIntent builds the notification and
 * calls download, which names the file, sets up a progress listener and enqueues the request. The
 * response callback hands the body stream to writeFile, which copies it on a new thread and ends
 * in downloadComplete or downloadFailed. The notification builder, apkFile and isFinish fields are
 * shared across these steps and threads.
 */
package com.selrario.app.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.selrario.app.R;
import com.selrario.app.bean.DownloadBean;
import com.selrario.app.net.DownLoadAPI;
import com.selrario.app.net.ProgressResponseListener;
import com.selrario.app.net.biz.ICommonService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateVersionService extends IntentService {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * A progress update is posted only when the percentage rises above this threshold.
     */
    private int downloadCount = 0;
    private File apkFile;
    /**
     * Set once the whole body is on disk, so that any later progress callback cannot overwrite the
     * completion text with a percentage.
     */
    private boolean isFinish;
    private String filename;

    public UpdateVersionService() {
        super("UpdateVersionService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The address serves as the download URL and also as the source of the file name.
        String address = intent.getStringExtra("address");
        String type = intent.getStringExtra("type");

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The builder is kept in a field and reused by sendNotification, downloadComplete and
        // downloadFailed, and all of them post under id 0 so they update one notification.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setOngoing(false)
                .setShowWhen(false)
                .setContentTitle("update".equals(type) ? "\u7f8e\u672f\u5f71\u97f3\u5e94\u7528\u66f4\u65b0" : "\u5e94\u7528\u4e0b\u8f7d")
                .setProgress(100, 0, false)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The notification is shown before the request starts, so the user sees it even if the
        // download fails straight away.
        notificationManager.notify(0, notificationBuilder.build());
        /**
         * 下载
         */
        download(address);
    }

    /**
     * 下载
     *
     * @param address
     */
    private void download(String address) {
        // 缓存目录
        String strCacheDir = getExternalFilesDir("apk").getAbsolutePath();
        //文件夹
        File temp = new File(strCacheDir);
        // 创建该文件夹
        if (!temp.exists() || !temp.isDirectory()) {
            // mkdirs also creates any missing parent directories; its boolean result is not
            // checked.
            temp.mkdirs();
        }
        //文件名称
        filename = "artv_" + address.substring(address.lastIndexOf("/") + 1, address.length());
        //APK 文件
        apkFile = new File(temp, filename);

        ProgressResponseListener listener = new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                // 转成 double 计算，不然整数相除永远是0
                int progress = (int) (((double) bytesRead / (double) contentLength) * 100);
                if (progress == 100) {
                    // the last bytes are not written yet: writeFile asks to install once the file is whole
                } else {
                    // Progress must exceed downloadCount and the file must not be finished yet for
                    // a notification to be posted.
                    if (progress > downloadCount && !isFinish) {
                        DownloadBean downloadBean = new DownloadBean();
                        downloadBean.setTotalFileSize(contentLength);
                        downloadBean.setCurrentFileSize(bytesRead);
                        downloadBean.setProgress(progress);
                        sendNotification(downloadBean);
                    }
                }

            }
        };

        // DownLoadAPI receives the progress listener, and the request interface is created from
        // its Retrofit instance.
        DownLoadAPI retrofit = new DownLoadAPI(listener);

        ICommonService service = retrofit.getRetrofit().create(ICommonService.class);

        Call<ResponseBody> call = service.downloadFile(address);
        // enqueue returns at once, so download() and onHandleIntent finish before any response
        // arrives; the file is written from the callback instead.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // A successful response with a null body writes nothing and leaves the
                    // notification at its last progress.
                    if (response.body() != null) {
                        InputStream inputStream = response.body().byteStream();
                        writeFile(inputStream);
                    }

                } else {
                    // A non-2xx status is reported like a network failure: the bar is removed and
                    // the failure text is shown.
                    downloadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadFailed();

            }
        });

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removes the notification when the app's task is swiped away.
        notificationManager.cancel(0);
    }

    /**
     * 发通知
     *
     * @param downloadBean
     */
    private void sendNotification(DownloadBean downloadBean) {
        // Progress is out of 100, the same scale as the percentage computed in the listener.
        notificationBuilder.setProgress(100, downloadBean.getProgress(), false);
        notificationBuilder.setContentText("\u4e0b\u8f7d\u4e2d..." + downloadBean.getProgress() + "%");
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * 下载完成
     */
    private void downloadComplete(File apkFile) {
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setProgress(100);
        // Passing 0, 0 removes the progress bar and leaves only the text.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("\u4e0b\u8f7d\u5b8c\u6210");
        notificationManager.notify(0, notificationBuilder.build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.selrario.app.fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The installer is started before the notification is cancelled, so the completion text is
        // visible only briefly.
        startActivity(intent);
        notificationManager.cancel(0);
    }

    /**
     * 下载失败
     */
    private void downloadFailed() {
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("\u4e0b\u8f7d\u5931\u8d25");
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * 将输入流写入文件
     *
     * @param inputStream
     */

    private void writeFile(final InputStream inputStream) {
        // Copying runs on its own thread so the callback thread is not blocked by file I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    // The copy uses a 128 KiB buffer, and each pass writes only the len bytes that
                    // read returned.
                    byte[] buf = new byte[1024 * 128];
                    int len = 0;
                    is = inputStream;
                    os = new FileOutputStream(apkFile);
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    os.flush();
                    // isFinish is set before downloadComplete runs, so progress callbacks stop
                    // posting percentages once the file is whole.
                    isFinish = true;
                    downloadComplete(apkFile);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    downloadFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadFailed();
                } finally {
                    // Both streams are closed whatever happens, and a failure to close is only
                    // logged.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

}
