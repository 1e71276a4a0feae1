// Stands in for Huawei Scan Kit's ScanUtil. The camera scanner is a device service that is not
// here, so startScan opens nothing and answers with an error code; a scan result reaches the app
// only as an HmsScan in the "SCAN_RESULT" extra of onActivityResult.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    /** No scanner is available on this device. */
    public static final int ERROR_NO_SCANNER = 1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_SCANNER;
    }
}
