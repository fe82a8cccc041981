// Stand-in for the runtime's Label wrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Label;
import javafx.scene.text.Font;

public class LabelWrapper extends NodeWrapper<Label> {
	/**
	 * Ignores the event name, so this label raises none of the runtime's mouse events.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new Label());
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	public void setFont(Font font) {
		getObject().setFont(font);
	}
}
