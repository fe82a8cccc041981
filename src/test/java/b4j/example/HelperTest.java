/*
 * Checks rlhelper's helpers against expected outputs: string escaping and splitting, file reading
 * and in-place conversion, ini files in the app folder, the clipboard, ListView rows, and the
 * values of split panes, progress bars, titled panes and a maximised form. One helper, initialised
 * once in start, is shared by every test. Clipboard use, adding ListView rows and showing windows
 * run on the JavaFX thread through Fx.call. The other calls run on the test thread, against nodes
 * that are in no scene.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javafx.application.Platform;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.*;
import javafx.stage.Screen;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** rlhelper, initialised as main initialises it. */
class HelperTest {
	/**
	 * Static, so start can initialise it once for all tests.
	 */
	static rlhelper helper = new rlhelper();

	@BeforeAll
	static void start() throws Exception {
		Platform.startup(() -> {
		});
		Platform.setImplicitExit(false);
		// Given main's BA, as main passes it, after the toolkit has started.
		helper._initialize(main.ba);
	}

	/**
	 * A fresh wrapper is made on each call, so wrap(split) twice gives two wrappers of one node.
	 */
	static NodeWrapper.ConcreteNodeWrapper wrap(Node node) {
		NodeWrapper.ConcreteNodeWrapper wrapper = new NodeWrapper.ConcreteNodeWrapper();
		wrapper.setObject(node);
		return wrapper;
	}

	@Test
	void textHelpersEscapeAndSplitAsTheirCommentsSay() throws Exception {
		// All five XML special characters are replaced, and empty input gives empty output.
		assertEquals("a&lt;b&amp;&quot;&apos;&gt;", helper._escapexml("a<b&\"'>"));
		assertEquals("", helper._escapexml(""));
		// & is escaped even when it already starts an entity, so &amp; becomes &amp;amp;; é, © and
		// the non-breaking space become named entities, and CRLF becomes <br>.
		assertEquals("a&lt;b &amp;amp; &eacute;&copy;&nbsp;<br>", helper._stringtohtml("a<b &amp; é©\u00a0\r\n"));
		// Every PRE block is escaped and its spaces become &nbsp;, while text outside the blocks,
		// and text with no block, is left as it is.
		assertEquals("x<PRE>a&lt;b&nbsp;c</PRE>y<PRE>&amp;</PRE>z", helper._replacepre("x<PRE>a<b c</PRE>y<PRE>&</PRE>z"));
		assertEquals("no pre", helper._replacepre("no pre"));
		// Only the first block is escaped, and its spaces stay spaces; the second 1<2 is kept as
		// it is.
		assertEquals("x<PRE>1&lt;2 &amp;</PRE>y<PRE>1<2</PRE>", helper._replaceinsidepre("x<PRE>1<2 &</PRE>y<PRE>1<2</PRE>"));
		// A block with no closing tag is returned unchanged.
		assertEquals("x<PRE>1<2", helper._replaceinsidepre("x<PRE>1<2"));
		// Lower-case pre tags are handled too, and the non-ASCII text before the block is kept.
		assertEquals("Straße <pre>1&lt;2</pre>", helper._replaceinsidepre("Straße <pre>1<2</pre>"));
		assertEquals("1&nbsp;&lt;</PRE>", helper._replaceinsidepre2("1 <</PRE>"));
		List items = new List();
		items.Add("a");
		items.Add(2);
		// Each item, the number 2 included, is turned into text; with true, each is followed by
		// CRLF, the last one too.
		assertEquals("a\r\n2\r\n", helper._getlisttostring(items, true));
		assertEquals("a2", helper._getlisttostring(items, false));
		// Only the part after the last dot is returned, and a name with no dot comes back whole.
		assertEquals("gz", helper._getfileext("a.tar.gz"));
		assertEquals("notes", helper._getfileext("notes"));
		// With an empty separator, a backslash is used to split.
		assertEquals("b.txt", helper._getfilename("C:\\a\\b.txt", ""));
		assertEquals("b.txt", helper._getfilename("/a/b.txt", "/"));
		// A trailing separator is dropped before the parent is taken. A single level gives the
		// separator alone, the root gives itself, and a name with no separator gives "".
		assertEquals("\\a", helper._getparentpath("\\a\\b\\", ""));
		assertEquals("\\", helper._getparentpath("\\a", ""));
		assertEquals("/", helper._getparentpath("/", "/"));
		assertEquals("", helper._getparentpath("notes.txt", "/"));
	}

