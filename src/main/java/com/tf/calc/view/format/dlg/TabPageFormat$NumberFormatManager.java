package com.tf.calc.view.format.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.cvcalc.base.format.FormatUtil;

class TabPageFormat$NumberFormatManager extends TabPageFormat$AbstractFormatManager {
   private String[] formats;
   final TabPageFormat tabPage;

   public TabPageFormat$NumberFormatManager(TabPageFormat tabPage) {
      super(tabPage, (TabPageFormat$1)null);
      this.tabPage = tabPage;
      this.initFormats();
   }

   private void initFormats() {
      if(LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         // Asian languages get five rows; "_ " pads by the width of a space.
         this.formats = new String[]{"0_);[Red]\\(0\\)", "0_);\\(0\\)", "0;[Red]0", "0_ ", "0_ ;[Red]\\-0\\ "};
      } else {
         // Non-Asian rows are plain and red, then the minus or parenthesis pair chosen by locale,
         // so rows 2 and 3 change meaning between locales.
         this.formats = new String[4];
         this.formats[0] = "0";
         this.formats[1] = "0;[Red]0";
         if(TabPageFormat.usesParenthesisNegative(this.tabPage, LocaleManager.getLocale())) {
            this.formats[2] = "0_);\\(0\\)";
            this.formats[3] = "0_);[Red]\\(0\\)";
         } else {
            this.formats[2] = "0_ ;\\-0\\ ";
            this.formats[3] = "0_ ;[Red]\\-0\\ ";
         }
      }

   }

   public String[] getFormats() {
      return this.formats;
   }

   public String formatAt(int index) {
      String format = this.formats[index];
      // The separator comes first, so the decimal step then works on the "0" of "#,##0". For
      // example "0;[Red]0" becomes "#,##0;[Red]#,##0".
      if(TabPageFormat.getSeparatorCheckBox(this.tabPage).isSelected()) {
         format = FormatUtil.replace(format, "0", "#,##0");
      }

      int decimals;
      if((decimals = (int)TabPageFormat.getDecimalPlacesField(this.tabPage).getNumericValue()) > 0) {
         format = FormatUtil.replace(format, "0", TabPageFormat.getDecimalPattern(this.tabPage, decimals));
      }

      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public String getFormatString() {
      // The selected row indexes formats directly, so the negative list must hold the same number
      // of rows in the same order.
      int index = TabPageFormat.getNegativeList(this.tabPage).getSelectedIndex();
      return this.formatAt(index);
   }

   @Override
   public void selectFormat(String format, int index) {
      TabPageFormat.getNegativeList(this.tabPage).setSelectedIndex(index);
      TabPageFormat.getNegativeList(this.tabPage).ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 1);
      TabPageFormat.prepareOptions(this.tabPage);
      this.showComponent(TabPageFormat.getOptionsPanel(this.tabPage), 1);
      this.showComponent(TabPageFormat.getNegativePanel(this.tabPage), 1);
   }

   @Override
   public void reset() {
   }

   @Override
   public void scrollToSelection() {
   }
}
