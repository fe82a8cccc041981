/*
 * Gathers helper routines for a JavaFX desktop app: INI-style settings kept as a Map in the app
 * folder, file reading and rewriting, path splitting, clipboard access, XML and HTML escaping, and
 * list-view rows built from labels. Each instance needs _initialize first, which sets up its BA
 * context and then raises class_globals to create the JFX object that the clipboard, window and
 * list-view methods use. The list-view methods share one row layout: an AnchorPane whose node 0 is
 * a Label holding the title text and the caller's tag, which the getters and the search read back
 * by position. Settings go through readini, then getini, putini or delini on the map in memory,
 * then saveini to write it out.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class rlhelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first one to initialize fills it with the class's sub methods
     * by reflection, and later instances reuse that table instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the FxBA context only on the first call for this instance; later calls go straight to
     * raising class_globals. In shell mode the first call raises CREATE instead and returns before
     * class_globals.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.example", "b4j.example.rlhelper", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.rlhelper", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4a.objects.collections.Map _inimap = null;
public b4j.example.main _main = null;
/**
 * Replaces _fx and _inimap with fresh objects on each run.
 */
public String _class_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_inimap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Rewrites the file in place with its XML-escaped text; a missing file is left alone, and "" is
 * returned either way.
 */
public String  _convertfiletoxml(String _dir,String _file) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _temp = "";
if (__c.File.Exists(_dir,_file)==__c.False) { 
return "";
 };
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(__c.File.OpenInput(_dir,_file).getObject());
_temp = _tr.ReadAll();
_tr.Close();
// Each call escapes again, so running this twice on one file turns "&" into "&amp;amp;".
_temp = _escapexml(_temp);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opens without append, so the escaped text replaces the old content.
_tw.Initialize(__c.File.OpenOutput(_dir,_file,__c.False).getObject());
_tw.Write(_temp);
_tw.Flush();
_tw.Close();
return "";
}
/**
 * Puts the text on the clipboard through _fx, so _fx must already be set by initialization.
 */
public String  _copystringtoclipboard(String _string) throws Exception{
anywheresoftware.b4j.objects.JFX.ClipboardWrapper _clip = null;
_clip = _fx.Clipboard_2;
_clip.SetString(_string);
return "";
}
/**
 * Deletes the named file from the app folder, the same folder readini and saveini use.
 */
public String  _deleteini(String _file) throws Exception{
__c.File.Delete(__c.File.getDirApp(),_file);
return "";
}
/**
 * Changes only the map in memory; saveini must be called to keep the change on disk.
 */
public String  _delini(anywheresoftware.b4a.objects.collections.Map _map,String _keytodelete) throws Exception{
_map.Remove(_keytodelete);
return "";
}
/**
 * Each character is looked at once, so an "&" produced here is never escaped again. For example,
 * a<b&" becomes a&lt;b&amp;&quot;. Empty text gives "".
 */
public String  _escapexml(String _text) throws Exception{
Object _c = null;
int _i = 0;
StringBuilderWrapper _strb = null;
_strb = new StringBuilderWrapper();
_strb.Initialize();
{
final int step5 = 1;
final int limit5 = _text.length()-1;
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_c = _text.charAt(_i);
// switchObjectToInt gives the position of _c among the five listed characters, 0 to 4, and any
// other character falls to default.
switch (BA.switchObjectToInt(_c,BA.ObjectToChar("\""),BA.ObjectToChar("\'"),BA.ObjectToChar("<"),BA.ObjectToChar(">"),BA.ObjectToChar("&"))) {
case 0:
_strb.Append("&quot;");
 break;
case 1:
_strb.Append("&apos;");
 break;
case 2:
_strb.Append("&lt;");
 break;
case 3:
_strb.Append("&gt;");
 break;
case 4:
_strb.Append("&amp;");
 break;
default:
_strb.Append(BA.ObjectToString(_c));
 break;
}
;
 }
};
return _strb.ToString();
}
/**
 * Reads the SplitPane's divider positions by reflection; an index outside 0 to count-1 gives -1.
 * For example, with one divider, index 1 returns -1.
 */
public double  _getdividerposition(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _splitpane,int _divider) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
double[] _p = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_splitpane.getObject());
_p = new double[0];
;
_p = (double[])(_jo.RunMethod("getDividerPositions",(Object[])(__c.Null)));
if (_divider>=0 && _divider<_p.length) { 
return _p[_divider];
 }else {
return -1;
 }
}
/**
 * For "a.tar.gz" the last dot is at 5, so "gz" is returned; with no dot, lastIndexOf gives -1, the
 * start becomes 0 and the whole name comes back.
 */
