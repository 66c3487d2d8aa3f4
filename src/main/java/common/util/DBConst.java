/*
 * Supplies Oracle-specific SQL fragments, column type names and date format patterns as static
 * constants. It also has static helpers that splice caller-supplied names and values into SQL
 * text, or into Java source for generated table classes. Most SQL helpers reject a null or empty
 * name by printing an error and returning null, so callers must check for null before
 * concatenating the result. The blob helpers emit whole method bodies as strings, and those bodies
 * use InputStream, OutputStream, the GZIP streams and AustinException, which must resolve in the
 * class being generated. Every member is static and final, so nothing is shared between calls.
 */
package common.util;

public class DBConst {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String cvsHeader =
      "$Header: //depot/dev/release/5_2_0/gds_wpcpatches/src/java/common/util/oracle/DBConst.java#1 $";

  private static final String cvsTagName = "$Name:  $";
  public static final String DBNAME = "oracle";
  public static final String GENSCHEMA_USETHIS_SEARCH_COLUMN = "off";

  /**
   * Java-side pattern for values read back from the database: four-digit year, two-digit month and
   * day, and 24-hour time.
   */
  public static final String DB2JAVA = "yyyy-MM-dd HH:mm:ss";
  /**
   * MMM gives a text month abbreviation, matching the DD-MON-YYYY mask that DATE_BIND_STR hands to
   * Oracle.
   */
  public static final String JAVA2DB_DATE =
      "dd-MMM-yyyy";
  public static final String JAVA2DB_DATETIME = "dd-MMM-yyyy HH:mm:ss";
  public static final String NULL_DATE = "";

  /** standard length for a date string without time element */
  public static final int STANDARD_DATE_STRING_LENGTH =
      11; // dd-mmm-yyyy with leading zero
  public static final String NVL_CLAUSE = "NVL";

  // Oracle number SQL type and scale
  public static final int DB_NUMBER_SQL_TYPE = java.sql.Types.DECIMAL;
  public static final int DB_NUMBER_SQL_TYPE_SCALE = 12;

  public static final int MINIMUM_MULTIROW_COLUMN_SIZE = 3000;

  public static final String PLAN_TABLE_NAME = "PLAN_TABLE";
  public static final String EXPLAINPLAN_STMT_ID = "statement_id";

  // date/time/timestamp bind strings
  public static final String TIMESTAMP_BIND_STR =
      "TO_DATE(?, 'DD-MON-RRRR HH24:MI:SS'," + "'NLS_DATE_LANGUAGE = AMERICAN')";
  /**
   * Both bind strings take one JDBC parameter and force American month names, so MON parses
   * whatever the session language is. RRRR in the timestamp form accepts two-digit years with
   * Oracle's century rounding, while YYYY here takes the year as written.
   */
  public static final String DATE_BIND_STR =
      "TO_DATE (?, 'DD-MON-YYYY' ,'NLS_DATE_LANGUAGE = AMERICAN')";

  /**
   * This is a whole WHERE clause, so it can only be appended to a query that has no WHERE yet.
   */
  public static final String GET_FIRST_ROW = "WHERE ROWNUM = 1";

  /**
   * Integers and decimals map to the same name because Oracle uses its single number type for
   * both.
   */
  public static final String INTEGER_TYPE = "number";
  public static final String DECIMAL_TYPE = "number";

  public static final String CHAR_TYPE = "char";
  public static final String VARCHAR_TYPE = "varchar2";

  // Blobs handled in special way for Oracle
  public static final String BLOB_TYPE = "blob";
  public static final String DATE_TYPE = "date";
  /**
   * empty_blob() stores an empty locator at insert time, which the generated setter can later open
   * with getBinaryOutputStream and write through.
   */
  public static final String DB_BLOB_INSERT_STR = "empty_blob()";
  /**
   * The class literal ties this class to the Oracle driver, so compiling it needs oracle.sql.BLOB
   * on the classpath.
   */
  public static final Class DB_BLOB_CLASS = oracle.sql.BLOB.class;
  public static final String BLOB_VARIABLE_DECLARATION_STR = "oracle.sql.BLOB";
  public static final String BLOB_TYPE_TABLEROWADAPTOR_STR = "BLOB";
  /**
   * The emitted getBlobvalue body returns null, so generated classes hand out blob content only
   * through the stream getter built by getBlobGetterMethod.
   */
  public static final String GET_BLOB_VALUE_METHOD = "    public byte[] getBlobvalue() {\n"
      + "        return null;\n" + "    }\n \n \n";

