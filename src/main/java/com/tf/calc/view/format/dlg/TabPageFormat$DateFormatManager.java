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

class TabPageFormat$DateFormatManager extends TabPageFormat$AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private TabPageFormat$DateFormatManager(TabPageFormat tabPage) {
      super(tabPage, (TabPageFormat$1)null);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 2);
   }

   @Override
   public String getFormatString() {
      int index;
      // With no selection, the first row is used.
      if((index = this.list.getSelectedIndex()) == -1) {
         index = 0;
      }

      Locale locale;
      // A missing "dateTimeLocale" property means the UI locale, which also means no offset is
      // applied below.
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      // the formats of another locale are two entries further on
      boolean otherLocale = locale != null && !locale.equals(LocaleManager.getLocale());
      if(otherLocale) {
         index += 2;
      }

      // After the shift the index must still fall inside getDateFormats(), so the sample list from
      // initialize and refreshList has to match this offset.
      String[] dateFormats = (new DateTimeFormatInfo(locale)).getDateFormats();
      String format = dateFormats[index];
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
      ((JScrollPane)TabPageFormat.lookupDatePane(this.tabPage, "IDC_FORMATCELLS_NUMBER_DATE_TYPE_PANE")).setHorizontalScrollBarPolicy(30);
      this.list = (JList)TabPageFormat.lookupDateList(this.tabPage, "IDC_FORMATCELLS_NUMBER_DATE_TYPE_LIST");
      this.list.setCellRenderer(new FormatListCellRenderer());
      this.list.setSelectionMode(0);
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getDateSamples(sameLocale);
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      // Listening starts after the first row is selected, so that selection does not trigger a
      // preview update.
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
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      if(locale.equals(LocaleManager.getLocale())) {
         this.list.setListData(FormatSamples.getDateSamples(true));
      } else {
         this.list.setListData(FormatSamples.getDateSamples(false));
      }

      // The listener is already attached here, so this selection refreshes the preview for the new
      // list.
      this.list.setSelectedIndex(0);
   }

   TabPageFormat$DateFormatManager(TabPageFormat tabPage, TabPageFormat$1 unused) {
      this(tabPage);
   }
}
