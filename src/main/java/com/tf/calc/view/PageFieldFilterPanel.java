/*
 * Builds the popup content that filters a pivot page field. It holds a tree of the popup context's
 * items in a margined scroll pane, an optional multiple-select check box, and OK and Cancel
 * buttons. The tree and the OK button are stored on the owning ContextPopupMenu through its static
 * setters. The renderer, mouse, check-box, OK and cancel handlers made here reach them through the
 * owner, and reach this panel's parts through the static accessors at the end. The constructor
 * runs buildUi before returning, so buttonPanel exists by the time getPreferredSize reads it.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.pivot.PivotPopupSource;
import com.tf.calc.doc.CalcStrings;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotFieldUtil;
import com.tf.common.control.laf.TFTheme;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.TFResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeSelectionModel;

/**
 * A panel for a page field filter
 */
class PageFieldFilterPanel extends JPanel {
    /**
     * The dialog owner
     */
    final ContextPopupMenu owner;

    /**
     * the tree panel
     */
    private JPanel treeHolder, buttonPanel;

    /**
     * multi-select enabled / disabled
     */
    private boolean multiple;

    /**
     * The multiple select check box
     */
    private JCheckBox multipleCheck;
    
    /**
     * Extra width for the toggle panel, added to the preferred width whenever the panel is built
     * in single mode.
     */
    private final static short TOGGLE_WIDTH = 23;
    /**
     * Preferred height of the tree's scroll pane, and also the base of the panel's preferred
     * height.
     */
    private final static short LIST_HEIGHT	= 200;
    
    /**
     * The multiple flag decides whether the check-box row is built and whether a toggle panel can
     * be added. The owner's popup context must already be set, because its tree root is read here.
     */
    public PageFieldFilterPanel(final ContextPopupMenu owner, final boolean multiple) {
        super(new BorderLayout(), true);

        this.owner = owner;
        this.multiple = multiple;

        buildUi();
    }
    
    @Override
    public Dimension getPreferredSize() {
    	// Example: buttonPanel prefers 247x70, the layout prefers 200x300 and multiple is false,
    	// so width is max(247+23, 200) = 270 and height is max(200+70, 300) = 300.
    	Dimension dSize = super.getPreferredSize();
    	
    	// Calculate panel width. If toggle button is displayed, the width should include toggle button width.
    	int panelWidth = multiple ? buttonPanel.getPreferredSize().width :
    								buttonPanel.getPreferredSize().width + TOGGLE_WIDTH;
    	panelWidth = Math.max( panelWidth, (int)dSize.getWidth() );
    	
    	// Calculate panel height and correct the value to look good
    	int panelHeight = LIST_HEIGHT + buttonPanel.getPreferredSize().height;
    	panelHeight = Math.max( panelHeight, (int)dSize.getHeight() );
    	
    	return new Dimension(panelWidth, panelHeight );
    }

