/*
 * Paints tool tips through DisplayText after shortening and wrapping their text. One shared
 * instance serves every tool tip. Both paint and getPreferredSize run the same packTip step, so
 * the measured size matches what is drawn. Text of 50 characters or fewer passes through
 * unchanged.
 */
package matrix.vui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

public class MultiLineToolTipUI extends BasicToolTipUI implements Serializable{ 

static MultiLineToolTipUI sharedInstance = new MultiLineToolTipUI();

public static ComponentUI createUI (JComponent c) {
    return sharedInstance;
}

public void paint (Graphics g, JComponent c) {

    DisplayText display = new DisplayText(packTip(((JToolTip)c).getTipText()));

    display.display(g, new Rectangle(c.getSize()), c.getForeground(),
	    c.getBackground(), 1, 0, 2, 3, 2);

}

public Dimension getPreferredSize (JComponent c)  {

    Font f = c.getFont ();
    FontMetrics fm = Toolkit.getDefaultToolkit ().getFontMetrics (f);

    DisplayText display = new DisplayText(packTip(((JToolTip)c).getTipText()));

    Dimension d = display.getSize (fm, 3, 2);

    return d;
}

/**
 * Example: a 120-character tip is cut to 100 characters. If its last space is at index 95, the
 * text ends there and gets "...", giving 98 characters. Then the first blank at or after index 44
 * (98/2 - 5) becomes a line break.
 */
protected String packTip (String toolTipText) {

    String displayToolTipText;

    if (toolTipText.length() > 50) {

	if (toolTipText.length() > 100) {
	
	    displayToolTipText = toolTipText.substring (0, 100);

	    int location;
	    
	    // A space is tried first, then a tab, then a newline, but a break is used only past index
	    // 90; otherwise the hard 100-character cut stays.
	    if ((location =
		    displayToolTipText.lastIndexOf (' ')) > 90) {
		
		displayToolTipText = displayToolTipText.substring (0, 
			location);

	    } else if ((location = displayToolTipText.lastIndexOf ('\t')) 
		    > 90) {
		
		displayToolTipText = displayToolTipText.substring (0, 
			location);

	    } else if ((location = displayToolTipText.lastIndexOf ('\n')) 
		    > 90) {
		
		displayToolTipText = displayToolTipText.substring (0,
			location);
	    }
	    
	    displayToolTipText = displayToolTipText + "...";

	} else {
	
	    displayToolTipText = toolTipText;
	}
	
	boolean split = false;

	for (int i = (displayToolTipText.length()/2) - 5; 
		i < displayToolTipText.length(); i++) {
	    
	    char j = displayToolTipText.charAt(i);
	    
	    if (j == ' ' || j == '\t' || j == '\n') {	
	    
		String tempFirst = displayToolTipText.substring (0, i);
		tempFirst = tempFirst + "\n";
		
		String tempLast = displayToolTipText.substring (i + 1, 
			displayToolTipText.length());
		displayToolTipText = tempFirst + tempLast;
		split = true;
		break;

	    }
	}

	// no place to break the line: cut the text short instead
	if (!split) {
	    displayToolTipText = displayToolTipText.substring (0, 50);
	    displayToolTipText = displayToolTipText + "...";
	}

    } else {
	
	displayToolTipText = toolTipText;
    }

    return displayToolTipText;
}
}