public String  _getfileext(String _file) throws Exception{
return _file.substring(_file.lastIndexOf(".")+1);
}
/**
 * An empty separator means backslash. For "C:\x\y.txt" the result is "y.txt"; a path with no
 * separator is returned whole.
 */
public String  _getfilename(String _fullpathwithfilename,String _pathseparator) throws Exception{
if ((_pathseparator).equals("")) { 
_pathseparator = "\\";};
return _fullpathwithfilename.substring(_fullpathwithfilename.lastIndexOf(_pathseparator)+1);
}
/**
 * Returns the whole file as one string, or "" when it does not exist.
 */
public String  _getfiletostring(String _dir,String _aleready_existing_file) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
if (__c.File.Exists(_dir,_aleready_existing_file)==__c.False) { 
return "";
 };
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(__c.File.OpenInput(_dir,_aleready_existing_file).getObject());
return _tr.ReadAll();
}
/**
 * Scans every entry in order and keeps the last key equal to _key, returning _default when none
 * matches; keys are compared with equals, so the match is case-sensitive.
 */
public String  _getini(anywheresoftware.b4a.objects.collections.Map _m,String _key,String _default) throws Exception{
int _i = 0;
String _value = "";
_value = _default;
{
final int step3 = 1;
final int limit3 = _m.getSize()-1;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_m.GetKeyAt(_i)).equals(_key)) { 
_value = BA.ObjectToString(_m.GetValueAt(_i));};
 }
};
return _value;
}
/**
 * Concatenates each item's string form; with the flag set every item, the last one included, is
 * followed by CRLF. An empty list gives "".
 */
public String  _getlisttostring(anywheresoftware.b4a.objects.collections.List _alist,boolean _putnewlineatend) throws Exception{
int _i = 0;
String _returnstring = "";
{
final int step2 = 1;
final int limit2 = _alist.getSize()-1;
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_returnstring = _returnstring+BA.ObjectToString(_alist.Get(_i));
if (_putnewlineatend) { 
_returnstring = _returnstring+__c.CRLF;};
 }
};
return _returnstring;
}
/**
 * An empty separator means backslash. For "C:\a\b\" the trailing separator is cut to give
 * "C:\a\b", the last separator is then at 4, and "C:\a" is returned.
 */
public String  _getparentpath(String _wholepath,String _pathseparator) throws Exception{
int _lastindex = 0;
if ((_pathseparator).equals("")) { 
_pathseparator = "\\";};
if (_wholepath.equals(_pathseparator)) { 
return _pathseparator;};
// a trailing separator is dropped before looking for the parent
_lastindex = _wholepath.lastIndexOf(_pathseparator);
if (_lastindex==_wholepath.length()-1) { 
_wholepath = _wholepath.substring(0,_lastindex);};
// a separator at the start is kept as the root
// a path with no separator has no parent, so it gives ""
return _wholepath.substring(0,_wholepath.lastIndexOf(_pathseparator)==0?1:Math.max(0,_wholepath.lastIndexOf(_pathseparator)));
}
/**
 * Calls getProgress by reflection, so the node must be a ProgressBar or another class with that
 * method.
 */
public double  _getprogressbarvalue(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_n.getObject());
return BA.ObjectToNumber(_jo.RunMethod("getProgress",(Object[])(__c.Null)));
}
/**
 * Must run before the other methods, since it creates ba and, through class_globals, _fx.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The row is an AnchorPane with one size-16 label at the top-left, 20 dip high. The label is node
 * 0 and carries _tag, which listviewgetline1 and listviewgetline1id read back.
 */
public String  _listviewaddoneline(anywheresoftware.b4j.objects.ListViewWrapper _lw,String _line1,Object _tag) throws Exception{
anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper _myoneline = null;
anywheresoftware.b4j.objects.LabelWrapper _l1 = null;
_myoneline = new anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper();
_myoneline.Initialize(ba,"");
_l1 = new anywheresoftware.b4j.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1.setText(_line1);
_l1.setFont(_fx.DefaultFont(16));
_myoneline.AddNode(_l1.getObject(),0,0,-1,__c.DipToCurrent(20));
_lw.getItems().Add(_myoneline.getObject());
_l1.setTag(_tag);
return "";
}
/**
 * Builds the same row as listviewaddoneline plus a size-12 second label 25 dip down; only the
 * first label gets the tag and is searched.
 */
