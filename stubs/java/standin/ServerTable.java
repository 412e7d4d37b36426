// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTable calls, on its store.
 */
public class ServerTable implements bosTable
{
	private Store _store;
	private Session _session;

	public ServerTable(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosTableAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, String p2, bosTableAttrbSt p3) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getDerivatives(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1, String p2, bosTableSt p3) throws Exception { throw NotServed.error(); }
	public bosTableSt createCopy(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosTableColumnSt[] getTableDefinition(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosTableDataSt[] populate(MatrixSession p0, bosTableSt p1, String p2, bosActiveVisualsSt p3, String[] p4) throws Exception { throw NotServed.error(); }
	public bosTableRelationSt[] populateRel(MatrixSession p0, bosTableSt p1, String p2, bosActiveVisualsSt p3, bosRelInstanceSt[] p4) throws Exception { throw NotServed.error(); }
	public bosTableRelationSt[] expandAndPopulate(MatrixSession p0, bosTableSt p1, String p2, bosActiveVisualsSt p3, String[] p4, boolean p5, boolean p6, short p7, boolean p8) throws Exception { throw NotServed.error(); }
	public bosTableCellDataSt editCellAttribute(MatrixSession p0, String p1, String p2, bosActiveVisualsSt p3, bosTableEditAttrSt p4) throws Exception { throw NotServed.error(); }
	public bosTableCellDataSt editCellDescription(MatrixSession p0, String p1, String p2, bosActiveVisualsSt p3, bosTableEditDescriptionSt p4) throws Exception { throw NotServed.error(); }
	public bosTableSt getTable(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setTable(MatrixSession p0, bosTableSt p1, bosTableAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
