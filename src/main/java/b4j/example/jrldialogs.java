/*
 * Runs one modal utility window as several kinds of dialog: confirm, text input, list selection,
 * message, error, about and help. Each show method sets the window size, shows only the controls
 * that dialog uses, puts the CSS style block in front of the HTML, and then blocks in ShowAndWait.
 * The OK, Cancel, close-request and Enter handlers store the outcome in _result and _textinput,
 * which the caller reads once the show call returns. _initialize must run before any show method,
 * because it creates the wrappers through class_globals, then sets up the form and loads its
 * layout.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class jrldialogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, which is filled by scanning the class only
     * on the first initialization.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the FxBA only when ba is still null; in shell mode it raises CREATE and returns
	 * without class_globals, otherwise it raises class_globals to build the fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.jrldialogs", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.jrldialogs", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Common __c = null;
public JFX _fx = null;
public Form _frm = null;
public PaneWrapper.AnchorPaneWrapper _anchorpanemain = null;
public ButtonWrapper _buttonok = null;
public ButtonWrapper _buttoncancel = null;
public WebViewWrapper _webviewmessage = null;
public LabelWrapper _labelinput = null;
public TextInputControlWrapper.TextFieldWrapper _textfieldinput = null;
public ListViewWrapper _listviewselection = null;
/**
 * Put in front of every HTML string before LoadHtml, so each dialog gets the same fonts and
 * colours.
 */
public String _mcssstyle = "";
/**
 * True only after OK; Cancel, Enter-less close and the window close request all leave it false.
 */
public boolean _result = false;
public String _textinput = "";
public main _main = null;
/**
 * Closing the form ends the ShowAndWait that the show method is blocked in, so the caller then
 * sees false and an empty string.
 */
public String  _buttoncancel_action() throws Exception{
_result = __c.False;
_textinput = "";
_frm.Close();
return "";
}
/**
 * In the selection dialog the hidden text field holds the chosen item's text, so this also returns
 * the selected item.
 */
public String  _buttonok_action() throws Exception{
_result = __c.True;
_textinput = _textfieldinput.getText();
_frm.Close();
return "";
}
/**
 * Runs through the class_globals event raised in innerInitialize, and also resets _result and
 * _textinput to false and empty.
 */
public String  _class_globals() throws Exception{
_fx = new JFX();
_frm = new Form();
_anchorpanemain = new PaneWrapper.AnchorPaneWrapper();
_buttonok = new ButtonWrapper();
_buttoncancel = new ButtonWrapper();
_webviewmessage = new WebViewWrapper();
_labelinput = new LabelWrapper();
_textfieldinput = new TextInputControlWrapper.TextFieldWrapper();
_listviewselection = new ListViewWrapper();
_mcssstyle = "<style Type='text/css'>body { color:blue; line-height:1.4em; Font-size: 0.9em; Font-family:Tahoma; }h1 { color:red; Font-size:1.6em; Font-family:Tahoma;}h2 { color:blue; Font-size:1.4em; Font-family:Tahoma;}h3 { color:blue; Font-size:1.2em; Font-family:Tahoma;}p { color:darkslategray; Font-size:1.0em; Font-family:Tahoma; }li { color:darkslategray; Font-size:1.0em; Font-family:Tahoma; }pre { margin-left: 1.0em; margin-right: 1.0em; overflow: auto; white-space: pre-wrap; color:blue; background-color:#F0F8FF; font-size: 1.1em; font-family:'courier new', courier, monospace; padding:4px; vertical-align:top; }code { color:blue; background-color:#F0F8FF; font-size: 1.1em; font-family:Fixedsys,Courier,monospace; padding:2px; vertical-align:top; }</style>";
_result = false;
_textinput = "";
return "";
}
public String  _confirmdialog(String _title,String _text) throws Exception{
// The input size keeps the message area 170 high, leaving room below it for the label, field and
// buttons, while the message size uses 260.
_setwindowsizei();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.True);
_frm.setTitle(_title);
// The text is joined as raw HTML and is not escaped, so markup in it is rendered.
String _html = _mcssstyle+_text;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
/**
 * A close from the window frame counts as Cancel; the event is not consumed, so the window still
 * closes.
 */