public String  _listviewaddtwolines2(anywheresoftware.b4j.objects.ListViewWrapper _lw,String _line1,String _line2,Object _tag) throws Exception{
anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper _myoneline = null;
anywheresoftware.b4j.objects.LabelWrapper _l1 = null;
anywheresoftware.b4j.objects.LabelWrapper _l2 = null;
_myoneline = new anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper();
_myoneline.Initialize(ba,"");
_l1 = new anywheresoftware.b4j.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1.setText(_line1);
_l1.setFont(_fx.DefaultFont(16));
_l2 = new anywheresoftware.b4j.objects.LabelWrapper();
_l2.Initialize(ba,"");
_l2.setText(_line2);
_l2.setFont(_fx.DefaultFont(12));
_myoneline.AddNode(_l1.getObject(),0,0,-1,__c.DipToCurrent(20));
_myoneline.AddNode(_l2.getObject(),0,__c.DipToCurrent(25),-1,__c.DipToCurrent(20));
_lw.getItems().Add(_myoneline.getObject());
_l1.setTag(_tag);
return "";
}
/**
 * Returns the first index at or after _startindex whose title contains _text, or -1. For titles
 * "Alpha" and "beta" with text "BET" from 0, the result is 1; a start past the last item returns
 * -1.
 */
public int  _listviewfindtitle(anywheresoftware.b4j.objects.ListViewWrapper _listview1,String _text,int _startindex) throws Exception{
int _i = 0;
int _return = 0;
_return = -1;
if (_text.length()==0 || _listview1.getItems().getSize()==0) { 
return _return;};
if (_startindex<0) { 
_startindex = 0;};
{
final int step5 = 1;
final int limit5 = _listview1.getItems().getSize()-1;
_i = _startindex ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// case-insensitive match on the first line of each item
if (_listviewgetline1(_listview1,_i).toLowerCase().contains(_text.toLowerCase())) { 
return _i;
 };
 }
};
return _return;
}
/**
 * Casts the item to AnchorPane and its node 0 to Label, so it works only on rows built by the add
 * methods.
 */
public String  _listviewgetline1(anywheresoftware.b4j.objects.ListViewWrapper _lw,int _line) throws Exception{
anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper _myoneline = null;
anywheresoftware.b4j.objects.LabelWrapper _l1 = null;
// no selection
if (_line<0) { 
return "";};
_myoneline = new anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper();
_myoneline.setObject((javafx.scene.layout.AnchorPane)(_lw.getItems().Get(_line)));
_l1 = new anywheresoftware.b4j.objects.LabelWrapper();
_l1.setObject((javafx.scene.control.Label)(_myoneline.GetNode(0).getObject()));
return BA.ObjectToString(_l1.getText());
}
/**
 * Returns, as a string, the tag the add methods stored on the row's first label.
 */
public String  _listviewgetline1id(anywheresoftware.b4j.objects.ListViewWrapper _lw,int _line) throws Exception{
anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper _myoneline = null;
anywheresoftware.b4j.objects.LabelWrapper _l1 = null;
// no selection
if (_line<0) { 
return "";};
_myoneline = new anywheresoftware.b4j.objects.PaneWrapper.AnchorPaneWrapper();
_myoneline.setObject((javafx.scene.layout.AnchorPane)(_lw.getItems().Get(_line)));
_l1 = new anywheresoftware.b4j.objects.LabelWrapper();
_l1.setObject((javafx.scene.control.Label)(_myoneline.GetNode(0).getObject()));
return BA.ObjectToString(_l1.getTag());
}
/**
 * -1 and indexes above the item count return without scrolling.
 */
public String  _listviewscrollto(anywheresoftware.b4j.objects.ListViewWrapper _lw,int _item_index) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
if (_item_index==-1) { 
return "";};
if (_item_index>_lw.getItems().getSize()) { 
return "";};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_lw.getObject());
// Calls scrollTo by reflection on the JavaFX ListView, with the index boxed as an Integer.
_jo.RunMethod("scrollTo",new Object[]{_item_index});
return "";
}
/**
 * Sets the window's bounds to the primary screen's bounds rather than maximizing it. For a screen
 * from x 0 to 1920, the window gets left 0 and width 1920; top and height are worked out the same
 * way.
 */
public String  _maximizewindow(anywheresoftware.b4j.objects.Form _fwin) throws Exception{
anywheresoftware.b4j.objects.JFX.ScreenWrapper _screen = null;
_screen = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
_screen = _fx.getPrimaryScreen();
_fwin.setWindowLeft(_screen.getMinX());
_fwin.setWindowWidth(_screen.getMaxX()-_screen.getMinX());
_fwin.setWindowTop(_screen.getMinY());
_fwin.setWindowHeight(_screen.getMaxY()-_screen.getMinY());
return "";
}
/**
 * Returns the clipboard's current text through _fx.
 */
