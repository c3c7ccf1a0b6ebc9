/*
 * Builds the right-click menu for ordinary worksheet cells from actions in the view's action map
 * plus fixed action instances. initMenu creates the comment, hyperlink and pick-list items once,
 * and buildMenu refills the popup each time it opens. The refill checks the sheet's current state:
 * the comment at the active cell, comments anywhere in the selection, the hyperlink at the active
 * cell, pivot row selection, book protection and sheet restriction. dispose detaches actions from
 * the items it owns so they no longer hold references to them.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.action.InsertHyperlinkAction;
import com.tf.calc.view.action.LinkOptionAction;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.AclEntry;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.doc.CommentTable;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.PivotTable;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.SheetView;
import com.tf.cvcalc.view.action.OpenLinkAction;
import com.tf.cvcalc.view.ui.BaseAction;
import com.tf.cvcalc.view.ui.CommentPermission;
import com.tf.cvcalc.view.ui.HyperlinkPermission;
import com.tf.cvcalc.view.ui.MnemonicUtil;

import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu.Separator;

/**
 * The fields hold the item instances built once in initMenu and re-added on each buildMenu;
 * buildMenu starts with removeAll, so the same instances can be added again.
 */
class CellContextMenu extends BaseContextMenu {
	
	JMenuItem commentItem;
    JMenuItem editCommentItem;
    JMenuItem clearCommentItem;
    JMenuItem showCommentItem;
    JMenuItem hideCommentItem;
    
    JMenuItem hyperlinkItem;
    JMenuItem openLinkItem;
    JMenuItem linkOptionItem;
    
    JMenuItem deleteRowsItem;
    JMenuItem insertRowsItem;
    
    /**
     * firstSeparator and secondSeparator are separate from the base class separators because
     * buildMenu can show them together with the base ones in a single popup.
     */
    Separator firstSeparator;
    Separator secondSeparator;
    
    JMenuItem insertCellsItem;
    
    JMenuItem pickDropDownItem;
    
    CellContextMenu(com.tf.cvcalc.view.CVSpreadsheetView view) {
        super(view);
    }
    
    /**
     * Calls super.initMenu first so the base class items and separators exist before the comment,
     * link and pick items are added to them.
     */
    @Override
    void initMenu() {
        super.initMenu();
        
        createCommentItems();
        createLinkItems();
        createPickItem();
        
        this.firstSeparator = new Separator();
        this.secondSeparator = new Separator();
    }
    
    /**
     * Fills the base class cell insert/delete slots from the view's action map, and also creates
     * row insert/delete items that addTargetItems uses only when a pivot table has a row
     * selection.
     */
    @Override
    protected void initActionItems() {
    	ActionMap map = view.getActionMap();
    	baseInsertCellsItem = createItem(map.get("insert/cells"));
        baseDeleteCellsItem = createItem(map.get("DeleteCellAction"));
        insertRowsItem = createItem(map.get("insert/rows"));
        deleteRowsItem = createItem(map.get("DeleteRowAction"));
    }
    
    private void createCommentItems() {
        ActionMap actionMap = view.getActionMap();
        
        this.commentItem = ActionMapBinder.createMenuItem((BaseAction) actionMap.get("insert/comment"));
        this.editCommentItem = ActionMapBinder.createMenuItem((BaseAction) actionMap.get("insert/edit comment"));
        this.clearCommentItem = ActionMapBinder.createMenuItem((BaseAction) actionMap.get("edit/clear/comment"));
        this.showCommentItem = ActionMapBinder.createMenuItem((BaseAction) actionMap.get("ShowCommentAction"));
        this.hideCommentItem = ActionMapBinder.createMenuItem((BaseAction) actionMap.get("HideCommentAction"));
        hideCommentItem.setText(CalcResources.getString("ID_POPUP_ITEM_HIDE_COMMENT"));
        MnemonicUtil.update(hideCommentItem);
    }
   
    private void createLinkItems() {
        hyperlinkItem = createItem(InsertHyperlinkAction.INSTANCE);
        
        // The "open hyperlink" authority from ACL 1 decides the item: 2 leaves openLinkItem null,
        // 4 creates it disabled, and any other value creates it enabled.
        AclEntry aclEntry = TFAclManager.getAcl(1);
        if (aclEntry != null) {
        	int authority = aclEntry.getAuthority("open hyperlink");
            if (authority == 2) {
                openLinkItem = null;
            } else {
                openLinkItem = createItem(OpenLinkAction.INSTANCE);
                if (authority == 4) {
                    openLinkItem.setEnabled(false);
                } else {
                    openLinkItem.setEnabled(true);
                }
            }
        } else {
        	// With no ACL entry, the item is created and keeps the enabled state that createItem
        	// gives it.
        	openLinkItem = createItem(OpenLinkAction.INSTANCE);
        }
        
        linkOptionItem = createItem(LinkOptionAction.INSTANCE);
    }
    
    private void createPickItem() {
        pickDropDownItem = createItem(view.getActionMap().get("PickFromDropDownAction"));
    }

    /**
     * Returns true as soon as any selected range holds at least one comment; a selection with zero
     * ranges returns false.
     */
    private boolean hasComments(SheetSelection selection, CommentTable comments) {
        for (int i = 0; i < selection.getRangeCount(); i++) {
            if (comments.findComments(selection.getRange(i)).hasNext()) {
                return true;
            }
        }
        return false;
    }
    
