/*
 * Keeps the list of PaginatorData choices shown by PaginatorBar, along with a default choice and a
 * copy of the current choice.
 */
package matrix.common;

import java.util.Vector;

public class PaginatorModel {

    private Vector _data = new Vector();

    private PaginatorData _current = null;

    private PaginatorData _default = null;

    public void PaginatorModel() {
    }

    public void addData(String name, String expression, boolean usesBO,
            String from, String to, int by) {

        PaginatorData data = new PaginatorData(name, expression, usesBO, from,
                to, by);
        _data.addElement(data);
        // The first entry added becomes the default unless setDefault picks another one.
        if (_default == null)
            _default = data;

    }

    public Vector getData() {

        return _data;

    }

    public void setDefault(PaginatorData data) {

        _default = data;

    }

    public PaginatorData getDefault() {

        return _default;

    }

    public void setCurrent(PaginatorData data) {

        // Stores a copy, so later edits to the passed object do not change the current entry.
        _current = new PaginatorData(data);

    }

    public PaginatorData getCurrent() {

        return _current;

    }

}
