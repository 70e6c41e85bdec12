/*
 * Holds a log directory and an upload callback. cleanOldLogs sorts the directory's file names,
 * picks one, uploads its content wrapped in JSON through the callback, and then deletes files from
 * the front of the sorted list. Name order matches day order only for files named yyyyMMdd.log,
 * the pattern used to spot today's file.
 */
package app.log;

import security.LogUploader;

import app.prefs.LogFormatter;

import app.callback.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
	public Callback callback;
	public File file;
	public LogCleaner() {
		this.file = null;
		this.callback = null;
	}
	public LogCleaner(String dirPath, LogUploader logUploader) {
		this.file = new File(dirPath);
		this.callback = logUploader;
	}
	public final boolean hasCallback() {
		return this.callback != null;
	}
	// Uploads the newest log before today and deletes the older ones; the uploaded one too if the upload succeeded.
	public static void cleanOldLogs(LogCleaner logCleaner) throws JSONException {
		// Locks on the instance, so two cleanups of the same cleaner cannot run at once.
		synchronized (logCleaner) {
			if (logCleaner.file != null && logCleaner.file.exists() && logCleaner.file.isDirectory()) {
				if (logCleaner.file.list().length == 0) {
					return;
				}
				ArrayList names = new ArrayList();
				for (String name : logCleaner.file.list()) {
					names.add(name);
				}
				Collections.sort(names);
				String fileName = (String) names.get(names.size() - 1);
				int size = names.size();
				Date time = Calendar.getInstance().getTime();
				if (fileName.equals(new SimpleDateFormat("yyyyMMdd").format(time) + ".log")) {
					if (names.size() < 2) {
						return;
					}
					fileName = (String) names.get(names.size() - 2);
					// Lowering size keeps today's file out of the delete loop below, which only
					// covers indices under size.
					size--;
				}
				String log = LogFormatter.readLog(logCleaner.file.getAbsolutePath(), fileName);
				JSONObject json = new JSONObject();
				String content = "";
				try {
					json.put("type", "id");
					// The upload body has type "id" and the log text under "error"; if building it
					// fails, content stays empty and is still sent.
					json.put("error", log);
					content = json.toString();
				} catch (Exception e) {
				}
				// For example, with files A, B and today's, size is 2: a successful upload deletes
				// A and B, while a failed one lowers size to 1, keeping B for a later run.
				if (!((LogUploader) logCleaner.callback).upload(content)) {
					size--;
				}
				for (int i = 0; i < size; i++) {
					new File(logCleaner.file, (String) names.get(i)).delete();
				}
			}
		}
	}
}
