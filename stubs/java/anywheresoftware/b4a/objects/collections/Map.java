// Stand-in for the runtime's Map: an ordered map whose keys and values are also read by index.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends ObjectWrapper<LinkedHashMap<Object, Object>> {
	public Map() {
		Initialize();
	}

	public void Initialize() {
		setObject(new LinkedHashMap<>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public Object GetKeyAt(int index) {
		return new ArrayList<>(getObject().keySet()).get(index);
	}

	public Object GetValueAt(int index) {
		return new ArrayList<>(getObject().values()).get(index);
	}

	public int getSize() {
		return getObject().size();
	}
}
