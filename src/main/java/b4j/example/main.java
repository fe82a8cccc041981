/*
 * Runs a JavaFX desktop window that drives an on-screen-display module over a serial port by
 * sending one-character commands. JavaFX calls start, which sets up the static globals once,
 * builds the form and raises appstart; _appstart then loads the layout, lists the serial ports,
 * sets up the dialog helpers and restores the saved brightness level. All state lives in static
 * fields: _opened decides whether the caption, OSD, EEPROM and brightness actions write to the
 * port, and _s is a shared text buffer for the settings value, received data and help text.
 * Opening a port wires an AsyncStreams whose events come back to the _astream_ methods. Exiting
 * goes through _shutdown, which sends final commands when the port is open and then closes the
 * form.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import com.welnetec.jRLMessageDialogs;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Serves both as the JavaFX Application and as the holder of every handler and field; handlers are
 * reached by lowercase name through ba, so appstart is delivered to _appstart, and the layout,
 * menu and stream events reach the methods whose names match theirs.
 */
public class main extends Application{
	public static main mostCurrent = new main();
	/**
	 * Shared runtime context passed to every wrapper and used to raise events; it is created in
	 * static initialisation, before main or start runs.
	 */
	public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
	public static Class<?> getObject() {
		return main.class;
	}
	public static void main(String[] args) {
		// JavaFX creates its own instance and calls start on the FX application thread; the static
		// block below has already run by then.
		launch(args);
	}
	static {
	// Registers this class's methods so that later raiseEvent calls can find them by name.
	ba.loadHtSubs(main.class);
	// Only when ba's class name ends in ShellBA are the SHELL and CREATE events raised; otherwise
	// nothing else runs here.
	if (ba.getClass().getName().endsWith("ShellBA")) {
	ba.raiseEvent2(null, true, "SHELL", false);
	ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
	}
}

	@Override
	public void start(Stage stage) {
	// Any Throwable during startup, including one from a handler called through appstart, is
	// printed and ends the process with exit status 1.
	try {
	FxBA.application = this;
	// Scales layout units by the primary screen's DPI, so this must happen before the form and
	// layout are built.
	Common.setDensity(Screen.getPrimary().getDpi());
	BA.Log("Program started.");
	// Globals must exist before appstart fires, because _appstart uses _fx, _sp, the dialog
	// helpers and the layout-bound fields.
	initializeProcessGlobals();		
	Form f = new Form();
	// Wraps the stage JavaFX supplied in a 594 by 584 form rather than creating a new window.
	f.initWithStage(ba, stage, 594, 584);
	
	// Passes the raw command-line arguments as a String array; _appstart receives the form and
	// these arguments in that order.
	ba.raiseEvent(null, "appstart", f , getParameters().getRaw().toArray(new String[0]));
	
	} catch (Throwable e) {
	    BA.printException(e, true);
	    System.exit(1);
	}
		
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static String _capptitle = "";
public static String _cappversion = "";
public static String _cappcopyright = "";
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static jrldialogs _gdlg = null;
public static rlhelper _fhlpr = null;
public static rldialogform _fdlg = null;
public static jRLMessageDialogs _rld = null;
public static anywheresoftware.b4j.objects.Form _mainform = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnopen = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnclose = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _cmbport = null;
public static String _chelpfile = "";
public static anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
public static anywheresoftware.b4j.objects.ImageViewWrapper _ledbox = null;
public static anywheresoftware.b4j.objects.ImageViewWrapper _poweredby = null;
/**
 * Holds the last command character written to the port, or the one just prepared for writing.
 */
public static String _sercmd = "";
/**
 * Shared buffer: it holds the settings file text after startup, then each received data chunk,
 * then the processed help text, each use replacing the last.
 */
public static String _s = "";
public static anywheresoftware.b4j.serial.Serial _sp = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap1 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap2 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap3 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap4 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap5 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap6 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap7 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _cap8 = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnhelp = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnabout = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _clreeprom = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _showfonts = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _osdclear = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _osdabout = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _resetosd = null;
public static anywheresoftware.b4j.objects.ImageViewWrapper _brightlevel = null;
public static anywheresoftware.b4j.objects.CheckboxWrapper _bright80 = null;
public static anywheresoftware.b4j.objects.CheckboxWrapper _bright90 = null;
public static anywheresoftware.b4j.objects.CheckboxWrapper _bright100 = null;
public static anywheresoftware.b4j.objects.CheckboxWrapper _bright120 = null;
public static anywheresoftware.b4a.agraham.jmsgboxes.Msgboxes _msgbox = null;
/**
 * True only between a successful _btnopen_action and a close, a stream error/termination or
 * _shutdown; command actions check it before writing.
 */
public static boolean _opened = false;
/**
 * Set only by a combo selection change and reset only by process globals, so it stays true for the
 * rest of the run once any item is picked.
 */
public static boolean _selected = false;
public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menuexit = null;

/**
 * Guards _process_globals so that repeated calls to initializeProcessGlobals re-create nothing.
 */
private static boolean processGlobalsRun;
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    // The flag is set before the call, so if _process_globals throws, a later call will not
	    // retry it.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		} catch (Exception e) {
			// Wraps checked exceptions so start's catch reports them and exits.
			throw new RuntimeException(e);
		}
    }
}
public static String _appclose() throws Exception{
_mainform.Close();
return "";
}
/**
 * Needs _mainform already assigned, since both dialog helpers are initialised with it; _appstart
 * calls this only after assigning the form and loading the layout.
 */
