package com.quaralor.yanlin.util;

/**
 * AndroidDownloadManager 下载回调
 */
public interface AndroidDownloadManagerListener {

    /**
     * 准备下载
     */
    void onPrepare();

    /**
     * 下载成功
     *
     * @param filePath  文件路径
     */
    void onSuccess(String filePath);

    /**
     * 下载失败
     *
     * @param e 异常
     */
    void onFailed(Throwable e);
}
