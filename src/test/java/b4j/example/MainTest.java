/*
 * Starts the whole program once on its own thread, with a device process started for the serial
 * port path, and drives it through its controls in the order the Order annotations set. The tests
 * share that one run, and each relies on the state the earlier ones leave: the port is opened in
 * test 3, the device is killed in test 7 and restarted in test 8, and the program ends in test 11.
 * A reader thread collects the device process's output in received, which sent reads and clears to
 * compare with the characters the program writes. System.out goes to log. The saved level is 90
 * before the start and is rewritten to 100 at the end.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javafx.application.Platform;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.ThrowingConsumer;

/** The program from its start, against the board's stand-in; the tests run in order on one start. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainTest {
	static final String PORT = "/dev/ttyUSB42";
	/**
	 * StringBuffer is synchronised because the reader thread appends while the test thread reads
	 * and clears it.
	 */
	static final StringBuffer received = new StringBuffer();
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	static Process device;
	static Thread program;
	static Path settings;

	static void startDevice() throws Exception {
		device = new ProcessBuilder("stubs/osd-device", PORT).start();
		new Thread(() -> {
			try {
				// Each byte read is appended as one char. The loop ends at end of stream, when the
				// process ends, and a read error simply ends the thread.
				for (int c; (c = device.getInputStream().read()) >= 0;)
					received.append((char) c);
			} catch (Exception ended) {
			}
		}).start();
		// The program can list the port only once the process has created its path.
		Fx.until(() -> new File(PORT).exists());
	}

	@BeforeAll
	static void start() throws Exception {
		settings = Path.of(Common.File.getDirApp(), "settings.txt");
		// Seeds the saved level that test 1 expects to see restored.
		Files.writeString(settings, "90");
		startDevice();
		// Auto-flush is on, so each line the program prints, "Program started." among them,
		// appears in log at once.
		System.setOut(new PrintStream(log, true));
		// main.main returns only when the program ends, which test 11 waits for with join, so it
		// needs its own thread.
		program = new Thread(() -> main.main(new String[0]));
		program.start();
		Fx.until(() -> FxBA.application != null);
		// An empty call queued after the start-up work runs only once that work has run, because
		// runLater keeps order.
		Fx.call(() -> null);
	}

	@AfterAll
	static void stop() throws Exception {
		device.destroy();
		// Leaves a saved level of 100, since test 12 has deleted the file.
		Files.writeString(settings, "100");
	}

	static Stage mainStage() {
		return (Stage) main._btnopen.getObject().getScene().getWindow();
	}

	static void fire(javafx.scene.control.ButtonBase button) {
		// Posted without waiting, because a click that opens a modal alert would not return until
		// the alert is answered.
		Platform.runLater(button::fire);
	}

	static MenuItem menuItem(String text) {
		// Every menu bar under the root is searched; a missing item throws NoSuchElementException
		// rather than giving null.
		return mainStage().getScene().getRoot().lookupAll(".menu-bar").stream()
				.flatMap(bar -> ((MenuBar) bar).getMenus().stream()).flatMap(m -> m.getItems().stream())
				.filter(item -> text.equals(item.getText())).findFirst().orElseThrow();
	}

	static void open() throws Exception {
		Fx.call(() -> {
			main._cmbport.getObject().getSelectionModel().select(PORT);
			main._btnopen.getObject().fire();
			return null;
		});
	}

	static String sent(int count) throws Exception {
		// Waits for at least count characters, then returns everything received so far and clears
		// the buffer, so any extra character makes the comparison fail.
		Fx.until(() -> received.length() >= count);
		String s = received.toString();
		received.setLength(0);
		return s;
	}

	static String image(anywheresoftware.b4j.objects.ImageViewWrapper view) {
		// Only the file name of the image's URL is compared, as in GREEN3.jpg.
		return new File(view.getObject().getImage().getUrl()).getName();
	}

	@Test
	@Order(1)
	void startShowsTheMainWindowAndRestoresTheSavedLevel() throws Exception {
		Stage stage = mainStage();
		assertTrue(stage.isShowing());
		assertEquals("MAX7456 OSD USB 2 TTL Serial Controller Utility", stage.getTitle());
		assertEquals(594, stage.getScene().getWidth());
		assertEquals(584, stage.getScene().getHeight());
		assertEquals(1, stage.getIcons().size());
		assertTrue(stage.getScene().getStylesheets().get(0).endsWith("max7456.css"));
		assertTrue(main._cmbport.getObject().getItems().contains(PORT));
		assertNotNull(main._poweredby.getObject().getImage());
		assertNotNull(menuItem("Exit"));
		assertNotNull(menuItem("Help"));
		assertNotNull(menuItem("About"));
		// The 90 written in start is restored: only its box is ticked, and the 90.png image is
		// shown.
		assertTrue(main._bright90.getChecked());
		assertFalse(main._bright80.getChecked() || main._bright100.getChecked() || main._bright120.getChecked());
		assertEquals("90.png", image(main._brightlevel));
		assertTrue(log.toString().contains("Program started."));
		assertFalse(main._opened);
		// The message dialog's WebView exists before any dialog is opened.
		assertNotNull(main._fdlg._webviewmessage.getObject());
	}

	@Test
	@Order(2)
	void withNoPortOpenTheButtonsRefuseAndSendNothing() throws Exception {
		fire(main._cap3.getObject());
		// With no port open, a caption and _clreeprom each show this alert instead of sending.
		assertEquals("Please make sure that a Serial Port is connected first.", Fx.answerAlert("Serial Communication Error"));
		fire(main._clreeprom.getObject());
		assertEquals("Please make sure that a Serial Port is connected first.", Fx.answerAlert("Serial Communication Error"));
		fire(main._btnopen.getObject());
		// Open without a selected port is refused, and the button stays disabled.
		assertEquals("Please select a system Serial Port first.", Fx.answerAlert("Serial Port Selection Error"));
		assertTrue(main._btnopen.getObject().isDisabled());
		// Nothing has been sent.
		assertEquals("", received.toString());
	}

	@Test
	@Order(3)
	void choosingThePortEnablesOpenAndOpenOpensIt() throws Exception {
		Fx.call(() -> {
			main._cmbport.getObject().getSelectionModel().select(PORT);
			return null;
		});
		assertFalse(main._btnopen.getObject().isDisabled());
		// Fired inside Fx.call, because this click opens no alert.
		Fx.call(() -> {
			main._btnopen.getObject().fire();
			return null;
		});
		assertEquals("Status: Port Opened", main._lblstatus.getText());
		assertTrue(main._btnopen.getObject().isDisabled());
		assertFalse(main._btnclose.getObject().isDisabled());
	}

	@Test
	@Order(4)
	void captionsSendTheirDigit() throws Exception {
		fire(main._cap3.getObject());
		// Caption 3 writes the single character 3 and shows the LED image for 3.
		assertEquals("3", sent(1));
		assertEquals("GREEN3.jpg", Fx.call(() -> image(main._ledbox)));
		fire(main._cap8.getObject());
		assertEquals("8", sent(1));
		assertEquals("GREEN8.jpg", Fx.call(() -> image(main._ledbox)));
	}

	@Test
	@Order(5)
	void osdCommandsSendTheirCharacter() throws Exception {
		Fx.call(() -> {
			main._osdclear.getObject().fire();
			main._osdabout.getObject().fire();
			main._showfonts.getObject().fire();
			main._resetosd.getObject().fire();
			main._clreeprom.getObject().fire();
			return null;
		});
		// One character is sent per command, in firing order: _osdclear 0, _osdabout ?, _showfonts
		// C, _resetosd R, _clreeprom X. The LED image then shows 0.
		assertEquals("0?CRX", sent(5));
		assertEquals("GREEN0.jpg", image(main._ledbox));
	}

	@Test
	@Order(6)
	void brightnessBoxesUntickEachOtherAndSaveTheLevel() throws Exception {
		Fx.call(() -> {
			// Ticking 120 and then 80 writes = and then :. Each tick unticks the others, so only
			// 80 is left, and 80 is saved to the settings file.
			main._bright120.setChecked(true);
			main._bright80.setChecked(true);
			return null;
		});
		assertEquals("=:", sent(2));
		assertTrue(main._bright80.getChecked());
		assertFalse(main._bright90.getChecked() || main._bright100.getChecked() || main._bright120.getChecked());
		assertEquals("80.png", image(main._brightlevel));
		assertEquals("80", Files.readString(settings));
	}

	@Test
	@Order(7)
	void deviceDataArrivesAndItsLossClosesThePort() throws Exception {
		// What the device process is given reaches the program, which keeps it in _s.
		device.getOutputStream().write("OSD ready".getBytes());
		device.getOutputStream().flush();
		Fx.until(() -> main._s.equals("OSD ready"));
		// Killing the device closes the port: the status changes, open is enabled again, and
		// captions are refused.
		device.destroy();
		Fx.until(() -> "Status: Port Closed".equals(main._lblstatus.getText()));
		assertFalse(Fx.call(() -> main._btnopen.getObject().isDisabled()));
		fire(main._cap1.getObject());
		assertEquals("Please make sure that a Serial Port is connected first.", Fx.answerAlert("Serial Communication Error"));
	}

	@Test
	@Order(8)
	void closeClearsTheScreenAndClosesThePort() throws Exception {
		// The device was killed in test 7, so it is started again and the port reopened.
		startDevice();
		open();
		fire(main._btnclose.getObject());
		// Close first writes 0 to clear the screen, then closes the port.
		assertEquals("0", sent(1));
		Fx.until(() -> !main._opened);
		assertFalse(main._btnopen.getObject().isDisabled());
		assertEquals("GREEN0.jpg", image(main._ledbox));
		fire(main._cap1.getObject());
		assertEquals("Please make sure that a Serial Port is connected first.", Fx.answerAlert("Serial Communication Error"));
		// The refused caption wrote nothing.
		assertEquals("", received.toString());
	}

	@Test
	@Order(9)
	void helpShowsTheHelpFileWithItsPreBlockEscaped() throws Throwable {
		openBothWays(main._btnhelp.getObject(), "Help", "Help", dialog -> {
			// Help opens at 800 by 800.
			assertEquals(800, dialog.getWidth());
			assertEquals(800, dialog.getHeight());
			WebView web = main._fdlg._webviewmessage.getObject();
			// The page loads after the window shows, so it is polled until the PRE block has text.
			Fx.until(() -> page(web, "pre").contains("100%"));
			// The PRE block's spaces arrive as &nbsp;, read as U+00A0, so they are turned back
			// into spaces before the check; the "<" shows that the block was escaped.
			assertTrue(page(web, "pre").replace('\u00a0', ' ').contains("<  100%"));
		});
	}

	@Test
	@Order(10)
	void aboutShowsTitleVersionAndCopyright() throws Throwable {
		openBothWays(main._btnabout.getObject(), "About", "About Application.", dialog -> {
			// About uses _gdlg, while help uses _fdlg.
			WebView web = main._gdlg._webviewmessage.getObject();
			Fx.until(() -> page(web, "body").contains("V1.03 - August 2014"));
			assertTrue(page(web, "body").contains("MAX7456 OSD USB / TTL SERIAL - CONTROLLER"));
			assertTrue(page(web, "body").contains("Written by Jane Doe - Sampletown."));
		});
	}

	/** Opens the dialog from its button, then from its menu item, checks it and closes it from its title bar. */
	static void openBothWays(javafx.scene.control.ButtonBase button, String item, String title, ThrowingConsumer<Stage> check) throws Throwable {
		// The menu item is looked up here on the test thread, before either opener runs.
		for (Runnable opener : List.<Runnable>of(button::fire, menuItem(item)::fire)) {
			// Posted, because showing the dialog waits until it closes.
			Platform.runLater(opener);
			Stage dialog = Fx.window(title);
			check.accept(dialog);
			Fx.closeFromTitleBar(dialog);
			// Waits until the dialog is hidden, so the second opener does not find the first
			// window.
			Fx.until(() -> !dialog.isShowing());
		}
	}

	/** The text of the page's first element with this tag, "" while it is loading. */
	static String page(WebView web, String tag) {
		try {
			// The tag is pasted into the script. While the page loads there is no such element, so
			// the script throws and Fx.call rethrows, which gives "".
			return Fx.call(() -> (String) web.getEngine().executeScript("document.getElementsByTagName('" + tag + "')[0].textContent"));
		} catch (Exception notYet) {
			return "";
		}
	}

	@Test
	@Order(11)
	void exitAsksAndOnYesShutsTheBoardDownAndEnds() throws Exception {
		Stage stage = mainStage();
		// A title-bar close leaves the main window showing.
		Fx.closeFromTitleBar(stage);
		assertTrue(stage.isShowing());
		// The port is reopened so the shutdown characters have somewhere to go.
		open();
		Platform.runLater(menuItem("Exit")::fire);
		// Exit asks through a Swing dialog, and No keeps the program running.
		Fx.click("No");
		// Lets any work posted by the No answer finish before the check.
		Fx.call(() -> null);
		assertTrue(stage.isShowing());
		Platform.runLater(menuItem("Exit")::fire);
		Fx.click("Yes");
		// Yes ends the program, so main.main returns; up to 20 seconds are allowed.
		program.join(20000);
		assertFalse(program.isAlive());
		assertFalse(stage.isShowing());
		// Gives the last bytes time to reach the reader thread; 0RH is everything written since
		// the reopen.
		Thread.sleep(500);
		assertEquals("0RH", received.toString());
	}

	@Test
	@Order(12)
	void aStartWithNoSavedLevelRestoresNone() throws Exception {
		Files.delete(settings);
		// With the file gone, rerunning the globals leaves _s empty.
		main._process_globals();
		assertEquals("", main._s);
	}
}
