// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Arrays;
import java.util.Vector;

/**
 * A workflow activity that a task mail hands over, standing for the business object the mail
 * carries: its assignee, how it is done, whether it is accepted and completed, and its attachments;
 * its name, description and attributes are those of its object.
 */
public class Activity
{
	public static final short INTERACTIVE = 0;
	public static final short AUTOMATED = 1;
	public static final short COMPLETED = 2;

	private static final Vector<String> PRIORITIES = new Vector<String>(Arrays.asList("urgent", "high", "medium", "low"));

	public BusinessObject _object;
	public String _assignee;
	public short _type = INTERACTIVE;
	public short _state;
	public boolean _resolved;
	public short _priority = 2;
	public String _duration = "";
	public String _rate = "";
	public String _instructions = "";
	public String _program = "";
	public String _input = "";
	public Vector<BusinessObject> _attachments = new Vector<BusinessObject>();

	/**
	 * MQL "add task bus T N R to NAME[,NAME…] [automated] [priority urgent|high|medium|low]
	 * [duration D] [rate R] [instructions TEXT] [program P] [input I]": makes the activity of that
	 * object and sends its task mail to the persons, groups or roles named.
	 */
	public static String add(Store store, Session session, Vector<String> tokens) throws Exception
	{
		if (tokens.size() < 6 || !tokens.elementAt(0).equalsIgnoreCase("bus") || !tokens.elementAt(4).equalsIgnoreCase("to"))
			throw new Exception("add task needs: bus TYPE NAME REVISION to NAME");
		Activity a = new Activity();
		a._object = store.object(tokens.elementAt(1), tokens.elementAt(2), tokens.elementAt(3));
		a._assignee = tokens.elementAt(5);
		for (int i = 6; i < tokens.size(); i++) {
			String k = tokens.elementAt(i).toLowerCase();
			if (k.equals("automated")) {
				a._type = AUTOMATED;
				continue;
			}
			if (i + 1 >= tokens.size()) throw new Exception("'" + k + "' needs a value");
			String v = tokens.elementAt(++i);
			if (k.equals("priority") && PRIORITIES.contains(v.toLowerCase())) a._priority = (short) PRIORITIES.indexOf(v.toLowerCase());
			else if (k.equals("duration")) a._duration = v;
			else if (k.equals("rate")) a._rate = v;
			else if (k.equals("instructions")) a._instructions = v;
			else if (k.equals("program")) a._program = store._programs.find(v)._name;
			else if (k.equals("input")) a._input = v;
			else throw new Exception("Unknown or bad argument '" + k + " " + v + "'");
		}
		Vector<String> to = new Vector<String>();
		for (String name : a._assignee.split(","))
			if (name.trim().length() > 0) to.addElement(name.trim());
		Mail.deliver(store, session.user(), to, new Vector<String>(), a._object._name, a._instructions,
			new Vector<BusinessObject>(Arrays.asList(a._object)), Mail.TASK, a);
		return "";
	}
}
