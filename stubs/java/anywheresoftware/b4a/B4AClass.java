// Stand-in for the runtime's class-module base: each instance keeps its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass {
		public BA ba;
	}
}
