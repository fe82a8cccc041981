/*
 * A reusable modal dialog shows HTML messages, errors, help text, a text prompt or a list picker
 * in one window by switching which controls are visible. _initialize must run first: it sets up
 * the runtime context, raises class_globals so the control wrappers exist, then initializes _frm
 * and loads its layout. Each dialog method sizes the window, shows the controls it needs, puts
 * _mcssstyle in front of the message HTML and blocks in ShowAndWait until the form closes. The
 * button, Enter-key and close-request handlers store the outcome in _result and _textinput, which
 * the caller reads after the dialog method returns.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class rldialogform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once and shared by every instance of this
     * class.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on the first call for an instance, so the context and sub table are set
        // up once, but class_globals is raised on every call.
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.rldialogform", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // Each new context gets the shared table, even when another instance loaded it.
            ba.htSubs = htSubs;
            
            // in shell mode the runtime creates the class itself, so globals are not set up here
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.rldialogform", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

		public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _frm = null;
public anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper _anchorpanemain = null;
public anywheresoftware.b4j.objects.ButtonWrapper _buttonok = null;
public anywheresoftware.b4j.objects.ButtonWrapper _buttoncancel = null;
public anywheresoftware.b4j.objects.WebViewWrapper _webviewmessage = null;
public anywheresoftware.b4j.objects.LabelWrapper _labelinput = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _textfieldinput = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listviewselection = null;
/**
 * This stylesheet goes in front of every message, so callers pass HTML body fragments rather than
 * whole documents.
 */
public String _mcssstyle = "";
/**
 * True only after OK is pressed or Enter is hit in the text field. Cancel and a close request set
 * it false.
 */
public boolean _result = false;
/**
 * The text field's content at the time OK is pressed. Reset to "" on cancel or close request.
 */
public String _textinput = "";
public b4j.example.main _main = null;
public String  _buttoncancel_action() throws Exception{
_result = __c.False;
_textinput = "";
// Closing the form lets the ShowAndWait in the open dialog method return to its caller.
_frm.Close();
return "";
}
public String  _buttonok_action() throws Exception{
_result = __c.True;
// In _selectitem the text field is hidden, but the selection handler keeps it filled. For the list
// ["a","b"] with index 0 selected, OK leaves _textinput as "a".
_textinput = _textfieldinput.getText();
_frm.Close();
return "";
}
public String  _class_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_frm = new anywheresoftware.b4j.objects.Form();
_anchorpanemain = new anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper();
_buttonok = new anywheresoftware.b4j.objects.ButtonWrapper();
_buttoncancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_webviewmessage = new anywheresoftware.b4j.objects.WebViewWrapper();
_labelinput = new anywheresoftware.b4j.objects.LabelWrapper();
_textfieldinput = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_listviewselection = new anywheresoftware.b4j.objects.ListViewWrapper();
_mcssstyle = "<style Type='text/css'>body { color:blue; line-height:1.4em; Font-size: 1.0em; Font-family:Tahoma; }h1 { color:red; Font-size:1.6em; Font-family:Tahoma;}h2 { color:blue; Font-size:1.4em; Font-family:Tahoma;}h3 { color:blue; Font-size:1.2em; Font-family:Tahoma;}p { color:darkslategray; Font-size:1.0em; Font-family:Tahoma; }li { color:darkslategray; Font-size:1.0em; Font-family:Tahoma; }pre { margin-left: 1.0em; margin-right: 1.0em; overflow: auto; white-space: pre-wrap; color:blue; background-color:#F0F8FF; font-size: 1.1em; font-family:'courier new', courier, monospace; padding:4px; vertical-align:top; }code { color:blue; background-color:#F0F8FF; font-size: 1.1em; font-family:Fixedsys,Courier,monospace; padding:2px; vertical-align:top; }</style>";
_result = __c.False;
_textinput = "";
return "";
}
public String  _confirmdialog(String _strtitle,String _strmessage) throws Exception{
String _str = "";
_setwindowsize();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.True);
_frm.setTitle(_strtitle);
_str = _mcssstyle+_strmessage;
_webviewmessage.LoadHtml(_str);
_frm.ShowAndWait();
return "";
}
public String  _frm_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_result = __c.False;
_textinput = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.objects.Form _mainform) throws Exception{
innerInitialize(_ba);
_frm.Initialize(ba,"frm",-1.0,-1.0);
_frm.setResizable(__c.False);
_frm.SetFormStyle("UTILITY");
// The layout loads into the root pane, so this must follow _frm.Initialize.
_frm.getRootPane().LoadLayout(ba,"RLDialogForm");
return "";
}
public String  _inputdialog(String _strtitle,String _strmessage,String _strinput,String _stroutput) throws Exception{
String _str = "";
_setwindowsize();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.True);
_labelinput.setText(_strinput);
_textfieldinput.setVisible(__c.True);
// The preset text is what _textinput receives if the user presses OK without editing.
_textfieldinput.setText(_stroutput);
_listviewselection.setVisible(__c.False);
_buttoncancel.setVisible(__c.True);
_buttonok.setVisible(__c.True);
_frm.setTitle(_strtitle);
_str = _mcssstyle+_strmessage;
_webviewmessage.LoadHtml(_str);
_frm.ShowAndWait();
return "";
}
public String  _listviewselection_selectedindexchanged(int index) throws Exception{
// index is -1 when the selection is cleared
if (index >= 0) {
// Mirrors the chosen item into the hidden text field, where OK reads it.
_textfieldinput.setText(BA.ObjectToString(_listviewselection.getItems().Get(index)));
}
return "";
}
public String  _selectitem(String _strtitle,anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
_setwindowsize();
_webviewmessage.setVisible(__c.False);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.True);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.True);
_frm.setTitle(_strtitle);
// Clear first so items and text from an earlier call are not kept.
_listviewselection.getItems().Clear();
_textfieldinput.setText("");
_listviewselection.getItems().AddAll(_liste);
// Guards against selecting index 0 in an empty list. With no items the text stays "", and OK then
// returns "".
if (_liste.getSize()>0) { 
_listviewselection.setSelectedIndex(0);
 };
