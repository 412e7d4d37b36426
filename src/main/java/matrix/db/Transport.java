/*
 * Copies files between the local disk and the server in blocks of at most BLOCK_SIZE bytes. Each
 * transfer allocates a bosTransport, starts it, moves blocks, ends it and hands the end call's
 * result to the context's addClientTasks before freeing the transport; upload feeds local bytes
 * through read and block, while download loops as long as hasData holds. Every exception,
 * including the one for an existing target, passes through Context.error.
 */
package matrix.db;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.calnera.jdl.bosFileTransportSt;
import com.calnera.jdl.bosTransport;
import com.calnera.jdl.bosTransportInfoSt;

import matrix.util.MatrixException;

/**
 * Copies files between the client and the server in blocks.
 */
public class Transport
{
    /**
     * 65,536 bytes: the buffer read allocates per call and so the largest block upload sends.
     */
    static final int BLOCK_SIZE = 64 * 1024;

    private Context _context;

    public Transport(Context context)
    {
        _context = context;
    }

    /**
     * Sends the local source file to the server's target path, then deletes the source if asked.
     */
    public void upload(String source, String target, boolean deleteSource, boolean overwrite)
        throws MatrixException
    {
        try
        {
            bosTransport transport = _context.getServer().allocTransport(_context.getSession());
            bosTransportInfoSt info = transport.startUpload(_context.getSession(), target, overwrite);
            InputStream in = new FileInputStream(source);
            try
            {
                // read returns null only at end of stream, so an empty file sends no block; a 150
                // KiB file read in full buffers goes as 64, 64 and 22 KiB.
                for (byte[] data = read(in); data != null; data = read(in))
                    transport.putNextBlock(_context.getSession(), info, block(data));
            }
            finally
            {
                // Closed even when sending fails.
                in.close();
            }
            _context.addClientTasks(transport.endUpload(_context.getSession(), info));
            _context.getServer().freeTransport(_context.getSession(), transport);
            // Reached only after endUpload returned without an exception.
            if (deleteSource)
                new java.io.File(source).delete();
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Fetches the server's source file into the local target, which it replaces only when
     * overwrite is set; the server deletes its source if asked.
     */
    public void download(String source, String target, boolean deleteSource, boolean overwrite)
        throws MatrixException
    {
        try
        {
            // Checked before the server is contacted, so no transfer is started when the target
            // would be kept.
            if (!overwrite && new java.io.File(target).exists())
                throw new MatrixException("File " + target + " already exists");
            bosTransport transport = _context.getServer().allocTransport(_context.getSession());
            bosTransportInfoSt info = transport.startDownload(_context.getSession(), source);
            OutputStream out = new FileOutputStream(target);
            try
            {
                // Stops at the first null block, null data or empty array, so an empty block ends
                // the download.
                for (bosFileTransportSt block = transport.getNextBlock(_context.getSession(), info);
                     hasData(block); block = transport.getNextBlock(_context.getSession(), info))
                    out.write(block.data);
            }
            finally
            {
                out.close();
            }
            _context.addClientTasks(transport.endDownload(_context.getSession(), info, deleteSource));
            _context.getServer().freeTransport(_context.getSession(), transport);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The next block of the stream, or null at its end.
     */
    static byte[] read(InputStream in) throws java.io.IOException
    {
        byte[] buffer = new byte[BLOCK_SIZE];
        int length = in.read(buffer);
        if (length < 0)
            return null;
        // Trims to the bytes actually read, e.g. 1,000 into a 1,000-byte array, so the last block
        // carries no unused buffer.
        byte[] data = new byte[length];
        System.arraycopy(buffer, 0, data, 0, length);
        return data;
    }

    static bosFileTransportSt block(byte[] data)
    {
        bosFileTransportSt block = new bosFileTransportSt();
        block.data = data;
        return block;
    }

    static boolean hasData(bosFileTransportSt block)
    {
        return block != null && block.data != null && block.data.length > 0;
    }
}
