/*
 * Base context menu for a spreadsheet view. It holds cut, copy and paste items bound to the view's
 * action map, plus shared separators that subclasses insert. update(int) forwards to the abstract
 * updateState, which subclasses use to rebuild the menu, and dispose detaches the item actions.
 */
package com.tf.calc.view;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.tf.cvcalc.ctrl.ContextMenuController;

/**
 * 만자를 View할 때의 Context Menu
 * 
 */
abstract class EditPopupMenu extends com.tf.common.control.BasePopupMenu implements ContextMenuController {

    // ui instance
    com.tf.cvcalc.view.CVSpreadsheetView view;
    
    // context specific items
    JMenuItem cutItem, copyItem, pasteItem;
    /** first, second and third separator **/
    JPopupMenu.Separator firstSeparator, secondSeparator, thirdSeparator;

    EditPopupMenu(com.tf.cvcalc.view.CVSpreadsheetView view) {
        // The view is set before init, because initItems reads its action map and subclass init
        // overrides also use it.
        this.view = view;
        init();
    }

    void init() {
        setAutoUpdate(false);
        initItems();
        firstSeparator = new JPopupMenu.Separator();
        secondSeparator = new JPopupMenu.Separator();
    }

    /**
     * Every item is wrapped in the same ActionMenuItem type, so subclasses build their items the
     * same way.
     */
    final JMenuItem createItem(Action action) {
    	return new com.tf.cvcalc.view.ui.ActionMenuItem(action);
    }

	void initItems() {
        // The items bind to the actions under the "edit/cut", "edit/copy" and "edit/paste" keys.
        ActionMap actionMap = view.getActionMap();

        Action cutAction = actionMap.get("edit/cut");
        Action copyAction = actionMap.get("edit/copy");
        Action pasteAction = actionMap.get("edit/paste");
        
        // 여기는 단일 popupmenu
        cutItem = createItem(cutAction);
        copyItem = createItem(copyAction);
        pasteItem = createItem(pasteAction);
    }
    
    void addEditItems() {
        // Items are added as copy, cut, paste, which differs from the order in which they are
        // created.
        add(copyItem);
        add(cutItem);
        add(pasteItem);
    }

    /**
     * 상태를 업데이트함.
     */
    abstract void updateState(int shape);

    @Override
    protected void update(int type) {
        updateState(type);
    }

    /**
     * 메뉴가 Dispose될때 참조하는 주소를 모두 제거해서 메모리에 올라가지 않게 합니다.
     */
    public void dispose() {
    	
    	// Each null check covers an item that was never created; only the action binding is
    	// cleared.
    	if (cutItem != null) {
    		cutItem.setAction(null);
    	}
    	if (copyItem != null) {
    		copyItem.setAction(null);
    	}
    	if (pasteItem != null) {
    		pasteItem.setAction(null);
    	}
    }
}
