/*
 * Callback through which LocationClient.startLocation delivers each location result.
 */
package location.client;

/**
 * 定位回调：每次定位的结果（成功或失败）都交给 onResult。
 */
public interface PrivacyCallback {
    void onResult(AmapLocation result);
}
