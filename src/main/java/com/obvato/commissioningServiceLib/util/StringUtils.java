/*
 * Static helpers for checking, joining, splitting and formatting strings, plus a
 * "latitude|longitude" text form for Coordinate. The join and split methods come in pairs.
 * joinToString(Collection) writes separated lists, which the list-split methods read back.
 * joinToString(Map) writes "(key,value)" groups, which splitToString(String) parses.
 */
package com.obvato.commissioningServiceLib.util;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

  public static boolean isNumeric(String str)
  {
    // Accepts an optional minus, digits and an optional fraction, so "1.", ".5", "+1" and "1e3"
    // fail; a null argument throws NullPointerException.
    return str.matches("-?\\d+(\\.\\d+)?");
  }
  
  public static boolean isEmptyString(String text)
  {
    return isEmptyString(text, true);
  }

  public static boolean isEmptyString(String text, boolean doTrim) 
  {
    if (text != null && doTrim)
    {
      text = text.trim();
    }
    
    // The literal text "null" also counts as empty; with doTrim false, "  " is not empty.
    return (text == null || text.equals("null") || text.length() <= 0);
  }

  public static boolean isValidEmailAddress(String txt) 
  {
    Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$");
    Matcher matcher = emailPattern.matcher(txt);
    return matcher.matches();
  }

  public static String joinToString(Collection<?> collection, CharSequence separator)
  {
    String joined;
    if (collection.isEmpty())
    {
      joined = "";
    }
    else
    {
      StringBuilder sepValueBuilder = new StringBuilder();
      for (Object obj : collection)
      {
        sepValueBuilder.append(obj).append(separator);
      }

      // Cuts off the trailing separator: [1, 2] joined with ", " becomes "1, 2, " and then "1, 2".
      sepValueBuilder.setLength(sepValueBuilder.length() - separator.length());
      joined = sepValueBuilder.toString();
    }

    return joined;
  }

  public static ArrayList<Long> splitToLongArrayList(String value, CharSequence separator)
  {
    ArrayList<Long> result = new ArrayList<Long>();
    if (value != null && !value.isEmpty())
    {
      for (String s : StringUtils.splitToString(value,separator)) 
      {
         // A piece that is not a valid long throws NumberFormatException, and the list built so
         // far is lost.
         result.add(Long.parseLong(s));
      }
    }
    return result;
  }

  public static ArrayList<Integer> splitToIntegerArrayList(String value, CharSequence separator)
  {
    ArrayList<Integer> result = new ArrayList<Integer>();
    if (value != null && !value.isEmpty())
    {
      for (String s : StringUtils.splitToString(value,separator)) 
      {
         result.add(Integer.parseInt(s));
      }
    }
    return result;
  }
  
  public static List<String> splitToString(String value, CharSequence separator){

      List<String> seperated = new ArrayList<String>();
      // String.split treats the separator as a regular expression, so "|" or "." must be escaped;
      // trailing empty pieces are dropped.
      String[] extras = value.split(separator.toString());

      Collections.addAll(seperated, extras);
      
      return seperated;
  }
  
  public static String joinToString(Map<?,?> map)
  {
    String joined;
    if (map.isEmpty())
    {
      joined = "";
    }
    else
    {
      StringBuilder sepValueBuilder = new StringBuilder();
      for (Map.Entry<?,?> entry : map.entrySet())
      {

        // Entries are written with nothing between them, e.g. "(a,1)(b,2)", in the map's iteration
        // order; they parse back only when keys and values hold no comma or parenthesis.
        sepValueBuilder.append("(").append(entry.getKey()).append(",").append(entry.getValue()).append(")");
      }

      
      joined = sepValueBuilder.toString();
    }

    return joined;
  }
  
  
  public static Map<String, String> splitToString(String value){

      Map<String, String> seperated = new HashMap<String, String>();
      String[] extras = value.split("\\(");

      for(String e : extras) 
      {
        // the text before the first "(" holds no entry
        if (e.isEmpty())
        {
          continue;
        }
        // "a,1)" gives key "a" and value "1"; a piece without a comma throws
        // ArrayIndexOutOfBoundsException.
        String [] entry = e.split(",");
        String k = entry[0];
        // drop the closing ")"
        String v =  entry[1].substring(0, entry[1].length() - 1);
        seperated.put(k,v);
      }
      
      return seperated;
  }
  
  public static String convertBreaks(String text) {
    // Case-insensitive and allows spaces before the end, so "<br>", "<BR/>" and "<br />" all
    // become a newline.
    String pattern = "(?i)<br\\p{javaSpaceChar}*(?:/>|>)";
    String replacement = "\n";
    return text.replaceAll(pattern, replacement);
  }
  
  public static String formatTimestamp(Date timestamp){
    // A new formatter is built on each call and uses the default locale and time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    return sdf.format(timestamp);
  }

  public static String coordinateToString(Coordinate coordinate)
  {
    return coordinate != null ? coordinate.getLatitude() + "|" + coordinate.getLongitude() : "";
  }

  public static Coordinate stringToCoordinate(String s)
  {
    Coordinate coordinate = null;

    if (s != null) {
      // The bar is escaped because split takes a regular expression; any count of parts other than
      // two, or a value that fails to parse, yields null.
      String[] split = s.split("\\|");
      if (split.length == 2) {
        try {
          coordinate = new Coordinate();
          coordinate.setLatitude(Double.parseDouble(split[0]));
          coordinate.setLongitude(Double.parseDouble(split[1]));
        } catch (Exception ignored) {
          coordinate = null;
        }
      }
    }

    return coordinate;
  }
}
