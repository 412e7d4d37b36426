// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.io.ByteArrayOutputStream;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTransport calls, on its store.
 */
public class ServerTransport implements bosTransport
{
	private Store _store;
	private Session _session;
	/** The path of the file being taken or sent, and its contents. */
	private String _path;
	private ByteArrayOutputStream _in;
	private byte[] _out;
	private int _offset;

	public ServerTransport(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }

	/** Begins to take a file for the path; an upload that may not overwrite fails when one is there. */
	public bosTransportInfoSt startUpload(MatrixSession session, String path, boolean overwrite) throws Exception
	{
		synchronized (_store) {
			_session.user();
			if (!overwrite && _store._files._uploads.containsKey(path)) throw new Exception("File '" + path + "' already exists");
			_path = path;
			_in = new ByteArrayOutputStream();
			return new bosTransportInfoSt();
		}
	}

	public void putNextBlock(MatrixSession session, bosTransportInfoSt info, bosFileTransportSt block) throws Exception
	{
		if (block.data != null) _in.write(block.data);
	}

	/** Keeps the file taken under its path. */
	public bosClientTaskSt[] endUpload(MatrixSession session, bosTransportInfoSt info) throws Exception
	{
		synchronized (_store) {
			_store._files._uploads.put(_path, _in.toByteArray());
			return new bosClientTaskSt[0];
		}
	}

	/** Begins to send the file kept under the path. */
	public bosTransportInfoSt startDownload(MatrixSession session, String path) throws Exception
	{
		synchronized (_store) {
			_session.user();
			_out = _store._files._uploads.get(path);
			if (_out == null) throw new Exception("File '" + path + "' does not exist");
			_path = path;
			_offset = 0;
			return new bosTransportInfoSt();
		}
	}

	/** The next block of the file; one without data at its end. */
	public bosFileTransportSt getNextBlock(MatrixSession session, bosTransportInfoSt info) throws Exception
	{
		bosFileTransportSt block = ServerBusinessObjectFile.block(_out, _offset);
		_offset += block.data.length;
		return block;
	}

	/** Ends the download; with delete, the file is no longer kept. */
	public bosClientTaskSt[] endDownload(MatrixSession session, bosTransportInfoSt info, boolean delete) throws Exception
	{
		synchronized (_store) {
			if (delete) _store._files._uploads.remove(_path);
			return new bosClientTaskSt[0];
		}
	}

	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
