/*
 * Immutable holder of an integer status code; the no-argument form gives 0 and the Throwable form
 * always gives 207.
 */
package com.bytedance.dq.net;

public final class StatusCode {

    public final int code;

    public StatusCode() {
        code = 0;
    }

    public StatusCode(final int code) {
        this.code = code;
    }

    public StatusCode(final int code, final int extra) {
        this.code = code;
    }

    public StatusCode(final Throwable throwable) {
        this.code = 207;
        throwable.getMessage();
    }

}
