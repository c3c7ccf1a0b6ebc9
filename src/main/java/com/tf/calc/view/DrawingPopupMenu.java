/*
 * Context menu shown while drawing shapes are selected. It extends the cut, copy and paste items
 * with text editing or picture formatting, grouping and ordering submenus, autoshape defaults and
 * a format-object item. All items are built once in init from the drawing component's action map.
 * Each updateState clears the menu and adds the items again in a fixed order, choosing the text,
 * picture or format labels from the current selection. dispose detaches every action.
 */
package com.tf.calc.view;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.tf.calc.view.action.PictureCropAction;
import com.tf.common.i18n.LocaleUtil;
import com.tf.cvcalc.doc.PictureShape;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.SelectedShapeList;

/**
 * 도형이 선택되었을 때의 Context Menu.
 * 
 */
class DrawingPopupMenu extends EditPopupMenu {

	/**
	 * These stay null when the drawing action map is missing at creation time.
	 */
	JMenuItem addTextItem, formatItem, formatItemChecked;
	JMenu groupingMenu, orderMenu;
	JMenuItem autoShapeDefaultsItem, formatObjectItem;
	private JPopupMenu.Separator drawingSeparator;
    
    DrawingPopupMenu(com.tf.cvcalc.view.CVSpreadsheetView view) {
    	super(view);
    }
    
    /**
     * Runs from the EditPopupMenu constructor; super.init builds the edit items and separators
     * before the drawing items are created.
     */
    void init() {
    	super.init();
        createMenus();
    	
        drawingSeparator = new JPopupMenu.Separator();
    }
    
