package b4j.example;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Runs code on the JavaFX thread and finds and answers the windows that the program opens. */
final class Fx {
	static <T> T call(Callable<T> code) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(code.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(20, TimeUnit.SECONDS);
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The showing window with this title. */
	static Stage window(String title) throws Exception {
		Stage[] found = new Stage[1];
		until(() -> (found[0] = get(() -> (Stage) Window.getWindows().stream().filter(w -> w instanceof Stage s && title.equals(s.getTitle())).findFirst().orElse(null))) != null);
		return found[0];
	}

	/** Closes the window from its title bar. */
	static void closeFromTitleBar(Stage stage) throws Exception {
		call(() -> {
			titleBarClose(stage);
			return null;
		});
	}

	/** What the title bar's close button does, on the JavaFX thread. */
	static void titleBarClose(Stage stage) {
		stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
	}

	/** Answers the alert with this title with OK and gives its text. */
	static String answerAlert(String title) throws Exception {
		DialogPane pane = (DialogPane) window(title).getScene().getRoot();
		String text = call(() -> {
			((Button) pane.lookupButton(ButtonType.OK)).fire();
			return pane.getContentText();
		});
		call(() -> null);
		return text;
	}

	/** The showing Swing dialog. */
	static JDialog swingDialog() throws Exception {
		JDialog[] dialog = new JDialog[1];
		until(() -> (dialog[0] = (JDialog) java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null)) != null);
		// Showing posts, under the tree lock, the shown event that clears the pane's answer: a click goes after it.
		synchronized (dialog[0].getTreeLock()) {
			return dialog[0];
		}
	}

	/** Clicks the button with this text in the showing Swing dialog. */
	static void click(String button) throws Exception {
		AbstractButton b = (AbstractButton) find(swingDialog(), c -> c instanceof AbstractButton a && button.equals(a.getText()));
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static Component find(Container c, java.util.function.Predicate<Component> wanted) {
		for (Component child : c.getComponents()) {
			Component found = wanted.test(child) ? child : child instanceof Container inner ? find(inner, wanted) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static <T> T get(Callable<T> code) {
		try {
			return call(code);
		} catch (Exception e) {
			return null;
		}
	}
}
