package com.tf.calc.view;

import com.tf.cvcalc.ctrl.ContextMenuController;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * ResizeTooltip
 * <p>
 * A tool tip which shows current size of column or rows when resizing.
 *
 *
 * @see ContextMenuController
 * @see BookPane
 */
public class ResizeTooltip implements ContextMenuController {

	/** 화면에 표시할 tip */
	private JToolTip tip;

	/** {@link BookPane} with which the tooltip would be shown */
	private BookPane owner;

	/** Glass pane that holds the tip. */
	private TooltipGlassPane glassPane;

	/** 사이즈 조절하기 전 시작위치(px) */
	private int startPos;

	/** 사이즈 조절이 끝난 후 마지막 위치. 이 위치와 시작위치의 비교로 변경 여부를 판단함. */
	private int endPos;

	/** {@link ColumnHeaderView} or {@link RowHeaderView} */
	private transient JComponent component;

	/** Creates the tool tip and installs its glass pane on <code>owner</code> */
	public ResizeTooltip(BookPane owner) {
		tip = new JToolTip();
		tip.setVisible(true);
		glassPane = new TooltipGlassPane(this);
		glassPane.add(tip);
		// This replaces whatever glass pane the owner's root pane had before.
		owner.getRootPane().setGlassPane(glassPane);
		// A null layout keeps the bounds set through setBounds exactly as given.
		glassPane.setLayout(null);
		glassPane.setOpaque(false);
		glassPane.setVisible(false);
		this.owner = owner;
	}

	/** Shows the tool tip at the specified point. */
	public void showAt(Point point, JComponent component, Cursor cursorType, int p1, int p2) {
		this.component = component;
		this.startPos = p1;
		this.endPos = p2;
		// The difference is narrowed to short, so values outside the short range wrap around.
		short delta = (short)(p2 - p1);

		// Get current mouse point on frame,
		// because the glassPane is on the frame.
		Point p = SwingUtilities.convertPoint(component, point, owner.getFrame());

		// The tip sits 60 px above the pointer and is clamped to 1. For example, p.y = 40 gives
		// -20, which becomes 1.
		int y =  p.y - 60;
		if (y < 1) {
			y = 1;
		}

		if (component instanceof ColumnHeaderView) {
			tip.setTipText(formatSizeText(delta, false));
			Dimension prefer = tip.getPreferredSize();
			tip.setBounds(p.x, y, prefer.width, prefer.height);
			
		} else if (component instanceof RowHeaderView) {
			tip.setTipText(formatSizeText(delta, true));
			Dimension prefer = tip.getPreferredSize();
			tip.setBounds(p.x, y, prefer.width, prefer.height);

		} else {
			// not RowHeaderView nor ColumnHeaderView
			if (glassPane.isVisible()) {
				return;
			}
			String text = com.tf.calc.doc.CalcMessages.get("ID_TOOLTIP_NEW_SHEET_TAB");
			KeyStroke keyStroke = (KeyStroke)com.tf.calc.view.action.NewSheetAction.INSTANCE.getValue(Action.ACCELERATOR_KEY);
			int keyModifier = keyStroke.getModifiers();
			String shortcutText = keyStroke.toString();
			tip.setTipText(text + formatShortcut(shortcutText, keyModifier));
			Dimension prefer = tip.getPreferredSize();

			// This gives p.y - 2 unless clamped. Near the bottom edge it is pulled up. With a
			// frame height of 600: y = 560 becomes 548, and y = 580 becomes 535.
			y += 58;
			if ((y + 50) > owner.getFrame().getHeight()) {
				if ((y + 30) > owner.getFrame().getHeight()) {
					y = owner.getFrame().getHeight() - 65;
				} else {
					y = owner.getFrame().getHeight() - 52;
				}
			}
			tip.setBounds(p.x, y, prefer.width, prefer.height);
		}

		glassPane.setCursor(cursorType);
		// The pane blocks input while first shown. updateTooltip turns blocking off.
		glassPane.setBlocking(true);
		glassPane.setVisible(true);
		tip.repaint();
	}

	/**
	 * Formats the shortcut as "(modifiers+key)".
	 * 
	 * @param shortcutText
	 * @param mod
	 * @return the formatted shortcut
	 */
	private String formatShortcut(String shortcutText, int mod) {

		if (com.tf.common.util.PlatformInfo.isShortcutHidden()) {
			return "";
		}

		// The key name is the text after the last space of KeyStroke.toString(). For example,
		// "ctrl pressed N" becomes "N", giving something like "(Ctrl+N)".
		int pos = shortcutText.lastIndexOf(' ');
		String modifierStr = KeyEvent.getKeyModifiersText(mod);
		return "(" + modifierStr + "+" + shortcutText.substring(pos + 1) + ")";
	}

	/**
	 * Formats the text in order to display as x.xx.
	 * 
	 * @param delta
	 * @return
	 */
	private String formatWidthText(short delta) {
		com.tf.cvcalc.doc.ColumnWidthMetrics constants = owner.getBook().getColumnWidthMetrics();
		// The character width minus padding can go negative, and formatNumber turns that into
		// "0.00".
		return formatNumber(constants.toCharacters(delta) - constants.getPadding(), 2);
	}

