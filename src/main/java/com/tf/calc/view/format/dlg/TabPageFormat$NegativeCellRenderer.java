package com.tf.calc.view.format.dlg;

import com.tf.common.i18n.LocaleManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

class TabPageFormat$NegativeCellRenderer extends CurrencySymbolRenderableLabel implements ListCellRenderer {
   final TabPageFormat tabPage;

   public TabPageFormat$NegativeCellRenderer(TabPageFormat tabPage) {
      this.tabPage = tabPage;
      // The label is opaque so the list background colours set for each row are actually painted.
      this.setOpaque(true);
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // A null value leaves the text and colours from the previous row in place.
      if(value != null) {
         this.setText(value.toString());
         this.setBorder(new EmptyBorder(1, 1, 1, 1));
         if(isSelected) {
            this.setBackground(UIManager.getColor("List.selectionBackground"));
            // Negative rows stay red even when selected; only the background follows the
            // selection.
            if(this.isNegativeRow(index)) {
               this.setForeground(Color.red);
            } else {
               this.setForeground(UIManager.getColor("List.selectionForeground"));
            }
         } else {
            this.setBackground(UIManager.getColor("List.background"));
            if(this.isNegativeRow(index)) {
               this.setForeground(Color.red);
            } else {
               this.setForeground(UIManager.getColor("List.foreground"));
            }
         }
      }

      return this;
   }

   // rows shown in red alternate, starting at row 0 or row 1 depending on the language
   private boolean isNegativeRow(int index) {
      return LocaleManager.isAsianLanguage(LocaleManager.getLangType()) ? index % 2 == 0:index % 2 == 1;
   }
}