public String  _frm_closerequest(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_result = __c.False;
_textinput = "";
return "";
}
/**
 * Fixes the form at 400 by 350, not resizable, in UTILITY style, and loads the jRLDialogs layout
 * into its root pane.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Form _mainform) throws Exception{
innerInitialize(_ba);
_frm.Initialize(ba,"frm",400,350);
_frm.setResizable(__c.False);
_frm.SetFormStyle("UTILITY");
_frm.getRootPane().LoadLayout(ba,"jRLDialogs");
return "";
}
public String  _inputdialog(String _title,String _text,String _lbltext,String _defaulttext) throws Exception{
_setwindowsizei();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.True);
_labelinput.setText(_lbltext);
_textfieldinput.setVisible(__c.True);
// Fills the field ahead of time, so pressing OK without typing returns the default text.
_textfieldinput.setText(_defaulttext);
_listviewselection.setVisible(__c.False);
_buttoncancel.setVisible(__c.True);
_buttonok.setVisible(__c.True);
_frm.setTitle(_title);
String _html = _mcssstyle+_text;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
public String  _listviewselection_selectedindexchanged(int _index) throws Exception{
// index is -1 when the selection is cleared
if (_index>=0) { _textfieldinput.setText(BA.ObjectToString(_listviewselection.getItems().Get(_index)));};
return "";
}
public String  _selectitem(String _lblintro,List _listofitems) throws Exception{
_setwindowsizei();
_webviewmessage.setVisible(__c.False);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.True);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.True);
_frm.setTitle(_lblintro);
// Clearing first keeps items and text from an earlier call out of the list and the hidden field.
_listviewselection.getItems().Clear();
_textfieldinput.setText("");
_listviewselection.getItems().AddAll(_listofitems);
// For an empty list nothing is selected and the field stays empty, so OK gives _result true with
// an empty _textinput.
if (_listofitems.getSize()>0) { 
_listviewselection.setSelectedIndex(0);
 };
_frm.ShowAndWait();
return "";
}
/**
 * Used by the dialogs that have buttons.
 */
public String  _setwindowsizei() throws Exception{
_frm.setWindowWidth(400);
_frm.setWindowHeight(350);
_webviewmessage.setPrefWidth(340);
_webviewmessage.setPrefHeight(170);
return "";
}
/**
 * Used by the dialogs without buttons, which gives the message area the extra height.
 */
public String  _setwindowsizem() throws Exception{
_frm.setWindowWidth(400);
_frm.setWindowHeight(350);
_webviewmessage.setPrefWidth(340);
_webviewmessage.setPrefHeight(260);
return "";
}
/**
 * Both buttons are hidden, so this dialog closes only through the window frame, which leaves
 * _result false.
 */
public String  _showabout(String _appname,String _appversion,String _message,String _closewindow) throws Exception{
String _html = "";
// For example, "App" and "1.2" give "<H3>App&nbsp;1.2</H3>".
_html = "<H3>"+_appname+"&nbsp;"+_appversion+"</H3>"+_message+"<HR>"+_closewindow;
_setwindowsizem();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.False);
_buttoncancel.setVisible(__c.False);
_frm.setTitle("About Application.");
_html = _mcssstyle+_html;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
public String  _showerror(String _lblintro,String _error) throws Exception{
_setwindowsizem();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.False);
_buttoncancel.setVisible(__c.False);
_frm.setTitle(_lblintro);
// An error text of "x" is shown under an Error heading and a rule, so the page reads "Error", then
// a line, then "x".
String _html = _mcssstyle+"<H1>Error</H1><HR>"+_error;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
public String  _showhelp(String _title,String _pageofhtmlcontents) throws Exception{
// Sets its own 800 by 800 size instead of calling a size helper; the next dialog's helper sets the
// window back to 400 by 350.
_frm.setWindowHeight(800);
_frm.setWindowWidth(800);
_webviewmessage.setPrefHeight(720);
_webviewmessage.setPrefWidth(740);
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttoncancel.setVisible(__c.False);
_buttonok.setVisible(__c.False);
_frm.setTitle(_title);
String _html = _mcssstyle+_pageofhtmlcontents;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
public String  _showmessage(String _lblintro,String _text) throws Exception{
_setwindowsizem();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.False);
_buttoncancel.setVisible(__c.False);
_frm.setTitle(_lblintro);
String _html = _mcssstyle+_text;
_webviewmessage.LoadHtml(_html);
_frm.ShowAndWait();
return "";
}
/**
 * Pressing Enter in the field acts exactly like OK.
 */
public String  _textfieldinput_action() throws Exception{
_buttonok_action();
return "";
}
/**
 * Records the sender and always answers SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
