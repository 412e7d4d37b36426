/*
 * A non-floating toolbar for choosing one of the active filters in a FilterList and editing its
 * type pattern and, for relationship filters, its To/From direction. Every control starts
 * disabled, and load() fills the combo with the active filters' names, selects the first one and
 * calls updateUI(). updateUI() sets each control's enabled state, checkbox selection, text,
 * tooltip and chooser icon from the filter the name refers to. Clicking To or From writes a new
 * direction into that filter and redraws, while the chooser button reports to the owning dialog
 * instead of to this bar.
 */
package matrix.matrix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import matrix.db.Context;
import matrix.db.Filter;
import matrix.db.FilterItr;
import matrix.db.FilterList;
import matrix.resource.RelationshipGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;

public class FilterBar extends JToolBar implements ActionListener
{
    protected JComboBox                     _filterBox   = null;
    protected JButton                       _typeChooser = null;
    protected JTextField                    _typeField   = null;
    protected JCheckBox                     _to          = null;
    protected JCheckBox                     _from        = null;
    /**
     * Set by load(); every lookup of the selected filter goes through it, so it must be loaded
     * before any filter is selected.
     */
    protected FilterList                    _filters     = null;
    protected Context                       _context     = null;
    protected BusinessObjectDialog          _parent      = null;

    /**
     * Builds the controls in toolbar order with everything disabled and a "None" entry in the
     * combo, so nothing can be used until load() enables it.
     */
    public FilterBar(Context context,BusinessObjectDialog parent)
    {
        super();
        super.setFloatable(false);
        super.setBorder(null);
        super.setName("Filter");
        _context = context;
        _parent = parent;
        _filterBox = new JComboBox();
        _filterBox.setEnabled(false);
        _filterBox.addItem(MatrixDialogStringResource.getString("NoneLabel",context.getLocale()));
        _filterBox.addActionListener(this);
        _filterBox.setToolTipText(
            MatrixDialogStringResource.getString("FilterButton", context.getLocale()));
        super.add(_filterBox);
        super.addSeparator();
        // The field passes this bar to its constructor and reports a minimum width of 125 pixels,
        // so it keeps its width when the toolbar is short of space.
        _typeField=new MinimumSizeTextField(this);
        _typeField.setEnabled(false);
        _typeField.setColumns(25);
        _typeField.setText("*");
        super.add(_typeField);
        super.addSeparator();
        
        _typeChooser = new JButton();
        _typeChooser.setName("ChooseType");
        _typeChooser.setToolTipText(
            MatrixTooltipStringResource.getString(
            "ChooseType",context.getLocale()));
        // The chooser's clicks go to the owning dialog; its name ("ChooseType" or
        // "ChooseRelationship") is switched by updateUI().
        _typeChooser.addActionListener(_parent);
        _typeChooser.setIcon(ImageCache.getImageIcon(new TypeGIFResource()));
        super.add(_typeChooser);
        super.addSeparator();
        _to = new JCheckBox(
            MatrixDialogStringResource.getString("ToLabel", context.getLocale()));
        _to.setName("ToButton");
        _to.setToolTipText(
            MatrixDialogStringResource.getString("FilterButton",context.getLocale()));
        _to.addActionListener(this);
        _to.setEnabled(false);
        super.add(_to);
        _from = new JCheckBox(
            MatrixDialogStringResource.getString("FromLabel", context.getLocale()));
        _from.setName("FromButton");
        _from.setToolTipText(
            MatrixDialogStringResource.getString("FilterButton",context.getLocale()));
        _from.addActionListener(this);
        _from.setEnabled(false);
        super.add(_from);
    }

    /**
     * Combo changes only redraw the bar, while To/From clicks first map the two boxes to a
     * direction on the selected filter and then redraw.
     */
    public void actionPerformed(ActionEvent event)
    {
        if(event.getSource()==_to||event.getSource()==_from) {
            Filter filter = _filters.find((String)_filterBox.getSelectedItem());
            int direction = 0;
            // Both boxes checked gives BOTH, and exactly one checked gives that direction.
            if(_to.isSelected()&&_from.isSelected()) {
                direction = Filter.BOTH;
            } else if(_to.isSelected()) {
                direction = Filter.TO;
            } else if(_from.isSelected()) {
                direction = Filter.FROM;
            } else {
                // Something has to be selected, toggle what the user hasn't toggled.
                if(event.getSource()==_to) {
                    // For example, with To checked and From not, unchecking To leaves both boxes
                    // clear, so the direction becomes FROM and the redraw shows From checked.
                    direction = Filter.FROM;
                } else {
                    direction = Filter.TO;
                }
            }
            // The direction is written to the filter first, because updateUI() reads it back to
            // set both checkboxes.
            filter.setDirection(direction);
            updateUI(_context,(String)_filterBox.getSelectedItem());
        } else if(event.getSource()==_filterBox) {
            updateUI(_context,(String)_filterBox.getSelectedItem());
        }
    }

