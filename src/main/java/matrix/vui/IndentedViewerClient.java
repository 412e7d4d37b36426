package matrix.vui;

/**
 * IndentedViewerClient is the client interface for the IndentedViewer component.
 * This interface is used by a client to receive
 * callbacks when the IndentedViewer component receives events that are (or may be)
 * of importance to the client.
 */
public interface IndentedViewerClient extends ViewerClient
{
   /**
    * Fields of an interface are implicitly public, static and final, so every implementing class
    * sees this constant.
    */
   public static final String RCSID = "$Id: IndentedViewerClient.java.rca 1.3.14.1 Mon Aug  6 22:48:32 2007 devuser Experimental devuser reviewer devuser $";

   /**
    * Expand is called when the user indicates they wish to show the children
    * of the selected icon.
    * <p>
    * The client will typically access information about the icon to construct the
    * children, then add children to the viewer as connected icons.
    * The client may elect to not add any children to the viewer, indicating they
    * are unable to successfully expand the viewer.
    * Note that the client is responsible for setting the state
    * of the expanded icon to stateShowingChildren if the children were added,
    * or stateNoChildren if the children could not be added.
    * @param indentedViewer The IndentedViewer being expanded.
    * @param vi The ViewerIcon to expand.
    * @param expandAll True if all children should be expanded; otherwise
    * false indicating only the next level of children should be expanded.
    */
   public void expand(IndentedViewer indentedViewer, IndentedViewerIcon vi, boolean expandAll);
}
