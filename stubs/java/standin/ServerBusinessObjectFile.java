// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.io.ByteArrayOutputStream;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessObjectFile calls, on its store.
 */
public class ServerBusinessObjectFile implements bosBusinessObjectFile
{
	private Store _store;
	private Session _session;
	private String _objectId;
	/** The format of a checkout, the file being sent and how much of it was. */
	private String _format;
	private byte[] _out;
	private int _offset;
	/** The file being checked in. */
	private ByteArrayOutputStream _in;

	static final int BLOCK_SIZE = 64 * 1024;

	public ServerBusinessObjectFile(Store store, Session session, String objectId)
	{
		_store = store;
		_session = session;
		_objectId = objectId;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] checkinFromServer(boolean p0, boolean p1, String p2, String p3, bosStringSt[] p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] checkoutToServer(boolean p0, String p1, bosStringSt[] p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringReturnSt checkoutForView(boolean p0, String p1, bosStringSt[] p2, String p3) throws Exception { throw NotServed.error(); }

	/** Begins a checkout of files of the format; with lock, locks the object unless the user holds it already. */
	public bosFileInfoSt startCheckout(String format, String directory, boolean lock) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(_objectId);
			_format = format;
			if (lock && !o._locker.equals(user._name)) {
				if (o._locker.length() > 0) throw new Exception("Business object '" + o + "' is already locked by " + o._locker);
				o._locker = user._name;
				o.history(user, "lock");
			}
			return new bosFileInfoSt();
		}
	}

	/** The first block of the named file of the format. */
	public bosFileTransportSt startFileCheckout(String name) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(_objectId);
			_out = _store._files.contents(_objectId, _format, name);
			_offset = 0;
			o.history(user, "checkout format " + _format + " file " + name);
		}
		return getNextBlock();
	}

	/** The next block of the file being checked out; one without data at its end. */
	public bosFileTransportSt getNextBlock() throws Exception
	{
		bosFileTransportSt block = block(_out, _offset);
		_offset += block.data.length;
		return block;
	}

	public bosClientTaskSt[] endCheckout(String format, boolean lock) throws Exception
	{
		return new bosClientTaskSt[0];
	}

	/** Begins a checkin into the format, which must be one of the object's policy. */
	public int startCheckin(String format, boolean append) throws Exception
	{
		synchronized (_store) {
			_session.user();
			Policy policy = _store.object(_objectId)._policy;
			if (!policy._formats.contains(_store._formats.find(format)))
				throw new Exception("Format '" + format + "' is not a format of policy '" + policy._name + "'");
			return 0;
		}
	}

	public void startFileCheckin(String name, bosFileTransportSt block) throws Exception
	{
		_in = new ByteArrayOutputStream();
		putNextBlock(block);
	}

	public void putNextBlock(bosFileTransportSt block) throws Exception
	{
		if (block.data != null) _in.write(block.data);
	}

	/**
	 * Keeps the file sent in the format, appended to its files or replacing them, and unlocks the
	 * object when asked.
	 */
	public bosClientTaskSt[] endCheckin(String store, String format, String name, String path, boolean unlock, boolean append) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(_objectId);
			_store._files.checkin(_objectId, format, name, _in.toByteArray(), append);
			o.history(user, "checkin format " + format + " file " + name);
			if (unlock && o._locker.length() > 0) {
				o._locker = "";
				o.history(user, "unlock");
			}
			return new bosClientTaskSt[0];
		}
	}

	public bosFCSReturnSt checkoutFCS(boolean p0, String p1, String p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkoutVcFCS(boolean p0, int p1, String p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCSBegin(boolean p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCSEnd(boolean p0, boolean p1, boolean p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCS(boolean p0, boolean p1, String p2, String p3, String p4, String p5, String p6, String p7) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinVcFCSBegin(String p0, int p1) throws Exception { throw NotServed.error(); }
	public bosLocationSt getCheckoutFCSLocation(String p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosLocationSt getVcFCSLocation(int p0, String p1) throws Exception { throw NotServed.error(); }
	public bosLocationSt getCheckinFCSLocation(String p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringReturnSt openForView() throws Exception { throw NotServed.error(); }
	public bosStringReturnSt openForEdit() throws Exception { throw NotServed.error(); }

	/** The block of the contents from the offset on, at most BLOCK_SIZE long. */
	static bosFileTransportSt block(byte[] data, int offset)
	{
		bosFileTransportSt block = new bosFileTransportSt();
		block.data = new byte[Math.min(BLOCK_SIZE, data.length - offset)];
		System.arraycopy(data, offset, block.data, 0, block.data.length);
		return block;
	}

	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
