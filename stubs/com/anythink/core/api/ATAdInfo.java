// Stand-in for TopOn's impression info: the eCPM and the network firm id are values that a run or
// test sets.
package com.anythink.core.api;

public class ATAdInfo {
    public static double ecpm;
    public static int networkFirmId;

    public double getEcpm() { return ecpm; }
    public int getNetworkFirmId() { return networkFirmId; }

    @Override
    public String toString() {
        return "ATAdInfo{ecpm=" + ecpm + ", networkFirmId=" + networkFirmId + "}";
    }
}
