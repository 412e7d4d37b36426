package matrix.matrix;

/**
 * Notifies clients of updates to Matrix visuals
 *
 */
public interface VisualsManager {
    /**
     * Notifies the client of a modification to the visual.
     *
     * @param event   <code>VisualsManagerEvent</code> object.
     */
    public void visualEdited(VisualsManagerEvent event);
}