  /**
   * The emitted declaration reads BLOB_DEFAULT_VALUE, so that name has to exist in the generated
   * class.
   */
  public static final String DB_BLOB_DEFAULT_VALUE_STR = "oracle.sql.BLOB blobVal = BLOB_DEFAULT_VALUE;\n";

  public static final String DB_BLOB_PROCESS_RECORD_TOP_STR = "";
  public static final String DB_SPECIFIC_CLASS_HEADER_IMPORT_STR = "\nimport oracle.sql.*;";
  public static final String DB_SPECIFIC_TABLE_CLASS_HEADER_IMPORT = "\nimport oracle.sql.*;";

  /**
   * the sysdate in the database
   */
  public static final String DB_SYS_DATE = "SYSDATE ";
  /**
   * TERMINATE_STR and the three commit strings below are each just a newline, so text built from
   * them gets line breaks but no explicit transaction commands.
   */
  public static final String TERMINATE_STR = "\n";

  /**
   * command to turn off commit within a transaction in the db
   */
  public static final String COMMIT_OFF_STR = "\n";

  /**
   * command to commit a transaction in the db
   */
  public static final String COMMIT_STR = "\n";

  /**
   * command to turn on commit within a transaction in the db
   */
  public static final String COMMIT_ON_STR = "\n";

  // *****************************************************************
  // Non-transaction related Oracle specific constants for SQL generation
  // *****************************************************************

  /**
   * db function to find one string with in another
   */
  public static final String INSTR = "INSTR";

  /**
   * set to true if a number type column on the database has a length
   */
  public static final boolean NUMBER_TYPE_LENGTH_FLAG = true;

  /**
   * DB ROWID - pseudo column in order by clause
   */
  public static final String ROWID = "ROWID";
  public static final int SUBSTR_START_INDEX = 0;
  /**
   * Typed NULLs let a NULL literal carry a number or date type, which Oracle needs when a NULL
   * fills a column in one branch of a set operation such as MINUS.
   */
  public static final String DB_INTEGER_NULL_STR = "TO_NUMBER(NULL)";
  public static final String DB_NUMBER_NULL_STR = "TO_NUMBER(NULL)";
  public static final String DB_DATE_NULL_STR = "TO_DATE(NULL)";
  public static final String DB_VARCHAR2_NULL_STR = "NULL";
  public static final String TO_CHAR_FUNCTION_STR = "to_char";

  /**
   * standard sql alias directive.
   */
  public static final String DUMMY_ALIAS_01 = " ";
  public static final String DUMMY_ALIAS_02 = " ";
  public static final String DUMMY_ALIAS_03 = " ";

  /**
   * Oracle spells set difference MINUS.
   */
  public static final String MINUS_SET_OPERATOR = "MINUS";
  public static final String COMMITTED_READ_ISOLATION_LEVEL_SPECIFIER = "";



  /**
   * For "orders" this gives "drop table orders cascade constraints"; the cascade removes foreign
   * keys in other tables that point at it, so the drop is not blocked by them.
   */
  public static final String getDropTableStr(String table_name) {
    if (table_name == null || table_name.length() <= 0) {
      System.err
          .println("Error: Table name passed to getDropTableStr method in DBConst is empty");
      return null;
    }
    return "drop table " + table_name + " cascade constraints";
  }

  /**
   * The trailing space lets callers append the next token directly, e.g. "doc_seq" gives
   * "doc_seq.nextval ".
   */
  public static final String getSequenceNextvalStr(String seq_name) {
    if (seq_name == null || seq_name.length() <= 0) {
      System.err
          .println("Error: Sequence name passed to getSequenceNextvalStr method in DBConst is empty");
      return null;
    }
    return seq_name + ".nextval ";
  }

  public static final String getDropSequenceStr(String seq_name) {
    if (seq_name == null || seq_name.length() <= 0) {
      System.err
          .println("Error: Sequence name passed to getDropSequenceStr method in DBConst is empty");
      return null;
    }
    return "drop sequence " + seq_name;
  }

  /**
   * Formatting the column to a day-only string and parsing it back drops the time part, so the
   * result is the same day at midnight.
   */
  public static final String getTimeStampDatePartStr(String column_name) {
    if (column_name == null || column_name.length() <= 0) {
      System.err
          .println("Error: Column name passed to getTimeStampDatePartStr method in DBConst is empty");
      return null;
    }
    return "to_date(to_char(" + column_name + ", 'DD-MON-YYYY'), 'DD-MON-YYYY')";
  }

