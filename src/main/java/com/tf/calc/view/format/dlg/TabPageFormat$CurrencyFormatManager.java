package com.tf.calc.view.format.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.cvcalc.base.format.FormatUtil;
import com.tf.cvcalc.base.format.LocaleFormatInfo;

class TabPageFormat$CurrencyFormatManager extends TabPageFormat$AbstractFormatManager {
   private String[] formats;
   final TabPageFormat tabPage;

   public TabPageFormat$CurrencyFormatManager(TabPageFormat tabPage) {
      super(tabPage, (TabPageFormat$1)null);
      this.tabPage = tabPage;
      this.initFormats();
   }

   private void initFormats() {
      if(LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         // Entry 3 is null only until the locale check just below sets it.
         this.formats = new String[]{"#,##0_);[Red]\\(#,##0\\)", "#,##0_);\\(#,##0\\)", "#,##0;[Red]#,##0", null, "#,##0;[Red]\\-#,##0"};
         if(LocaleManager.getLocale().getLanguage().equals("ja") && LocaleManager.getLocale().getCountry().equals("JP") || LocaleManager.getLocale().getLanguage().equals("zh") && LocaleManager.getLocale().getCountry().equals("CN") || LocaleManager.getLocale().getLanguage().equals("de") && LocaleManager.getLocale().getCountry().equals("CH") || LocaleManager.getLocale().getLanguage().equals("fr") && LocaleManager.getLocale().getCountry().equals("CH") || LocaleManager.getLocale().getLanguage().equals("it") && LocaleManager.getLocale().getCountry().equals("CH")) {
            this.formats[3] = "#,##0;\\-#,##0";
         } else {
            this.formats[3] = "#,##0";
         }
      } else {
         this.formats = new String[]{"#,##0", "#,##0;[Red]#,##0", "#,##0;\\-#,##0", "#,##0;[Red]\\-#,##0"};
      }

   }

   public String[] getFormats() {
      return this.formats;
   }