    /**
     * Builds the tree ui
     */
    private void buildUi() {
        // create the tree for the dialog
        ContextPopupMenu.setTree(owner, new JTree( ContextPopupMenu.getPopupContext(owner).getTreeRoot() ));
        
        // Hiding the root while showing handles makes its children the top rows, so row 0 is the
        // first child and row numbers used below count from it.
        ContextPopupMenu.getTree(owner).setRootVisible(false);
        ContextPopupMenu.getTree(owner).setShowsRootHandles(true);

        // This one renderer instance is shared with the mouse, check-box and OK handlers, so they
        // all see the same multiple-selection setting.
        final FilterTreeCellRenderer renderer = new FilterTreeCellRenderer(owner);
        ContextPopupMenu.getTree(owner).setCellRenderer(renderer);
        // The tree's own model allows one selected row at a time; the multiple mode is set on the
        // renderer instead.
        ContextPopupMenu.getTree(owner).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        ContextPopupMenu.getTree(owner).addMouseListener(new TreeMouseHandler( owner, renderer ));
        
        // A non-positive row height tells JTree to ask the renderer for each row's height.
        ContextPopupMenu.getTree(owner).setRowHeight(-1);

        treeHolder = new JPanel();
        treeHolder.setLayout(new BorderLayout());
        
        // insets
        final int gapHeight = 5;
        final int gapWidth = 5;
        // Four 5x5 spacers frame the scroll pane with a margin on every side.
        treeHolder.add(new SpacerPanel(this, gapWidth, gapHeight), BorderLayout.NORTH);
        treeHolder.add(new SpacerPanel(this, gapWidth, gapHeight), BorderLayout.SOUTH);
        treeHolder.add(new SpacerPanel(this, gapWidth, gapHeight), BorderLayout.WEST);
        treeHolder.add(new SpacerPanel(this, gapWidth, gapHeight), BorderLayout.EAST);
        
        treeHolder.setBackground( TFTheme.getPanelBackground() );
        
        final JScrollPane scrollPane = new JScrollPane(ContextPopupMenu.getTree(owner));
        treeHolder.add(scrollPane, BorderLayout.CENTER);
        // The height matches LIST_HEIGHT, which getPreferredSize also counts on.
        scrollPane.setPreferredSize(new Dimension(130, LIST_HEIGHT));
        
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        // Outside this block multipleCheck stays null, so getMultipleCheck returns null for
        // single-mode panels.
        if (multiple) {
            final JPanel displayPanel = new JPanel();
            displayPanel.setBackground( TFTheme.getPanelBackground() );
            displayPanel.setLayout(new FlowLayout( FlowLayout.LEFT ));
            buttonPanel.add(displayPanel, BorderLayout.NORTH);
        	
            multipleCheck = new JCheckBox( CalcStrings.getString("ID_PIVOT_PAGE_FIELD_FILTER_POPUP_MULTIPLE") );
            multipleCheck.setBackground( TFTheme.getPanelBackground() );

            multipleCheck.addActionListener(new MultipleCheckHandler(this, renderer));
            
            
            // The property key must match this literal string, and the value is cast to
            // PivotPopupSource.
            final PivotPopupSource pvtSrc = (PivotPopupSource) ContextPopupMenu.getPopupContext(owner).getValue("source (pivottable or autofilter)"); //$NON-NLS-1$
            // The field is looked up by the popup context's column, the same column later passed
            // to the page filter.
            final PivotField pvtFld = pvtSrc.getPivotTable().getField( ContextPopupMenu.getPopupContext(owner).getColumn());
            // A field that allows multiple items starts with the check box and renderer in
            // multiple mode and row 0 selected.
            if (pvtFld.isMultipleItems()) {
                multipleCheck.setSelected(true);
                renderer.setMultipleSelection(true);
                ContextPopupMenu.getTree(owner).setSelectionRow(0);

            } else {
                multipleCheck.setSelected(false);
                renderer.setMultipleSelection(false);
                final int sel = pvtSrc.getPivotTable().getPageFilter().getSelectedItem(ContextPopupMenu.getPopupContext(owner).getColumn());
				int selRow;
				// That value maps to row 0; any other value is turned into the item's index within
				// the field. Example: an item at index 2 selects row 3.
				if(sel == 32765) {
					selRow = 0;
				} else {
					selRow = PivotFieldUtil.getItemIndex(pvtFld, sel);
					selRow++; // the first tree row comes before the items
				}
                ContextPopupMenu.getTree(owner).setSelectionRow(selRow);
            }

            displayPanel.add(multipleCheck);
            // A 60x3 spacer after the check box.
            displayPanel.add(new SpacerPanel(this, 60, 3));
        }

        // The OK and Cancel labels come from the dialog resource bundle for the current locale,
        // loaded with this class's class loader.
        final TFResourceBundle resources = TFResourceBundle.getBundle(
                "com.tf.calc.doc.resources.dlg.CalcDialogResource", //$NON-NLS-1$
                LocaleManager.getLocale(), getClass().getClassLoader());
        
        final JPanel buttons = new JPanel();
        buttonPanel.add(buttons, BorderLayout.CENTER);
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));

        final String okString = resources.getString("IDS_OK"); //$NON-NLS-1$
        // The OK button is kept on the owner rather than on this panel, so code holding only the
        // owner can reach it.
        ContextPopupMenu.setButton(owner, new JButton(okString));
        buttons.add(ContextPopupMenu.getButton(owner));

        final String cancelString = resources.getString("IDS_CANCEL"); //$NON-NLS-1$
        
        JButton cancel = new JButton(cancelString);
        buttons.add(cancel);
        
        final FontMetrics metrics = ContextPopupMenu.getButton(owner).getFontMetrics(ContextPopupMenu.getButton(owner).getFont());
        // Both buttons get one width: the wider label plus 15, but never under 100. Example:
        // labels 20 and 45 wide give max(100, 60) = 100; a 120-wide label gives 135.
        final int maxSize = Math.max(100, Math.max(metrics.stringWidth(okString), 
        		metrics.stringWidth(cancelString)) + 15);
        
        ContextPopupMenu.getButton(owner).setPreferredSize(new Dimension(maxSize, 30));
        cancel.setPreferredSize(new Dimension(maxSize, 30));
        
        buttons.setBackground( TFTheme.getPanelBackground() );
        // The row is sized to fit two buttons of that width plus 17, and is 40 high to hold the
        // 30-high buttons.
        buttons.setPreferredSize(new Dimension((maxSize * 2) + 17, 40));

        // The OK handler is given the renderer so it can read the same selection mode the tree
        // shows.
        ContextPopupMenu.getButton(owner).addActionListener(new OkButtonHandler(this, renderer));
        cancel.addActionListener(new CancelButtonHandler(this));
        
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());
        content.add(treeHolder, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);
        
        // the toggle panel is not shown with the Aqua look and feel
        if (!multiple && !UIManager.getLookAndFeel().getID().equals( "Aqua")) {
            this.add(new ToggleButtonPanel(this, null), BorderLayout.WEST);
        }
        
        this.add(content, BorderLayout.CENTER);
    }

	/**
	 * Accessors take the panel as an argument so handler classes can read its private parts;
	 * multipleCheck is null unless the panel was built with multiple set.
	 */
	static JCheckBox getMultipleCheck(PageFieldFilterPanel This) { return This.multipleCheck; }

	static boolean isMultiple(PageFieldFilterPanel This) { return This.multiple; }

	static JPanel getTreeHolder(PageFieldFilterPanel This) { return This.treeHolder; }

	static JPanel getButtonPanel(PageFieldFilterPanel This) { return This.buttonPanel; }

}
