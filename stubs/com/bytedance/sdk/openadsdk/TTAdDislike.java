// Stand-in for the CSJ ad SDK's dislike dialog callbacks.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int which, String reason, boolean enforce);

        void onCancel();

        void onShow();
    }
}
