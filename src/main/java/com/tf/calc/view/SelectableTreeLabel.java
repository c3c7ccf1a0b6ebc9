/*
 * A tree label that paints its own background behind the text: the tree's selection colour when
 * selected, and the tree text background otherwise. It picks black or white text by the brightness
 * of that colour, and widens its preferred size so the fill has room. setSelected and setFocused
 * hold the state that paint reads.
 */
package com.tf.calc.view;

import com.tf.common.util.PlatformUtil;
import com.tf.cvcalc.view.ActionMapBinder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class SelectableTreeLabel extends JLabel {

	boolean selected;
	boolean focused;
	
	/**
	 * A reused buffer for hue, saturation and brightness, overwritten on every paint.
	 */
	float[] hsb = new float[3];
	
	final FilterTreeCellRenderer renderer;

	public SelectableTreeLabel(FilterTreeCellRenderer renderer) {
		super();
	    this.renderer = renderer;
	}

	@Override
	public void setBackground(Color bg) {
	    // look-and-feel colours are dropped so the label stays transparent
	    if (bg instanceof ColorUIResource)
	        {
	            bg = null;
	        }
	    super.setBackground(bg);
	}

	@Override
	public void paint(Graphics g) {
	    Color col;
	    String str;
	    // Only enabled labels with non-empty text get the custom background; all others are
	    // painted by super.paint alone.
	    if ((str = getText()) != null && this.isEnabled()) {
	        if (0 < str.length()) {	        
        		Color selColor = UIManager.getColor("Tree.selectionBackground");
		        if (selected) {
		        	g.setColor(selColor);
		        	
		        	// black or white text, whichever contrasts with the background
		        	Color.RGBtoHSB(selColor.getRed(), selColor.getGreen(), selColor.getBlue(), hsb);
		        	
		        	col = (ActionMapBinder.isBrightColor(hsb[0], hsb[1], hsb[2]) ? Color.BLACK : Color.WHITE);
	        		
	        		this.setForeground(col); 
		        }
		        else {
		        	Color bgColor = UIManager.getColor("Tree.textBackground");
	        		// Platforms that prefer a white background override the tree colour.
	        		if (PlatformUtil.prefersWhiteBackground()) {
	    	        	bgColor = Color.WHITE;
	        		}
		        	g.setColor(bgColor);
		        	
		        	Color.RGBtoHSB(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), hsb);
		        	
		    	    col = (ActionMapBinder.isBrightColor(hsb[0], hsb[1], hsb[2]) ? Color.BLACK : Color.WHITE);
	        		
	        		this.setForeground(col);
		        }
	 	        
				Dimension d = getPreferredSize();
				int imageOffset = 0;
				
				// the background starts to the right of the icon
				Icon currentI = getIcon();
				if (null != currentI) {
					// The fill starts after the icon plus the gap less one pixel; a 16-pixel icon
					// with a gap of 4 starts it at x = 19. It stops one pixel short of the
					// preferred width.
					imageOffset = currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
				}
				
					g.fillRect(imageOffset, 0, d.width-1-imageOffset, d.height);
					if (!selected) {
						if (focused == true) {
						}
					}
	        }
		}
		// super.paint runs after the fill, so the icon and text are drawn over it.
		super.paint(g);
	}

	@Override
	public Dimension getPreferredSize() {
	    Dimension retDimension = super.getPreferredSize();
	    if (retDimension != null) {
			// Adds 3 pixels of width. paint reads this widened preferred size when it sizes the
			// fill.
			retDimension = new Dimension(retDimension.width + 3, retDimension.height);
	    }
	    return retDimension;
	}

	public void setSelected(boolean isSelected) {
	    this.selected = isSelected;
	}

	public void setFocused(boolean hasFocus) {
	    this.focused = hasFocus;
	}

}
