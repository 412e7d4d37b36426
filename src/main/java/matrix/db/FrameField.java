package matrix.db;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import com.calnera.jdl.bosFrameFieldSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.StringItr;
import matrix.util.StringList;

/**
 * A field of a frame: its kind, place, size, look, the items it offers and the values it holds.
 */
public class FrameField
{
    static final short LABEL = 0;
    static final short TEXT = 1;
    static final short IMAGE = 2;
    static final short COMBO_BOX = 3;
    static final short LIST_BOX = 4;
    static final short RADIO_BUTTONS = 5;
    static final short TOGGLE_BUTTONS = 6;
    static final short BUTTON = 7;
    static final short FILE_CHOOSER = 8;
    static final short DIRECTORY_CHOOSER = 9;

    private bosFrameFieldSt _field;
    private StringList _values;

    FrameField(bosFrameFieldSt field)
    {
        _field = field;
        _values = BusinessObject.strings(field.values);
    }

    public String getName()
    {
        return _field.name;
    }

    public double getX()
    {
        return _field.x;
    }

    public double getY()
    {
        return _field.y;
    }

    public double getWidth()
    {
        return _field.width;
    }

    public double getHeight()
    {
        return _field.height;
    }

    public Color getForeground()
    {
        return BusinessObject.color(_field.foreground);
    }

    public Color getBackground()
    {
        return BusinessObject.color(_field.background);
    }

    public Font getFont()
    {
        return _field.font == null ? null : Font.decode(_field.font);
    }

    /**
     * The choices of a combo box, list box or button group.
     */
    public StringList getItems()
    {
        return BusinessObject.strings(_field.items);
    }

    public StringList getValues()
    {
        return _values;
    }

    public void setValues(StringList values)
    {
        _values = values;
    }

    /**
     * The image a form shows in an image field, or null.
     */
    public Image getImage()
    {
        return _field.image == null ? null : Toolkit.getDefaultToolkit().createImage(_field.image);
    }

    public boolean isLabelField()
    {
        return _field.kind == LABEL;
    }

    public boolean isTextField()
    {
        return _field.kind == TEXT;
    }

    public boolean isImageField()
    {
        return _field.kind == IMAGE;
    }

    public boolean isComboBoxField()
    {
        return _field.kind == COMBO_BOX;
    }

    public boolean isListBoxField()
    {
        return _field.kind == LIST_BOX;
    }

    public boolean isRadioButtonGroup()
    {
        return _field.kind == RADIO_BUTTONS;
    }

    public boolean isToggleButtonGroup()
    {
        return _field.kind == TOGGLE_BUTTONS;
    }

    public boolean isButtonField()
    {
        return _field.kind == BUTTON;
    }

    public boolean isFileChooserField()
    {
        return _field.kind == FILE_CHOOSER;
    }

    public boolean isDirectoryChooserField()
    {
        return _field.kind == DIRECTORY_CHOOSER;
    }

    public boolean hasAutoWidth()
    {
        return _field.autoWidth;
    }

    public boolean hasAutoHeight()
    {
        return _field.autoHeight;
    }

    public boolean hasBorder()
    {
        return _field.border;
    }

    /**
     * A text field of several lines; a list box that lets several items be chosen.
     */
    public boolean isMultiLine()
    {
        return _field.multiLine;
    }

    public boolean isScrollable()
    {
        return _field.scrollable;
    }

    public boolean isPassword()
    {
        return _field.password;
    }

    public boolean isProtected()
    {
        return _field.protect;
    }

    /**
     * Whether the program wants to hear at once when the user picks a value.
     */
    public boolean hasObserver()
    {
        return _field.observer;
    }

    /**
     * Whether the value names a local file to upload.
     */
    public boolean isUpload()
    {
        return _field.upload;
    }
}
