/*
 * Renders each table header cell as an opaque label with the column's value as its text. The
 * column that a SortTracker marks as sorted also gets an arrow icon, and the bevel is lowered for
 * pushed columns and raised otherwise. push marks one column and pop clears every mark, and each
 * of them repaints the header. The flag array is allocated lazily on first use, sized to the
 * model's column count at that time. destruct drops all references and clears the label.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import matrix.util.ImageCache;

public class TableHeaderRenderer extends JLabel implements TableCellRenderer
{
    protected JTable _table;

    protected TableModel _model;

    protected SortTracker _sortTracker = null;

    protected boolean[] _pushed = null;

    protected static ImageIcon _ascendingIcon = null;

    protected static ImageIcon _descendingIcon = null;

    public TableHeaderRenderer( TableModel model, JTable table )
    {
        // The icons are static, loaded once by the first renderer built and shared by every later
        // one.
        if( _ascendingIcon == null )
            _ascendingIcon =  new ImageIcon( (Image) ImageCache.getImage( new AscendGIFResource() ) );

        if( _descendingIcon == null )
            _descendingIcon =  new ImageIcon( (Image) ImageCache.getImage( new DescendGIFResource() ) );

        _model = model;
        _table = table;

        setForeground( Color.black );
        setOpaque( true );
    }

    public void push( int col )
    {
        if ( _pushed == null )
            _pushed = new boolean[ _model.getColumnCount() ];

        // Out-of-range columns are ignored without marking or repainting.
        if( col < 0 || col >= _model.getColumnCount() )
            return;

        try
        {
            _pushed[ col ] = true;
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
        }

        _table.getTableHeader().repaint();
    }

    public void pop( int col )
    {
        if ( _pushed == null )
            _pushed = new boolean[ _model.getColumnCount() ];

        // Clears every column's mark, whatever column is passed.
        for( int i = 0; i < _pushed.length; ++i )
            _pushed[ i ] = false;

        _table.getTableHeader().repaint();
    }

    public void setSortTracker( SortTracker sortTracker )
    {
        _sortTracker = sortTracker;
    }

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        if ( _pushed == null )
            _pushed = new boolean[ _model.getColumnCount() ];

        if( _sortTracker != null &&
                _sortTracker.getSortColumn() > -1 &&
                table.convertColumnIndexToView( _sortTracker.getSortColumn() ) == column )
        {
            if( _sortTracker.isSortedAscending() )
                setIcon( _ascendingIcon );
            else
                setIcon( _descendingIcon );

            // Puts the text to the left of the icon, so the arrow sits after the label.
            setHorizontalTextPosition( SwingConstants.LEFT );
        }
        else
        {
            setIcon( null );
        }

        setText( value != null ? value.toString() : "");
        setBorder(new BevelBorder( column < _pushed.length && _pushed[ column ] ? BevelBorder.LOWERED : BevelBorder.RAISED ) );

        return this;
    }

    public void destruct()
    {
        _table = null;
        _model = null;
        _sortTracker = null;
        _pushed = null;
        setText( null );
        setIcon( null );
    }
}
