/*
 * Gathers unrelated static helpers: tagging a location's extras with its location type, storing an
 * encrypted token in shared preferences, wrapping a shifted position into a range, and reading
 * animation keyframes from JSON. The keyframe reader calls linkKeyframes itself once the list is
 * parsed, so callers get keyframes whose end frames are already filled in. As a Gson
 * ObjectConstructor, the class supplies empty maps.
 */
package app.prefs;

import reflect.AppConfig;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import animation.Composition;

import keyframes.Keyframe;

import parser.KeyframeParser;
import parser.ValueParser;

import location.client.AmapLocation;

import security.CryptoUtils;

import shape.PathKeyframe;

public final class ParserHelper implements ObjectConstructor {
	/**
	 * The "realLocationType" key is only added when absent, so a later call never overwrites the
	 * type first recorded; with no extras, a new bundle is created and set.
	 */
	public static void putLocationTypeExtra(AmapLocation amapLocation) {
		if (amapLocation == null) {
			return;
		}
		BaseBundle bundle = amapLocation.extras;
		if (bundle == null) {
			Bundle extras = new Bundle();
			extras.putInt("realLocationType", amapLocation.locationType);
			amapLocation.setExtras(extras);
		} else if (!bundle.containsKey("realLocationType")) {
			bundle.putInt("realLocationType", amapLocation.locationType);
		}
	}
	public static synchronized void saveUmidToken(Context context, String token) {
		synchronized (ParserHelper.class) {
			if (AppConfig.isEmpty("xxxwww_v2") || AppConfig.isEmpty("umidtk") || context == null) {
				return;
			}
			try {
				// The token is encrypted with the shared key and stored under "umidtk" in the
				// "xxxwww_v2" preferences file; any failure is swallowed, so the token just isn't
				// saved.
				String encrypt = CryptoUtils.encrypt(CryptoUtils.getKey(), token);
				HashMap hashMap = new HashMap();
				hashMap.put("umidtk", encrypt);
				PreferenceWriter.writeMap(context, "xxxwww_v2", hashMap);
			} catch (Throwable th) {
			}
		}
	}
	// When loop is set, maps position (offset by 1073741823) into the range [0, modulus).
	public static int wrapModulo(int position, int modulus, boolean loop) {
		// A modulus of 0 returns position unchanged. For example, with modulus 3: shift 5 gives 2, shift
		// -5 gives 1, shift -6 gives 0.
		if (modulus == 0) {
			return position;
		}
		if (loop) {
			// The offset is Integer.MAX_VALUE / 2, so that position maps to 0; for example
			// position 1073741828 with modulus 3 gives shift 5 and result 2.
			int shifted = position - 1073741823;
			int abs = Math.abs(shifted) % modulus;
			return shifted < 0 ? abs != 0 ? modulus - abs : abs : abs;
		}
		return position;
	}
	/**
	 * A string value means an expression: only a warning is recorded, the string is left unread
	 * and the list comes back empty. Inside the object, only the "k" property is read. An array
	 * starting with a number is one static value, an array of objects is a list of animated
	 * keyframes, and any other value is one static keyframe.
	 */
	public static ArrayList parseKeyframes(JsonReader jsonReader, Composition composition, float scale, ValueParser valueParser, boolean multiDimensional) throws IOException {
		ArrayList keyframes = new ArrayList();
		if (jsonReader.peek() == JsonToken.STRING) {
			composition.warn("Lottie doesn't support expressions.");
		} else {
			jsonReader.beginObject();
			while (jsonReader.hasNext()) {
				if (jsonReader.nextName().equals("k")) {
					if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
						jsonReader.beginArray();
						if (jsonReader.peek() == JsonToken.NUMBER) {
							keyframes.add(KeyframeParser.parse(jsonReader, composition, scale, valueParser, false, multiDimensional));
						} else {
							while (jsonReader.hasNext()) {
								keyframes.add(KeyframeParser.parse(jsonReader, composition, scale, valueParser, true, multiDimensional));
							}
						}
						jsonReader.endArray();
					} else {
						keyframes.add(KeyframeParser.parse(jsonReader, composition, scale, valueParser, false, multiDimensional));
					}
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
			linkKeyframes(keyframes);
		}
		return keyframes;
	}
	/**
	 * Each keyframe's end frame becomes the next one's start frame, and a missing end value
	 * borrows the next start value, rebuilding the path for path keyframes. The last keyframe is
	 * then dropped if it lacks a start or end value and is not alone; for example, three keyframes
	 * whose last has no end value leave two.
	 */
	public static void linkKeyframes(ArrayList keyframes) {
		int size = keyframes.size();
		if (size == 0) {
			return;
		}
		int i = 0;
		while (true) {
			int last = size - 1;
			if (i >= last) {
				Keyframe lastKeyframe = (Keyframe) keyframes.get(last);
				if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
					keyframes.remove(lastKeyframe);
					return;
				}
				return;
			}
			Keyframe keyframe = (Keyframe) keyframes.get(i);
			i++;
			Keyframe nextKeyframe = (Keyframe) keyframes.get(i);
			keyframe.endFrame = nextKeyframe.startFrame;
			if (keyframe.endValue == null) {
				Object startValue = nextKeyframe.startValue;
				if (startValue != null) {
					keyframe.endValue = startValue;
					if (keyframe instanceof PathKeyframe) {
						((PathKeyframe) keyframe).createPath();
					}
				}
			}
		}
	}
	@Override 
	public Object construct() {
		return new LinkedTreeMap();
	}
}
