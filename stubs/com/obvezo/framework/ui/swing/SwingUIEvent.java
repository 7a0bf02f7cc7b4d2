/* Stand-in for the host application's API: sent to the UI peer when the dialog's settings are applied. */
package com.obvezo.framework.ui.swing;

public class SwingUIEvent {
}
