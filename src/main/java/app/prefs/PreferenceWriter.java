/*
 * Writes each entry of a string map into a named private shared-preferences file with one
 * synchronous commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;

public final class PreferenceWriter {
	public static void writeMap(Context context, String name, HashMap hashMap) {
		SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
		if (edit != null) {
			Iterator it = hashMap.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				// Values are cast to String; keys already in the file but not in the map are kept.
				edit.putString(key, (String) hashMap.get(key));
			}
			edit.commit();
		}
	}
}
