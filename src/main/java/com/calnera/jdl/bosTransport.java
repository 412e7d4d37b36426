/*
 * Declares a block-by-block file transfer. startUpload and startDownload return a
 * bosTransportInfoSt that is passed back to every putNextBlock or getNextBlock call and to the
 * matching end call. Each end call returns an array of bosClientTaskSt.
 */
package com.calnera.jdl;

public interface bosTransport extends bosErrorObject {
	
 public void setStackTrace(String flag) throws Exception;  
 public void setStackTrace(MatrixSession session, String flag) throws Exception;
 public String getStackTrace() throws Exception;
 public boolean getOriginTrace() throws Exception;

 public bosTransportInfoSt startUpload(MatrixSession session, String path, boolean overWrite) throws Exception;
 /**
  * Each block is a bosFileTransportSt, the same type getNextBlock returns.
  */
 public void putNextBlock(MatrixSession session, bosTransportInfoSt upfile, bosFileTransportSt block) throws Exception;
 public bosClientTaskSt[] endUpload(MatrixSession session, bosTransportInfoSt upfile) throws Exception;
 public bosTransportInfoSt startDownload(MatrixSession session, String path) throws Exception;
 public bosFileTransportSt getNextBlock(MatrixSession session, bosTransportInfoSt infoSt) throws Exception;
 public bosClientTaskSt[] endDownload(MatrixSession session, bosTransportInfoSt download, boolean killFile) throws Exception; 

}
