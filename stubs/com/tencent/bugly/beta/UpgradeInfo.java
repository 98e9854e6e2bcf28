// Stand-in for Tencent Bugly's upgrade description (see com.tencent.bugly.Bugly).
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
