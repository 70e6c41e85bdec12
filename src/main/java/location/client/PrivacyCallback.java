package location.client;

/**
 * Single-method callback that is handed a FunctionObserver result.
 */
public interface PrivacyCallback {
    void onResult(FunctionObserver result);
}
