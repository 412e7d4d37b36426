/*
 * Declares the one method through which an implementer hands out its Form.
 */
package matrix.common;

import matrix.db.Form;

/**
 * FormContainer Interface
 *
 */
public interface FormContainer
{
	public Form getForm();
}