    void addCommentItems() {
        Sheet doc = view.getSheet();
        SheetSelection selection = doc.getSelection();
        CommentTable comments = doc.getComments();
        // Only the active cell's comment decides insert versus edit and show versus hide, while
        // clear looks at the whole selection.
        Comment comment = comments.getComment(selection.getActiveRow(), selection.getActiveCol());
        
    	boolean isAclRestricted = CommentPermission.INSTANCE.isRestricted();
    	
        if (!isAclRestricted) {
	        if (comment == null) {
	            add(commentItem);
	            
	        } else {
	            add(editCommentItem);
	        }
        }
        
        // The clear item is not gated by CommentPermission, so it still appears under restriction
        // whenever the selection holds a comment.
        if (hasComments(selection, comments)) {
            add(clearCommentItem);
        }
        
        if (!isAclRestricted && comment != null) {
            if (comment.isVisible()) {
                add(hideCommentItem);
                
            } else {
                add(showCommentItem);
            }
        }
    }

    private void addHyperlinkItems() {
        Sheet doc = view.getSheet();
        
        // On a restricted sheet no hyperlink items are added at all, including the insert item.
        if (doc.isRestricted()) return;
        
        SheetSelection selection = doc.getSelection();
        Hyperlink link = doc.getHyperlinks().getHyperlink(selection.getActiveRow(), selection.getActiveCol());
        add(hyperlinkItem);
        
        if (link != null) {
            hyperlinkItem.setText(CalcResources.getString("ID_TOOLTIP_EDIT_HYPERLINK"));
            // Open and options appear only if following is permitted and the selection is one cell
            // or its first range exactly matches a merged range. For example, a selection of A1:B2
            // that is also a merged region passes.
            if (HyperlinkPermission.INSTANCE.canFollow()
                    && (selection.isSingleCell() || doc.getMergedRanges()
                            .indexOf(selection.getRange(0)) != -1)) {
                // openLinkItem is null when the ACL authority was 2, so it is skipped while the
                // options item is still added.
                if (openLinkItem != null) {
                    add(openLinkItem);
                }
                add(linkOptionItem);
            }
            
        } else {
            // The item text is restored to the insert caption because the same item may have been
            // relabelled to edit on an earlier build.
            hyperlinkItem.setText((String)InsertHyperlinkAction.INSTANCE.getValue("MenuCaption"));
        }
        
        MnemonicUtil.update(hyperlinkItem);
    }
    
    @Override
    void buildMenu(int selectedTarget) {
        // removeAll clears the previous build, and the fixed order gives top items, target items,
        // comments, common items, pick, hyperlinks, then restricted items.
        removeAll();
        addTopItems();
        add(topSeparator);
        addTargetItems(selectedTarget);
        add(middleSeparator);
        addCommentItems();
        
        // firstSeparator is added only if the book is not protected.
        if (!view.getBook().isProtected()) {
            add(firstSeparator);
        }
        
        addCommonItems();
        Sheet doc = view.getSheet();
        addPickItem(doc);
        addHyperlinkItems();
        // secondSeparator and the restricted items appear only when the sheet is restricted, and
        // go at the very end.
        if (doc.isRestricted()) {
            add(this.secondSeparator);
            addRestrictedItems(doc);
        }
    }

    @Override
    protected void addTargetItems(int target) {
        // Target 4 shows the pivot insert/delete items; any other target picks rows or cells
        // depending on whether the sheet's pivot table has a row selection.
        switch (target) {
        case 4:
            add(this.pivotInsertItem);
            add(this.pivotDeleteItem);
            break;

        default:
            PivotTable pivotTable = view.getSheet().getPivotTable();
            if (pivotTable != null && pivotTable.isRowSelection()) {
                add(this.insertRowsItem);
                add(this.deleteRowsItem);
            } else {
                add(this.baseInsertCellsItem);
                add(this.baseDeleteCellsItem);
            }
            break;
        }
        // lastSeparator follows whichever pair was added, in every branch.
        add(this.lastSeparator);
    }
    
    private void addPickItem(Sheet doc) {
        if (doc.isRestricted()) return;
        
        add(pickDropDownItem);
    }
    
    /**
     * Each field is null-checked before its action is cleared; insertCellsItem is never assigned
     * here and stays null.
     */
    @Override
    public void dispose() {
        super.dispose();
        
        if (this.commentItem != null) this.commentItem.setAction(null);
        if (this.editCommentItem != null) this.editCommentItem.setAction(null);
        if (this.clearCommentItem != null) this.clearCommentItem.setAction(null);
        if (this.showCommentItem != null) this.showCommentItem.setAction(null);
        if (this.hideCommentItem != null) this.hideCommentItem.setAction(null);
        if (this.hyperlinkItem != null) this.hyperlinkItem.setAction(null);
        if (this.openLinkItem != null) this.openLinkItem.setAction(null);
        if (this.linkOptionItem != null) this.linkOptionItem.setAction(null);
        if (this.insertRowsItem != null) this.insertRowsItem.setAction(null);
        if (this.deleteRowsItem != null) this.deleteRowsItem.setAction(null);
        if (this.insertCellsItem != null) this.insertCellsItem.setAction(null);
        if (this.pickDropDownItem != null) this.pickDropDownItem.setAction(null);
    }
}
