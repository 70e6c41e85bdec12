/*
 * Stand-in for the location SDK's log upload request (com.loc.OooO00o_2, an obfuscated class, not
 * served): posts a report cache's body to the collector (system property "collector.url", default
 * http://127.0.0.1:8790) under /loc/<kind of the cache>.
 */
package com.loc;

import app.data.RequestBase;

public final class OooO00o_2 extends RequestBase {
    public final byte[] body;
    public final String name;

    public OooO00o_2(byte[] body, String name) {
        this.body = body;
        this.name = name;
    }

    @Override
    public byte[] getBytes() {
        return body;
    }

    @Override
    public String getUrl() {
        return System.getProperty("collector.url", "http://127.0.0.1:8790") + "/loc/" + name;
    }
}
