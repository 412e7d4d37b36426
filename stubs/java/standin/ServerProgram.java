// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosProgram calls, on its store.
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
	public void open() throws Exception { throw NotServed.error(); }
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void rename(String p0) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] list(boolean p0) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(bosStringSt[] p0, String p1) throws Exception { throw NotServed.error(); }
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
	public bosFrameSt startWizard(bosStringSt[] p0) throws Exception { throw NotServed.error(); }
	public bosFrameSt getNextFrame(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public bosFrameSt getPreviousFrame(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public bosFrameSt reloadCurrentFrame() throws Exception { throw NotServed.error(); }
	public bosFrameSt getMasterFrame() throws Exception { throw NotServed.error(); }
	public bosFrameSt getStatusFrame() throws Exception { throw NotServed.error(); }
	public bosFrameSt executeButton(String p0, bosRPESt[] p1) throws Exception { throw NotServed.error(); }
	public void setRPE(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public void setRPEValue(bosRPESt[] p0) throws Exception { throw NotServed.error(); }
	public void associateBusinessObject(String p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosIconSt getFrameImage(String p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStatusSt execute() throws Exception { throw NotServed.error(); }
	public bosProgramStatusSt executeWithArgs(bosStringSt[] p0) throws Exception { throw NotServed.error(); }
	public void close() throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }
}
