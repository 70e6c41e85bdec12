/*
 * Formats five identifiers into one comma-separated line, led by a millisecond timestamp and
 * followed by a fixed SDK label, cutting the last three fields to at most 20 characters.
 */
package app.log;

import reflect.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecurityInfo {
	public final String apdid;
	public final String tid;
	public final String uid;
	public final String umid;
	public final String utdid;
	public SecurityInfo(String uid, String utdid, String umid, String tid, String apdid) {
		this.uid = uid;
		this.utdid = utdid;
		this.umid = umid;
		this.tid = tid;
		this.apdid = apdid;
	}
	@Override 
	public final String toString() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// Field order is timestamp (yyyyMMddHHmmssSSS), uid, utdid, the SDK label and version,
		// then umid, tid and apdid; a null uid or utdid prints as "null".
		StringBuffer record = new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime())).append("," + this.uid).append("," + this.utdid).append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202311031119");
		String umidValue = this.umid;
		// A value of 20 or more characters keeps its first 20, so a 25-character umid loses its
		// last five; shorter values go in unchanged.
		if (!AppConfig.isEmpty(umidValue) && umidValue.length() >= 20) {
			umidValue = umidValue.substring(0, 20);
		}
		record.append("," + umidValue);
		String tidValue = this.tid;
		if (!AppConfig.isEmpty(tidValue) && tidValue.length() >= 20) {
			tidValue = tidValue.substring(0, 20);
		}
		record.append("," + tidValue);
		String apdidValue = this.apdid;
		if (!AppConfig.isEmpty(apdidValue) && apdidValue.length() >= 20) {
			apdidValue = apdidValue.substring(0, 20);
		}
		return record.append("," + apdidValue).toString();
	}
}