public static String _applicationinit() throws Exception{
anywheresoftware.b4j.objects.MenuItemWrapper.MenuBarWrapper menubar = null;
_gdlg._initialize(ba,_mainform);
_fdlg._initialize(ba,_mainform);
_fhlpr._initialize(ba);
menubar = new anywheresoftware.b4j.objects.MenuItemWrapper.MenuBarWrapper();
menubar.Initialize(ba,"");
// Puts the menu bar at the root pane's top-left corner, in front of the nodes the layout already
// added.
_mainform.getRootPane().AddNode(menubar.getObject(),0,0,0,0);
_menuexit = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
return "";
}
/**
 * Runs once from start via the appstart event; the order matters because the layout must be loaded
 * before any layout-bound control such as _cmbport or _poweredby is touched.
 */
public static String _appstart(anywheresoftware.b4j.objects.Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_mainform.setResizable(anywheresoftware.b4a.keywords.Common.False);
_mainform.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"usb.png").getObject());
// Loads the designer layout named "1", which binds its views to the same-named fields such as
// _btnopen, _cmbport and the _bright checkboxes.
_mainform.getRootPane().LoadLayout(ba,"1");
_mainform.Show();
_mainform.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"max7456.css"));
_mainform.setTitle("MAX7456 OSD USB 2 TTL Serial Controller Utility");
_mainform.setBackColor(_fx.Colors.ARGB(100,0,100,100));
// USB serial port
_sp.Initialize("");
// Fills the port list once at startup, so ports attached later do not appear until the application
// restarts.
_cmbport.getItems().AddAll(_sp.ListPorts());
_btnopen.setTooltipText("Click to Open Your Selected Serial Port.");
_btnclose.setTooltipText("Click to Close Currently Open Serial Port.");
_poweredby.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"java.png").getObject());
_applicationinit();
// Restores brightness last, while _s still holds the settings text and before any serial data or
// help text can overwrite it; no port is open yet, so nothing is sent.
_getfilebrightnesslevel();
return "";
}
/**
 * Logs the stream's last exception and then runs the same teardown as a terminated connection, so
 * both paths end with the port closed and Open re-enabled.
 */
public static String _astream_error() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
_astream.Close();
_astream_terminated();
return "";
}
/**
 * Each chunk replaces _s instead of being appended, so only the most recent chunk is kept and a
 * message split across chunks is not rebuilt.
 */