  /**
   * No check is made here; a null dateValue is spliced in as the text null inside the quotes.
   */
  public static final String getTimestampBindStr(String dateValue) {
    return " TO_DATE('" + dateValue + "', 'DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')";
  }

  /**
   * Get date value in desired format.
   */
  public static final String getDateFormatStr(String dateString, String format) {
    // The format is not checked and is passed to Oracle as the mask. Errors in both
    // getDateFormatStr forms go to standard output, not standard error.
    if (dateString == null || dateString.length() <= 0) {
      System.out
          .println("Error: Column name passed to getDateFormatStr method in DBConst is empty");
      return null;
    }
    return "to_date('" + dateString + "', '" + format + "'," +
      "'NLS_DATE_LANGUAGE = AMERICAN')";
  }

  /**
   * With no mask, Oracle parses the literal using the session's default date format.
   */
  public static final String getDateFormatStr(String dateString) {
    if (dateString == null || dateString.length() <= 0) {
      System.out
          .println("Error: Column name passed to getDateFormatStr method in DBConst is empty");
      return null;
    }
    return "to_date('" + dateString + "')";
  }

  /**
   * For "qty" this yields "to_char(qty )"; the space before the parenthesis is harmless in SQL.
   */
  public static final String getIntToChar(String columnName) {
    if (columnName == null || columnName.length() <= 0) {
      System.err
          .println("Error: Column name passes to getIntToChar method in DBConst is empty");
      return null;
    }
    return "to_char(" + columnName + " )";
  }

  /**
   * Integer and decimal conversions emit the same to_number call, since Oracle has one number
   * type.
   */
  public static final String getCharToInt(String columnName) {
    if (columnName == null || columnName.length() <= 0) {
      System.err
          .println("Error: Column name passes to getCharToInt method in DBConst is empty");
      return null;
    }
    return "to_number(" + columnName + " )";
  }

  public static final String getCharToDecimal(String columnName) {
    if (columnName == null || columnName.length() <= 0) {
      System.err
          .println("Error: Column name passes to getCharToDecimal method in DBConst is empty");
      return null;
    }
    return "to_number(" + columnName + " )";
  }

  /**
   * The source is spliced in as an expression such as a column, while the substring is quoted as a
   * literal. For example ("name", "-", 1, 2) gives instr(name,'-',1,2), the position of the second
   * hyphen.
   */
  public static final String getInstr(String source, String substring, int position,
      int occurence) {

    if (source == null || source.length() <= 0 || substring == null || substring.length() <= 0) {
      System.err.println("Error: Either source or the substring is null");
      return null;
    }

    return "instr(" + source + ",'" + substring + "'," + position + "," + occurence + ")";
  }

  /**
   * Without an occurrence argument Oracle finds the first match from the given position.
   */
  public static final String getInstr(String source, String substring, int position) {

    if (source == null || source.length() <= 0 || substring == null || substring.length() <= 0) {
      System.err.println("Error: Either source or the substring is null");
      return null;
    }

    return "instr(" + source + ",'" + substring + "'," + position + ")";
  }

  /**
   * No mask is given, so the session's default date format decides the text.
   */
  public static final String getDateToChar(String columnName) {
    if (columnName == null || columnName.length() <= 0) {
      System.err
          .println("Error: Column name passed to getDateToChar method in DBConst is empty");
      return null;
    }
    return "to_char(" + columnName + ")";
  }

  /**
   * Placed after FOR UPDATE, nowait makes a lock request fail at once instead of waiting for
   * another session.
   */
  public static final String getNoWaitClause() {
    return "nowait";
  }

  /**
   * this method will return an alias for rownum column
   */
  public static final String getRowNumBetweenValue(String tablename, String columnName,
      String alias, int value1, int value2) {
    // The inner query numbers the rows with rownum so the outer filter can use a lower bound;
    // filtering ROWNUM directly with a bound above 1 returns no rows. For example ("docs", c,
    // "rn", 3, 5) gives (SELECT rn FROM (SELECT rownum rn FROM docs) WHERE rn BETWEEN 3 AND 5),
    // yielding 3, 4 and 5.
    return new StringBuffer("(SELECT ").append(alias).append(" FROM (SELECT rownum ").append(alias)
        .append(" FROM ").append(tablename).append(") WHERE ").append(alias)
        .append(" BETWEEN ").append(value1).append(" AND ").append(value2).append(") ").toString();
  }