    void createMenus() {
   
    	// The drawing component must be a DrawingContainer; its action map supplies every drawing
    	// item by a fixed key.
    	ActionMap actionMap = ((DrawingContainer) view.getDrawingComponent()).getDrawingActionMap();
    	
    	// Returning early leaves all drawing items null.
    	if (actionMap == null)
    		return;
    	
    	addTextItem = createItem(actionMap.get("ADDTEXT"));
    	formatItem = createItem(com.tf.calc.view.action.PictureFormatAction.INSTANCE);
    	formatItemChecked = createItem(com.tf.calc.view.action.PictureFormatCheckedAction.INSTANCE);

        groupingMenu = new JMenu(com.tf.drawing.action.DrawingActionNames.getLabel("GROUPING"));
        groupingMenu.add(createItem(actionMap.get("GROUP")));
        groupingMenu.add(createItem(actionMap.get("UNGROUP")));
        
        orderMenu = new JMenu(com.tf.drawing.action.DrawingActionNames.getLabel("ORDER"));
        orderMenu.add(createItem(actionMap.get("BRINGTOFRONT")));
        orderMenu.add(createItem(actionMap.get("SENDTOBACK")));
        orderMenu.add(createItem(actionMap.get("BRINGFORWARD")));
        orderMenu.add(createItem(actionMap.get("SENDBACKWARD")));
        
        autoShapeDefaultsItem = createItem(actionMap.get("SETAUTOSHAPEDEFAULTS"));      
        formatObjectItem = createItem(actionMap.get("FORMATOBJECT"));
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.calc.view.EditPopupMenu#updateState(int)
     */
    void updateState(int shape) {
        // The menu is emptied and rebuilt each time, so the edit items, the first separator and
        // then the drawing items always appear in the same order.
        removeAll();

        // edit items
        addEditItems();
        add(firstSeparator);
        
        refreshItems();
    }

    void refreshItems() {
		// The code reads shape 0 without a count check, so at least one shape is expected to be
		// selected.
		SelectedShapeList shapes = view.getDrawingView().getController().getSelectionManager().getSelectedShapes();
		boolean onlyone = shapes.getCount() == 1;

		DrawingShape first = shapes.getShape(0);        
		String name = com.tf.drawing.action.DrawingActionNames.getFormatActionId(shapes);
		boolean isPictureShape = first instanceof PictureShape;

		// A text item is offered only for a single selected shape that is not a picture.
		boolean showTextItem = onlyone && !isPictureShape;

		boolean isPicture = "FORMATPICTURE".equals(name);
		boolean isCrop = false;
		// The picture branch needs the crop check box. When it is absent, isPicture is cleared and
		// the text-item branch is tried instead.
		if (isPicture) {
			JCheckBoxMenuItem cropItem = PictureCropAction.INSTANCE.getCheckBoxMenuItem();
			if (cropItem != null) {
				isCrop = cropItem.getState();
			} else {
				isPicture = false;
			}
		}
    	
    	if (isPicture) {
			// When crop is on, the checked variant of the format item is shown instead of the
			// plain one.
			if (isCrop == true) {
				add(formatItemChecked);
			} else {
				add(formatItem);
			}
			add(secondSeparator);
		} else if (showTextItem) {
			String id;
        	DrawingShape shape = shapes.getShape(0);
        
			// A shape that already has a textbox gets an edit or exit-edit label, depending on
			// whether its textbox is being edited; other shapes get the add-text label.
			boolean isTextShape = shape.getClientTextbox() != null;
			if (isTextShape) {
			    id = view.getTextEditManager().getShapeView(shape).getTextbox().isEditing() ? "EXITEDITTEXT" : "EDITTEXT";
			} else {
				id = "ADDTEXT";
			}
			addTextItem.setText(com.tf.drawing.action.DrawingActionNames.getLabel(id));
		
			add(addTextItem);
			add(secondSeparator);
		}
		 
		
		// drawing items
		add(groupingMenu);
		add(orderMenu);
		add(drawingSeparator);
		add(autoShapeDefaultsItem);
		
		// The format-object label is refreshed only when a format id exists; otherwise the item
		// keeps its previous text.
		if (name != null) {
			if(ActionMapBinder.isCommentSelected(view)){
				// For a selected comment, the label is a resource prefix plus the short label plus
				// "...". Otherwise the full label is used, and it is also set as the short
				// description of the shared FormatObjectAction.
				com.tf.common.util.TFResourceBundle resource = 
					com.tf.common.util.TFResourceBundle.getBundle("com.tf.calc.doc.resources.CalcResource", LocaleUtil.getLocale(), com.tf.drawing.util.DrawingUtils.class.getClassLoader());
				formatObjectItem.setText(resource.getString("ID_TOOLTIPS_FORMAT_COMENT") + com.tf.drawing.action.DrawingActionNames.getShortLabel(com.tf.drawing.action.DrawingActionNames.getFormatActionId(shapes)) + "...");
			}else{
				String itemName = com.tf.drawing.action.DrawingActionNames.getLabel(com.tf.drawing.action.DrawingActionNames.getFormatActionId(shapes));
		        
				com.tf.calc.view.action.FormatObjectAction.INSTANCE.putValue(Action.SHORT_DESCRIPTION, itemName);
		        formatObjectItem.setText(itemName);
			}
		}   
		add(formatObjectItem);
    }

	/*
	 * (non-Javadoc)
	 * @see com.tf.calc.view.EditPopupMenu#dispose()
	 */
	public void dispose() {
		// The edit items are detached first, then each drawing item that was created.
		super.dispose();

		if (addTextItem != null) {
			addTextItem.setAction(null);
		}
		if (formatItem != null) {
			formatItem.setAction(null);
		}
		if (formatItemChecked != null) {
			formatItemChecked.setAction(null);
		}
		if (groupingMenu != null) {
			groupingMenu.setAction(null);
		}
		if (orderMenu != null) {
			orderMenu.setAction(null);
		}
		if (autoShapeDefaultsItem != null) {
			autoShapeDefaultsItem.setAction(null);
		}
		if (formatObjectItem != null) {
			formatObjectItem.setAction(null);
		}
	}
}
