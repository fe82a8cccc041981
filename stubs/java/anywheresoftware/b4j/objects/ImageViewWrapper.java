// Stand-in for the runtime's ImageView wrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends NodeWrapper<ImageView> {
	public void SetImage(Image image) {
		getObject().setImage(image);
	}
}