   /**
    * Builds the format for a row of the negative list from the base pattern, decimal places and
    * symbol, then converts it. The index must be below the array length, which is 5 on Asian
    * languages and 4 otherwise.
    */
   public String formatAt(int index) {
      String format;
      if(!LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         // Rows 2 and 3 switch to parenthesis negatives here, while the formats array keeps its
         // minus forms. So getFormats does not show what these rows produce.
         if(TabPageFormat.usesParenthesisNegative(this.tabPage, LocaleManager.getLocale()) && TabPageFormat.isParenthesisCurrency(this.tabPage, TabPageFormat.getCurrencyCombo(this.tabPage).getSelectedIndex())) {
            if(index == 2) {
               format = "#,##0_);\\(#,##0\\)";
            } else if(index == 3) {
               format = "#,##0_);[Red]\\(#,##0\\)";
            } else {
               format = this.formats[index];
            }
         } else {
            format = this.formats[index];
         }
      } else {
         format = this.formats[index];
      }

      int decimals;
      // Decimals are applied before any symbol is inserted, so the "0" replacement never reaches
      // symbol text. Zero or fewer places leave the format unchanged.
      if((decimals = (int)TabPageFormat.getDecimalPlacesField(this.tabPage).getNumericValue()) > 0) {
         format = FormatUtil.replace(format, "0", TabPageFormat.getDecimalPattern(this.tabPage, decimals));
      }

      int currencyIndex = TabPageFormat.getCurrencyCombo(this.tabPage).getSelectedIndex();
      boolean padSign = TabPageFormat.getSymbolPosition(this.tabPage, currencyIndex) == 1;
      String symbol = TabPageFormat.getCurrencySymbol(this.tabPage, false);
      int placement = new LocaleFormatInfo().getSymbolPlacement();
      // no symbol is added for the first entry when the placement is 0
      if(currencyIndex != 0 || placement != 0) {
         String part;
         if(currencyIndex == 0 && placement == 1) {
            // keep only blank space as wide as each character of the symbol
            part = "";

            for(int i = 0; i < symbol.length(); ++i) {
               // A two-character symbol "ab" becomes "_a_b".
               part = part + "_" + symbol.substring(i, i + 1);
            }

            symbol = part;
         }

         if(TabPageFormat.isSymbolAfterNumber(this.tabPage)) {
            // Five entries means the Asian list, whose rows differ from the four-row list. Every
            // branch on this length depends on the order set in initFormats.
            if(this.formats.length == 5) {
               if(index == 0 || index == 1) {
                  // For entries 0 and 1 the symbol goes inside both sections, before the padding
                  // and the closing parenthesis. With symbol S, #,##0_);\(#,##0\) becomes
                  // #,##0S_);\(#,##0S\).
                  part = FormatUtil.replace(format, "_)", symbol + "_)");
                  part = FormatUtil.replace(part, "\\)", symbol + "\\)");
                  format = part;
               } else {
                  format = format + symbol;
               }

               // Appending put the symbol only after the last section, so two-section entries also
               // get it before the ";".
               if(index == 2 || index == 4) {
                  format = FormatUtil.replace(format, ";", symbol + ";");
               }

               if(padSign) {
                  if(index == 3) {
                     format = format + "_-";
                  } else if(index == 4) {
                     // This moves the minus to the end and pads the positive section by a minus
                     // width so the sections line up. For example #,##0S;[Red]\-#,##0S becomes
                     // #,##0S_-;[Red]#,##0S\-.
                     part = FormatUtil.replace(format, "\\-", "");
                     part = part + "\\-";
                     format = FormatUtil.replace(part, ";", "_-;");
                  }
               }
            } else {
               format = format + symbol;
               if(index != 0) {
                  format = FormatUtil.replace(format, ";", symbol + ";");
               }

               if(padSign) {
                  if(index == 0) {
                     format = format + "_-";
                  } else if(index == 2 || index == 3) {
                     part = FormatUtil.replace(format, "\\-", "");
                     part = part + "\\-";
                     format = FormatUtil.replace(part, ";", "_-;");
                  }
               }
            }
         } else if(this.formats.length == 5) {
            if(TabPageFormat.isSymbolBeforeSign(this.tabPage)) {
               if(index == 4 || index == 3) {
                  part = symbol + format;
                  part = FormatUtil.replace(part, "\\-", symbol + "\\-");
                  format = part;
               } else {
                  format = FormatUtil.replace(format, "#,", symbol + "#,");
               }
            } else {
               format = FormatUtil.replace(format, "#,", symbol + "#,");
            }

            if(padSign) {
               if(index == 3) {
                  format = format + "_-";
               } else if(index == 4) {
                  part = FormatUtil.replace(format, "\\-", "");
                  part = part + "\\-";
                  format = FormatUtil.replace(part, ";", "_-;");
               }
            }
         } else if(TabPageFormat.isSymbolBeforeSign(this.tabPage)) {
            if(index == 2) {
               part = symbol + format;
               // The positive section gets the symbol in front, and the negative one gets it after
               // the ";", ahead of the sign. For example #,##0;\-#,##0 becomes S#,##0;S\-#,##0.
               part = FormatUtil.replace(part, ";", ";" + symbol);
               format = part;
            } else if(index == 3) {
               part = symbol + format;
               part = FormatUtil.replace(part, "Red]", "Red]" + symbol);
               format = part;
            } else {
               format = FormatUtil.replace(format, "#,", symbol + "#,");
            }
         } else {
            format = FormatUtil.replace(format, "#,", symbol + "#,");
            if(padSign) {
               if(index == 0) {
                  format = format + "_-";
               } else if(index == 2 || index == 3) {
                  part = FormatUtil.replace(format, "\\-", "");
                  part = part + "\\-";
                  format = FormatUtil.replace(part, ";", "_-;");
               }
            }
         }
      }

      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public String getFormatString() {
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
      this.showComponent(TabPageFormat.getOptionsPanel(this.tabPage), 2);
      this.showComponent(TabPageFormat.getNegativePanel(this.tabPage), 1);
   }

   @Override
   public void reset() {
   }

   @Override
   public void scrollToSelection() {
   }
}
