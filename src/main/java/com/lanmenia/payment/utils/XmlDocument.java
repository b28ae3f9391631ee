package com.lanmenia.payment.utils;

/**
 * 报文文本
 * Keeps the XML text as built. The text may hold more than one top-level element (a signed body
 * is the Data element followed by Signature), so it is searched as text, not parsed as a whole.
 */
public class XmlDocument {
	private String xml;

	public XmlDocument(String xml) {
		this.xml = xml;
	}

	/**
	 * The first element of that name, from its start tag to its end tag, or null where there is
	 * none.
	 */
	public XmlDocument getXmlDocument(String name) {
		String startTag = "<" + name;
		String endTag = "</" + name + ">";
		for (int start = xml.indexOf(startTag); start >= 0; start = xml.indexOf(startTag, start + 1)) {
			int after = start + startTag.length();
			if (after < xml.length() && (xml.charAt(after) == '>' || Character.isWhitespace(xml.charAt(after)))) {
				int end = xml.indexOf(endTag, after);
				return end < 0 ? null : new XmlDocument(xml.substring(start, end + endTag.length()));
			}
		}
		return null;
	}

	/**
	 * A field value as element text: the five XML special characters become entities, so "A&B"
	 * becomes "A&amp;B", and null becomes an empty string.
	 */
	public static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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

	public String toString() {
		return xml;
	}
}
