/*
 * Checks that jrldialogs and rldialogform give the same answers for the same input, confirm,
 * selection and message dialogs, with each test running once per class. dialog builds and
 * initialises an instance on the JavaFX thread. open posts one of its methods and waits for the
 * window with the given title. view reads a control from a public wrapper field. answer clicks on
 * the JavaFX thread, waits for the window to hide and reads _result and _textinput. Exceptions
 * raised on the JavaFX thread are gathered in errors by the handler that toolkit sets, and answer
 * fails while that list holds any.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.Form;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The dialogs of jrldialogs and rldialogform, each initialised as main initialises them. */
class DialogsTest {
	/**
	 * Vector synchronises each call, because the JavaFX thread adds to it while the test thread
	 * compares it; nothing clears it, so one error fails every later answer in the run.
	 */
	static final java.util.List<Throwable> errors = new java.util.Vector<>();

	@BeforeAll
	static void toolkit() {
		// An exception thrown by a runnable on the JavaFX thread, such as the one open wraps,
		// reaches this handler rather than the test thread.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> errors.add(e));
		Platform.startup(() -> {
		});
		// Each test closes its windows and opens new ones, and implicit exit would shut the
		// runtime down when the last window closes.
		Platform.setImplicitExit(false);
	}

	/**
	 * Built and initialised on the JavaFX thread, with main's BA and a null Form.
	 */
	static Object dialog(Class<?> type) throws Exception {
		return Fx.call(() -> {
			Object d = type.getConstructor().newInstance();
			type.getMethod("_initialize", BA.class, Form.class).invoke(d, main.ba, null);
			return d;
		});
	}

	/** Starts a dialog, which waits until its window closes, and gives its window. */
	static Stage open(Object d, String title, String method, Object... args) throws Exception {
		// Parameter types come from the arguments: a B4X List gives List.class and anything else
		// gives String.class, so _selectitem("Pick", items(...)) is looked up as (String, List).
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++)
			types[i] = args[i] instanceof List ? List.class : String.class;
		// The dialog method returns only after its window closes, so it is posted rather than
		// waited for, and the window is then found by its title.
		Platform.runLater(() -> {
			try {
				d.getClass().getMethod(method, types).invoke(d, args);
			} catch (Exception e) {
				// This reaches errors through the default handler; open itself still waits for the
				// title and fails with "timed out".
				throw new RuntimeException(e);
			}
		});
		return Fx.window(title);
	}

	@SuppressWarnings("unchecked")
	static <T> T view(Object d, String name) throws Exception {
		// The cast is unchecked, so a wrong type fails only where the caller uses the result.
		return ((ObjectWrapper<T>) d.getClass().getField(name).get(d)).getObject();
	}

	/** Clicks the button, waits for the window to close and gives _result and _textinput. */
	static String answer(Object d, Stage window, Runnable click) throws Exception {
		Fx.call(() -> {
			click.run();
			return null;
		});
		// Polled from the test thread every 50 ms, for about 20 seconds at most.
		Fx.until(() -> !window.isShowing());
		assertEquals(java.util.List.of(), errors);
		// Read on the JavaFX thread and joined with a space: OK after typing Ann gives "true Ann",
		// and a cancel with empty input gives "false ".
		return Fx.call(() -> d.getClass().getField("_result").get(d) + " " + d.getClass().getField("_textinput").get(d));
	}

	static List items(String... items) {
		List list = new List();
		for (String item : items)
			list.Add(item);
		return list;
	}

	@ParameterizedTest
	@ValueSource(classes = {jrldialogs.class, rldialogform.class})
	void okOrEnterGivesTheFieldsText(Class<?> type) throws Exception {
		Object d = dialog(type);
		Stage window = open(d, "Name", "_inputdialog", "Name", "<p>Your name?</p>", "Name:", "Jane");
		TextField field = view(d, "_textfieldinput");
		assertEquals("Jane", field.getText());
		Button ok = view(d, "_buttonok");
		assertEquals("true Ann", answer(d, window, () -> {
			field.setText("Ann");
			ok.fire();
		}));
		// The same instance is opened again, and the field shows the default Jane again; an
		// ActionEvent on the field, as Enter sends it, accepts without OK.
		window = open(d, "Name", "_inputdialog", "Name", "<p>Your name?</p>", "Name:", "Jane");
		assertEquals("true Jane", answer(d, window, () -> field.fireEvent(new ActionEvent())));
	}

	@ParameterizedTest
	@ValueSource(classes = {jrldialogs.class, rldialogform.class})
	void cancelOrTheTitleBarGivesFalse(Class<?> type) throws Exception {
		Object d = dialog(type);
		Stage window = open(d, "Sure?", "_confirmdialog", "Sure?", "<p>Go on?</p>");
		Button cancel = view(d, "_buttoncancel");
		assertEquals("false ", answer(d, window, cancel::fire));
		window = open(d, "Name", "_inputdialog", "Name", "<p>Your name?</p>", "Name:", "Jane");
		// window is assigned twice, so the lambda needs this effectively final copy.
		Stage closing = window;
		assertEquals("false ", answer(d, window, () -> Fx.titleBarClose(closing)));
	}

	@ParameterizedTest
	@ValueSource(classes = {jrldialogs.class, rldialogform.class})
	void selectItemPreselectsTheFirstAndHoldsOnlyItsOwnItems(Class<?> type) throws Exception {
		Object d = dialog(type);
		// The controls are read before the first open and reused, so both opens go through the
		// same ListView.
		Button ok = view(d, "_buttonok");
		ListView<Object> list = view(d, "_listviewselection");
		Stage window = open(d, "Pick", "_selectitem", "Pick", items("a", "b"));
		// No selection is made, so the result shows that the first item was preselected.
		assertEquals("true a", answer(d, window, ok::fire));
		window = open(d, "Pick", "_selectitem", "Pick", items("c", "d", "e"));
		assertEquals(java.util.List.of("c", "d", "e"), list.getItems());
		assertEquals("true e", answer(d, window, () -> {
			list.getSelectionModel().select(2);
			ok.fire();
		}));
	}

	@ParameterizedTest
	@ValueSource(classes = {jrldialogs.class, rldialogform.class})
	void messagesOpenOnTheLayoutAndCloseFromTheTitleBar(Class<?> type) throws Exception {
		Object d = dialog(type);
		String[][] calls = {{"Note", "_showmessage"}, {"Oops", "_showerror"}, {"Help", "_showhelp"}, {"About Application.", "_showabout"}};
		for (String[] call : calls) {
			// Only jrldialogs runs _showabout here.
			if (call[1].equals("_showabout") && type != jrldialogs.class)
				continue;
			// _showabout takes four strings and is found by the title About Application.; the
			// other methods take a title and HTML text.
			Stage window = call[1].equals("_showabout")
					? open(d, call[0], call[1], "App", "1.2", "by me", "Close the window.")
					: open(d, call[0], call[1], call[0], "<p>Some text</p>");
			// The scene root's first child carries the id AnchorPaneMain, which shows the dialog's
			// layout was loaded.
			assertTrue(window.getScene().getRoot().getChildrenUnmodifiable().get(0).getId().equals("AnchorPaneMain"));
			assertTrue(Fx.call(() -> ((javafx.scene.web.WebView) view(d, "_webviewmessage")).isVisible()));
			// Help windows are 800 wide and the others 400.
			assertEquals(call[1].equals("_showhelp") ? 800 : 400, window.getWidth());
			assertEquals("false ", answer(d, window, () -> Fx.titleBarClose(window)));
		}
	}
}