	/**
	 * Formats the text in order to display as x.xx.
	 * 
	 * @param delta
	 * @return
	 */
	private String formatHeightText(short delta) {
		return formatNumber(delta / com.tf.cvcalc.base.util.ScreenMetrics.getPixelsPerPoint(false), 2);
	}

	/**
	 * Formats the value as a sequence of digists which has the number of digit;
	 * the last digit is rounded up when the next digit is 5 or greater.
	 * 
	 * @param value
	 * @param number
	 * @return
	 */
	private String formatNumber(double value, int number) {

		// Any negative value yields "0.00", whatever number of digits is asked for.
		if (value < 0.0) {
			return "0.00";
		}

		String valueStr = Double.toString(value);
		int pos = valueStr.indexOf('.');

		if (pos > -1) {
			// count is the number of digits after the point. With number = 2: "1.5" becomes
			// "1.50", "1.234" becomes "1.23", "1.237" becomes "1.24", and a next digit of
			// exactly 5 rounds up too.
			int count = valueStr.length() - 1 - pos;

			if (count == number) {
				return valueStr;
			} else if (count < number) {
				int diff = number - count;
				StringBuffer formatted = new StringBuffer(valueStr);
				for (int i = 0; i < diff; i++) {
					formatted.append('0');
				}
				return formatted.toString();
			} else {
				java.math.BigDecimal truncated = new java.math.BigDecimal(valueStr.substring(0, pos + 1 + number));
				if (Integer.parseInt(valueStr.substring(pos + 1 + number, pos + 1 + number + 1)) >= 5) {
					// adding one unit of the last digit carries into the higher digits
					truncated = truncated.add(java.math.BigDecimal.valueOf(1, number));
				}
				return truncated.toString();
			}

		} else {
			return "" + value;
		}
	}

	/** @return i18n string of text which describes current resize size */
	private String formatSizeText(short pixcelDelta, boolean isRow) {
		String sizeText = null;
		String unit = null;

		if (isRow) {
			sizeText = com.tf.calc.doc.CalcMessages.get("ID_TOOLTIPS_HEIGHT");
			unit = formatHeightText(pixcelDelta);

		} else {
			sizeText = com.tf.calc.doc.CalcMessages.get("ID_TOOLTIPS_WIDTH");
			unit = formatWidthText(pixcelDelta);
		}

		String result = sizeText + ": " + localizeDecimal(unit);
		// The pixel count is appended only for positive deltas.
		if (pixcelDelta <= 0) {
			return result;
		}
		return result + '(' + pixcelDelta + ' ' + com.tf.calc.doc.CalcMessages.get("ID_TOOLTIPS_PIXELS") + ')';
	}

	/**
	 * Replaces the decimal point with the configured decimal separator.
	 * 
	 * @param sizeText
	 * @return
	 */
	private String localizeDecimal(String sizeText) {
		// Every '.' in the text is replaced, not only the first one.
		return sizeText.replace('.', com.tf.cvcalc.base.util.NumberSettings.getInstance().getDecimalSeparator());
	}

	/** 현재 tip이 display되게 하고 사이즈 변경을 표시한다. */
	public void updateTooltip(short delta) {
		if (component instanceof ColumnHeaderView) {
			tip.setTipText(formatSizeText(delta, false));

			// set tip bound, retrieve new preferred size.
			Rectangle compRect = tip.getBounds();
			Dimension prefer = tip.getPreferredSize();
			// The tip only grows while dragging. It keeps its width when the text gets shorter.
			if (compRect.width <= prefer.width) {
				tip.setBounds(compRect.x, compRect.y, prefer.width, prefer.height);
			}
		} else {
			tip.setTipText(formatSizeText(delta, true));

			// set tip bound,retrieve new preferred size.
			Rectangle compRect = tip.getBounds();
			Dimension prefer = tip.getPreferredSize();
			if (compRect.width <= prefer.width) {
				tip.setBounds(compRect.x, compRect.y, prefer.width, prefer.height);
			}
		}

		// After the first show, updates no longer block input.
		glassPane.setBlocking(false);
		tip.repaint();
	}

	/** tip을 hidden으로 변경한다. */
	public void hide() {
		glassPane.setVisible(false);
		glassPane.setBlocking(false);
		// Clearing component makes any pending showLater run do nothing.
		component = null;
	}

	/** @return the header component being resized */
	public JComponent getComponent() {
		return component;
	}

	public void showLater() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (component != null) {
					// The delta is recomputed from the positions stored by showAt, and it runs
					// later on the event dispatch thread.
					updateTooltip((short)(endPos - startPos));
					tip.repaint();
				}
			}
		});
	}

	/**
	 * After dispose the fields are null, so the instance must not be used again.
	 */
	public void dispose() {
		tip = null;
		component = null;
		owner = null;
		glassPane = null;
	}

	/** Shows the tool tip; the same as {@link #showAt}. */
	public void showTooltip(Point point, JComponent component, Cursor cursorType, int p1, int p2) {
		showAt(point, component, cursorType, p1, p2);
	}

	/** The same as {@link #showAt}. */
	public void show(Point point, JComponent component, Cursor cursorType, int p1, int p2) {
		showAt(point, component, cursorType, p1, p2);
	}

	/** Hides the tool tip; the same as {@link #hide}. */
	public void hideTooltip() {
		hide();
	}

	/** Shows the new size; the same as {@link #updateTooltip}. */
	public void updateSize(short delta) {
		updateTooltip(delta);
	}
}
