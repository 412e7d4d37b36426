/*
 * Rebuilds the choice list of a combo box cell editor each time editing starts.
 * getTableCellEditorComponent first runs the parent's setup and then reads _cell and _column. It
 * opens the cell's relationship or business object, reads its attributes, keeps the choices of the
 * attribute named _attributeName, and closes it again.
 */
package matrix.common;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Relationship;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Edits an attribute whose values a range program gives: each time editing starts, the choices
 * are read from the server for the cell's object, or its relationship, and offered as in
 * BusinessObjectComboBoxCellEditor.
 */
public class BusinessObjectRangeBoxCellEditor extends BusinessObjectComboBoxCellEditor
{
    public BusinessObjectRangeBoxCellEditor(BusinessObjectTableEditor tableEditor, String attributeName)
    {
        // Starts with no choices, since they are read anew on each edit.
        super(tableEditor, new StringList(), attributeName);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column)
    {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        StringList choices = new StringList();
        try {
            Context context = _tableEditor.getContext();
            AttributeList attributes;
            // The relationship is used only when the row has a link and the column is not marked
            // as using the business object.
            if (_cell.getLink() != null && !_tableEditor.usesBusinessObject(_column)) {
                Relationship relationship = _cell.getLink().getRelationship();
                relationship.open(context);
                // Closes the relationship even when reading its attributes throws.
                try {
                    attributes = relationship.getAttributes(context);
                } finally {
                    relationship.close(context);
                }
            } else {
                BusinessObject object = _cell.getIcon().getBusinessObject();
                object.open(context, false);
                try {
                    attributes = object.getAttributes(context).getAttributes();
                } finally {
                    object.close(context);
                }
            }
            AttributeItr itr = new AttributeItr(attributes);
            // The loop does not stop at a match, so the last matching attribute that has choices
            // wins; with no match the list stays empty.
            while (itr.next()) {
                if (itr.obj().getName().equals(_attributeName) && itr.obj().hasChoices()) {
                    choices = itr.obj().getChoices();
                }
            }
        } catch (MatrixException e) {
            // A server error is reported, and the edit goes on with an empty list.
            _tableEditor.error(e);
        }
        // A new model fires no action, so the edit does not end here.
        ((JComboBox)_component).setModel(new DefaultComboBoxModel(choices));
        // Set after the new model, so the cell's current value shows even when it is not among the
        // choices.
        setText(_cell.toString());
        return component;
    }
}
