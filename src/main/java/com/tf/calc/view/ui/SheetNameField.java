package com.tf.calc.view.ui;

import com.tf.calc.view.SheetTab;
import com.tf.calc.view.event.NameEditEvent;
import com.tf.calc.view.event.NameEditListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The field over the active sheet tab in which the user renames the sheet. It is as wide as its
 * text, and the tab strip, whose active tab follows the text, repaints as the user types. Enter
 * tells the listeners; Esc cancels the edit.
 */
public class SheetNameField extends JPanel {
    private final JTextField field = new JTextField();
    private NameEditListener listener;

    public SheetNameField() {
        super(new BorderLayout());
        field.setBorder(BorderFactory.createEmptyBorder());
        add(field);
        field.addActionListener(e -> {
            if (listener != null) {
                listener.nameEdited(new NameEditEvent(this));
            }
        });
        field.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        field.getActionMap().put("cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                ((SheetTab) getParent()).cancelEdit();
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                fitToText();
            }

            public void removeUpdate(DocumentEvent e) {
                fitToText();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * Makes the field as wide as its text, with room for the caret, and repaints the strip.
     */
    private void fitToText() {
        int w = field.getFontMetrics(field.getFont()).stringWidth(getSheetName()) + 4;
        setSize(w, getHeight());
        validate();
        if (getParent() != null) {
            getParent().repaint();
        }
    }

    public JTextField getTextField() {
        return field;
    }

    public String getSheetName() {
        return field.getText();
    }

    public void setSheetName(String name) {
        field.setText(name);
    }

    @Override
    public void requestFocus() {
        field.requestFocus();
    }

    /** Tells the listener when the user ends the edit with Enter. */
    public void addNameEditListener(NameEditListener l) {
        listener = l;
    }
}
