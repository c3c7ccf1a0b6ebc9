package com.tf.calc.view.format.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.cvcalc.base.format.FormatSamples;
import com.tf.cvcalc.base.format.LocaleFormatInfo;

import java.util.Locale;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the special formats and turns the selected row into a converted format string.
 */
class TabPageFormat$SpecialFormatManager extends TabPageFormat$AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private TabPageFormat$SpecialFormatManager(TabPageFormat tabPage) {
      super(tabPage, (TabPageFormat$1)null);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 6);
   }

   @Override
   public String getFormatString() {
      int index = this.list.getSelectedIndex();
      Locale locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale");
      LocaleFormatInfo formatInfo = new LocaleFormatInfo(locale, LocaleManager.getRegion(), LocaleManager.getLangType());
      // If the locale has no special formats, this returns null instead of a format string.
      if(formatInfo.getSpecialFormats().length == 0) {
         return null;
      } else {
         // The list row indexes the special formats, so the samples shown must line up with this
         // locale's formats. The locale property is used as read, without a fallback.
         String format = formatInfo.getSpecialFormats()[index];
         return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
      }
   }

   @Override
   public void selectFormat(String format, int index) {
      this.list.setSelectedIndex(index);
      this.list.ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
      ((JScrollPane)TabPageFormat.lookupSpecialPane(this.tabPage, "IDC_FORMATCELLS_NUMBER_SPECIAL_TYPE_PANE")).setHorizontalScrollBarPolicy(30);
      this.list = (JList)TabPageFormat.lookupSpecialList(this.tabPage, "IDC_FORMATCELLS_NUMBER_SPECIAL_TYPE_LIST");
      this.list.setCellRenderer(new TabPageFormat$CurrencyComboBoxRenderer());
      this.list.setSelectionMode(0);
      String[] samples = FormatSamples.getSpecialSamples();
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      // Listening starts after the first row is selected, so setup triggers no preview update.
      this.list.addListSelectionListener(this);
   }

   public void valueChanged(ListSelectionEvent event) {
      if(event.getSource() == this.list) {
         TabPageFormat.updatePreview(this.tabPage);
      }

   }

   @Override
   public void reset() {
      this.list.setSelectedIndex(0);
      this.list.ensureIndexIsVisible(0);
   }

   @Override
   public void scrollToSelection() {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
   }

   public void refreshList() {
      String[] samples = FormatSamples.getSpecialSamples();
      this.list.setListData(samples);
      // With the listener attached, this selection refreshes the preview.
      this.list.setSelectedIndex(0);
   }

   TabPageFormat$SpecialFormatManager(TabPageFormat tabPage, TabPageFormat$1 unused) {
      this(tabPage);
   }
}
