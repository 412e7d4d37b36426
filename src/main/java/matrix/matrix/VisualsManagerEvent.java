package matrix.matrix;

import java.util.EventObject;

/**
 * <code>VisualsManagerEvent</code> models Matrix visual
 * changes. <p>An event is instantiated with the visual changed,
 * the type of change, and any relevent information.
 *
 */
public class VisualsManagerEvent extends EventObject {
    /**
     * Event type: Visual changed.
     */
    public final static int VISUAL_CHANGED = 0;
    /**
     * Event type: Visual added.
     */
    public final static int VISUAL_ADDED = 1;
    /**
     * Event type: Visual removed.
     */
    public final static int VISUAL_REMOVED = 2;
    /**
     * Event type: Visual renamed.
     */
    public final static int VISUAL_RENAMED = 3;

    /**
     * _oldName serves VISUAL_RENAMED. Senders of other types may pass null, as the clone dialog
     * does for VISUAL_ADDED.
     */
    private Object  _object;
    private String  _oldName;
    private int     _type;

    /**
     * Constructor for event.
     *
     * @param source  the object that fired the event.
     * @param object  the Matrix visual that changed.
     * @param oldName the previous name of the Matrix visual.
     * @param type    the type of change.
     */
    public VisualsManagerEvent(Object source, Object object,
                               String oldName, int type) {
        // EventObject rejects a null source with IllegalArgumentException, so every event needs a
        // sender.
        super(source);
        _oldName = oldName;
        _object = object;
        // The type is stored without a check, so values outside 0 to 3 reach listeners unchanged.
        _type = type;
    }

    /**
     * Obtains visual.
     *
     * @return visual.
     */
    public Object getObject() {
        return _object;
    }

    /**
     * Obtains the previous visual name.
     *
     * @return old name.
     */
    public String getOldName() {
        return _oldName;
    }

    /**
     * Obtains the type of visual change.
     *
     * @return type.
     */
    public int getType() {
        return _type;
    }
}
