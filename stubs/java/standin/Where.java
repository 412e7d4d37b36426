// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A simple where expression of a query: terms (attribute[A], name, owner, current, description)
 * compared with ==, !=, <, >, <=, >=, ~= (wildcard match) or ~~ (the same, case ignored) to a
 * value, joined by && and || and grouped in parentheses.
 */
public class Where
{
	/** Alternatives (||), each a list of conditions (&&), each {term, operator, value}. */
	private Vector<Vector<String[]>> _alternatives;
	private Store _store;
	private String _text;
	private Vector<String> _tokens;
	private int _pos;

	public Where(Store store, String text) throws Exception
	{
		_store = store;
		_text = text;
		_tokens = tokens(text);
		_alternatives = or();
		if (_pos < _tokens.size()) throw new Exception("Expected && or || in where clause, not '" + _tokens.elementAt(_pos) + "'");
	}

	/** Terms joined by ||: the alternatives of all. */
	private Vector<Vector<String[]>> or() throws Exception
	{
		Vector<Vector<String[]>> any = and();
		while (_pos < _tokens.size() && _tokens.elementAt(_pos).equals("||")) {
			_pos++;
			any.addAll(and());
		}
		return any;
	}

	/** Terms joined by &&: each alternative of the left joined with each of the right. */
	private Vector<Vector<String[]>> and() throws Exception
	{
		Vector<Vector<String[]>> any = term();
		while (_pos < _tokens.size() && _tokens.elementAt(_pos).equals("&&")) {
			_pos++;
			Vector<Vector<String[]>> right = term(), both = new Vector<Vector<String[]>>();
			for (Vector<String[]> l : any) for (Vector<String[]> r : right) {
				Vector<String[]> all = new Vector<String[]>(l);
				all.addAll(r);
				both.addElement(all);
			}
			any = both;
		}
		return any;
	}

	/** A condition, or terms in parentheses. */
	private Vector<Vector<String[]>> term() throws Exception
	{
		if (_pos < _tokens.size() && _tokens.elementAt(_pos).equals("(")) {
			_pos++;
			Vector<Vector<String[]>> any = or();
			if (_pos >= _tokens.size() || !_tokens.elementAt(_pos++).equals(")")) throw new Exception("Missing ')' in where clause '" + _text + "'");
			return any;
		}
		if (_pos + 3 > _tokens.size()) throw new Exception("Where clause '" + _text + "' is not complete");
		String term = _tokens.elementAt(_pos), op = _tokens.elementAt(_pos + 1), value = _tokens.elementAt(_pos + 2);
		_pos += 3;
		if (" == != < > <= >= ~= ~~ ".indexOf(" " + op + " ") < 0) throw new Exception("Operator '" + op + "' is not known");
		AttributeType a = attribute(_store, term);
		if (a == null) term = term.toLowerCase();
		if (a == null && !term.equals("name") && !term.equals("owner") && !term.equals("current") && !term.equals("description"))
			throw new Exception("Where term '" + term + "' is not known");
		if (a != null && !op.startsWith("~")) {
			try { value = a.check(value); } catch (Exception e) { }
		}
		Vector<String[]> all = new Vector<String[]>();
		all.addElement(new String[] {term, op, value});
		Vector<Vector<String[]>> any = new Vector<Vector<String[]>>();
		any.addElement(all);
		return any;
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
		AttributeType a = attribute(_store, c[0]);
		String value = value(_store, o, c[0]);
		if (value == null) return false;
		if (c[1].equals("~=")) return match(c[2], value);
		if (c[1].equals("~~")) return match(c[2].toLowerCase(), value.toLowerCase());
		int cmp;
		try {
			cmp = a != null && (a._kind.equals("integer") || a._kind.equals("real"))
				? Double.compare(Double.parseDouble(value), Double.parseDouble(c[2])) : value.compareTo(c[2]);
		} catch (NumberFormatException e) {
			cmp = value.compareTo(c[2]);
		}
		if (c[1].equals("==")) return cmp == 0;
		if (c[1].equals("!=")) return cmp != 0;
		if (c[1].equals("<=")) return cmp <= 0;
		if (c[1].equals(">=")) return cmp >= 0;
		return c[1].equals("<") ? cmp < 0 : cmp > 0;
	}

	/** The value of a term for the object: attribute[A], name, owner, current or description. */
	public static String value(Store store, BusinessObject o, String term) throws Exception
	{
		AttributeType a = attribute(store, term);
		if (a != null) return o._attributes.get(a._name);
		if (term.equals("name")) return o._name;
		if (term.equals("owner")) return o._owner._name;
		if (term.equals("current")) return o._current;
		if (term.equals("description")) return o._description;
		throw new Exception("Expression '" + term + "' is not known");
	}

	/** The attribute a term attribute[A] names, or null for a basic term. */
	private static AttributeType attribute(Store store, String term) throws Exception
	{
		if (!term.startsWith("attribute[") || !term.endsWith("]")) return null;
		return store._attributes.find(term.substring(10, term.length() - 1));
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
			else if (two.equals("==") || two.equals("!=") || two.equals("~=") || two.equals("~~") || two.equals("<=") || two.equals(">=")
					|| two.equals("&&") || two.equals("||")) {
				tokens.addElement(two);
				i += 2;
			} else if (c == '<' || c == '>' || c == '(' || c == ')') {
				tokens.addElement(String.valueOf(c));
				i++;
			} else if (c == '"' || c == '\'') {
				int end = text.indexOf(c, i + 1);
				if (end < 0) throw new Exception("Missing closing quote in where clause");
				tokens.addElement(text.substring(i + 1, end));
				i = end + 1;
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(text.charAt(i)) && "=!~<>&|()".indexOf(text.charAt(i)) < 0) {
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
