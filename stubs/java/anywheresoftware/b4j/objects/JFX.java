// Stand-in for the runtime's JFX object: images, colours, fonts, the clipboard and the primary screen.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.ObjectWrapper;
import java.io.File;
import javafx.geometry.Rectangle2D;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Screen;

public class JFX {
	public static final Colors Colors = new Colors();
	public final ClipboardWrapper Clipboard_2 = new ClipboardWrapper();

	public ObjectWrapper<Image> LoadImage(String dir, String file) {
		return new ObjectWrapper<>(new Image(new File(dir, file).toURI().toString()));
	}

	public Font DefaultFont(double size) {
		return Font.font(size);
	}

	public ScreenWrapper getPrimaryScreen() {
		ScreenWrapper screen = new ScreenWrapper();
		screen.bounds = Screen.getPrimary().getVisualBounds();
		return screen;
	}

	public static class Colors {
		public Color ARGB(int alpha, int red, int green, int blue) {
			return Color.rgb(red, green, blue, alpha / 255.0);
		}
	}

	public static class ClipboardWrapper {
		public void SetString(String text) {
			ClipboardContent content = new ClipboardContent();
			content.putString(text);
			Clipboard.getSystemClipboard().setContent(content);
		}

		public String GetString() {
			return Clipboard.getSystemClipboard().getString();
		}
	}

	public static class ScreenWrapper {
		private Rectangle2D bounds;

		public double getMinX() {
			return bounds.getMinX();
		}

		public double getMaxX() {
			return bounds.getMaxX();
		}

		public double getMinY() {
			return bounds.getMinY();
		}

		public double getMaxY() {
			return bounds.getMaxY();
		}
	}
}
