// Stand-in for the runtime's BA: finds a module's subs by name and raises events on them.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class BA {
	public HashMap<String, Method> htSubs = new HashMap<>();
	public Object sender;
	/** The module's instance, null for a static module. */
	public final Object instance;
	public final String className;

	public BA(String className, Object instance) {
		this.className = className;
		this.instance = instance;
	}

	public Class<?> moduleClass() throws ClassNotFoundException {
		return Class.forName(className, false, BA.class.getClassLoader());
	}

	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause and throwErrorIfMissing are ignored in this stub, so a sub that is not
	 * found always gives null, unlike the runtime, which throws when throwErrorIfMissing is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		if (m == null)
			return null;
		this.sender = sender;
		try {
			return m.invoke(instance, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void Log(String text) {
		System.out.println(text);
	}

	public static void printException(Throwable e, boolean print) {
		if (print)
			e.printStackTrace();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int number) {
		return String.valueOf(number);
	}

	public static char ObjectToChar(Object o) {
		return String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		return Arrays.asList(values).indexOf(test);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return ba.getClass().getName().endsWith("ShellBA");
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public @interface DesignerName {
		String value();
	}

	public @interface Author {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface ShortName {
		String value();
	}
}
