// Stand-in for the Point app's server (no real server can be had): a tiny JSON writer for the
// replies and a minimal JSON reader for the data file and the Sina "usershow" parameter (which the
// app writes with single quotes).
package com.weltazo.point.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

	private Json() {
	}

	/**
	 * Writes maps, collections, strings, numbers, booleans and null. Every character outside
	 * printable ASCII is written as a \\uXXXX escape, so a reply is plain ASCII whatever the
	 * reader's charset (the multipart upload reply is read byte-as-char).
	 */
	static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	/** Closes a list or object, in place of its trailing comma if it has one. */
	private static void end(StringBuilder sb, char close) {
		if (sb.charAt(sb.length() - 1) == ',')
			sb.setLength(sb.length() - 1);
		sb.append(close);
	}

	private static StringBuilder write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Map) {
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				quote(sb, String.valueOf(e.getKey()));
				write(sb.append(':'), e.getValue());
				sb.append(',');
			}
			end(sb, '}');
		} else if (value instanceof Collection) {
			sb.append('[');
			for (Object o : (Collection<?>) value)
				write(sb, o).append(',');
			end(sb, ']');
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else {
			quote(sb, value.toString());
		}
		return sb;
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20 || c > 0x7e)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		sb.append('"');
	}

	/**
	 * Reads one JSON value: objects become LinkedHashMap, arrays ArrayList, numbers Long or
	 * Double. Throws IllegalArgumentException on malformed text.
	 */
	static Object parse(String text) {
		Reader r = new Reader(text);
		Object v = r.value();
		r.skipSpace();
		if (r.pos != text.length())
			throw r.error("trailing text");
		return v;
	}

	/** The value under key as a string ("" when absent or null; numbers in plain form). */
	static String str(Map<String, Object> map, String key) {
		Object v = map == null ? null : map.get(key);
		if (v == null)
			return "";
		if (v instanceof Double && (Double) v == Math.rint((Double) v))
			return String.valueOf(((Double) v).longValue());
		return v.toString();
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> objects(Map<String, Object> map, String key) {
		List<Map<String, Object>> out = new ArrayList<>();
		Object v = map == null ? null : map.get(key);
		if (v instanceof List)
			for (Object o : (List<Object>) v)
				if (o instanceof Map)
					out.add((Map<String, Object>) o);
		return out;
	}

	static List<String> strings(Map<String, Object> map, String key) {
		List<String> out = new ArrayList<>();
		Object v = map == null ? null : map.get(key);
		if (v instanceof List)
			for (Object o : (List<?>) v)
				out.add(String.valueOf(o));
		return out;
	}

	private static final Object[][] LITERALS = { { "true", Boolean.TRUE }, { "false", Boolean.FALSE }, { "null", null } };

	private static final class Reader {
		final String s;
		int pos;

		Reader(String s) {
			this.s = s;
		}

		IllegalArgumentException error(String what) {
			return new IllegalArgumentException("JSON: " + what + " at " + pos);
		}

		void skipSpace() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
				pos++;
		}

		Object value() {
			skipSpace();
			if (pos >= s.length())
				throw error("unexpected end");
			char c = s.charAt(pos);
			if (c == '{')
				return object();
			if (c == '[')
				return array();
			if (c == '"' || c == '\'')
				return string();
			for (Object[] literal : LITERALS)
				if (s.startsWith((String) literal[0], pos)) {
					pos += ((String) literal[0]).length();
					return literal[1];
				}
			return number();
		}

		Map<String, Object> object() {
			Map<String, Object> map = new LinkedHashMap<>();
			pos++;
			if (take('}'))
				return map;
			do {
				skipSpace();
				if (pos >= s.length() || (s.charAt(pos) != '"' && s.charAt(pos) != '\''))
					throw error("key expected");
				String key = string();
				expect(':');
				map.put(key, value());
			} while (take(','));
			expect('}');
			return map;
		}

		List<Object> array() {
			List<Object> list = new ArrayList<>();
			pos++;
			if (take(']'))
				return list;
			do
				list.add(value());
			while (take(','));
			expect(']');
			return list;
		}

		/** Skips spaces, then consumes c if it comes next. */
		boolean take(char c) {
			skipSpace();
			if (pos < s.length() && s.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		void expect(char c) {
			if (!take(c))
				throw error("'" + c + "' expected");
		}

		/** A string in double quotes, or in single quotes as the app's TextCodec writes them. */
		String string() {
			StringBuilder sb = new StringBuilder();
			char quote = s.charAt(pos++);
			while (true) {
				if (pos >= s.length())
					throw error("unterminated string");
				char c = s.charAt(pos++);
				if (c == quote)
					return sb.toString();
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				if (pos >= s.length())
					throw error("bad escape");
				char e = s.charAt(pos++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					if (pos + 4 > s.length())
						throw error("bad \\u escape");
					sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default: sb.append(e);
				}
			}
		}

		Object number() {
			int start = pos;
			while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0)
				pos++;
			String n = s.substring(start, pos);
			if (n.isEmpty())
				throw error("value expected");
			try {
				if (n.contains(".") || n.contains("e") || n.contains("E"))
					return Double.valueOf(n);
				return Long.valueOf(n);
			} catch (NumberFormatException ex) {
				throw error("bad number " + n);
			}
		}
	}
}
