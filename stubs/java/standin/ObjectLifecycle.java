// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on relationships, lifecycle states, signatures and access of business objects, for ServerBusinessObject.
 */
public class ObjectLifecycle
{
	static bosRelationshipReturnSt connect(Store store, Session session, MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4, String p5) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] disconnect(Store store, Session session, MatrixSession p0, String p1, String p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] disconnectRelID(Store store, Session session, MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	static bosRelationshipReturnSt dropConnect(Store store, Session session, MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] promote(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] demote(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] override(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] enable(Store store, Session session, MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] disable(Store store, Session session, MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] approve(Store store, Session session, MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] ignore(Store store, Session session, MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] reject(Store store, Session session, MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] schedule(Store store, Session session, MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	static bosStringSt[] stateAccess(Store store, Session session, MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	static bosStateSt[] states(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosSignatureSt[] signatures(Store store, Session session, MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	static bosExpansionSt expand(Store store, Session session, MatrixSession p0, String p1, short p2, String p3, String p4, short p5, boolean p6, bosActiveVisualsSt p7) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] grant(Store store, Session session, MatrixSession p0, String[] p1, bosAccessDelegationSt[] p2) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] revokeAll(Store store, Session session, MatrixSession p0, String[] p1) throws Exception { throw NotServed.error(); }
	static bosAccessDelegationSt[] getAccessAll(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosStringSt[] getGrantees(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static bosStringSt[] getGrantors(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
}
