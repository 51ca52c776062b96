package com.solvatec.odp.aiding;

/**
 * Helpers for the XML dumps of the aiding data.
 */
public final class Utility {

    private Utility() {
    }

    /**
     * Escapes text for an XML attribute value; null gives "".
     */
    public static String escape(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
