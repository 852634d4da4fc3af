// Stand-in for UMeng's MobclickAgent (not the real analytics SDK): remembers the page collection
// mode in a static field.
package com.umeng.analytics;

public final class MobclickAgent {

    public static volatile PageMode pageCollectionMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
