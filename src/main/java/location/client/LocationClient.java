/*
 * Builds the location client only after a privacy compliance check run under a lock on u.class.
 * The SDK state is loaded once; the privacy dialog, the policy content and the user's consent are
 * checked in that order; changed privacy state is queued for reporting; and the API key is
 * checked. Any non-success result makes the constructor throw, otherwise it creates the
 * LocationService that startLocation and stopLocation forward messages to.
 */
package location.client;

import com.elnevio.fororderingtakeoutfood.app.MyApplication;
import com.loc.OooOOOO_2;
import com.loc.u;
import com.loc.u$OooO00o;

import app.data.AppIdentity;
import app.data.CacheCleaner;
import app.data.LocationService;
import app.data.Logger2;
import app.data.SdkInfo;
import app.data.TaskHub;

import org.json.JSONObject;

/**
 * 定位SDK核心类，定位的所有功能均需使用该类实例。
 */
public final class LocationClient {
	
	public LocationService locationService;
	
	/**
	 * 构造函数，先进行隐私合规校验，通过后创建定位服务类实例
	 */
	public LocationClient(MyApplication context) {
		try {
			SdkInfo sdkInfo = Logger2.getSdkInfo();
			OooOOOO_2 result;
			// The lock serializes the one-time load and the read-and-update of the shared version
			// and withdrawal fields across threads.
			synchronized (u.class) {
				if (context != null && sdkInfo != null) {
					if (!u.loaded) {
						u.load(context);
						u.loaded = true;
					}
					result = null;
					boolean passed;
					// 隐私弹窗是否已展示
					if (u.privacyShow != u.d.DidShow) {
						if (u.privacyShow == u.d.Unknow) {
							result = new OooOOOO_2(u.c.ShowUnknowCode, sdkInfo);
						} else if (u.privacyShow == u.d.NotShow) {
							result = new OooOOOO_2(u.c.ShowNoShowCode, sdkInfo);
						}
						passed = false;
					} else {
						passed = true;
					}
					// 隐私政策是否包含SDK说明
					if (passed && u.privacyInfo != u.b.DidContain) {
						if (u.privacyInfo == u.b.Unknow) {
							result = new OooOOOO_2(u.c.InfoUnknowCode, sdkInfo);
						} else if (u.privacyInfo == u.b.NotContain) {
							result = new OooOOOO_2(u.c.InfoNotContainCode, sdkInfo);
						}
						passed = false;
					}
					// 用户是否已同意隐私政策
					if (passed && u.privacyAgree != u.a_2.DidAgree) {
						if (u.privacyAgree == u.a_2.Unknow) {
							result = new OooOOOO_2(u.c.AgreeUnknowCode, sdkInfo);
						} else if (u.privacyAgree == u.a_2.NotAgree) {
							result = new OooOOOO_2(u.c.AgreeNotAgreeCode, sdkInfo);
						}
						passed = false;
					}
					// The version is marked as submitted before the JSON is built, so each state
					// version is reported at most once, even if building fails and nothing is
					// queued.
					if (u.submittedVersion != u.stateVersion) {
						long version = u.stateVersion;
						u.submittedVersion = u.stateVersion;
						JSONObject state;
						try {
							state = new JSONObject();
							state.put("privacyInfo", u.privacyInfo.a());
							state.put("privacyShow", u.privacyShow.a());
							state.put("showTime", u.showTime);
							state.put("show2SDK", u.show2SDK);
							state.put("show2SDKVer", u.show2SDKVer);
							state.put("privacyAgree", u.privacyAgree.a());
							state.put("agreeTime", u.agreeTime);
							state.put("agree2SDK", u.agree2SDK);
							state.put("agree2SDKVer", u.agree2SDKVer);
						} catch (Throwable e) {
							state = null;
						}
						// 隐私状态有变化时才上报
						if (state != null) {
							boolean flag = u.agreementWithdrawn;
							TaskHub.instance.submit(new u$OooO00o(context, flag, version, state));
						}
					} else if (u.agreementWithdrawn) {
						TaskHub.instance.submit(new CacheCleaner(context));
					}
					// The withdrawal flag is consumed here whichever branch ran.
					u.agreementWithdrawn = false;
					String apiKey = AppIdentity.getApiKey(context);
					// A missing or empty API key fails only when all privacy checks passed.
					if (passed && (apiKey == null || apiKey.length() <= 0)) {
						u.c code;
						result = new OooOOOO_2(code = u.c.InvaildUserKeyCode, sdkInfo);
						sdkInfo.getName();
						String.format("\u83b7\u53d6apikey\u5931\u8d25\uff1a\nerrorCode : %d\n\u539f\u56e0\uff1a%s",
								Integer.valueOf(code.a()), result.message);
					}
					if (result == null) {
						result = new OooOOOO_2(u.c.SuccessCode, sdkInfo);
					} else {
						sdkInfo.getName();
						String.format("\u9690\u79c1\u5408\u89c4\u6821\u9a8c\u5931\u8d25\uff1a\nerrorCode : %d\n\u539f\u56e0\uff1a%s",
								Integer.valueOf(result.code.a()), result.message);
					}
				} else {
					result = new OooOOOO_2(u.c.IllegalArgument, sdkInfo);
				}
			}
			// The check's message becomes the exception message, and sneakyThrow rethrows it
			// without a throws clause.
			if (result.code != u.c.SuccessCode) {
				throw new Exception(result.message);
			}
			try {
				if (context == null) {
					throw new IllegalArgumentException("Context\u53c2\u6570\u4e0d\u80fd\u4e3anull");
				}
				locationService = new LocationService(context.getApplicationContext());
			} catch (Throwable e) {
				Logger2.logError("AMClt", "ne1", e);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * 开始定位，结果交给 callback（在主线程上）。
	 */
	public final void startLocation(PrivacyCallback callback) {
		if (locationService != null) {
			locationService.sendMessage(1003, callback, 0L);
		}
	}

	/**
	 * 结束定位。
	 */
	public final void stopLocation() {
		try {
			if (locationService != null) {
				try {
					// 1004：停止定位消息
					locationService.sendMessage(1004, null, 0L);
				} catch (Throwable e) {
					Logger2.logError("ALManager", "stopLocation", e);
				}
			}
		} catch (Throwable e) {
			Logger2.logError("AMClt", "stl", e);
		}
	}
	
	// 不声明受检异常而原样重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
