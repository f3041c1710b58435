/*
 * Tab layout modes; LayoutModeSwitchMap numbers these constants in its own order.
 */
package com.meldelix.matching;

public enum TabMode {

    NoTabs,
    LeftTab,
    RightTab,
    Center

}
