/*
 * Stand-in for the location SDK's check result (com.loc.OooOOOO_2, not served): a result code of
 * the privacy and key checks and the message that tells it.
 */
package com.loc;

import app.data.SdkInfo;

public final class OooOOOO_2 {
    public final u.c code;
    public final String message;

    public OooOOOO_2(u.c code, SdkInfo sdkInfo) {
        this.code = code;
        String text;
        switch (code) {
            case ShowUnknowCode: text = "privacy dialog state unknown (updatePrivacyShow not called)"; break;
            case ShowNoShowCode: text = "privacy dialog not shown"; break;
            case InfoUnknowCode: text = "unknown whether the privacy policy names the location SDK"; break;
            case InfoNotContainCode: text = "the privacy policy does not name the location SDK"; break;
            case AgreeUnknowCode: text = "privacy agreement unknown (updatePrivacyAgree not called)"; break;
            case AgreeNotAgreeCode: text = "the user did not agree to the privacy policy"; break;
            case InvaildUserKeyCode: text = "no API key (meta-data com.amap.api.v2.apikey or k.store)"; break;
            case IllegalArgument: text = "context is null"; break;
            default: text = "success";
        }
        message = "#" + code.a() + " " + text + (sdkInfo == null ? "" : " (" + sdkInfo.getProduct() + " " + sdkInfo.getSdkVersion() + ")");
    }
}
