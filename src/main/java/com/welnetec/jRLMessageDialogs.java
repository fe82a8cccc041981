package com.welnetec;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import javax.swing.JOptionPane;

 /*
 * This library shows different message dialogs using Swing's JOptionPane.
 */

 /*
Functions
        Message
        YesNoCancel
        YesNo
        Select
        Input        
 */

 @BA.DesignerName("Build 20131207")  
 @BA.Author("Example Author")
 @BA.Version(1.00f)
 @BA.ShortName("RLMessageDialog")

public class jRLMessageDialogs {
    private static final double version = 1.0;

    public jRLMessageDialogs() {
    }

     /*
     * The function that shows a message dialog of the specified type.
     */

    public void Message(String Caption, String Prompt, int MessageType) {

        int msgType = JOptionPane.PLAIN_MESSAGE;

        // Values 0 to 3 select the icon; any other value keeps the plain message set above.
        if (MessageType == 0) {
            msgType = JOptionPane.PLAIN_MESSAGE;
        } else if (MessageType == 1) {
            msgType = JOptionPane.INFORMATION_MESSAGE;
        } else if (MessageType == 2) {
            msgType = JOptionPane.WARNING_MESSAGE;
        } else if (MessageType == 3) {
            msgType = JOptionPane.ERROR_MESSAGE;
        }

        JOptionPane.showMessageDialog(null, Prompt, Caption, msgType);

    }

     /*
     * The function that shows a message dialog and the three buttons Yes, No and Cancel
     */

    public int YesNoCancel(final String Caption, final String Prompt) {

        Object[] options = {"Yes", "No", "Cancel"};
        // Index 2, so Cancel has the focus and Enter picks it.
        int defaultoption = 2;

        // Returns the index of the clicked button (0 Yes, 1 No, 2 Cancel), or
        // JOptionPane.CLOSED_OPTION (-1) if the dialog is closed without a choice.
        return JOptionPane.showOptionDialog(null, Prompt, Caption, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[defaultoption]);

    }

     /*
     * The function that shows a message dialog and the two buttons Yes and No
     */

    public int YesNo(final String Caption, final String Prompt) {

        Object[] options = {"Yes", "No"};
        // Index 1, so No is preselected.
        int defaultoption = 1;

        return JOptionPane.showOptionDialog(null, Prompt, Caption, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[defaultoption]);

    }

     /*
     * The function that shows a dialog box with a list of options to select
     */

    public String Select(final String Caption, final String Prompt, List Selections) {

        CharSequence[] selectionvalues = new CharSequence[Selections.getSize()];

        // Loop through the selections
        for(int i = 0; i < Selections.getSize(); i++){

            Object  o = Selections.Get(i);
            // Check if the object is already a CharSequence
            if(o instanceof CharSequence){
                selectionvalues[i] = (CharSequence)o;
            } else {
                // Other items are shown as their string form, so a null item appears as "null".
                selectionvalues[i] = String.valueOf(o);
            }

        }

        // Returns the choice as a String, or null if the user cancels; an empty list gives no initial selection.
        return java.util.Objects.toString(JOptionPane.showInputDialog(null, Prompt, Caption, JOptionPane.PLAIN_MESSAGE, null, selectionvalues, selectionvalues.length > 0 ? selectionvalues[0] : null), null);


    }

     /*
     * The function that let's people type in something
     */

    public String Input(final String Caption, final String Prompt, String defaultanswer) {

        // Shows a text field because no choices are passed; returns null on cancel.
        return (String)JOptionPane.showInputDialog(null, Prompt, Caption, JOptionPane.PLAIN_MESSAGE, null, null, defaultanswer);

    }

    /*
    * The function that gives you the version of the class
    */

    public double getVersion() {
        return this.version;
    }

}
