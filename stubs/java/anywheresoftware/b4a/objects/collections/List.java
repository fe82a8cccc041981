// Stand-in for the runtime's List: wraps a java.util.List (a view's own items where a view hands it on).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends ObjectWrapper<java.util.List> {
	public List() {
		super(new ArrayList<>());
	}

	public List(java.util.List list) {
		super(list);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}

	public void Clear() {
		getObject().clear();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}
}
