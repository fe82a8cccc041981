// Stand-in for the runtime's pane wrappers: placing nodes, and loading a layout (FXML) whose views
// are bound to the module's fields and subs.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.lang.reflect.Field;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class PaneWrapper extends NodeWrapper<Pane> {
	/** A width or height of -1 leaves that size to the node. */
	public void AddNode(Node node, double left, double top, double width, double height) {
		node.relocate(left, top);
		if (node instanceof Region r) {
			r.setMinSize(width, height);
			r.setPrefSize(width, height);
		}
		getObject().getChildren().add(node);
	}

	public NodeWrapper.ConcreteNodeWrapper GetNode(int index) {
		NodeWrapper.ConcreteNodeWrapper node = new NodeWrapper.ConcreteNodeWrapper();
		node.setObject(getObject().getChildren().get(index));
		return node;
	}

	/** Loads Files/<name>.fxml into this pane; each fx:id fills the field _<id> and sends its events to <id>_<event>. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void LoadLayout(BA ba, String name) throws Exception {
		FXMLLoader loader = new FXMLLoader(new File(Common.File.getDirAssets(), name + ".fxml").toURI().toURL());
		Parent root = loader.load();
		AnchorPane.setTopAnchor(root, 0.0);
		AnchorPane.setLeftAnchor(root, 0.0);
		AnchorPane.setRightAnchor(root, 0.0);
		AnchorPane.setBottomAnchor(root, 0.0);
		getObject().getChildren().add(root);
		Class<?> module = ba.moduleClass();
		for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet()) {
			String id = e.getKey().toLowerCase();
			Object view = e.getValue();
			if (!(view instanceof EventTarget))
				continue;
			try {
				Field field = module.getField("_" + id);
				ObjectWrapper wrapper = (ObjectWrapper) field.getType().getDeclaredConstructor().newInstance();
				wrapper.setObject(view);
				field.set(ba.instance, wrapper);
			} catch (NoSuchFieldException unbound) {
			}
			try {
				// Only the action, checkedchange and selectedindexchanged events are wired here;
				// the runtime's views also raise others, such as mouse events and a text field's
				// TextChanged.
				view.getClass().getMethod("setOnAction", EventHandler.class).invoke(view, (EventHandler<ActionEvent>) a -> ba.raiseEvent(view, id + "_action"));
			} catch (NoSuchMethodException none) {
			}
			if (view instanceof CheckBox c)
				c.selectedProperty().addListener((o, was, now) -> ba.raiseEvent(view, id + "_checkedchange", now));
			else if (view instanceof ComboBox c)
				c.getSelectionModel().selectedIndexProperty().addListener((o, was, now) -> ba.raiseEvent(view, id + "_selectedindexchanged", now, c.getSelectionModel().getSelectedItem()));
			else if (view instanceof ListView l)
				l.getSelectionModel().selectedIndexProperty().addListener((o, was, now) -> ba.raiseEvent(view, id + "_selectedindexchanged", now));
		}
	}

	public static class AnchorPaneWrapper extends PaneWrapper {
		public void Initialize(BA ba, String eventName) {
			// The event name is ignored, so this pane raises no events, unlike the runtime's pane,
			// which raises mouse and Resize events.
			setObject(new AnchorPane());
		}
	}
}
