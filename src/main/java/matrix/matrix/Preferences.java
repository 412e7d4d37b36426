/*
 * A preference group with a modified flag and load, apply and initialize steps, each of which may
 * throw MatrixException.
 */
package matrix.matrix;

import matrix.util.MatrixException;

public interface Preferences
{
	public boolean isModified();
	
	public void setModified(boolean b);

	public void apply() throws MatrixException;

	public void load() throws MatrixException;

	public void initialize() throws MatrixException;
}
