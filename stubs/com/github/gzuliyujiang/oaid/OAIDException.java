package com.github.gzuliyujiang.oaid;

/**
 * Stand-in for the OAID library's exception (Android_CN_OAID, served only outside Maven Central).
 */
public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
