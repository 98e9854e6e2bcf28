// Stand-in for Tencent Bugly's upgrade service (see com.tencent.bugly.Bugly): no upgrade is known.
package com.tencent.bugly.beta;

public class Beta {
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
