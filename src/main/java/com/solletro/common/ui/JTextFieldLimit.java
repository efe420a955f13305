package com.solletro.common.ui;

import com.solletro.common.ui.control.LimitDocument;

/**
 * Text field document limited to a maximum length; the same rule as LimitDocument.
 */
public class JTextFieldLimit extends LimitDocument {

    public JTextFieldLimit(int pMaxLength) {
        // The limit is passed straight to LimitDocument; nothing is added.
        super(pMaxLength);
    }
}
