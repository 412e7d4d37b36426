/*
 * Measures and paints a label whose text is split at newlines into stacked lines. layout measures
 * the lines and the icon, places both rectangles relative to the content block's top-left corner,
 * and returns that block's size. getPreferredSize adds the insets to that size. paint reruns
 * layout with the painting font's metrics and moves the whole block inside the insets with offset,
 * using the label's alignments. Then each line is aligned again inside the text rectangle, so
 * lines shorter than the widest one follow the horizontal alignment too.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that draws the text on as many lines as it has newlines, beside, above or below the
 * icon as the label's text position says, and places both by the label's alignments.
 */
public class MultiLineLabelUI extends BasicLabelUI
{
    /**
     * layout grows textR.width from the width it is given and sets some positions only in some
     * branches, so it needs fresh zeroed rectangles; reused ones would carry old widths and
     * offsets.
     */
    public Dimension getPreferredSize(JComponent c)
    {
        JLabel label = (JLabel)c;
        Insets insets = label.getInsets();
        Dimension d = layout(label, label.getFontMetrics(label.getFont()), new Rectangle(), new Rectangle());
        return new Dimension(d.width + insets.left + insets.right, d.height + insets.top + insets.bottom);
    }

    public void paint(Graphics g, JComponent c)
    {
        JLabel label = (JLabel)c;
        // The font is set on the graphics before its metrics are read, so lines are measured in
        // the same font they are drawn in.
        g.setFont(label.getFont());
        FontMetrics fm = g.getFontMetrics();
        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        Dimension content = layout(label, fm, iconR, textR);
        Insets insets = label.getInsets();
        // Free space is the inner width less the block width, e.g. 100 - 0 - 60 = 40, so center
        // moves the block 20 pixels in; if the label is narrower than the block, free is negative
        // and center or right alignment starts the block left of the inset edge.
        int x = insets.left + offset(label.getHorizontalAlignment(),
                                     label.getWidth() - insets.left - insets.right - content.width);
        int y = insets.top + offset(label.getVerticalAlignment(),
                                    label.getHeight() - insets.top - insets.bottom - content.height);

        Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
        if (icon != null) {
            icon.paintIcon(label, g, x + iconR.x, y + iconR.y);
        }

        Color color = label.getForeground();
        if (!label.isEnabled()) {
            // When the look and feel gives no disabled colour, a darker shade of the background is
            // used instead.
            color = UIManager.getColor("Label.disabledForeground");
            if (color == null) {
                color = label.getBackground().darker();
            }
        }
        g.setColor(color);
        String[] lines = lines(label);
        for (int i = 0; i < lines.length; i++) {
            // Each line is aligned inside the text rectangle by its own width: in a 60-pixel
            // rectangle a 40-pixel line moves 10 pixels for center and 20 for right.
            int lineX = x + textR.x + offset(label.getHorizontalAlignment(),
                                             textR.width - fm.stringWidth(lines[i]));
            // drawString takes a baseline, so the ascent is added to the line's top, which is i
            // font heights below the text rectangle's top.
            g.drawString(lines[i], lineX, y + textR.y + i * fm.getHeight() + fm.getAscent());
        }
    }

    /**
     * The text's lines; none for a null or empty text.
     */
    private String[] lines(JLabel label)
    {
        String text = label.getText();
        // The -1 limit keeps trailing empty strings, so "a\n" gives two lines, the second blank,
        // and a blank line is reserved for it.
        return (text == null || text.length() == 0) ? new String[0] : text.split("\n", -1);
    }

    /**
     * Places icon and text inside the content area, relative to its corner, and returns the
     * content area's size.
     */
    private Dimension layout(JLabel label, FontMetrics fm, Rectangle iconR, Rectangle textR)
    {
        String[] lines = lines(label);
        for (int i = 0; i < lines.length; i++) {
            textR.width = Math.max(textR.width, fm.stringWidth(lines[i]));
        }
        // Height is one full font height per line, so the text rectangle has no gap between lines
        // beyond the font's own leading.
        textR.height = lines.length * fm.getHeight();

        Icon icon = label.getIcon();
        if (icon != null) {
            iconR.width = icon.getIconWidth();
            iconR.height = icon.getIconHeight();
        }
        // The gap counts only when both an icon and at least one line are present, so an icon-only
        // or text-only label has no stray space.
        int gap = (icon != null && lines.length > 0) ? label.getIconTextGap() : 0;

        Dimension d = new Dimension();
        int position = label.getHorizontalTextPosition();
        if (position == SwingConstants.CENTER) {
            d.width = Math.max(iconR.width, textR.width);
            iconR.x = (d.width - iconR.width) / 2;
            textR.x = (d.width - textR.width) / 2;
            if (label.getVerticalTextPosition() == SwingConstants.TOP) {
                // Text above the icon: for example, 30 pixels of text, a gap of 4 and a 16-pixel
                // icon give a height of 50, with the icon at y 34.
                d.height = textR.height + gap + iconR.height;
                iconR.y = textR.height + gap;
            } else if (label.getVerticalTextPosition() == SwingConstants.BOTTOM) {
                d.height = iconR.height + gap + textR.height;
                textR.y = iconR.height + gap;
            } else {
                // With both text positions centered, icon and text overlap, each centered in the
                // taller of the two.
                d.height = Math.max(iconR.height, textR.height);
                iconR.y = (d.height - iconR.height) / 2;
                textR.y = (d.height - textR.height) / 2;
            }
        } else {
            // Any horizontal position other than CENTER puts icon and text side by side; LEFT and
            // LEADING put the text first, and every other value puts the icon first.
            d.width = iconR.width + gap + textR.width;
            d.height = Math.max(iconR.height, textR.height);
            if (position == SwingConstants.LEFT || position == SwingConstants.LEADING) {
                // For example, 60 pixels of text and a gap of 4 put the icon at x 64 while the
                // text stays at x 0.
                iconR.x = textR.width + gap;
            } else {
                textR.x = iconR.width + gap;
            }
            iconR.y = (d.height - iconR.height) / 2;
            textR.y = (d.height - textR.height) / 2;
        }
        return d;
    }

    /**
     * How far to move something into free space by an alignment: none for left, leading and top,
     * half for center, all of it for the others.
     */
    private int offset(int alignment, int free)
    {
        if (alignment == SwingConstants.CENTER) {
            // Integer division rounds down, so 21 free pixels give 10.
            return free / 2;
        }
        if (alignment == SwingConstants.LEFT || alignment == SwingConstants.LEADING
                || alignment == SwingConstants.TOP) {
            return 0;
        }
        return free;
    }
}
