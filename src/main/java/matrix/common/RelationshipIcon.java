package matrix.common;

import matrix.db.RelationshipType;
import matrix.vui.DisplayText;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/**
 * This extended FlatViewerIcon contains a relationship type object.
 * This lets us associate a relationship type with any
 * FlatViewerIcon.
 *
 * @see matrix.db.RelationshipType
 */
public class RelationshipIcon extends FlatViewerIcon {
    static final String RCSID =
        "$Id: RelationshipIcon.java.rca 1.4.14.1 Mon Aug  6 22:48:04 2007 devuser Experimental devuser builder devuser $";

    /**
     * The from types.
     */
    private matrix.db.BusinessTypeList _fromTypes;

    /**
     * The to types.
     */
    private matrix.db.BusinessTypeList _toTypes;

    /**
     * The from meaning.
     */
    private String _fromMeaning;

    /**
     * The to meaning.
     */
    private String _toMeaning;
    
    /**
     * The _fromAllTypesAllowed determine if the from types are
     * forced to all types
     */
    private boolean _fromAllTypesAllowed;

    /**
     * The _toAllTypesAllowed determine if the to types are
     * forced to all types
     */
    private boolean _toAllTypesAllowed;

    /**
     * The RelationshipType object.
     */
    private RelationshipType _relationshipType;

    /**
     * Constructor.
     *
     * @param viewer the FlatViewer.
     * @param identifier a unique identifier for getting/selecting
     *        this object.
     * @exception IllegalArgumentException from the FlatViewerIcon constructor.
     */
    public RelationshipIcon(FlatViewer viewer, String identifier)
	throws IllegalArgumentException {
        // Every field starts null or false until a setter runs. The getters below fill in empty
        // defaults where noted.
        super(viewer, identifier);
    }

    /**
     * Set the to type list.
     *
     * @param newList the to types.
     */
    public void setToTypes(matrix.db.BusinessTypeList newList) {
	_toTypes = newList;
    }

    /**
     * Get the to type list.
     *
     * @return the to types.
     */
    public matrix.db.BusinessTypeList getToTypes() {
	// Lazily creates an empty list and stores it, so this never returns null. Later calls return
	// the same instance, and setToTypes(null) resets it.
	if (_toTypes == null)
	    _toTypes = new matrix.db.BusinessTypeList();

	return(_toTypes);
    }

    /**
     * Set the from type list.
     *
     * @param newList the from types.
     */
    public void setFromTypes(matrix.db.BusinessTypeList newList) {
	_fromTypes = newList;
    }

    /**
     * Get the from type list.
     *
     * @return the from types.
     */
    public matrix.db.BusinessTypeList getFromTypes() {
	// Same lazy rule as getToTypes: never null, and it is the same instance until setFromTypes
	// replaces it.
	if (_fromTypes == null)
	    _fromTypes = new matrix.db.BusinessTypeList();

	return(_fromTypes);
    }

    /**
     * Set the to meaning.
     *
     * @param newString the to meaning.
     */
    public void setToMeaning(String newString) {
	_toMeaning = newString;
    }

    /**
     * Get the to meaning.
     *
     * @return the to meaning.
     */
    public String getToMeaning() {
	// A null meaning is replaced by DisplayText.emptyString and stored, so callers never see null.
	if (_toMeaning == null)
	    _toMeaning = DisplayText.emptyString;

	return(_toMeaning);
    }

    /**
     * Set the from meaning.
     *
     * @param newString the from meaning.
     */
    public void setFromMeaning(String newString) {
	_fromMeaning = newString;
    }

    /**
     * Get the from meaning.
     *
     * @return the from meaning.
     */
    public String getFromMeaning() {
	// Same null-to-empty rule as getToMeaning.
	if (_fromMeaning == null)
	    _fromMeaning = DisplayText.emptyString;

	return(_fromMeaning);
    }
    
    /**
     * Set the to types can have all
     *
     * @param allowed type can have all
     */
    public void setToAllTypesAllowed(boolean allowed) {
        // Both all-types flags default to false and are kept apart from the type lists. Nothing
        // here reconciles a flag with its list.
        _toAllTypesAllowed = allowed;
    }
    
    /**
     * Get the to all types allowed
     *
     * @return boolean to all allowed
     */
    public boolean getToAllTypesAllowed() {
        return(_toAllTypesAllowed);
    }
    
    /**
     * Set the from types can have all
     *
     * @param allowed type can have all
     */    
    public void setFromAllTypesAllowed(boolean allowed) {
        _fromAllTypesAllowed = allowed;
    }
    
    /**
     * Get the from all types allowed
     *
     * @return boolean from all allowed
     */    
    public boolean getFromAllTypesAllowed() {
        return(_fromAllTypesAllowed);
    }

    /**
     * Set the relationship type.
     *
     * @param type the RelationshipType object.
     */
    public void setRelationshipType(RelationshipType type) {
	_relationshipType = type;
    }

    /**
     * Get the relationship type.
     *
     * @return the RelationshipType object.
     */
    public RelationshipType getRelationshipType() {
	// May return null, unlike the type and meaning getters.
	return(_relationshipType);
    }
}
