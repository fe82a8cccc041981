// Stand-in for the runtime's keywords: constants and the static helpers the modules call.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.nio.charset.Charset;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\r\n";
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Regex Regex = new Regex();
	/** Set by a stream that meets an error, read through LastException. */
	public static Throwable lastException;
	private static double density = 1;

	public static void Log(String text) {
		BA.Log(text);
	}

	public static Throwable LastException(BA ba) {
		return lastException;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static void setDensity(double dpi) {
		density = dpi / 96;
	}

	public static int DipToCurrent(int dip) {
		return (int) Math.round(dip * density);
	}
}
