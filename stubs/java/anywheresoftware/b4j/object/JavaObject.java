// Stand-in for the runtime's JavaObject: calls a method of the wrapped object by name, through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.ObjectWrapper;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends ObjectWrapper<Object> {
	/** Null args means none; of the methods that fit, the one with most primitive parameters wins. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Method best = null;
		int bestScore = -1;
		for (Method m : getObject().getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != a.length)
				continue;
			int score = 0;
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < a.length && score >= 0; i++) {
				Class<?> boxed = MethodType.methodType(types[i]).wrap().returnType();
				if (a[i] == null ? types[i].isPrimitive() : !boxed.isInstance(a[i]))
					score = -1;
				else if (types[i].isPrimitive())
					score++;
			}
			if (score > bestScore) {
				best = m;
				bestScore = score;
			}
		}
		if (best == null)
			throw new NoSuchMethodException(name);
		return best.invoke(getObject(), a);
	}
}
