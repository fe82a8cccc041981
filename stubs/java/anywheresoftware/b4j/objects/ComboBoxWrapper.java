// Stand-in for the runtime's ComboBox wrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() {
		return new List(getObject().getItems());
	}

	public Object getValue() {
		return getObject().getValue();
	}
}
