/*
 * A spreadsheet view whose updateUI installs MidWindowsBookViewUI and then, once the shared
 * key-binding table is loaded, builds two input maps. The first is the component's own map, used
 * for cell editing and also made the active map; the second is a fresh map for navigation. Both
 * take bindings from the same KeyBindingTable, some through bind and some by putting the key
 * stroke from getKeyStroke under the action name. Save As and Open are bound only when the access
 * list allows them. Actions are resolved through the shared MidActionMap returned by
 * createActionMap.
 */
package com.tf.calc.view;

import com.tf.common.manager.EditionManager;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.AccessList;
import com.tf.cvcalc.doc.DocumentRegistry;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.KeyBindingTable;
import com.tf.cvcalc.view.ShapeNavigationActions;

import javax.swing.ActionMap;
import javax.swing.InputMap;

public class MidBookView extends SpreadsheetView{
    public MidBookView(BookFrame editor) {
        super(editor);
    }

    /**
     * Sets the UI and registers the key bindings.
     */
    @Override
    public void updateUI() {
        MidWindowsBookViewUI ui = new MidWindowsBookViewUI();

        if (ui != null) {
            setUI(ui);
        }

        // getInputMap() with no argument returns the WHEN_FOCUSED map, so the first group of
        // bindings lands in the component's own focused map.
        InputMap editingMap = this.getInputMap();
        // The registry singleton must be a CalcDocumentRegistry, or this cast throws
        // ClassCastException.
        KeyBindingTable keyBinder = ((CalcDocumentRegistry) DocumentRegistry.getInstance())
                .getKeyBindings();

        // When the table is not loaded, nothing is bound, and editingInputMap, activeInputMap and
        // navigationInputMap are left as they were before this call.
        if (keyBinder.isLoaded()) {

            // inner 액션들
            keyBinder.bind(editingMap, "MultipleEnterAction");
            keyBinder.bind(editingMap, "ArrayEnterAction");
            // This and the other put calls look up the stroke with getKeyStroke and store it under
            // the same name the action map uses, rather than going through bind.
            editingMap.put(keyBinder.getKeyStroke("edit/go to", 1), "edit/go to");
            
            // 외부 액션들
            AccessList acl = TFAclManager.getAccessList(1);

            // 다른이름 저장
            if (acl == null || acl.getState("file/save as") == 1) {
                // A null access list or state 1 allows Save As; the edition then decides whether
                // it is bound through its looked-up key stroke or through bind.
                if (EditionManager.usesAncestorSaveAsKey()) {
                    editingMap.put(keyBinder.getKeyStroke("file/save as", 1), "file/save as");
                } else {
                    keyBinder.bind(editingMap, "file/save as");
                }
            }

            // As with Save As above, Open is bound only when the access list is null or reports
            // state 1.
            if (acl == null || acl.getState("file/open") == 1) {
                // 열기
                editingMap.put(keyBinder.getKeyStroke("file/open", 1), "file/open");
            }
            
            // 함수 삽입
            keyBinder.bind(editingMap, "insert/function");

            // 찾기
            editingMap.put(keyBinder.getKeyStroke("edit/find", 1), "edit/find");

            // 이름 -- 삽입--이름--정의
            keyBinder.bind(editingMap, "insert/name/define");

            // 글꼴 스타일
            keyBinder.bind(editingMap, "StrikeAction");

            // 행(열) 숨기기/숨기기취소
            keyBinder.bind(editingMap, "format/row/hide");
            keyBinder.bind(editingMap, "format/row/unhide");
            keyBinder.bind(editingMap, "format/column/hide");
            keyBinder.bind(editingMap, "format/column/unhide");
            // 셀삭제
            keyBinder.bind(editingMap, "DeleteCellAction");

            // 날짜 삽입
            keyBinder.bind(editingMap, "InsertDateAction");

            // 시간 삽입
            keyBinder.bind(editingMap, "InsertTimeAction");

            // 자동 합계
            keyBinder.bind(editingMap, "AutoSumAction");

            // 이름 만들기
            keyBinder.bind(editingMap, "insert/name/create");

            // 셀 서식-- 표시 형식 ( 일반 )
            keyBinder.bind(editingMap, "GeneralStyleAction");
            // 셀 서식-- 표시 형식 ( 숫자 )
            keyBinder.bind(editingMap, "NumberStyleAction");
            // 셀 서식-- 표시 형식 ( 시간 )
            keyBinder.bind(editingMap, "TimeStyleAction");
            // 셀 서식-- 표시 형식 ( 날짜 )
            keyBinder.bind(editingMap, "DateStyleAction");
            // 셀 서식-- 표시 형식 ( 통화 )
            keyBinder.bind(editingMap, "CurrencyStyleAction");
            // 셀 서식-- 표시 형식 ( 백분율 )
            keyBinder.bind(editingMap, "PercentStyleAction");
            // 셀 서식-- 표시 형식 ( 지수 )
            keyBinder.bind(editingMap, "ExponentStyleAction");
            // 참조
            keyBinder.bind(editingMap, "ReferenceAction");

            // 오른쪽/아래쪽으로 채우기
            keyBinder.bind(editingMap, "edit/fill/right");

            keyBinder.bind(editingMap, "edit/fill/down");

            // 진하게
            editingMap.put(keyBinder.getKeyStroke("BoldAction", 1), "BoldAction");
            // 기울임
            editingMap.put(keyBinder.getKeyStroke("ItalicAction", 1), "ItalicAction");
            // 밑줄
            editingMap.put(keyBinder.getKeyStroke("UnderlineAction", 1), "UnderlineAction");

            // 이전 시트로 이동
            keyBinder.bind(editingMap, "prevVisibleSheet");
            // next sheet
            keyBinder.bind(editingMap, "nextVisibleSheet");
            // context menu
            keyBinder.bind(editingMap, "PopupMenuAction");
            // 셀 삽입
            keyBinder.bind(editingMap, "InsertCellBottomToggleAction");
            
            // The filled map becomes both the editing map and the currently active map, so editing
            // bindings are live right after updateUI.
            this.editingInputMap = editingMap;
            this.activeInputMap = editingMap;

            // From here the editingMap variable points at a new, empty navigation map, so every
            // binding below goes to navigationInputMap, not to the component's focused map.
            editingMap = new InputMap();
            this.navigationInputMap = editingMap;

            // 편집 취소
            keyBinder.bind(editingMap, "cancelAction");

            // Enter
            keyBinder.bind(editingMap, "EnterAction");

            // 스크롤없이 이동
            keyBinder.bind(editingMap, "NUDGEUP");
            keyBinder.bind(editingMap, "NUDGEDOWN");
            keyBinder.bind(editingMap, "NUDGELEFT");
            keyBinder.bind(editingMap, "NUDGERIGHT");
            // 이동
            editingMap.put(keyBinder.getKeyStroke("edit/go to", 1), "edit/go to");

            // 다른이름 저장
            if (acl == null || acl.getState("file/save as") == 1) {

                // Save As and Open repeat the same access-list and edition checks, so the
                // navigation map offers them under the same conditions as the editing map; the
                // access list fetched earlier is reused.
                if (EditionManager.usesAncestorSaveAsKey()) {
                    editingMap.put(keyBinder.getKeyStroke("file/save as", 1), "file/save as");
                } else {
                    keyBinder.bind(editingMap, "file/save as");
                }
            }

            // 열기
            if (acl == null || acl.getState("file/open") == 1) {
                editingMap.put(keyBinder.getKeyStroke("file/open", 1), "file/open");
            }

            // 이름 정의
            keyBinder.bind(editingMap, "insert/name/define");

            // 도형 선택 이동
            keyBinder.bind(editingMap, (String) ShapeNavigationActions.SELECT_NEXT.getValue("Name"));
            // Shape navigation binds by the Action.NAME value ("Name") of each
            // ShapeNavigationActions action, so the binding follows whatever name those actions
            // carry.
            keyBinder.bind(editingMap, (String) ShapeNavigationActions.SELECT_PREVIOUS.getValue("Name"));

            // 시트 이동
            keyBinder.bind(editingMap, "prevVisibleSheet");

            keyBinder.bind(editingMap, "nextVisibleSheet");
            
            // context menu
            keyBinder.bind(editingMap, "PopupMenuAction");

            // 도형 삭제
            keyBinder.bind(editingMap, "deleteShapeAction");

        }

    }

    

    /**
     * 뷰에서 사용할 ActionMap을 반환한다.
     */
    @Override
    protected ActionMap createActionMap() {
        // The same shared MidActionMap.INSTANCE is returned on every call.
        return MidActionMap.INSTANCE;
    }

}
