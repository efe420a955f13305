package com.solletro.common.ui.control;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that refuses any insert which would make the text longer than its maximum
 * length.
 */
public class LimitDocument extends PlainDocument {

    private int maxLength;

    public LimitDocument(int pMaxLength) {
        maxLength = pMaxLength;
    }

    public void insertString(int pOffset, String pStr, AttributeSet pAttr) throws BadLocationException {
        // An insert that does not fit whole is refused, not cut. With 6 characters, a limit of 8
        // and a 3-character paste, nothing is inserted.
        if (pStr == null || getLength() + pStr.length() > maxLength) return;
        super.insertString(pOffset, pStr, pAttr);
    }
}
