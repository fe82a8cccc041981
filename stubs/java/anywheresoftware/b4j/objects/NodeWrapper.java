// Stand-in for the runtime's node wrapper: the members the modules call on any node, and the event wrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.ObjectWrapper;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Tooltip;

public class NodeWrapper<T extends Node> extends ObjectWrapper<T> {
	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setDisable(!enabled);
	}

	public void setTooltipText(String text) {
		((Control) getObject()).setTooltip(new Tooltip(text));
	}

	/** The tag is kept on the node, so any wrapper of the same node reads it back. */
	public void setTag(Object tag) {
		getObject().setUserData(tag);
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	public static class ConcreteEventWrapper extends ObjectWrapper<Event> {
		public ConcreteEventWrapper(Event event) {
			super(event);
		}

		public void Consume() {
			getObject().consume();
		}
	}
}
