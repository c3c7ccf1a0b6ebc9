package com.tf.calc.view.format.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.cvcalc.base.format.DateTimeFormatInfo;
import com.tf.cvcalc.base.format.FormatSamples;
import com.tf.cvcalc.view.FormatListCellRenderer;

import java.util.Locale;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists time samples for the current date-time locale and maps the selected row to a converted
 * format string.
 */
class TabPageFormat$TimeFormatManager extends TabPageFormat$AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private TabPageFormat$TimeFormatManager(TabPageFormat tabPage) {
      super(tabPage, (TabPageFormat$1)null);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 3);
   }

   @Override
   public String getFormatString() {
      // The selected row is the index into the time formats, shifted below for another locale.
      int index = this.list.getSelectedIndex();
      String[] timeFormats = null;
      Locale locale;
      // A missing "dateTimeLocale" property means the UI locale, which also means no offset is
      // applied.
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      DateTimeFormatInfo formatInfo;
      if(!locale.equals(LocaleManager.getLocale())) {
         // the formats of another locale are one entry further on
         formatInfo = new DateTimeFormatInfo(locale);
         timeFormats = formatInfo.getTimeFormats();
         ++index;
      } else {
         formatInfo = new DateTimeFormatInfo(locale);
         timeFormats = formatInfo.getTimeFormats();
      }

      // The shifted index must still fall inside getTimeFormats(), so the samples from initialize
      // and refreshList have to match the one-entry offset.
      String format = timeFormats[index];
      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public void selectFormat(String format, int index) {
      this.list.setSelectedIndex(index);
      this.list.ensureIndexIsVisible(index);
   }

   /**
    * Horizontal policy 30 shows the scroll bar only as needed; selection mode 0 is single
    * selection.
    */
   @Override
   public void initialize() {
      ((JScrollPane)TabPageFormat.lookupTimePane(this.tabPage, "IDC_FORMATCELLS_NUMBER_TIME_TYPE_PANE")).setHorizontalScrollBarPolicy(30);
      this.list = (JList)TabPageFormat.lookupTimeList(this.tabPage, "IDC_FORMATCELLS_NUMBER_TIME_TYPE_LIST");
      this.list.setCellRenderer(new FormatListCellRenderer());
      this.list.setSelectionMode(0);
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getTimeSamples(sameLocale);
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      // Listening starts after the first row is selected, so that selection triggers no preview
      // update.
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
   }

   @Override
   public void scrollToSelection() {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
   }

   public void refreshList() {
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getTimeSamples(sameLocale);
      this.list.setListData(samples);
      // With the listener attached, this selection refreshes the preview for the new samples.
      this.list.setSelectedIndex(0);
   }

   TabPageFormat$TimeFormatManager(TabPageFormat tabPage, TabPageFormat$1 unused) {
      this(tabPage);
   }
}
