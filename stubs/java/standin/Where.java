// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A simple where expression of a query: terms (attribute[A], name, owner, current, description)
 * compared with ==, !=, <, > or ~= (wildcard match) to a value, joined by && and ||.
 */
public class Where
{
	/** Alternatives (||), each a list of conditions (&&), each {term, operator, value}. */
	private Vector<Vector<String[]>> _alternatives = new Vector<Vector<String[]>>();
	private Store _store;

	public Where(Store store, String text) throws Exception
	{
		_store = store;
		Vector<String> t = tokens(text);
		Vector<String[]> all = new Vector<String[]>();
		_alternatives.addElement(all);
		for (int i = 0; ; i += 4) {
			if (i + 3 > t.size()) throw new Exception("Where clause '" + text + "' is not complete");
			String term = t.elementAt(i), op = t.elementAt(i + 1), value = t.elementAt(i + 2);
			if (!"==".equals(op) && !"!=".equals(op) && !"<".equals(op) && !">".equals(op) && !"~=".equals(op))
				throw new Exception("Operator '" + op + "' is not known");
			AttributeType a = attribute(term);
			if (a == null && !term.equals("name") && !term.equals("owner") && !term.equals("current") && !term.equals("description"))
				throw new Exception("Where term '" + term + "' is not known");
			if (a != null && !op.equals("~=")) {
				try { value = a.check(value); } catch (Exception e) { }
			}
			all.addElement(new String[] {term, op, value});
			if (i + 3 == t.size()) break;
			if (t.elementAt(i + 3).equals("||")) _alternatives.addElement(all = new Vector<String[]>());
			else if (!t.elementAt(i + 3).equals("&&")) throw new Exception("Expected && or || in where clause, not '" + t.elementAt(i + 3) + "'");
		}
	}

	public boolean matches(BusinessObject o) throws Exception
	{
		for (Vector<String[]> all : _alternatives) {
			boolean ok = true;
			for (String[] c : all) if (!(ok = test(o, c))) break;
			if (ok) return true;
		}
		return false;
	}

	private boolean test(BusinessObject o, String[] c) throws Exception
	{
		AttributeType a = attribute(c[0]);
		String value;
		if (a != null) value = o._attributes.get(a._name);
		else if (c[0].equals("name")) value = o._name;
		else if (c[0].equals("owner")) value = o._owner._name;
		else if (c[0].equals("current")) value = o._current;
		else value = o._description;
		if (value == null) return false;
		if (c[1].equals("~=")) return match(c[2], value);
		int cmp;
		try {
			cmp = a != null && (a._kind.equals("integer") || a._kind.equals("real"))
				? Double.compare(Double.parseDouble(value), Double.parseDouble(c[2])) : value.compareTo(c[2]);
		} catch (NumberFormatException e) {
			cmp = value.compareTo(c[2]);
		}
		if (c[1].equals("==")) return cmp == 0;
		if (c[1].equals("!=")) return cmp != 0;
		return c[1].equals("<") ? cmp < 0 : cmp > 0;
	}

	/** The attribute a term attribute[A] names, or null for a basic term. */
	private AttributeType attribute(String term) throws Exception
	{
		if (!term.startsWith("attribute[") || !term.endsWith("]")) return null;
		return _store._attributes.find(term.substring(10, term.length() - 1));
	}

	/** True when the text matches the pattern, in which * stands for any text and ? for one character. */
	public static boolean match(String pattern, String text)
	{
		StringBuffer regex = new StringBuffer();
		for (char c : pattern.toCharArray()) {
			if (c == '*') regex.append(".*");
			else if (c == '?') regex.append('.');
			else regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.DOTALL).matcher(text).matches();
	}

	private static Vector<String> tokens(String text) throws Exception
	{
		Vector<String> tokens = new Vector<String>();
		int i = 0, n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			String two = i + 1 < n ? text.substring(i, i + 2) : "";
			if (Character.isWhitespace(c)) i++;
			else if (two.equals("==") || two.equals("!=") || two.equals("~=") || two.equals("&&") || two.equals("||")) {
				tokens.addElement(two);
				i += 2;
			} else if (c == '<' || c == '>') {
				tokens.addElement(String.valueOf(c));
				i++;
			} else if (c == '"' || c == '\'') {
				int end = text.indexOf(c, i + 1);
				if (end < 0) throw new Exception("Missing closing quote in where clause");
				tokens.addElement(text.substring(i + 1, end));
				i = end + 1;
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(text.charAt(i)) && "=!~<>&|".indexOf(text.charAt(i)) < 0) {
					if (text.charAt(i) == '[' && text.indexOf(']', i) > 0) i = text.indexOf(']', i);
					i++;
				}
				if (i == start) throw new Exception("Where clause '" + text + "' is not valid at '" + text.substring(i) + "'");
				tokens.addElement(text.substring(start, i));
			}
		}
		return tokens;
	}
}
