// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh.layout.constant), which
// no registry serves: how a footer moves while it shows.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
