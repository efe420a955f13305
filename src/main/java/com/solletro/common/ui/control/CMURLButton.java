/*
 * Button drawn like a hyperlink: no filled area, no border and no margin, with centred blue text
 * that turns gray while disabled.
 */
package com.solletro.common.ui.control;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class CMURLButton extends JButton {
  public CMURLButton() {
    this(null, null);
  }

  public CMURLButton(String text) {
    this(text, null);
  }

  /**
   * Runs the no-argument constructor first, so the link styling is in place before the action sets
   * the text and icon.
   */
  public CMURLButton(Action action) {
    this();
    setAction(action);
  }

  public CMURLButton(Icon icon) {
    this(null, icon);
  }

  public CMURLButton(String text, Icon icon) {
    super(text, icon);
    setContentAreaFilled(false);
    setForeground(Color.blue);
    setBorderPainted(false);
    setMargin(new Insets(0, 0, 0, 0));
    setHorizontalAlignment(JButton.CENTER);
  }

  /**
   * Every enable change resets the colour, replacing any foreground a caller set.
   */
  public void setEnabled(boolean pEnable) {
    super.setEnabled(pEnable);
    if (!pEnable) {
      setForeground(Color.GRAY);
    } else {
      setForeground(Color.blue);
    }
  }

  public void setText(String pText) {
    super.setText(pText);
  }

}
