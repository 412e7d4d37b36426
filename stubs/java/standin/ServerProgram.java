// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosProgram calls, on its store: a program runs its code as MQL lines, each
 * ${NAME} in it replaced by a macro: TYPE, NAME, REVISION and OBJECTID of the object it was opened
 * on, the MX_MACRO=NAME,value arguments, and the values of a wizard's fields. A wizard shows its
 * frames one after the other and runs its code after the last.
 */
public class ServerProgram implements bosProgram
{
	private Store _store;
	private Session _session;
	private String _name;
	private String _type;
	private String _objectName;
	private String _revision;
	private String _relationship;
	private String _direction;
	private Hashtable<String, String> _macros = new Hashtable<String, String>();
	/** The index of the wizard's frame shown. */
	private int _frame;

	public ServerProgram(Store store, Session session, String name, String type, String objectName, String revision, String relationship, String direction)
	{
		_store = store;
		_session = session;
		_name = name;
		_type = type;
		_objectName = objectName;
		_revision = revision;
		_relationship = relationship;
		_direction = direction;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void set_code(String p0) throws Exception { throw NotServed.error(); }
	public String get_code() throws Exception { throw NotServed.error(); }
	public void open() throws Exception
	{
		synchronized (_store) {
			_store._programs.find(_name);
			if (_type == null) return;
			BusinessObject o = _store.object(_type, _objectName, _revision);
			_macros.put("TYPE", o._type._name);
			_macros.put("NAME", o._name);
			_macros.put("REVISION", o._revision);
			_macros.put("OBJECTID", o._id);
		}
	}
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void rename(String p0) throws Exception { throw NotServed.error(); }
	/** All programs, each executable. */
	public bosProgramSt[] list(boolean topLevelOnly) throws Exception
	{
		synchronized (_store) {
			Vector<bosProgramSt> list = new Vector<bosProgramSt>();
			for (Program p : _store._programs.list()) list.addElement(record(p, true));
			return list.toArray(new bosProgramSt[list.size()]);
		}
	}
	/** The programs of those names that the store has, each without an image: the store keeps none. */
	public bosIconSt[] getIcons(bosStringSt[] names, String iconLocation) throws Exception
	{
		synchronized (_store) {
			Vector<bosIconSt> icons = new Vector<bosIconSt>();
			for (int i = 0; names != null && i < names.length; i++) {
				if (_store._programs.get(names[i].value) == null) continue;
				bosIconSt icon = new bosIconSt();
				icon.name = names[i].value;
				icons.addElement(icon);
			}
			return icons.toArray(new bosIconSt[icons.size()]);
		}
	}
	public boolean isJavaProgram() throws Exception { throw NotServed.error(); }
	public boolean isMqlProgram() throws Exception { throw NotServed.error(); }
	public boolean doesNeedContext() throws Exception { throw NotServed.error(); }
	public boolean isExecuting() throws Exception { throw NotServed.error(); }
	public boolean isFrameProgram() throws Exception { throw NotServed.error(); }
	public boolean isBusinessWizard() throws Exception { throw NotServed.error(); }
	public boolean doesUseExternalInterface() throws Exception { throw NotServed.error(); }
	public boolean isMethod() throws Exception { throw NotServed.error(); }
	public boolean isFunction() throws Exception { throw NotServed.error(); }
	public boolean hasMasterFrame() throws Exception { throw NotServed.error(); }
	public boolean hasStatusFrame() throws Exception { throw NotServed.error(); }
	/** The first frame; a wizard of no frames runs at once. */
	public bosFrameSt startWizard(bosStringSt[] args) throws Exception
	{
		synchronized (_store) {
			arguments(args);
			_frame = 0;
			return program()._frames.size() == 0 ? Frame.end(run()) : frame();
		}
	}
	/** Takes the values of the frame shown; the next frame, or after the last the end of the run. */
	public bosFrameSt getNextFrame(bosRPESt[] fields) throws Exception
	{
		synchronized (_store) {
			values(fields);
			if (_frame + 1 >= program()._frames.size()) return Frame.end(run());
			_frame++;
			return frame();
		}
	}
	public bosFrameSt getPreviousFrame(bosRPESt[] fields) throws Exception
	{
		synchronized (_store) {
			values(fields);
			if (_frame > 0) _frame--;
			return frame();
		}
	}
	public bosFrameSt reloadCurrentFrame() throws Exception { throw NotServed.error(); }
	/** A wizard shows no fields above its frames. */
	public bosFrameSt getMasterFrame() throws Exception
	{
		return new Frame("").record(_store, _macros, true);
	}
	public bosFrameSt getStatusFrame() throws Exception { throw NotServed.error(); }
	public bosFrameSt executeButton(String p0, bosRPESt[] p1) throws Exception { throw NotServed.error(); }
	public void setRPE(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public void setRPEValue(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public void associateBusinessObject(String p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosIconSt getFrameImage(String p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStatusSt execute() throws Exception { throw NotServed.error(); }
	/** Runs the program; gives back the lines of its output and the tasks it queued for the client. */
	public bosProgramStatusSt executeWithArgs(bosStringSt[] args) throws Exception
	{
		synchronized (_store) {
			arguments(args);
			int queued = _session._tasks.size();
			bosProgramStatusSt status = new bosProgramStatusSt();
			try {
				String output = run();
				Vector<String> values = new Vector<String>();
				if (output.length() > 0) for (String line : output.split("\n")) values.addElement(line);
				status.values = ObjectLifecycle.strings(values);
			} finally {
				List<bosClientTaskSt> tasks = _session._tasks.subList(queued, _session._tasks.size());
				status.tasks = tasks.toArray(new bosClientTaskSt[tasks.size()]);
				tasks.clear();
			}
			return status;
		}
	}
	public void close() throws Exception
	{
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception
	{
		return null;
	}

	/** The program's record: a method when it is one of some type. */
	static bosProgramSt record(Program p, boolean execute)
	{
		bosProgramSt st = new bosProgramSt();
		st.name = p._name;
		st.method = p._types.size() > 0;
		st.wizard = p._wizard;
		st.executeAccess = execute;
		return st;
	}

	private Program program() throws Exception
	{
		return _store._programs.find(_name);
	}

	/** Takes the macros of the MX_MACRO=NAME,value arguments. */
	private void arguments(bosStringSt[] args)
	{
		for (int i = 0; args != null && i < args.length; i++) {
			String a = args[i].value;
			int comma = a.indexOf(',');
			if (a.startsWith("MX_MACRO=") && comma > 0) _macros.put(a.substring(9, comma), a.substring(comma + 1));
		}
	}

	/** Takes the values of the fields as macros, several values joined by commas. */
	private void values(bosRPESt[] fields)
	{
		for (int i = 0; fields != null && i < fields.length; i++) {
			String value = "";
			for (int j = 0; fields[i].values != null && j < fields[i].values.length; j++) value += (j > 0 ? "," : "") + fields[i].values[j].value;
			_macros.put(fields[i].name, value);
		}
	}

	/** The wizard's frame shown, its fields holding the values given so far. */
	private bosFrameSt frame() throws Exception
	{
		Vector<Frame> frames = program()._frames;
		bosFrameSt frame = frames.elementAt(_frame).record(_store, _macros, false);
		frame.first = _frame == 0;
		frame.last = _frame == frames.size() - 1;
		return frame;
	}

	/** Runs the code, its macros replaced, as the context user; returns its output. */
	private String run() throws Exception
	{
		String code = program()._code;
		for (String name : _macros.keySet()) code = code.replace("${" + name + "}", _macros.get(name));
		return new Mql(_store, _session).run(code);
	}
}
