// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on methods and forms of business objects, for ServerBusinessObject, and of
 * types, for ServerBusinessType. A type's methods and forms are those made for it or for a type it
 * derives from; on an object, the context user may execute a method with execute access and view a
 * form with viewform access.
 */
public class ObjectPrograms
{
	static bosProgramSt[] getMethods(Store store, Session session, MatrixSession matrixSession, String id, boolean flag) throws Exception
	{
		synchronized (store) {
			BusinessObject o = store.object(id);
			return methods(store, o._type, ObjectLifecycle.access(o, session.user()).contains("execute"));
		}
	}

	static bosFormSt[] getForms(Store store, Session session, MatrixSession matrixSession, String id, boolean showHidden, boolean showNonWebEnabled, boolean showWebEnabled) throws Exception
	{
		synchronized (store) {
			BusinessObject o = store.object(id);
			return forms(store, o._type, ObjectLifecycle.access(o, session.user()).contains("viewform"));
		}
	}

	/** The methods of the type of that name, each executable. */
	public static bosProgramSt[] typeMethods(Store store, String type) throws Exception
	{
		synchronized (store) {
			return methods(store, store._types.find(type), true);
		}
	}

	/** The forms of the type of that name, each viewable. */
	public static bosFormSt[] typeForms(Store store, String type) throws Exception
	{
		synchronized (store) {
			return forms(store, store._types.find(type), true);
		}
	}

	/** Whether the type has methods. */
	public static boolean hasMethods(Store store, BusinessType type)
	{
		return methods(store, type, true).length > 0;
	}

	private static bosProgramSt[] methods(Store store, BusinessType type, boolean execute)
	{
		Vector<bosProgramSt> list = new Vector<bosProgramSt>();
		for (Program p : store._programs.list())
			if (p._types.size() > 0 && type.isOneOf(p._types)) list.addElement(ServerProgram.record(p, execute));
		return list.toArray(new bosProgramSt[list.size()]);
	}

	private static bosFormSt[] forms(Store store, BusinessType type, boolean view)
	{
		Vector<bosFormSt> list = new Vector<bosFormSt>();
		for (Form f : store._forms.list()) {
			if (!type.isOneOf(f._types)) continue;
			bosFormSt st = new bosFormSt();
			st.name = f._name;
			st.description = f._description;
			st.viewAccess = view;
			list.addElement(st);
		}
		return list.toArray(new bosFormSt[list.size()]);
	}
}
