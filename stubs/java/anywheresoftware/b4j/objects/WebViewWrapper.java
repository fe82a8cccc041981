// Stand-in for the runtime's WebView wrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {
	public void LoadHtml(String html) {
		getObject().getEngine().loadContent(html);
	}

	public void setPrefWidth(double width) {
		getObject().setPrefWidth(width);
	}

	public void setPrefHeight(double height) {
		getObject().setPrefHeight(height);
	}
}
