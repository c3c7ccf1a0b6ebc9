package com.tf.calc.view.format.dlg;

import com.tf.common.util.ResourceLoader;
import com.tf.common.util.TFResourceBundle;
import com.tf.common.i18n.LocaleManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A page of a format dialog. Its constructor loads the page's resources, builds its controls and
 * then attaches its listeners. A page can lay out its controls from a .ui file: one control a
 * line, as "id type parent constraint text-key". The type is border, y (a vertical box), card
 * or flow for a panel of that layout, scroll, list, combo, check, label, button or field for those Swing
 * controls, or a class name. The parent is an id, or "-" for the page (a border layout); the
 * constraint is the border position or card name, "-" for none. The key gives a label or
 * button its text and a panel its titled border. Lines starting with '#' are comments.
 */
public abstract class TabPage extends JPanel {
    private final Map<String, Component> components = new HashMap<>();
    private TFResourceBundle texts;

    protected TabPage() {
        super(new BorderLayout());
        loadResource();
        buildControls();
        addListeners();
    }

    protected abstract void loadResource();

    protected abstract void buildControls();

    protected abstract void addListeners();

    /**
     * Loads the texts of the bundle and, for a non-null path, builds the controls of the .ui file.
     */
    protected void loadUi(String path, String bundle, ClassLoader loader) {
        texts = ResourceLoader.getResource(bundle, LocaleManager.getUiLocale(), loader);
        if (path == null) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.getResourceAsStream(path), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    addControl(line.trim().split("\\s+", 5));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(path, e);
        }
    }

    private void addControl(String[] f) throws ReflectiveOperationException {
        JComponent c;
        switch (f[1]) {
            case "border" -> c = new JPanel(new BorderLayout(6, 6));
            case "card" -> c = new JPanel(new CardLayout());
            case "flow" -> c = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
            case "y" -> {
                c = new JPanel();
                c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
            }
            case "scroll" -> c = new JScrollPane();
            case "list" -> c = new JList<>();
            case "combo" -> c = new JComboBox<>();
            case "check" -> c = new JCheckBox();
            case "label" -> c = new JLabel();
            case "button" -> c = new JButton();
            case "field" -> c = new JTextField();
            default -> c = (JComponent) Class.forName(f[1]).getDeclaredConstructor().newInstance();
        }
        c.setName(f[0]);
        if (f.length > 4) {
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).setText(getText(f[4]));
            } else if (c instanceof JLabel) {
                ((JLabel) c).setText(getText(f[4]));
            } else {
                c.setBorder(BorderFactory.createTitledBorder(getText(f[4])));
            }
        }
        c.setAlignmentX(0);
        Container parent = f[2].equals("-") ? this : (Container) components.get(f[2]);
        if (parent instanceof JScrollPane) {
            ((JScrollPane) parent).setViewportView(c);
        } else {
            parent.add(c, f[3].equals("-") ? null : f[3]);
        }
        components.put(f[0], c);
    }

    /**
     * @return the text of the key in the page's bundle
     */
    protected String getText(String key) {
        return texts.getString(key);
    }

    /**
     * @return the control of the id, or null
     */
    public Component findComponent(String id) {
        return components.get(id);
    }

    /**
     * Knows a control the page built itself under an id.
     */
    protected void register(String id, Component c) {
        components.put(id, c);
    }
}
