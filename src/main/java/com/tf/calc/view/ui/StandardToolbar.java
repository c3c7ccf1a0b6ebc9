package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.common.control.FloatableComponent;
import com.tf.common.control.TFButton;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.view.ActionMapBinder;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A toolbar of action buttons. Kind 5 makes a toggle button, any other kind a push button. A
 * button without an icon shows its action's text.
 */
public class StandardToolbar extends JToolBar implements FloatableComponent, ViewListener {
    /**
     * @param name the name the window knows the bar by
     * @param title the title shown when the bar floats
     */
    public StandardToolbar(String name, String title) {
        super(title);
        setName(name);
    }

    /** A toolbar with the view's Standard buttons. */
    public StandardToolbar(CalcView view, String name, String title) {
        this(name, title);
        for (Component c : view.createStandardToolbar(name).getComponents()) {
            add(c);
        }
    }

    /** The buttons follow their actions. */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /** Adds a button for the action, whatever the access-control list says. */
    public void addAction(int kind, Action a) {
        add(button(kind, a));
    }

    /** Adds a button for the action unless the access-control list hides it. */
    public void addButton(int kind, Action a) {
        addCustomComponent(a, button(kind, a));
    }

    /** Adds a component that works the action, unless the access-control list hides the action. */
    public void addCustomComponent(Action a, Component c) {
        int p = ActionMapBinder.getPermission(a);
        if (p != 2) {
            add(c);
        }
        if (p == 4) {
            c.setEnabled(false);
        }
    }

    private static AbstractButton button(int kind, Action a) {
        AbstractButton b = kind == 5 ? new JToggleButton(a) : new TFButton(a);
        b.setFocusable(false);
        return b;
    }
}
