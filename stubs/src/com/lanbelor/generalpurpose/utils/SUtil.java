// Stand-in for the framework's string utilities (the real library is not served by any registry).
package com.lanbelor.generalpurpose.utils;

public final class SUtil {

	private SUtil() {}

	/**
	 * Escapes the five XML special characters; null stays null.
	 */
	public static String toXmlString(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