public static String _astream_newdata(byte[] _data) throws Exception{
_s = anywheresoftware.b4a.keywords.Common.BytesToString(_data,0,_data.length,"UTF8");
return "";
}
public static String _astream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Serial Connection Has Become Broken.");
// The stream and port are closed, so the command buttons refuse to write until Open.
_astream.Close();
_sp.Close();
_opened = anywheresoftware.b4a.keywords.Common.False;
_lblstatus.setText("Status: Port Closed");
_btnopen.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Makes the four brightness boxes act like radio buttons: only a box that becomes checked runs the
 * body, so any CheckedChange raised by unchecking the other boxes does nothing; unchecking the
 * current box by hand leaves all four clear and sends nothing.
 */
public static String _bright100_checkedchange(boolean _checked) throws Exception{
if (_bright100.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("100% check box changed");
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"110.png").getObject());
_brightness100();
 };
return "";
}
/**
 * Same exclusive-selection pattern as the 100% handler, here for 120%.
 */
public static String _bright120_checkedchange(boolean _checked) throws Exception{
if (_bright120.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("120% check box changed");
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.True);
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sun_256.png").getObject());
_brightness120();
 };
return "";
}
/**
 * Same exclusive-selection pattern, here for 80%.
 */
public static String _bright80_checkedchange(boolean _checked) throws Exception{
if (_bright80.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("80% check box changed");
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"80.png").getObject());
_brightness80();
 };
return "";
}
/**
 * Same exclusive-selection pattern, here for 90%.
 */
public static String _bright90_checkedchange(boolean _checked) throws Exception{
if (_bright90.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("90% check box changed");
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"90.png").getObject());
_brightness90();
 };
return "";
}
public static String _brightness100() throws Exception{
// remember the level, then send the 100% brightness command to an open port
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt","100");
// The four levels map to single command characters: 80 to ":", 90 to ";", 100 to "<" and 120 to
// "=".
_sercmd = "<";
// The settings file is written even when the port is closed, so the choice still becomes the
// startup level on the next run.
if (_opened==anywheresoftware.b4a.keywords.Common.True) { _astream.Write(_sercmd.getBytes("UTF8"));};
anywheresoftware.b4a.keywords.Common.Log("Set Level 100%");
return "";
}
public static String _brightness120() throws Exception{
// remember the level, then send the 120% brightness command to an open port
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt","120");
_sercmd = "=";
if (_opened==anywheresoftware.b4a.keywords.Common.True) { _astream.Write(_sercmd.getBytes("UTF8"));};
anywheresoftware.b4a.keywords.Common.Log("Set Level 120%");
return "";
}
public static String _brightness80() throws Exception{
// remember the level, then send the 80% brightness command to an open port
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt","80");
_sercmd = ":";
if (_opened==anywheresoftware.b4a.keywords.Common.True) { _astream.Write(_sercmd.getBytes("UTF8"));};
anywheresoftware.b4a.keywords.Common.Log("Set Level 80%");
return "";
}
public static String _brightness90() throws Exception{
// remember the level, then send the 90% brightness command to an open port
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt","90");
_sercmd = ";";
if (_opened==anywheresoftware.b4a.keywords.Common.True) { _astream.Write(_sercmd.getBytes("UTF8"));};
anywheresoftware.b4a.keywords.Common.Log("Set Level 90%");
return "";
}
public static String _btnabout_action() throws Exception{
_gdlg._showabout(_capptitle,_cappversion,_cappcopyright,"Control the eBay MAX7456 OSD Modules from a Java Runtime Enviro"+
"ment (JRE) enabled machine.");
return "";
}
/**
 * Swaps the button states first, then sends "0" to clear the display and shows the GREEN0
 * indicator before closing the stream and port, so the clear command goes out while the stream is
 * still open.
 */
