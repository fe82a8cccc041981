// Stand-in for the runtime's menu wrappers.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;

public class MenuItemWrapper {
	public static class MenuBarWrapper extends NodeWrapper<MenuBar> {
		public void Initialize(BA ba, String eventName) {
			// Ignores the event name, so its menu items raise no Action event, unlike the
			// runtime's menu bar.
			setObject(new MenuBar());
		}
	}

	public static class ConcreteMenuItemWrapper extends ObjectWrapper<MenuItem> {
	}
}