// Both OK and Cancel stay visible, so the caller checks _result before trusting _textinput.
_frm.ShowAndWait();
return "";
}
/**
 * Every dialog method except _showhelp calls this, which undoes the 800 by 800 size _showhelp sets
 * on the shared form.
 */
public String  _setwindowsize() throws Exception{
_frm.setWindowWidth(400.0);
_frm.setWindowHeight(350.0);
_webviewmessage.setPrefWidth(340.0);
_webviewmessage.setPrefHeight(170.0);
return "";
}
public String  _showerror(String _strtitle,String _strmessage) throws Exception{
String _str = "";
_setwindowsize();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.False);
_frm.setTitle(_strtitle);
// The message follows a fixed Error heading and rule, styled by the h1 rule in _mcssstyle.
_str = _mcssstyle+"<H1>Error</H1><HR>"+_strmessage;
_webviewmessage.LoadHtml(_str);
_frm.ShowAndWait();
return "";
}
public String  _showhelp(String _strtitle,String _strmessage) throws Exception{
String _str = "";
_frm.setWindowHeight(800.0);
_frm.setWindowWidth(800.0);
_webviewmessage.setPrefHeight(720.0);
_webviewmessage.setPrefWidth(740.0);
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttoncancel.setVisible(__c.False);
// With both buttons hidden, the window can only be closed through a close request, which leaves
// _result false.
_buttonok.setVisible(__c.False);
_frm.setTitle(_strtitle);
_str = _mcssstyle+_strmessage;
_webviewmessage.LoadHtml(_str);
_frm.ShowAndWait();
return "";
}
public String  _showmessage(String _strtitle,String _strmessage) throws Exception{
String _str = "";
_setwindowsize();
_webviewmessage.setVisible(__c.True);
_labelinput.setVisible(__c.False);
_textfieldinput.setVisible(__c.False);
_listviewselection.setVisible(__c.False);
_buttonok.setVisible(__c.True);
_buttoncancel.setVisible(__c.False);
_frm.setTitle(_strtitle);
_str = _mcssstyle+_strmessage;
_webviewmessage.LoadHtml(_str);
_frm.ShowAndWait();
return "";
}
public String  _textfieldinput_action() throws Exception{
// Pressing Enter in the text field behaves exactly like pressing OK.
_buttonok_action();
return "";
}
@Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender. Returning SubNotFound means this method never runs a sub itself.
ba.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