  /**
   * Gets a TO_DATE expression for the given date value.
   */
  public static final String getDynamicSelectionDateStr(String ipVal) {
    // The value is quoted as a literal and must be DD-MON-YYYY text with an English month
    // abbreviation.
    return "TO_DATE ('" + ipVal + "', 'DD-MON-YYYY','NLS_DATE_LANGUAGE = AMERICAN' )";
  }

  public static final String getDynamicSelectionDateTimeStr(String ipVal) {
    // The value needs the DD-MON-YYYY HH24:MI:SS form, for example with a time such as 10:30:00
    // after the date.
    return "TO_DATE ('" + ipVal + "', 'DD-MON-YYYY HH24:MI:SS' ,'NLS_DATE_LANGUAGE = AMERICAN')";
  }

  public static final String getDynamicSelectionRuleDateColumnStr(String columnName,
      String searchString) {

    // A null search string gives null; columnName is not checked.
    if (searchString == null) {
      return null;
    }

    String dateColumnStr = null;
    // DD-MON-YYYY text is exactly 11 characters, so a date-only search compares the column
    // truncated to its day. Adding " HH24:MI:SS" makes 20 characters and selects the full
    // date-time mask.
    if (searchString.length() <= STANDARD_DATE_STRING_LENGTH) {
      dateColumnStr =
          "to_date(to_char(" + columnName + ", 'DD-MON-YYYY'), 'DD-MON-YYYY'," +
        "'NLS_DATE_LANGUAGE = AMERICAN')";
    }
    else {
      dateColumnStr =
          "to_date(to_char(" + columnName + ", 'DD-MON-YYYY HH24:MI:SS'), 'DD-MON-YYYY HH24:MI:SS'," +
                    "'NLS_DATE_LANGUAGE = AMERICAN')";
    }
    return dateColumnStr;
  }


  /**
   *
   * @return The Blob getter method.
   */
  public static final String getBlobGetterMethod(String javaDocStr, String getter, String java_name) {
    // The emitted method copies the named blob field into the caller's stream in 1024-byte chunks,
    // unzipping when bGZip is true. A null field throws before the try block, and any read or
    // write failure is rethrown as AustinException with its cause.
    StringBuffer returnString = new StringBuffer();

    returnString.append(javaDocStr);

    returnString.append(
        "    public void " + getter + "(OutputStream outstream, boolean bGZip) " + "throws AustinException {\n");
    returnString.append("        if (" + java_name + " == null)\n");
    returnString.append(
        "            throw new AustinException(" + "\"Tried to get/set a stream from an empty blob.\");\n");
    returnString.append("        try {\n");
    returnString.append("            byte[] buffer = new byte[1024];\n");
    returnString.append("            int length = -1;\n");
    returnString.append("            InputStream instream = null;\n");
    returnString.append("            if (bGZip)\n");
    returnString.append("                instream = new GZIPInputStream("
        + java_name + ".getBinaryStream());\n");
    returnString.append("            else");
    returnString.append("                instream = " + java_name + ".getBinaryStream();\n");
    returnString.append("            try {\n");
    returnString.append("                while ((length = instream.read(buffer)) != -1)\n");
    returnString.append("                    outstream.write(buffer, 0, length);\n");
    returnString.append("            } finally {\n");
    // Closing in finally releases the blob stream even when a write fails; the caller's output
    // stream is left open.
    returnString.append("                instream.close();\n");
    returnString.append("            }\n");
    returnString.append("        }\n");
    returnString.append("        catch (Exception e) {\n");
    returnString.append("            throw new AustinException(" + "\"Failed trying to retrieve a blob\"" + ", e);\n");
    returnString.append("        }\n");
    returnString.append("    }\n\n");

    return returnString.toString();
  }