public static String _btnclose_action() throws Exception{
_btnclose.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnopen.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// clear the OSD screen
_sercmd = "0";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN0.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("OSD Cleared");
anywheresoftware.b4a.keywords.Common.Log("Serial Port Closed "+BA.ObjectToString(_cmbport.getValue()));
_astream.Close();
_sp.Close();
_opened = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Loads the help file from the application directory into _s, passes it through the helper's PRE
 * processing, then removes the BR tag directly after each opening or closing PRE tag before
 * showing it in the help dialog.
 */
public static String _btnhelp_action() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.getDirApp()+" , "+_chelpfile);
_s = _fhlpr._getfiletostring(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_chelpfile);
_s = _fhlpr._replacepre(_s);
// drop the line breaks that follow PRE tags
_s = _s.replace("<PRE><BR>","<PRE>");
_s = _s.replace("</PRE><BR>","</PRE>");
_fdlg._showhelp("Help",_s);
return "";
}
/**
 * Until a combo item has been chosen, Open only disables Close and shows the selection prompt;
 * after that it opens the selected port and hands its streams to AsyncStreams.
 */
public static String _btnopen_action() throws Exception{
if (_selected==anywheresoftware.b4a.keywords.Common.False) { 
_btnclose.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkportisselected();
 }else {
_sp.Open(BA.ObjectToString(_cmbport.getValue()));
// The "astream" event prefix routes this stream's callbacks to _astream_newdata, _astream_error
// and _astream_terminated.
_astream.Initialize(ba,_sp.GetInputStream(),_sp.GetOutputStream(),"astream");
// 9600 baud, 8 data bits, 1 stop bit, no parity
_sp.SetParams(9600,8,1,0);
_btnopen.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblstatus.setText("Status: Port Opened");
// Only now may the command actions write; the status label and button states are updated before
// this flag and the log line.
_opened = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("Serial Port Opened "+BA.ObjectToString(_cmbport.getValue()));
_btnclose.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Caption buttons 1 to 8 share this shape: with no open port they show an error box and send
 * nothing; otherwise they send their digit ("1" here) and show the matching GREEN image, so the
 * indicator mirrors the last caption sent.
 */
public static String _cap1_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "1";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN1.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#1 Selected");
 };
return "";
}
/**
 * Caption 2: sends "2" and shows GREEN2.
 */
public static String _cap2_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "2";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN2.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#2 Selected");
 };
return "";
}
/**
 * Caption 3: sends "3" and shows GREEN3.
 */
public static String _cap3_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "3";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN3.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#3 Selected");
 };
return "";
}
/**
 * Caption 4: sends "4" and shows GREEN4.
 */
public static String _cap4_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "4";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN4.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#4 Selected");
 };
return "";
}
/**
 * Caption 5: sends "5" and shows GREEN5.
 */
public static String _cap5_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "5";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN5.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#5 Selected");
 };
return "";
}
/**
 * Caption 6: sends "6" and shows GREEN6.
 */
public static String _cap6_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "6";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN6.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#6 Selected");
 };
return "";
}
/**
 * Caption 7: sends "7" and shows GREEN7.
 */
public static String _cap7_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "7";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN7.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#7 Selected");
 };
return "";
}
/**
 * Caption 8: sends "8" and shows GREEN8.
 */
public static String _cap8_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "8";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN8.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("Caption#8 Selected");
 };
return "";
}
/**
 * Called only from _btnopen_action when _selected is false, so it takes the first branch: it
 * prompts for a port and disables Open until a combo selection enables it again.
 */
public static String _checkportisselected() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Is Serial Port selected?");
if (_selected==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("No");
_msgbox.Show("Please select a system Serial Port first.","Serial Port Selection Error");
_btnopen.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_selected = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.Log("Yes");
_selected = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Sends "X" only when a port is open; no indicator image changes.
 */
public static String _clreeprom_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
// clear the EEPROM
_sercmd = "X";
_astream.Write(_sercmd.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.Log("Eeprom has been Overwritten with zeros");
 };
return "";
}
/**
 * An index of -1 means nothing is selected, so Open is enabled only for a real item; for example
 * index 0 enables it and -1 disables it, while _selected becomes true either way.
 */
