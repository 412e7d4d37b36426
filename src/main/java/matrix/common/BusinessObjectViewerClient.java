package matrix.common;

import java.awt.Cursor;
import java.awt.Image;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Visuals;
import matrix.util.MatrixException;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;

/**
 The ViewerClient interface is used to connect a ViewerClient to a Viewer.
**/
 
public interface BusinessObjectViewerClient extends matrix.vui.ViewerClient
{
	/** @exclude **/
	final static public String RCSID = "$Id: BusinessObjectViewerClient.java.rca 1.9.14.1 Mon Aug  6 22:48:05 2007 devuser Experimental devuser builder devuser $";

	/**
     * 	Used with getViewBy
	 * 	Indicates to View as a name icon.
     */
    public static final int viewbyIcon = 1;

    /**
     * 	Used with getViewBy.
	 * 	Indicates to View as an image icon.
     */
    public static final int viewbyImage = 2;

    /**
     * 	Used with getViewBy. 
	 * 	Indicates to View as a name field.
     */
    public static final int viewbyName	= 3;
	
    /**
     * 	Used with getTitleMode.
     * 	Indicates that as you hover over objects, the Status bar should be used.
     */    
        public static final int viewTip	= 1;
	    
    /**
     * 	Used with getTitleMode.
     * 	Indicates that as you hover over objects, the Title bar should be used.
     */
    public static final int viewTitle = 2;
    
	/**
	 *	Returns the end-user context 
	 */
	Context getContext();

	/**
	 *	Used to get an image for the icons (if not using text or other)
	 */
	Image getImage(BusinessObject object,
        	       Image defaultImage);

	/**
	 *	Used to determine how the lists 'view by' label should be displayed.
	 *	The choices are: viewbyIcon, viewbyImage, viewbyName.
	 */
	int getViewBy();
           	       
    /**
     *  Used to determine how to notify the user of Title info
     * 	The choices are: viewTip, viewTitle.
     */
    int getTitleMode();
    
	/**
	 *	Get the visual data for the icons 
	 */
	Visuals getVisuals();

	/**
	 * 	Return the user flag of whether to view from parents or not
	 */
	boolean expandFromRelationships();

    /**
     * 	Return the user flag of whether to view to children or not
     */
    boolean expandToRelationships();

	/**
	 *	This method is called when the viewer is starting an expand.
	 *	The message should be localized.
	 */
	void displayLoadingMessage();
	
	/**
     *  @exclude
	 *	The message should be localized.
	 */
	void displayLoadingTableMessage();
    	
	/**
	 *	This method is called when the viewer is finished the expand.
	 *	The message should be localized.
     *  and used to display the number of objects expanded
	 */
	void displayReadyCountMessage(int iNumberOfNodes);

	/**
     *  @exclude
     * This method is called when a table value is changed and
     * used to display the number of objects expanded
     */
	void displayReadyMessage();

	/**
	 *	Return the original cursor that the viewer was using so
	 *	that any modifications that the dialog requests can be restored
	 */
	java.awt.Cursor getCursorForClient();

	/**
	 *	Set the new cursor that should be active now
	 */
	void setCursorForClient(java.awt.Cursor newCursor); 
	
	/**
     *  @exclude
	 *	Returns the size of the table cell in which the image column information 
	 *	needs to display.
	 */
	int getMaxTableCellWidth();

	/**
	 *	Returns the maximum size of the table cell in which the image column information needs
	 *  to display.
	 */
	int getMaxTableCellHeight();

	/**
	 *	Returns the minimum size of the table cell in which the image column information needs
	 *  to display. Any images smaller than this number will be expanded to it.
	 *	Images bigger than this number will be displayed at the full size and will increase
	 *  the cell height.
	 */
	int getMinTableCellHeight();

	/**
	 *	Returns the number of table rows that will be retrieved from the server each time
	 *  more rows are requested.
	 * This method will return 0 if all the Rows of the table are required to retrieve from
	 * the server and no additional data will be retrieved.
	 */
	int getTableRowChunkSize();
	
	/**
	 *  @exclude
	 * 	We will ask you to refresh your Icon when its Selectable interface notifies
	 * 	us that it has changed.
	 */
    public void refreshIcon(BusinessObjectIcon iconToRefresh);
        
	/**
     *  @exclude
	 * 	Require for all Viewers, must report the error.
	 * 
	 * @param ex
	 */
	public ErrorDialog error(MatrixException ex);
	
	/**
	 * Notify client when updating icons due to instanceChg events
	 * 	
	 * @param aFlag 	<b> true</b> if updating icons
	 */
	public void setIgnoreInstanceChangedEvents(boolean aFlag);
	
	/**
     *  @exclude
	 * Retrieve the viewer from the view
	 * 
     */
     public Viewer getViewer();
     
     /**
      *  @exclude
      * Are we still loading objects.
    **/
    public boolean isLoading();
    
    /**
     * Retrieve the paginatorBar for the viewer
     * 
     */
     public PaginatorBar getPaginatorBar();
    
}
