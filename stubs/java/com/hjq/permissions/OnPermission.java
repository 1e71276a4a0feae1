// Stands in for XXPermissions' OnPermission (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all of the asked permissions are granted; isAll says whether every one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick is true when one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
