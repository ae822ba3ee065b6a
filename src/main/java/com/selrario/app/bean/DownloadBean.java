/*
 * Holds the progress of a file download. Callers set the two sizes and the percentage separately,
 * and only the percentage can be read back.
 */
package com.selrario.app.bean;

/**
 * 下载进度
 */
public class DownloadBean {

    private long totalFileSize;//文件总大小

    private long currentFileSize;//已下载大小

    /**
     * Not derived from the two sizes; the caller computes it, so 512 of 2048 bytes would be stored
     * as 25.
     */
    private int progress;//进度(0-100)

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
