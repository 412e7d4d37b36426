/*
 * Holds text split into lines, and measures and draws it inside a rectangle with AWT Graphics.
 * setText splits on newlines, either into separate lines or, in single-line mode, into one line
 * joined by spaces. lineMode splits the kept original text again whenever the mode changes.
 * getWidth caches the index of the widest line, and setText clears that cache. display fills a
 * highlight, then draws each line one font height below the last, at its own horizontal offset.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class DisplayText
{
    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------

    public static final int	AlignLeft = 0;
    public static final int	AlignRight = 1;
    public static final int	AlignTop = 2;
    public static final int	AlignCenter = 3;
    public static final int	AlignBottom = 4;

    public static final int	HighlightSmallRect = 0;
    public static final int	HighlightLargeRect = 1;
    public static final int	HighlightInverse = 2;
    public static final int	HighlightLine = 3;

    public static final int	SingleLine = 0;
    public static final int	MultiLine = 1;

    /**
     * The single space that joins tokens in single-line mode.
     */
    public static final String spaces = new String(" ");
    public static final String emptyString = new String("");

    //-------------------------------------------------------------------------
    // Member data
    //-------------------------------------------------------------------------

    protected int	_lineMode = MultiLine;
    /**
     * The unsplit text: getText returns it in multi-line mode, and lineMode splits it again.
     */
    protected String	_originalText;
    protected String[]	_lines;
    protected int	_numLines;
    /**
     * Index of the widest line, or -1 until getWidth measures. Once set, it is reused for whatever
     * metrics later calls pass.
     */
    protected int	_wideLine = -1;

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    public DisplayText()
    {
        init();
    }

    public DisplayText(String text)
    {
        init();
        setText(text);
    }

    //-------------------------------------------------------------------------
    // Initialization
    //-------------------------------------------------------------------------

    private void init()
    {
        _numLines = 0;
    }

    //-------------------------------------------------------------------------
    // Text
    //-------------------------------------------------------------------------

    public void setText(String text)
    {
	_originalText = text;
        _numLines = 0;
        // StringTokenizer drops empty tokens, so blank lines and leading or trailing newlines
        // disappear. For example, "a\n\nb" gives two lines in multi-line mode, or "a b" in
        // single-line mode.
        StringTokenizer t = new StringTokenizer(text, "\n");
	if(_lineMode == SingleLine)
	{
	    // Single-line mode always has exactly one line, which may be empty, so even empty text
	    // gets a nonzero height.
	    _numLines = 1;
	    _lines = new String[1];
	    String line = new String("");
	    int numTokens = t.countTokens();
	    for(int i = 0; i < numTokens; i++)
	    {
		if(i > 0)
		    line = line.concat(spaces);
		line = line.concat(t.nextToken());
	    }
	    _lines[0] = line;
	}
	else
	{
	    _numLines = t.countTokens();
	    _lines = new String[_numLines];
	    for(int i = 0; i < _numLines; i++)
	    {
		_lines[i] = t.nextToken();
	    }
	}
	// The lines have changed, so the cached widest line is reset.
	_wideLine = -1;
    }

    public String getText()
    {
	if(_lineMode == SingleLine)
	    return (
		_numLines != 0
		    && _lines[0] != null ? _lines[0] : emptyString);
	else
	    return (_originalText != null ? _originalText : emptyString);
    }

    public void lineMode(int lineMode)
    {
	// Unknown modes and the current mode are ignored. Null or empty original text is not split
	// again, so _lines keeps the split from the previous mode.
	if((lineMode == SingleLine || lineMode == MultiLine)
	    && _lineMode != lineMode)
	{
	    _lineMode = lineMode;
	    if(_originalText != null && _originalText.length() > 0)
	        setText(_originalText);
	}
    }

    public int getLineMode()
    {
	return _lineMode;
    }

    public int getWidth(Graphics g, int hMargin)
    {
        return getWidth(g.getFontMetrics(), hMargin);
    }

    public int getWidth(FontMetrics metrics, int hMargin)
    {
	int maxWidth = 0;
	if ((_numLines > 0) & (metrics != null))
	{
	    // The first call measures every line and caches the widest. Example: widths 40 and 70 with
	    // hMargin 5 give 50, then 80, so the result is 80 and index 1 is cached.
	    if(_wideLine == -1)
	    {
		for (int i = 0; i < _numLines; i++)
		{
		    int width = metrics.stringWidth(_lines[i]);
		    width += 2 * hMargin;	// left and right margins
		    if (width > maxWidth)
		    {
			maxWidth = width;
			_wideLine = i;
		    }
		}
	    }
	    else
		maxWidth = metrics.stringWidth(_lines[_wideLine]) + 2 * hMargin;
	}

        return maxWidth;
    }

    public int getHeight(Graphics g, int vMargin)
    {
        return getHeight(g.getFontMetrics(), vMargin);
    }

    public int getHeight(FontMetrics metrics, int vMargin)
    {
	int height = 0;
	if ((_numLines > 0) & (metrics != null))
	{
	    // Example: three lines of font height 15 with vMargin 2 give 45 + 4 = 49.
	    height = _numLines * metrics.getHeight();
	    height += 2 * vMargin;	// bottom and top margins
	}

        return height;
    }

    public Dimension getSize(Graphics g, int hMargin, int vMargin)
    {
        return getSize(g.getFontMetrics(), hMargin, vMargin);
    }

    public Dimension getSize(FontMetrics metrics, int hMargin, int vMargin)
    {
	Dimension d = new Dimension(0, 0);
	if ((_numLines > 0) & (metrics != null))
	{
	    d.height = getHeight(metrics, vMargin);
	    d.width = getWidth(metrics, hMargin);
	}

        return d;
    }

    public void display(
        Graphics g,
        Rectangle r,
        Color fg,
        Color bg,
        int hLite,
        int hAlign,
        int vAlign,
        int hMargin,
        int vMargin)
    {
	// With no lines, nothing is drawn, not even the highlight.
	if (_numLines > 0)
	{

            Rectangle dr = new Rectangle();
            int aw, ah, fw, tw;	// alignment offsets, full and trimmed text width
            int iw, ih;	// inset width and height, after margins removal


	    //------------------------
	    // Hi-lite in general
	    //------------------------

            iw = r.width - 2 * hMargin;
            // iw and ih are the drawable area inside the margins.
            ih = r.height - 2 * vMargin;

	    //------------------------
	    // Get font metrics
	    //------------------------

	    if(g.getFont() == null)
		g.setFont(new Font("Dialog", Font.PLAIN, 12));
	    // Lines are spaced by the font height lh. th is the height of each line's highlight box
	    // and sets the baseline.
	    FontMetrics metrics = g.getFontMetrics();
	    int lh = metrics.getHeight();
	    // Because th equals lh, the AlignTop and AlignCenter offsets below both come out as 0.
	    int th = lh;

	    //------------------------
	    // Vertical alignment
	    //------------------------

	    switch (vAlign)
	    {
		case AlignTop:
		    ah = lh - th;
		    break;
		case AlignCenter:
		    ah = (lh - th) / 2;
		    break;
		default:
		    ah = 0;
		    break;
	    }

	    //------------------------
	    // Display all lines
	    //------------------------

	    for (int i = 0; i < _numLines; i++)
	    {

		//---------------------------
		// Horizontal alignment for
		// current line
		//---------------------------

		fw = metrics.stringWidth(_lines[i]);
		// Text width is clipped to the inner width, so an overlong line gets offset 0 under right
		// or centre alignment.
		tw = (fw < iw) ? fw : iw;

		dr.width = tw;

		switch (hAlign)
		{
		    case AlignLeft:
			aw = 0;
			break;
		    case AlignRight:
			aw = (iw - tw);
			break;
		    case AlignCenter:
			// Example: an inner width of 100 and a text width of 40 give an offset of 30.
			aw = (iw - tw) / 2;
			break;
		    default:
			aw = 0;
			break;
		}

		//---------------------------
		// Translate to current line
		//---------------------------

		dr.x = r.x + hMargin + aw;
		// Each line's top sits lh below the previous line's top.
		dr.y = r.y + vMargin + i * lh + ah;

		//---------------------------
		// Highlight rectangle
		//---------------------------

		switch (hLite)
		{
		    // The small rectangle fills only the area inside the margins, once, before the first
		    // line is drawn.
		    case HighlightSmallRect:
			if (i == 0)
			{
			    g.setColor(bg);
			    g.fillRect(r.x + hMargin, r.y + vMargin, iw, ih);
			}
			break;
		    case HighlightLargeRect:
			if (i == 0)
			{
			    g.setColor(bg);
			    g.fillRect(r.x, r.y, r.width, r.height);
			}
			break;
		    // Inverse only sets a color and fills nothing; the color is set to fg again below.
		    case HighlightInverse:
			g.setColor(fg);
			break;
		    // Any other mode, including HighlightLine, fills a box behind each line, covering its
		    // clipped width.
		    default:
			g.setColor(bg);
			g.fillRect(dr.x, dr.y, tw, th);
			break;
		}

		//---------------------------
		// Render and translate
		//---------------------------

		g.setColor(fg);
                // drawString takes a baseline, which is placed th below the line top, less
                // vMargin.
                g.drawString(_lines[i], dr.x, dr.y + th - vMargin);
	    }
	}
    }
}
