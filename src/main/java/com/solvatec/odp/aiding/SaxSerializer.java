package com.solvatec.odp.aiding;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provides shared XML attribute parsing helpers.
 */
public class SaxSerializer extends DefaultHandler {

  /**
   * Parses an XML attribute as a boolean.
   *
   * @return True or False
   */
  protected static boolean getAttributeAsBoolean( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    boolean r = false;
    // parseBoolean yields true only for "true" in any letter case. Anything else, or a missing
    // attribute, gives false.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { //  Attempt to parse the available value
        r = Boolean.parseBoolean(v);
      } catch( final NumberFormatException e ) {
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as a double.
   *
   * @return Double representation
   */
  protected static double getAttributeAsDouble( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    double r = Double.MIN_NORMAL;
    // A missing or unparseable attribute returns Double.MIN_NORMAL, the smallest positive normal
    // double, not 0.0. A result of 0.0 therefore means the attribute held zero.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { // Attempt to parse the available value
        r = Double.parseDouble(v);
      } catch( final NumberFormatException e ) {
        // Failures are only printed to standard output, so the caller gets the default and cannot
        // tell a bad value from a missing one.
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as a double array.
   *
   * @return double array representation
   */
  protected static double[] getAttributeAsDoubleArray( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    double[] rst = null;
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Convert the output to an array of double values
      final String[] colTxt = colVal.split(" ");
      // Splitting on a single space keeps empty tokens between repeated spaces and drops trailing
      // ones: "1  2 " gives three tokens, the middle one empty.
      rst = new double[colTxt.length];
      // Parse the String to get the collected values
      for( int i = 0 ; i < colTxt.length ; i++ ) {
        try { // Attempt to parse the available value
          // A token that fails to parse, including an empty one, leaves 0.0 in its slot rather
          // than shortening the array.
          rst[i] = Double.parseDouble(colTxt[i]);
        } catch( final NumberFormatException e ) {
          System.out.println(e.getMessage());
        }
      }
    }

    // Return the final result
    return rst;
  }

  /**
   * Parses an XML attribute as a float.
   *
   * @return Float representation
   */
  protected static float getAttributeAsFloat( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    float r = 0.0f;
    // Missing or unparseable input gives 0.0f. The three-argument form lets the caller choose that
    // fallback.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { //  Attempt to parse the available value
        r = Float.parseFloat(v);
      } catch( final NumberFormatException e ) {
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as a float, falling back to the given value.
   *
   * @return Float representation
   */
  protected static float getAttributeAsFloat( final Attributes attributes , final String qName , final float nullVal ) {

    // Track the default result and the available String
    float r = nullVal;
    // nullVal is returned both when the attribute is absent and when it does not parse.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { //  Attempt to parse the available value
        r = Float.parseFloat(v);
      } catch( final NumberFormatException e ) {
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as a float array.
   *
   * @return float array representation
   */
  protected static float[] getAttributeAsFloatArray( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    float[] rst = null;
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Convert the output to an array of float values
      final String[] colTxt = colVal.split(" ");
      // Same splitting rules as the double array. Bad tokens stay 0.0f.
      rst = new float[colTxt.length];
      // Parse the String to get the collected values
      for( int i = 0 ; i < colTxt.length ; i++ ) {
        try { // Attempt to parse the available value
          rst[i] = Float.parseFloat(colTxt[i]);
        } catch( final NumberFormatException e ) {
          System.out.println(e.getMessage());
        }
      }
    }

    // Return the final result
    return rst;
  }

  /**
   * Parses an XML attribute as an integer.
   *
   * @return Integer representation
   */
  protected static int getAttributeAsInt( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    int r = 0;
    // Integer.parseInt rejects decimals, so "2.5" returns 0.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { //  Attempt to parse the available value
        r = Integer.parseInt(v);
      } catch( final NumberFormatException e ) {
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as an integer array.
   *
   * @return Integer array representation
   */
  protected static int[] getAttributeAsIntArray( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    int[] rst = null;
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Convert the output to an array of integer values
      final String[] colTxt = colVal.split(" ");
      rst = new int[colTxt.length];
      // Parse the String to get the collected values
      for( int i = 0 ; i < colTxt.length ; i++ ) {
        try { // Attempt to parse the available value
          // A token such as "3.0" or an empty token fails and leaves 0 at that index.
          rst[i] = Integer.parseInt(colTxt[i]);
        } catch( final NumberFormatException e ) {
          System.out.println(e.getMessage());
        }
      }
    }

    // Return the final result
    return rst;
  }

  /**
   * Parses an XML attribute as a long.
   *
   * @return Long representation
   */
  protected static long getAttributeAsLong( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    long r = 0;
    // Missing or unparseable input gives 0.
    final String v = attributes.getValue(qName);

    if( v != null ) {
      try { //  Attempt to parse the available value
        r = Long.parseLong(v);
      } catch( final NumberFormatException e ) {
        System.out.println(e.getMessage());
      }
    }

    // Return the final result
    return r;
  }

  /**
   * Parses an XML attribute as an long array.
   *
   * @return Long array representation
   */
  protected static long[] getAttributeAsLongArray( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    long[] rst = null;
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Convert the output to an array of long values
      final String[] colTxt = colVal.split(" ");
      rst = new long[colTxt.length];
      // Parse the String to get the collected values
      for( int i = 0 ; i < colTxt.length ; i++ ) {
        try { // Attempt to parse the available value
          // Bad tokens stay 0 at their index.
          rst[i] = Long.parseLong(colTxt[i]);
        } catch( final NumberFormatException e ) {
          System.out.println(e.getMessage());
        }
      }
    }

    // Return the final result
    return rst;
  }

  /**
   * Extracts an XML attribute as a string.
   *
   * @return String representation
   */
  protected static String getAttributeAsString( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    String rst = "";
    // An absent attribute gives an empty string, never null.
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Build the final result for one element
      rst = colVal;
    }

    // Return the final result
    return rst;
  }

  /**
   * Extracts an XML attribute as a string array.
   *
   * @return String array representation
   */
  protected static String[] getAttributeAsStringArray( final Attributes attributes , final String qName ) {

    // Track the default result and the available String
    String[] rst = null;
    // Null when the attribute is absent. Repeated spaces yield empty strings, e.g. "a  b" gives
    // "a", "", "b".
    final String colVal = attributes.getValue(qName);

    if( colVal != null ) {
      // Split on spaces
      rst = colVal.split(" ");
    }

    // Return the final result
    return rst;
  }
}