	@Test
	void fileHelpersReadAndEscapeFiles(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("page.htm"), "1 < 2 & é");
		assertEquals("1 < 2 & é", helper._getfiletostring(dir.toString(), "page.htm"));
		helper._convertfiletoxml(dir.toString(), "page.htm");
		// Conversion rewrites the file in place, escaping < and & and keeping é.
		assertEquals("1 &lt; 2 &amp; é", Files.readString(dir.resolve("page.htm")));
		// A missing file reads as "", and converting it creates no file.
		assertEquals("", helper._getfiletostring(dir.toString(), "missing.htm"));
		helper._convertfiletoxml(dir.toString(), "missing.htm");
		assertFalse(Files.exists(dir.resolve("missing.htm")));
	}

	@Test
	void iniFilesRoundTripThroughTheAppFolder() throws Exception {
		// The file is deleted first, so the assert after _readini shows that reading creates it.
		File ini = new File(Common.File.getDirApp(), "test.ini");
		ini.delete();
		Map m = helper._readini("test.ini");
		assertTrue(ini.exists());
		helper._putini(m, "port", "/dev/ttyUSB0");
		helper._putini(m, "level", "80");
		// The second put for level replaces the first, so 90 is read back after saving.
		helper._putini(m, "level", "90");
		helper._saveini(m, "test.ini");
		m = helper._readini("test.ini");
		assertEquals("/dev/ttyUSB0", helper._getini(m, "port", "none"));
		assertEquals("90", helper._getini(m, "level", "none"));
		// A key that is absent gives the default.
		assertEquals("none", helper._getini(m, "baud", "none"));
		helper._delini(m, "port");
		helper._saveini(m, "test.ini");
		assertEquals("none", helper._getini(helper._readini("test.ini"), "port", "none"));
		helper._deleteini("test.ini");
		assertFalse(ini.exists());
	}

	@Test
	void clipboardGivesBackWhatWasCopied() throws Exception {
		assertEquals("Caption 3", Fx.call(() -> {
			helper._copystringtoclipboard("Caption 3");
			return helper._pastestringfromclipboard();
		}));
	}

	@Test
	void listViewRowsAreFoundByTheirFirstLine() throws Exception {
		// The list is in no scene while rows are added and read; only the scroll runs with it in a
		// shown stage.
		ListViewWrapper lw = new ListViewWrapper();
		lw.setObject(new ListView<>());
		Object[] scrolledTo = new Object[1];
		// ListView.scrollTo fires a ScrollToEvent, and its target is kept so the test can check
		// which row was scrolled to.
		lw.getObject().setOnScrollTo(e -> scrolledTo[0] = e.getScrollTarget());
		Fx.call(() -> {
			helper._listviewaddoneline(lw, "Caption One", "c1");
			helper._listviewaddtwolines2(lw, "Caption Two", "second line", "c2");
			// The id is a number here and reads back as the string "3".
			helper._listviewaddoneline(lw, "Reset", 3);
			return null;
		});
		assertEquals("Caption Two", helper._listviewgetline1(lw, 1));
		assertEquals("c2", helper._listviewgetline1id(lw, 1));
		assertEquals("3", helper._listviewgetline1id(lw, 2));
		// Index -1, which is what an empty selection gives, reads as "".
		assertEquals("", helper._listviewgetline1(lw, -1));
		assertEquals("", helper._listviewgetline1id(lw, -1));
		// Matching ignores case, and a negative start searches from row 0. From row 2 only Reset
		// is left, so the result is -1, as it is for a start past the end and for empty text.
		assertEquals(0, helper._listviewfindtitle(lw, "caption", -4));
		assertEquals(1, helper._listviewfindtitle(lw, "CAPTION", 1));
		assertEquals(-1, helper._listviewfindtitle(lw, "caption", 2));
		assertEquals(-1, helper._listviewfindtitle(lw, "caption", 9));
		assertEquals(-1, helper._listviewfindtitle(lw, "", 0));
		Fx.call(() -> {
			javafx.stage.Stage stage = new javafx.stage.Stage();
			stage.setScene(new javafx.scene.Scene(lw.getObject()));
			stage.show();
			return helper._listviewscrollto(lw, 2);
		});
		assertEquals(2, scrolledTo[0]);
	}

	@Test
	void nodeAndWindowHelpersReadAndSetTheirValues() throws Exception {
		// Three panes have two dividers, with indexes 0 and 1, so index 2 gives -1.
		SplitPane split = new SplitPane(new Label("a"), new Label("b"), new Label("c"));
		helper._setdividerposition(wrap(split), 1, 0.75);
		assertEquals(0.75, helper._getdividerposition(wrap(split), 1));
		assertEquals(-1, helper._getdividerposition(wrap(split), 2));
		ProgressBar bar = new ProgressBar(0.2);
		helper._setprogressbarvalue(wrap(bar), 0.6);
		// Values above 1 and below 0, including -1, which is JavaFX's indeterminate value, leave
		// the bar at 0.6.
		helper._setprogressbarvalue(wrap(bar), 1.5);
		helper._setprogressbarvalue(wrap(bar), -1);
		assertEquals(0.6, helper._getprogressbarvalue(wrap(bar)));
		TitledPane titled = new TitledPane("Captions", new Label("1"));
		titled.setExpanded(false);
		helper._showtitledpane(wrap(titled));
		assertTrue(titled.isExpanded());
		// The form is made, shown and maximised on the JavaFX thread. Its window's bounds must
		// equal the primary screen's visual bounds, which are also read on that thread.
		Rectangle2D screen = Fx.call(() -> {
			Form form = new Form();
			form.Initialize(main.ba, "frm", 200, 100);
			form.Show();
			helper._maximizewindow(form);
			Window w = form.getRootPane().getObject().getScene().getWindow();
			return new Rectangle2D(w.getX(), w.getY(), w.getWidth(), w.getHeight());
		});
		assertEquals(Fx.call(() -> Screen.getPrimary().getVisualBounds()), screen);
	}
}
