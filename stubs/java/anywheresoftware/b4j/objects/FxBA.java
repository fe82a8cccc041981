// Stand-in for the runtime's JavaFX BA: a module's BA, and the running application.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.application.Application;

public class FxBA extends BA {
	public static Application application;

	public FxBA(String packageName, String className, Object instance) {
		super(className, instance);
	}
}
