package matrix.db;

import java.awt.Image;

import com.calnera.jdl.bosForm;
import com.calnera.jdl.bosFormSt;

import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.MatrixException;

/**
 * A form of the server, by name: it lays out a business object's values in a frame of fields and
 * saves the values edited there.
 */
public class Form implements ImageProvider
{
    private String _name;
    private String _description = "";
    private byte[] _icon;
    private boolean _viewAccess = true;
    private bosForm _form;

    public Form(String name)
    {
        _name = name;
    }

    Form(bosFormSt form)
    {
        _name = form.name;
        _description = form.description;
        _icon = form.icon;
        _viewAccess = form.viewAccess;
    }

    public String getName()
    {
        return _name;
    }

    public String toString()
    {
        return _name;
    }

    public String getDescription()
    {
        return _description;
    }

    public boolean hasViewAccess()
    {
        return _viewAccess;
    }

    public String getImageName()
    {
        return "form:" + _name;
    }

    public byte[] getImageData()
    {
        return _icon;
    }

    public void open(Context context) throws MatrixException
    {
        try
        {
            _form = context.getServer().allocForm(context.getSession(), _name);
            _form.open();
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        if (_form == null)
            return;
        try
        {
            context.getServer().freeForm(context.getSession(), _form);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            _form = null;
        }
    }

    /**
     * The form filled with the object's values; read-only, the values come formatted for display.
     */
    public Frame getFrame(Context context, BusinessObject object, boolean readOnly) throws MatrixException
    {
        try
        {
            return new Frame(_form.generate(object.getObjectId(), readOnly));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Saves the values of the fields into the object.
     */
    public void applyChanges(Context context, BusinessObject object, FrameFieldList fields) throws MatrixException
    {
        try
        {
            _form.applyChanges(object.getObjectId(), fields.getRPESt());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Gives each form without an image of its own the default image.
     */
    public static void loadIcons(Context context, FormList forms, Image defaultImage)
    {
        FormItr itr = new FormItr(forms);
        while (itr.next())
        {
            if (ImageCache.getImage(itr.obj()) == null)
                ImageCache.putImage(itr.obj().getImageName(), defaultImage);
        }
    }
}
