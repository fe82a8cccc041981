// Stand-in for the runtime's ListView wrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	public List getItems() {
		return new List(getObject().getItems());
	}

	public void setSelectedIndex(int index) {
		getObject().getSelectionModel().select(index);
	}
}