public String  _pastestringfromclipboard() throws Exception{
anywheresoftware.b4j.objects.JFX.ClipboardWrapper _clip = null;
_clip = _fx.Clipboard_2;
return _clip.GetString();
}
/**
 * Adds or overwrites the key only in the map; saveini writes it to disk.
 */
public String  _putini(anywheresoftware.b4a.objects.collections.Map _m,String _key,String _value) throws Exception{
_m.Put(_key,_value);
return "";
}
/**
 * Reads the named map file from the app folder, which saveini later writes back.
 */
public anywheresoftware.b4a.objects.collections.Map  _readini(String _file) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// a missing file is created empty
if (__c.File.Exists(__c.File.getDirApp(),_file)) { 
_m = __c.File.ReadMap(__c.File.getDirApp(),_file);
 }else {
__c.File.WriteMap(__c.File.getDirApp(),_file,_m);
 };
return _m;
}
public String  _replaceinsidepre(String _textv) throws Exception{
String _sourcestringuppercase = "";
int _startloc = 0;
int _endloc = 0;
String _oldstring = "";
String _newstring = "";
// Only the tags are upper-cased, so every index found here is the same in _textv.
_sourcestringuppercase = _textv.replaceAll("(?i)<(/?)pre>","<$1PRE>");
_startloc = _sourcestringuppercase.indexOf("<PRE>");
// no PRE tag
if (_startloc==-1) { 
return _textv;};
// skip past the opening tag
if (_startloc>=0) { 
_startloc = _startloc+5;};
_endloc = _sourcestringuppercase.indexOf("</PRE>");
// no closing PRE tag
if (_endloc==-1) { 
return _textv;};
_oldstring = _textv.substring(_startloc,_endloc);
// "&" goes first, so the "&" inside the added "&lt;" and "&gt;" is not escaped a second time.
_newstring = _oldstring.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
// Every identical copy of this block in the text is replaced, not just the first. The tags keep
// their case as written.
return _textv.replace(_textv.substring(_startloc-5,_endloc+6),_textv.substring(_startloc-5,_startloc)+_newstring+_textv.substring(_endloc,_endloc+6));
}
/**
 * Treats the input from index 0 up to the first "</PRE>" as the inside of a PRE block, which fits
 * the parts replacepre passes in after splitting off "<PRE>". For "x<y z</PRE>b" it returns
 * "x&lt;y&nbsp;z</PRE>b". The tag match is case-sensitive.
 */
public String  _replaceinsidepre2(String _textv) throws Exception{
int _startloc = 0;
int _endloc = 0;
String _oldstring = "";
String _newstring = "";
_startloc = 0;
_endloc = _textv.indexOf("</PRE>");
// no closing PRE tag
if (_endloc==-1) { 
return _textv;};
_oldstring = _textv.substring(_startloc,_endloc);
// Escapes "&" first for the same reason as in replaceinsidepre. Spaces also become &nbsp;.
_newstring = _oldstring.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace(" ","&nbsp;");
// Because the block text is replaced together with its closing tag, anything after "</PRE>" stays
// unchanged.
return _textv.replace(_oldstring+"</PRE>",_newstring+"</PRE>");
}
public String  _replacepre(String _text) throws Exception{
String[] _ss = null;
String _returnv = "";
int _i = 0;
// The pattern has no regex metacharacters, so it splits on the literal, case-sensitive tag. For
// example, "a<PRE>x<y</PRE>b" becomes "a" and "x<y</PRE>b", and the result is
// "a<PRE>x&lt;y</PRE>b".
_ss = __c.Regex.Split("<PRE>",_text);
if (_ss.length==0) { 
return _text;};
{
final int step5 = 1;
final int limit5 = _ss.length-1;
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// parts that hold a closing tag get their PRE content escaped, the rest is kept as is
if (_ss[_i].contains("</PRE>")) { 
_returnv = _returnv+"<PRE>"+_replaceinsidepre2(_ss[_i]);
 }else {
_returnv = _returnv+_ss[_i];
 };
 }
};
return _returnv;
}
/**
 * Writes the map to the named file in the app folder, replacing the old file.
 */
public String  _saveini(anywheresoftware.b4a.objects.collections.Map _m,String _file) throws Exception{
__c.File.WriteMap(__c.File.getDirApp(),_file,_m);
return "";
}
/**
 * Calls setDividerPosition by reflection with no range check on the index or the position; JavaFX
 * takes the position as a fraction of the pane's size.
 */