public static String _cmbport_selectedindexchanged(int _index,Object _value) throws Exception{
_btnopen.setEnabled(_index>-1);
_selected = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Chooses the restored level from _s by exact string match, applies it through the same
 * _brightness method a user click would call, and then sets the image and the four boxes directly.
 */
public static String _getfilebrightnesslevel() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Reading back user brightness value");
// Text that is not exactly one of the four values, such as a missing file or extra characters,
// matches no case, so no box is changed and no level is applied.
switch (BA.switchObjectToInt(_s,"80","90","100","120")) {
case 0: {
_brightness80();
anywheresoftware.b4a.keywords.Common.Log("User set 80%");
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"80.png").getObject());
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright80.setTooltipText("Set Character Brightness to 80%");
 break; }
case 1: {
_brightness90();
anywheresoftware.b4a.keywords.Common.Log("User set 90%");
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"90.png").getObject());
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setTooltipText("Set Character Brightness to 90%");
 break; }
case 2: {
_brightness100();
anywheresoftware.b4a.keywords.Common.Log("User set 100%");
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"110.png").getObject());
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setTooltipText("Set Character Brightness to 100%");
 break; }
case 3: {
_brightness120();
anywheresoftware.b4a.keywords.Common.Log("User set 120%");
_brightlevel.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sun_256.png").getObject());
_bright120.setChecked(anywheresoftware.b4a.keywords.Common.True);
_bright80.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright90.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright100.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bright120.setTooltipText("Set Character Brightness to 120%");
 break; }
}
;
return "";
}
/**
 * Runs the shutdown sequence whenever the form reports it has closed.
 */
public static String _mainform_closed() throws Exception{
_shutdown();
return "";
}
/**
 * Consuming the close request keeps the window open, so the window's own close control does not
 * end the application.
 */
public static String _mainform_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _eventdata) throws Exception{
// cancels the close event
_eventdata.Consume();
return "";
}
public static String _menuabout_action() throws Exception{
_gdlg._showabout(_capptitle,_cappversion,_cappcopyright,"Control the eBay MAX7456 OSD Modules from a Java Runtime Enviro"+
"ment (JRE) enabled machine.");
return "";
}
/**
 * A YesNo result of 0 runs _shutdown; 1, and any other value, leaves the application running.
 */
public static String _menuexit_action() throws Exception{
int _result1 = 0;
_result1 = _rld.YesNo("Close this control application","Do you want to exit application?");
anywheresoftware.b4a.keywords.Common.Log("MessageYesNo :: Selected "+BA.NumberToString(_result1));
switch (BA.switchObjectToInt(_result1,0,1)) {
case 0: {
_shutdown();
 break; }
case 1: {
 break; }
}
;
return "";
}
/**
 * Same help flow as the Help button, also using _s as its working buffer.
 */
public static String _menuhelp_action() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.getDirApp()+" , "+_chelpfile);
_s = _fhlpr._getfiletostring(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_chelpfile);
_s = _fhlpr._replacepre(_s);
// drop the line breaks that follow PRE tags
_s = _s.replace("<PRE><BR>","<PRE>");
_s = _s.replace("</PRE><BR>","</PRE>");
_fdlg._showhelp("Help",_s);
return "";
}
/**
 * Sends "?" only when a port is open.
 */
public static String _osdabout_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "?";
_astream.Write(_sercmd.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.Log("OSD About Screen");
 };
return "";
}
/**
 * Sends "0" and resets the indicator to GREEN0, matching the clear that the close button sends.
 */
public static String _osdclear_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "0";
_astream.Write(_sercmd.getBytes("UTF8"));
_ledbox.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GREEN0.jpg").getObject());
anywheresoftware.b4a.keywords.Common.Log("OSD Cleared");
 };
return "";
}
/**
 * Creates every global and wrapper before the form exists; the layout loaded later in _appstart
 * binds the real views to the view fields.
 */
