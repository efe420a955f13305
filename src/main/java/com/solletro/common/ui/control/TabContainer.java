/*
 * Declares a JScrollPane subclass that adds no members or behaviour.
 */
package com.solletro.common.ui.control;

import javax.swing.JScrollPane;

public class TabContainer extends JScrollPane {
}