public String  _setdividerposition(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _splitpane,int _divider,double _position) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_splitpane.getObject());
_jo.RunMethod("setDividerPosition",new Object[]{_divider,_position});
return "";
}
public String  _setprogressbarvalue(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n,double _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Values outside 0 to 1 are ignored without notice, so JavaFX's indeterminate value -1 can't be
// set here; 0.5 shows the bar half full.
if (_value<0 || _value>1) { 
return "";};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_n.getObject());
_jo.RunMethod("setProgress",new Object[]{_value});
return "";
}
/**
 * Focuses the node, then calls setExpanded(true) by reflection, so it must be a TitledPane or
 * another class with that method.
 */
public String  _showtitledpane(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _parent) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_parent.RequestFocus();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_parent.getObject());
_jo.RunMethod("setExpanded",new Object[]{__c.True});
return "";
}
/**
 * Escapes "&" first, so the "&" of each entity added later is not escaped again. Latin-1 signs and
 * letters then become named entities, and quotes are left as they are. For "a<b\r\n" the result is
 * "a&lt;b<br>".
 */
public String  _stringtohtml(String _text2convert) throws Exception{
if (_text2convert.length()==0) { 
return "";};
_text2convert = _text2convert.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
_text2convert = _text2convert.replace("¡","&iexcl;").replace("¢","&cent;").replace("£","&pound;").replace("¤","&curren;").replace("¥","&yen;").replace("¦","&brvbar;").replace("§","&sect;").replace("¨","&uml;").replace("©","&copy;").replace("ª","&ordf;").replace("«","&laquo;").replace("¬","&not;").replace("\u00ad","&shy;").replace("®","&reg;").replace("¯","&macr;").replace("°","&deg;").replace("±","&plusmn;").replace("²","&sup2;").replace("³","&sup3;").replace("´","&acute;").replace("µ","&micro;").replace("¶","&para;").replace("·","&middot;").replace("¸","&cedil;").replace("¹","&sup1;").replace("º","&ordm;").replace("»","&raquo;").replace("¼","&frac14;").replace("½","&frac12;").replace("¾","&frac34;").replace("¿","&iquest;").replace("À","&Agrave;").replace("Á","&Aacute;").replace("Â","&Acirc;").replace("Ã","&Atilde;").replace("Ä","&Auml;").replace("Å","&Aring;").replace("Æ","&AElig;").replace("Ç","&Ccedil;").replace("È","&Egrave;").replace("É","&Eacute;").replace("Ê","&Ecirc;").replace("Ë","&Euml;").replace("Ì","&Igrave;").replace("Í","&Iacute;").replace("Î","&Icirc;").replace("Ï","&Iuml;").replace("Ð","&ETH;").replace("Ñ","&Ntilde;").replace("Ò","&Ograve;").replace("Ó","&Oacute;").replace("Ô","&Ocirc;").replace("Õ","&Otilde;").replace("Ö","&Ouml;").replace("×","&times;").replace("Ø","&Oslash;").replace("Ù","&Ugrave;").replace("Ú","&Uacute;").replace("Û","&Ucirc;").replace("Ü","&Uuml;").replace("Ý","&Yacute;").replace("Þ","&THORN;").replace("ß","&szlig;").replace("à","&agrave;").replace("á","&aacute;").replace("â","&acirc;").replace("ã","&atilde;").replace("ä","&auml;").replace("å","&aring;").replace("æ","&aelig;").replace("ç","&ccedil;").replace("è","&egrave;").replace("é","&eacute;").replace("ê","&ecirc;").replace("ë","&euml;").replace("ì","&igrave;").replace("í","&iacute;").replace("î","&icirc;").replace("ï","&iuml;").replace("ð","&eth;").replace("ñ","&ntilde;").replace("ò","&ograve;").replace("ó","&oacute;").replace("ô","&ocirc;").replace("õ","&otilde;").replace("ö","&ouml;").replace("÷","&divide;").replace("ø","&oslash;").replace("ù","&ugrave;").replace("ú","&uacute;").replace("û","&ucirc;").replace("ü","&uuml;").replace("ý","&yacute;").replace("þ","&thorn;");
// Chr(160) is the no-break space and Chr(255) is ÿ, the two Latin-1 characters not covered by the
// list above.
_text2convert = _text2convert.replace(BA.ObjectToString(__c.Chr(160)),"&nbsp;").replace(BA.ObjectToString(__c.Chr(255)),"&yuml;");
// carriage returns become line breaks, line feeds are dropped
_text2convert = _text2convert.replace(BA.ObjectToString(__c.Chr(13)),"<br>").replace(BA.ObjectToString(__c.Chr(10)),"");
return _text2convert;
}
/**
 * Records the sender on ba and answers SubNotFound for every sub name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
