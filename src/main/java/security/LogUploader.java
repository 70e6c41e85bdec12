package security;

import app.callback.Callback;

import com.bytedance.dq.net.Reporter;

/**
 * Sends a day's security log to the log collector (path /security/log).
 */
public class LogUploader implements Callback {
    public boolean upload(String content) {
        return Reporter.send("/security/log", content, false).code == 0;
    }
}
