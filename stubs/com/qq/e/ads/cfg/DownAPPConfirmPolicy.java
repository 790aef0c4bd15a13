// Stand-in for GDT's download confirmation policy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    /**
     * This stub has only NOConfirm; GDT's own enum also has Default.
     */
    NOConfirm
}
