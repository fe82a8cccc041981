/*
 * Drives the Swing dialogs of jRLMessageDialogs. Each call blocks until it is answered, so show
 * runs it on a pool thread and returns a future. Meanwhile the test thread finds the showing
 * JDialog, clicks a button or closes it on the event thread, and reads the answer with a 10-second
 * limit. Each future is awaited before the next dialog opens, so the previous dialog has closed
 * when swingDialog looks.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.objects.collections.List;
import com.welnetec.jRLMessageDialogs;
import java.awt.event.WindowEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** The Swing message dialogs of jRLMessageDialogs, answered as a user answers them. */
class MessageDialogsTest {
	final jRLMessageDialogs dialogs = new jRLMessageDialogs();

	static <T> CompletableFuture<T> show(Supplier<T> dialog) {
		// Runs in the common ForkJoinPool, off the Swing event thread.
		return CompletableFuture.supplyAsync(dialog);
	}

	static JOptionPane pane(JDialog dialog) {
		// Takes the option pane to be the content pane's first component.
		return (JOptionPane) dialog.getContentPane().getComponent(0);
	}

	@Test
	void messageShowsTheIconOfItsType() throws Exception {
		// The index is the type passed: 0 plain, 1 information, 2 warning, 3 error, and 4 plain
		// again.
		int[] icons = {JOptionPane.PLAIN_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.ERROR_MESSAGE, JOptionPane.PLAIN_MESSAGE};
		for (int type = 0; type < icons.length; type++) {
			int t = type;
			CompletableFuture<Object> shown = show(() -> {
				dialogs.Message("Caption", "Prompt", t);
				return null;
			});
			JDialog dialog = Fx.swingDialog();
			assertEquals("Caption", dialog.getTitle());
			assertEquals(icons[type], pane(dialog).getMessageType());
			Fx.click("OK");
			// Waits for Message to return before the next type, so the next lookup does not find
			// this dialog.
			shown.get(10, TimeUnit.SECONDS);
		}
		assertEquals(1.0, dialogs.getVersion());
	}

	@Test
	void yesNoCancelGivesTheButtonClickedOrMinusOneWhenClosed() throws Exception {
		String[] buttons = {"Yes", "No", "Cancel"};
		for (int i = 0; i < buttons.length; i++) {
			CompletableFuture<Integer> answer = show(() -> dialogs.YesNoCancel("Caption", "Prompt"));
			Fx.click(buttons[i]);
			// Yes gives 0, No gives 1 and Cancel gives 2.
			assertEquals(i, answer.get(10, TimeUnit.SECONDS));
		}
		CompletableFuture<Integer> answer = show(() -> dialogs.YesNoCancel("Caption", "Prompt"));
		JDialog dialog = Fx.swingDialog();
		// A window close, sent on the event thread as the title bar would send it, gives -1.
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertEquals(-1, answer.get(10, TimeUnit.SECONDS));
		answer = show(() -> dialogs.YesNo("Caption", "Prompt"));
		Fx.click("Yes");
		assertEquals(0, answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	void selectGivesTheChosenItemAndNullOnCancel() throws Exception {
		List items = new List();
		items.Add("first");
		// A number is among the items; OK with no change gives the first item, and Cancel gives
		// null.
		items.Add(2);
		CompletableFuture<String> answer = show(() -> dialogs.Select("Caption", "Pick one", items));
		Fx.click("OK");
		assertEquals("first", answer.get(10, TimeUnit.SECONDS));
		answer = show(() -> dialogs.Select("Caption", "Pick one", items));
		Fx.click("Cancel");
		assertNull(answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	void inputGivesTheTypedTextWithItsDefaultPreset() throws Exception {
		CompletableFuture<String> answer = show(() -> dialogs.Input("Caption", "Name?", "Jane"));
		JTextField field = (JTextField) Fx.find(Fx.swingDialog(), c -> c instanceof JTextField);
		assertEquals("Jane", field.getText());
		// Set on the event thread, where Swing components are to be changed.
		SwingUtilities.invokeAndWait(() -> field.setText("Ann"));
		Fx.click("OK");
		assertEquals("Ann", answer.get(10, TimeUnit.SECONDS));
	}
}
