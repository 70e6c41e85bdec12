/*
 * Appends error records to one size-capped text file; each record is a tag followed by
 * comma-separated strings, such as a throwable's stack trace. Nothing is written until logFileName
 * and logTag are set to non-empty values, since the static initializer leaves them empty. Both
 * writing methods lock on the class. The class also works as a value parser that turns a JSON
 * number into a rounded, scaled integer.
 */
package app.log;

import reflect.AppConfig;

import android.util.JsonReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import parser.JsonUtils;
import parser.ValueParser;

public final class ErrorLogger implements ValueParser {
	public static String logDir;
	public static String logFileName;
	public static String logTag;
	public static String publicKey;
	public static boolean enabled;
	public static final ErrorLogger INSTANCE;
	static {
		INSTANCE = new ErrorLogger();
		logFileName = "";
		logDir = "";
		publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
		logTag = "";
		enabled = false;
	}
	/**
	 * The whole stack trace, causes included, becomes one string; a null throwable adds an empty
	 * entry, so the record is just the tag followed by ", ".
	 */
	public static synchronized void logException(Throwable th) {
		ArrayList lines = new ArrayList();
		String trace = "";
		if (th != null) {
			StringWriter stringWriter = new StringWriter();
			th.printStackTrace(new PrintWriter(stringWriter));
			trace = stringWriter.toString();
		}
		lines.add(trace);
		appendLogLines(lines);
	}
	/**
	 * A record is the tag, then ", " plus each element cast to String, then a newline; for example
	 * tag "T" with lines ["a", "b"] gives "T, a, b\n".
	 */
	public static synchronized void appendLogLines(ArrayList lines) {
		synchronized (ErrorLogger.class) {
			Writer writer = null;
			if (AppConfig.isEmpty(logFileName) || AppConfig.isEmpty(logTag)) {
				return;
			}
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(logTag);
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				stringBuffer.append(", " + ((String) it.next()));
			}
			stringBuffer.append("\n");
			try {
				// The directory and the file are created on demand; if creating them fails, the
				// exception from opening the writer is caught below and the record is lost.
				File file = new File(logDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				File logFile = new File(logDir, logFileName);
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				// Append while the file stays within 50 KB, otherwise start it over.
				if (logFile.length() + stringBuffer.length() <= 51200) {
					writer = new FileWriter(logFile, true);
				} else {
					// Without the append flag the writer truncates, so after a reset the file
					// holds only this record.
					writer = new FileWriter(logFile);
				}
				writer.write(stringBuffer.toString());
				writer.flush();
				writer.close();
			} catch (Exception e) {
				// A failed write or flush still closes the file.
				try {
					if (writer != null) {
						writer.close();
					}
				} catch (IOException ignored) {
				}
			}
		}
	}
	@Override 
	public Object parseScaledInt(JsonReader jsonReader, float scale) throws IOException {
		// A read value of 2.5 with scale 2 gives 5; Math.round rounds halves up, so 1.25 with
		// scale 2 gives 3.
		return Integer.valueOf(Math.round(JsonUtils.readNumber(jsonReader) * scale));
	}
}
