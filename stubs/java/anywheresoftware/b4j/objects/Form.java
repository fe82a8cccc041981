// Stand-in for the runtime's Form: a JavaFX stage whose root is an anchor pane; it raises
// <event>_closerequest and <event>_closed.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.paint.Paint;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	private Stage stage;
	private boolean sized;
	private final PaneWrapper.AnchorPaneWrapper root = new PaneWrapper.AnchorPaneWrapper();

	/** The main form; its event name is "mainform". */
	public void initWithStage(BA ba, Stage stage, double width, double height) {
		init(ba, stage, "mainform", width, height);
	}

	/** A size of -1 leaves it to the layout. */
	public void Initialize(BA ba, String eventName, double width, double height) {
		init(ba, new Stage(), eventName, width, height);
	}

	private void init(BA ba, Stage stage, String eventName, double width, double height) {
		this.stage = stage;
		root.Initialize(ba, "");
		stage.setScene(new Scene(root.getObject(), width, height));
		stage.setOnCloseRequest(e -> ba.raiseEvent(this, eventName + "_closerequest", new NodeWrapper.ConcreteEventWrapper(e)));
		// A window manager may not take a size set before a window's first show: it is given again once shown.
		stage.setOnShown(e -> {
			if (sized) {
				stage.setWidth(stage.getWidth());
				stage.setHeight(stage.getHeight());
				stage.setX(stage.getX());
				stage.setY(stage.getY());
			}
		});
		stage.setOnHidden(e -> ba.raiseEvent(this, eventName + "_closed"));
	}

	public void Show() {
		stage.show();
	}

	public void ShowAndWait() {
		stage.showAndWait();
	}

	public void Close() {
		stage.close();
	}

	public PaneWrapper getRootPane() {
		return root;
	}

	public List getStylesheets() {
		return new List(stage.getScene().getStylesheets());
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void setIcon(Image icon) {
		stage.getIcons().setAll(icon);
	}

	public void setResizable(boolean resizable) {
		stage.setResizable(resizable);
	}

	public void SetFormStyle(String style) {
		stage.initStyle(StageStyle.valueOf(style));
	}

	public void setBackColor(Paint color) {
		root.getObject().setBackground(Background.fill(color));
	}

	public void setWindowWidth(double width) {
		stage.setWidth(width);
		sized = true;
	}

	public void setWindowHeight(double height) {
		stage.setHeight(height);
		sized = true;
	}

	public void setWindowLeft(double left) {
		stage.setX(left);
	}

	public void setWindowTop(double top) {
		stage.setY(top);
	}
}
