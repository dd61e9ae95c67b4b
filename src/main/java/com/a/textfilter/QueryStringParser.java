/*
 * Parses replies shaped as a leading code followed by &key=value pairs, keeping lowercased keys
 * and their values in parallel Vectors. Lookups ignore case, return the first match, and give an
 * empty string or 0 for a missing key. For example, 5&ip=h&Port=9 gives leading code 5, ip h and
 * port 9.
 */
package com.a.textfilter;

import java.util.Vector;

public final class QueryStringParser {
    private String query = "";
    private Vector keys = new Vector();
    private Vector values = new Vector();

    public QueryStringParser(String s) {
        query = s;
        int i = s.indexOf("&");
        // Text without & has no pairs; getLeadingInt then parses the whole string, returning -1 if
        // it is not a number.
        if (i < 0) return;

        s = s.substring(i + 1);
        i = 0;
        while (s.length() > 0) {
            try {
                i = s.indexOf("=");
                int j = s.indexOf("&", i);
                if (j == -1) {
                    j = s.length();
                }
                values.addElement(s.substring(i + 1, j));
                keys.addElement(s.substring(0, i).toLowerCase());
                // After the last pair, j equals the length, so substring(j + 1) throws and the
                // catch is the usual exit; a pair without = also ends parsing there.
                s = s.substring(j + 1); //s为该字符串之后的内容
            } catch (Exception ex) {
                return;
            }
        }
    }

    public static int count = 0;
    public int getLeadingInt() {
        int i = query.indexOf("&");
        int code = -1;
        try {
            code = i == -1 ? Integer.parseInt(query) : Integer.parseInt(query.substring(0, i));
        } catch (Exception ex) {
        }
        return code;
    }

    public int getInt(String key) {
        int result = 0;
        try {
            result = Integer.parseInt(getString(key));
        } catch (Exception ex) {
        }
        return result;
    }

    public int getIntOrDefault(String key, int def) {
        int result = def;
        try {
            result = Integer.parseInt(getString(key));
        } catch (Exception ex) {
        }
        return result;
    }

    public String getString(String key) {
    	  try{
        String s = key.toLowerCase();
        for (int i=0; keys != null && i < keys.size(); i++) {
            if (((String)keys.elementAt(i)).equals(s)) {
                return (String)values.elementAt(i);
            }
        }    
    }catch(Exception ex){
		System.out.println("ex="+ex);
    }
        return "";
    }

    public String toString() {
        return query;
    }
}
