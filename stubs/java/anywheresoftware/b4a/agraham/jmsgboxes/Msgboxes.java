// Stand-in for the runtime's message-box library: a modal JavaFX alert, owned by the focused window.
package anywheresoftware.b4a.agraham.jmsgboxes;

import javafx.scene.control.Alert;
import javafx.stage.Window;

public class Msgboxes {
	public void Show(String message, String title) {
		Alert alert = new Alert(Alert.AlertType.INFORMATION, message);
		alert.setTitle(title);
		alert.setHeaderText(null);
		// With no owner, a window manager may place it at the screen's corner.
		alert.initOwner(Window.getWindows().stream().filter(Window::isFocused).findFirst().orElse(null));
		alert.showAndWait();
	}
}
