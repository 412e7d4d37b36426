package matrix.common;

import matrix.db.BusinessObject;
import matrix.util.Destructable;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;

/**
 * <p>A BusinessObjectIcon represents a BusinessObject in the
 * Viewer framework.</p>
 */
public class BusinessObjectIcon extends FlatViewerIcon implements BusinessObjectContainer, Destructable
{
    static final String RCSID = "$Id: BusinessObjectIcon.java.rca 1.5.14.1 Mon Aug  6 22:48:06 2007 jdoe Experimental jdoe rsmith jdoe $";
    /**
     * Set by destruct so that finalize does not run it a second time.
     */
    boolean _hasDestructed = false;
         /**
	 * <P>The BusinessObject that this icon represents.</P>
	 */

        private BusinessObject _object;

    /**
     * <P>Constructor for BusinessObjectIcon.  This method
     * takes a BusinessObject</P>
     *
     * @param viewer Viewer in which this icon is to be used
     * @param identifier a String representing the unique identifier for this BusinessObjectIcon
     * @param object	the BusinessObject represented by this icon
     */

    public BusinessObjectIcon(Viewer viewer, String identifier, BusinessObject object) throws IllegalArgumentException
    {
        super(viewer, identifier);

	// Null is rejected only here. setBusinessObject and destruct can still leave the object null.
	if(object == null)
	  throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

	_object = object;
    }

       /**
    * <P>Free any resources used by this FlatViewerIcon.</P>
    */

    public void destruct()
    {
        _object = null;

        // _link is inherited from FlatViewerIcon and is released along with the object.
        _link = null;

        _hasDestructed = true;
    }

      	/**
	* <P>Return whether this icon has been destructed.</P>
	*/

	public boolean hasDestructed()
	{
		return (_hasDestructed);
	}

  protected void finalize() throws Throwable
  {    
      	// Destructs only if that has not already been done; the superclass finalizer always runs.
      	if(!hasDestructed()){
        	destruct();
       	}

		super.finalize();
  }

/**
	 * <P>Return the BusinessObject being represented by this
	 * BusinessObjectIcon.</P>
	 * <p>@return BusinessObject the BusinessObject represented by this FlatViewerIcon
	 */

	public BusinessObject getBusinessObject()
	{
		return _object;
	}

    /**
	 * <P>Set the BusinessObject being represented by this
	 * BusinessObjectIcon.</P>
	 * @param object	the BusinessObject represented by this FlatViewerIcon
	 */

    public void setBusinessObject(BusinessObject object)
    {
        _object = object;
    }

        // Returns the view mode of the viewer client, or -1 if the
        // viewer client is not a BusinessObjectViewerClient.
        //
	public int getViewBy()
	{
                ViewerClient vc = getViewer().getViewerClient();
                if(vc != null && vc instanceof BusinessObjectViewerClient ){
                    return(((BusinessObjectViewerClient)vc).getViewBy());
                }
                else 
                    return -1;
	}
}