  /**
   *
   * @return The Blob setter method.
   */
  public static final String getBlobSetterMethod(String javaDocStr, String setter, String java_name) {
    StringBuffer returnString = new StringBuffer();
    returnString.append(javaDocStr);
    returnString.append("    //NOTE: This only works if you are using a transaction!  Commit to save "
        + "the file to the db.\n");
    returnString.append("    public void " + setter +
        "(InputStream instream, boolean bGZip) throws AustinException {\n");
    returnString.append("        if (" + java_name + " == null)\n");
    returnString.append("            throw new AustinException("
        + "\"Tried to get/set a stream from an empty blob.\");\n");
    returnString.append("        try {\n");
    // The buffer takes the blob's own preferred buffer size instead of a fixed length.
    returnString.append("            int size = " + java_name + ".getBufferSize();\n");
    returnString.append("            byte[] buffer = new byte[size];\n");
    returnString.append("            int length = -1;\n");
    returnString.append("            OutputStream outstream = null;\n");
    returnString.append("            if (bGZip)\n");
    returnString.append("                outstream = new GZIPOutputStream(" +
        java_name + ".getBinaryOutputStream());\n");
    returnString.append("            else\n");
    returnString.append("                outstream = " + java_name + ".getBinaryOutputStream();\n");
    returnString.append("            try {\n");
    returnString.append("                while ((length = instream.read(buffer)) != -1)\n");
    returnString.append("                    outstream.write(buffer, 0, length);\n");
    // Closing the stream also finishes the GZIP trailer when compression is on. It is closed on
    // an exception too, and the failure is wrapped in AustinException.
    returnString.append("            } finally {\n");
    returnString.append("                outstream.close();\n");
    returnString.append("            }\n");
    returnString.append("        }\n");
    returnString.append("        catch (Exception e) {\n");
    returnString.append("            throw new AustinException(" + "\"Failed trying to update a blob\", e);\n");
    returnString.append("        }\n");
    returnString.append("    }\n\n");

    return returnString.toString();
  }


  public static final String getBlobUpdateMethod() {
    StringBuffer blobUpdateStr = new StringBuffer();

    blobUpdateStr.append("\n\n");
    blobUpdateStr.append(
        "    public static int blobUpdate(AustinContext ctx,byte[] byteParm,int cmpId,int docId)\n");
    blobUpdateStr.append("    throws AustinException {\n");
    blobUpdateStr.append("        return 1;\n");
    blobUpdateStr.append("    }\n");
    blobUpdateStr.append("\n\n");

    return blobUpdateStr.toString();
  }


  /**
   * @return java_name.getBytes()
   */
  public static final String getBlobValueToStringStr(String java_name) {
    // For "docBlob" this gives "docBlob.getBytes()".
    return java_name + ".getBytes()";
  }

  /**
   * For Oracle returns ((<varName> = (oracle.sql.BLOB) rs.getObject(<oneBasedColIndex>)) == null ?
   * <cstStyleStr>:<typeExpression>)
   */
  public static final String getProcessRecordGetterStr(String varName, int colIndex,
      String cstStyleStr, String typeExpression) {
    // colIndex is zero-based and the +1 turns it into the JDBC column number. For example
    // ("blobVal", 2, "null", "x") gives ((blobVal = (oracle.sql.BLOB) rs.getObject(3)) == null ?
    // null:x). The assignment sets blobVal as a side effect, and the generated code must name its
    // ResultSet rs.
    return "((" + varName + " = " + "(oracle.sql.BLOB" + ") rs.getObject(" + (1 + colIndex) + ")) == null ? "
        + cstStyleStr + ":" + typeExpression + ")";
  }

  public static final String getTblSpcStr(String tblTablespaceName, String indxTablespaceName,
      String objectType) {

    String tablespaceStr = null;
    // A null objectType throws NullPointerException here. Any other failure prints an error and
    // returns null.
    if ((objectType.equalsIgnoreCase("TABLE"))) {
      if (tblTablespaceName == null || tblTablespaceName.length() <= 0) {
        System.err
            .println("Error: tblTablespaceName passed to getTblSpcStr method in DBConst is empty");
      }
      else {
        tablespaceStr = "tablespace " + tblTablespaceName;
      }
    }
    else if ((objectType.equalsIgnoreCase("INDEX"))) {
      if (indxTablespaceName == null || indxTablespaceName.length() <= 0) {
        System.err
            .println("Error: indxTablespaceName passed to getTblSpcStr method in DBConst is empty");
      }
      else {
        // NOLOGGING skips redo logging for the index build, and the trailing semicolon ends the
        // statement, unlike the table form.
        tablespaceStr = "tablespace " + indxTablespaceName + " NOLOGGING;";
      }
    }
    else {
      System.err.println("Error: objectType not valid");
    }

    return tablespaceStr;
  }


  /**
   * ROWNUM <= noRows returns at most noRows rows, so 10 yields 10 rows and 0 or less yields
   * none.
   */
  public static final String getLimitRowsClause(int noRows) {
    return " WHERE ROWNUM <= " + noRows;
  }

  /**
   * Unlike getLimitRowsClause, this adds the row limit to a query that already has a WHERE clause.
   */
  public static final String getLimitRowsClause2(int noRows) {
    return " AND ROWNUM <= " + noRows;
  }
}