    public void reload(FilterList filters)
    {
    }

    /**
     * Replaces the filter list and rebuilds the combo from its active filters in iteration order,
     * selecting the first one.
     */
    public void load(Context context,FilterList filters,BusinessObjectDialog parent)
    {
        _filters = filters;
        // Removing and adding items fires combo action events; the listener is detached so they do
        // not reach updateUI() while the combo is half rebuilt.
        _filterBox.removeActionListener(this);
        _filterBox.removeAllItems();
        String selected = null;
        if(filters!=null&&filters.size()>0) {
            FilterItr itr = new FilterItr(filters);
            Filter filter = null;
            while(itr.next()) {
                filter = (Filter)itr.value();
                // Inactive filters are left out of the combo, so they can never be selected from
                // here.
                if(filter.isActive()) {
                    _filterBox.addItem(filter.getName());
                    if(selected==null) {
                        selected = filter.getName();
                    }
                }
            }
        } if(selected==null) {
            // With a null or empty list, or no active filter, the combo shows only "None" and
            // updateUI(null) disables every control and clears the field.
            String none = MatrixDialogStringResource.getString("NoneLabel",context.getLocale());
            _filterBox.addItem(none);
            _filterBox.setSelectedItem(none);
        } else {
            _filterBox.setSelectedItem(selected);
        }
        
        // The listener is attached again only after the combo and controls match the new
        // selection.
        updateUI(context,selected);        
        _filterBox.addActionListener(this);
    }

    /**
     * A null name disables everything. For a relationship filter, To and From are enabled and
     * checked from its direction (BOTH checks both), and the chooser shows the relationship name,
     * tooltip and icon. Any other filter type leaves both boxes disabled and unchecked and shows
     * the type chooser. setSelected() here fires no ActionListener, so redrawing never loops back
     * into actionPerformed().
     */
    protected void updateUI(Context context,String filterName)
    {
        boolean enableTo = false;
        boolean enableFrom = false;
        boolean selectTo = false;
        boolean selectFrom = false;
        boolean enableFilter = false;
        String typePattern = "";
        if(filterName!=null) {
            Filter filter = _filters.find(filterName);
            enableFilter = true;
                if(filter.getType()==Filter.RELATIONSHIPS) {
                    enableTo = true;
                    enableFrom = true;
                    int direction = filter.getDirection();
                    selectTo = direction==Filter.TO||direction==Filter.BOTH;
                    selectFrom = direction==Filter.FROM||direction==Filter.BOTH;
                _typeField.setToolTipText(
                    MatrixDialogStringResource.getString("Relationship",context.getLocale()));
                // The chooser's name is switched together with its icon and tooltip, so the name
                // reflects which kind of pattern the selected filter holds.
                _typeChooser.setName("ChooseRelationship");
                _typeChooser.setToolTipText(
                    MatrixTooltipStringResource.getString(
                    "ChooseRelationship",context.getLocale()));
                    _typeChooser.setIcon(ImageCache.getImageIcon(
                        new RelationshipGIFResource()));
                } else {
                _typeField.setToolTipText(
                    MatrixDialogStringResource.getString("Type",context.getLocale()));
                _typeChooser.setName("ChooseType");
                _typeChooser.setToolTipText(
                    MatrixTooltipStringResource.getString(
                    "ChooseType",context.getLocale()));
                _typeChooser.setIcon(ImageCache.getImageIcon(
                    new TypeGIFResource()));
                }
            // The field always shows the stored pattern of the selected filter, whatever its type.
            typePattern = filter.getTypePattern();
        }
        // The combo, field and chooser share one flag; To and From have their own flags.
        _filterBox.setEnabled(enableFilter);
        _typeField.setEnabled(enableFilter);
        _typeChooser.setEnabled(enableFilter);
        _to.setEnabled(enableTo);
        _from.setEnabled(enableFrom);
        _to.setSelected(selectTo);
        _from.setSelected(selectFrom);
        _typeField.setText(typePattern);
    }

    /**
     * Stores the pattern on the filter currently selected in the combo and redraws so the field
     * shows it.
     */
    public void setTypePattern(Context context,String pattern)
    {
        Filter filter = _filters.find((String)_filterBox.getSelectedItem());
        filter.setTypePattern(pattern);
        updateUI(context,filter.getName());
    }

    /**
     * Writes through the same setTypePattern() as setTypePattern() above, so a relationship filter
     * keeps its pattern in the same place a type filter does.
     */
    public void setRelationshipPattern(Context context,String pattern)
    {
        Filter filter = _filters.find((String)_filterBox.getSelectedItem());
        filter.setTypePattern(pattern);
        updateUI(context,filter.getName());
    }
}