public static String _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_gdlg = new jrldialogs();
_fhlpr = new rlhelper();
_fdlg = new rldialogform();
_capptitle = "MAX7456 OSD USB / TTL SERIAL - CONTROLLER";
_cappversion = "V1.03 - August 2014";
_cappcopyright = "Written by Jane Doe - Sampletown.";
_rld = new jRLMessageDialogs();
_mainform = new anywheresoftware.b4j.objects.Form();
_btnopen = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnclose = new anywheresoftware.b4j.objects.ButtonWrapper();
_cmbport = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_chelpfile = "osdttl.htm";
_lblstatus = new anywheresoftware.b4j.objects.LabelWrapper();
_ledbox = new anywheresoftware.b4j.objects.ImageViewWrapper();
_poweredby = new anywheresoftware.b4j.objects.ImageViewWrapper();
_sercmd = "";
_s = "";
// saved brightness level, none before the first one is set
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt")) { 
// The whole file content is kept as is; _getfilebrightnesslevel later compares it exactly with
// "80", "90", "100" or "120", and the _brightness methods write it back in that exact form.
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"settings.txt");};
_sp = new anywheresoftware.b4j.serial.Serial();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_cap1 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap2 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap3 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap4 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap5 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap6 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap7 = new anywheresoftware.b4j.objects.ButtonWrapper();
_cap8 = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnhelp = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnabout = new anywheresoftware.b4j.objects.ButtonWrapper();
_clreeprom = new anywheresoftware.b4j.objects.ButtonWrapper();
_showfonts = new anywheresoftware.b4j.objects.ButtonWrapper();
_osdclear = new anywheresoftware.b4j.objects.ButtonWrapper();
_osdabout = new anywheresoftware.b4j.objects.ButtonWrapper();
_resetosd = new anywheresoftware.b4j.objects.ButtonWrapper();
_ledbox = new anywheresoftware.b4j.objects.ImageViewWrapper();
_brightlevel = new anywheresoftware.b4j.objects.ImageViewWrapper();
_poweredby = new anywheresoftware.b4j.objects.ImageViewWrapper();
_bright80 = new anywheresoftware.b4j.objects.CheckboxWrapper();
_bright90 = new anywheresoftware.b4j.objects.CheckboxWrapper();
_bright100 = new anywheresoftware.b4j.objects.CheckboxWrapper();
_bright120 = new anywheresoftware.b4j.objects.CheckboxWrapper();
_msgbox = new anywheresoftware.b4a.agraham.jmsgboxes.Msgboxes();
// Both flags start false, so no command is written and Open is refused until a port is chosen and
// opened.
_opened = false;
_selected = false;
_menuexit = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
return "";
}
/**
 * Sends "R" only when a port is open.
 */
public static String _resetosd_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
_sercmd = "R";
_astream.Write(_sercmd.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.Log("Resetting OSD");
 };
return "";
}
/**
 * Sends "C" only when a port is open.
 */
public static String _showfonts_action() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox.Show("Please make sure that a Serial Port is connected first.","Serial Communication Error");
 }else {
// display the NVR fonts
_sercmd = "C";
_astream.Write(_sercmd.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.Log("Displaying NVR Fonts");
 };
return "";
}
/**
 * With an open port, sends "0", "R" and "H" in that order, marks the port closed and closes the
 * form; with no open port, it closes the stream and port before closing the form.
 */
public static String _shutdown() throws Exception{
if (_opened==anywheresoftware.b4a.keywords.Common.True) { 
// clear the OSD screen
_sercmd = "0";
_astream.Write(_sercmd.getBytes("UTF8"));
// reset the OSD
_sercmd = "R";
_astream.Write(_sercmd.getBytes("UTF8"));
// "H" is the final command of the shutdown sequence, sent after the clear and reset commands.
_sercmd = "H";
_astream.Write(_sercmd.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.Log("Shut Down sent");
// Cleared before _appclose, so if closing the form leads back into _shutdown it takes the branch
// that sends no commands.
_opened = anywheresoftware.b4a.keywords.Common.False;
_appclose();
 }else {
_astream.Close();
_sp.Close();
_appclose();
 };
return "";
}
}
