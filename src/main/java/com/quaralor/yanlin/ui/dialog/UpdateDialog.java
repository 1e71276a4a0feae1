/*
 * Builds an app-update dialog on BaseDialog.Builder at 80% of the screen width, showing the
 * version name and a scrollable update log. The update view calls download. download queues the
 * url with the system DownloadManager as update.apk in the app's external Downloads folder, then
 * disables the update view. A forced update hides the close view and keeps the dialog open.
 * download reads the values the setters stored, so the setters must run before the user taps
 * update.
 */
package com.quaralor.yanlin.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.util.CommonUtils;

/**
 * Offers a new version: its name, the update log and a download button. The download goes to
 * Android's DownloadManager, whose notification installs the package when it is done. A forced
 * update has no way to close the dialog.
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mUpdateView;
        private final TextView mCloseView;
        /**
         * Used in the download notification's title; defaults to "".
         */
        private String mVersionName = "";
        private String mDownloadUrl = "";
        private boolean mForceUpdate;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            // ScrollingMovementMethod lets a long log scroll inside the TextView.
            mContentView.setMovementMethod(new ScrollingMovementMethod());
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }, R.id.tv_update_close);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download();
                }
            }, R.id.tv_update_update);
        }

        public Builder setVersionName(String name) {
            mVersionName = name;
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mContentView.setText(text);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /** A forced update hides the close button. */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Visibility is set on every call, so a later setForceUpdate(false) shows the close
            // view again.
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            return this;
        }

        private void download() {
            try {
                // DownloadManager.Request rejects uris that are not http or https, for example an
                // empty mDownloadUrl; the catch turns that into a toast and leaves the dialog
                // unchanged.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
                request.setTitle("版本更新 " + mVersionName);
                request.setMimeType("application/vnd.android.package-archive");
                // The notification is shown during the download and stays after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // A fixed file name in the app-specific Downloads folder, so every download
                // targets the same update.apk.
                request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
                DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                // The id returned by enqueue is not kept; the download then runs on its own.
                manager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToastShort(getContext(), "下载地址无效");
                return;
            }
            // Reached only after a successful enqueue, since the catch returned earlier.
            mUpdateView.setText("正在下载，完成后点击通知安装");
            mUpdateView.setEnabled(false);
            // A forced update stays on screen with the update view disabled and no close view.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}
