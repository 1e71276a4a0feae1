// Stands in for Huawei Scan Kit's HmsScanAnalyzerOptions: which code types a scan looks for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    private final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {

        private int scanTypes;

        public Creator setHmsScanTypes(int type, int... more) {
            scanTypes = type;
            for (int t : more) {
                scanTypes |= t;
            }
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
