/*
 * Describes one table (its columns, two indexes and the SQL to drop and create them) and reads and
 * writes its rows, storing long value strings across several rows. The static initializer fills
 * shared static maps and lists that the metadata getters read. On write, insert cuts a long value
 * string into overlapping pieces and stores each piece as its own row, numbered by row order. On
 * read, every query passes its result set through the single shared instance: process turns each
 * row into an object with processRecord, then glues the pieces back onto the row whose row order
 * is 0. The delete and lookup methods send id parameters to named statements in QueryXML.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class GenCtgTmtTestMultiRowTable implements IRsProcessor, IGenDBTable {
  private static Logger logger = Logger.getLogger(GenCtgTmtTestMultiRowTable.class.getName());
  
  public String getTableName()            { return "tctg_tmt_test_multi_row"; }
  public ArrayList getColumns()           { return tableColumns; }
  public HashMap getIndexes()             { return indexes; }
  public ArrayList getIndexList()         { return indexList; }

  /**
   * Looks the name up in indexInfo and returns its TYPE entry, or null for an index name that was
   * never registered.
   */
  public String getIndexType(String ixName)      {
    HashMap ixInfo = (HashMap)indexInfo.get(ixName);
    if (null != ixInfo) {
      return (String)ixInfo.get("TYPE"); 
    } else {
      return null;
    }
  }
  
  /**
   * True only for the types UNIQUE_INDEX and UNIQUE_KEY, so it is false for both indexes
   * registered here (NON_UNIQUE_INDEX) and for unknown names.
   */
  public boolean isIndexUnique(String ixName)    {
    String type = getIndexType(ixName);
    return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
  }
  
  /**
   * Returns the list stored in the shared static map, not a copy, so changing it changes the
   * metadata for every caller.
   */
  public ArrayList getIndexColumns(String ixName)    { return (ArrayList)getIndexes().get(ixName); }
  
  /**
   * tableInfo is filled by the static initializer, so the null branch is reached only if the
   * public field is set to null elsewhere.
   */
  public String getDropSql() {
    if (null != tableInfo) {
      return (String)tableInfo.get("DROP_STMT");
    } else {
      return null;
    }
  }
  
  /**
   * The stored text ends with a {0} placeholder after the column list, and it is returned as is,
   * with nothing filled in here.
   */
  public String getCreateSql() {
    if (null != tableInfo) {
      return (String)tableInfo.get("CREATE_STMT");
    } else {
      return null;
    }
  }
  
  /**
   * The text holds two statements: it drops the synonym tmt and then creates it again for this
   * table.
   */
  public String getSynonymSql() {
    if (null != tableInfo) {
      return (String)tableInfo.get("SYNONYM_STMT");
    } else {
      return null;
    }
  }
  
  public String getIndexDropSql(String ixName) {
    HashMap ixInfo = (HashMap)indexInfo.get(ixName);
    if (null != ixInfo) {
      return (String)ixInfo.get("DROP_STMT"); 
    } else {
      return null;
    }
  }
  
  public String getIndexCreateSql(String ixName) {
    HashMap ixInfo = (HashMap)indexInfo.get(ixName);
    if (null != ixInfo) {
      return (String)ixInfo.get("CREATE_STMT"); 
    } else {
      return null;
    }
  }

  /**
   * These are declared above the static block so they already exist when it runs; moving them
   * below it would leave the block adding to null fields.
   */
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexInfo = new HashMap();
   

  /**
   *  Statically initializes the table information
   *  into the static storage structures.
   */
  static {

    // Each column is a map of NAME, TYPE and LENGTH, where LENGTH is precision and scale as text,
    // e.g. "9, 0". Columns are added in the same order as in CREATE_STMT.
    HashMap column = null;
    column = new HashMap();
    column.put("NAME", "tmt_company_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_catalog_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_item_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_node_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_type");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "100");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_value_numeric");
    column.put("TYPE", "number");
    column.put("LENGTH", "38, 8");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_value_string");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "3000");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_value_date");
    column.put("TYPE", "date");
    // A date column has no length, so LENGTH is stored as an empty string.
    column.put("LENGTH", "");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_version_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_next_version_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_parent_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "tmt_row_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);


    tableInfo.put("DROP_STMT", "\n drop table tctg_tmt_test_multi_row cascade constraints;");
    tableInfo.put("CREATE_STMT", "\n create table tctg_tmt_test_multi_row\n ( \n     tmt_company_id                number(9, 0),\n     tmt_catalog_id                number(9, 0),\n     tmt_item_id                   number(9, 0),\n     tmt_node_id                   number(9, 0),\n     tmt_type                      varchar2(100),\n     tmt_value_numeric             number(38, 8),\n     tmt_value_string              varchar2(3000),\n     tmt_value_date                date,\n     tmt_version_id                number(9, 0),\n     tmt_next_version_id           number(9, 0),\n     tmt_order                     number(9, 0),\n     tmt_parent_order              number(9, 0),\n     tmt_row_order                 number(9, 0)\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym tmt;\n create synonym tmt for tctg_tmt_test_multi_row;\n \n ");


    ArrayList indexColumns = null;
    HashMap indexStructure = null;
    indexColumns = new ArrayList();
    indexStructure = new HashMap();
    
    // Index column names are kept in upper case, while the column maps and the SQL text use lower
    // case.
    indexColumns.add("TMT_NODE_ID");
    indexColumns.add("TMT_NEXT_VERSION_ID");
    indexColumns.add("TMT_VERSION_ID");
    indexColumns.add("TMT_CATALOG_ID");
    indexColumns.add("TMT_ITEM_ID");
    // The same name keys three structures (indexes, indexList and indexInfo), and the getters
    // expect it in all three.
    indexes.put("ICTG_TMT_0", indexColumns);
    indexList.add("ICTG_TMT_0");
    indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
    indexStructure.put("DROP_STMT", "drop index ictg_tmt_0;");
    indexStructure.put("CREATE_STMT", "create index ictg_tmt_0 on tctg_tmt_test_multi_row (\n         tmt_node_id,\n         tmt_next_version_id,\n         tmt_version_id,\n         tmt_catalog_id,\n         tmt_item_id\n )\n {0};");
    indexInfo.put("ICTG_TMT_0", indexStructure);
    
    indexColumns = new ArrayList();
    indexStructure = new HashMap();
    
    indexColumns.add("TMT_ITEM_ID");
    indexColumns.add("TMT_CATALOG_ID");
    indexColumns.add("TMT_NEXT_VERSION_ID");
    indexColumns.add("TMT_VERSION_ID");
    indexColumns.add("TMT_NODE_ID");
    indexes.put("ICTG_TMT_1", indexColumns);
    indexList.add("ICTG_TMT_1");
    indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
    indexStructure.put("DROP_STMT", "drop index ictg_tmt_1;");
    indexStructure.put("CREATE_STMT", "create index ictg_tmt_1 on tctg_tmt_test_multi_row (\n         tmt_item_id,\n         tmt_catalog_id,\n         tmt_next_version_id,\n         tmt_version_id,\n         tmt_node_id\n )\n {0};");
    indexInfo.put("ICTG_TMT_1", indexStructure);
    
  }

  /**
   * Passed to toArray in process, so the returned array gets the runtime type of this array, which
   * the casts in the query methods depend on.
   */
  private Object[] _arrayTypeObj = GenCtgTmtTestMultiRow.EMPTY_ARRAY;
  /**
   * Created after the static block has run, and handed out by inst() as the processor for every
   * query on this table.
   */
  private static GenCtgTmtTestMultiRowTable _inst = new GenCtgTmtTestMultiRowTable();

  /**
   * Pieces overlap by this many characters: piece i starts at i*(1000-80), i.e. at 0, 920, 1840
   * and so on.
   */
  public static final int VALUE_STRING_SEARCH_LENGTH = 80;
  /**
   * Largest number of characters of the value string written to one row.
   */
  public static final int VALUE_STRING_MAX_CHARS_ON_ROW = 1000;

  /**
   * A NULL in the matching column is read back as these values. They are public and not final, so
   * a change here affects every later read.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int CATALOG_ID_DEFAULT_VALUE = -1;
  public static int ITEM_ID_DEFAULT_VALUE = -1;
  public static int NODE_ID_DEFAULT_VALUE = -1;
  public static String TYPE_DEFAULT_VALUE = "";
  /**
   * Double.MIN_VALUE is the smallest positive double. It stands for NULL when reading, and _insert
   * writes null for it, so a real stored value equal to it cannot be told apart from NULL.
   */
  public static double VALUE_NUMERIC_DEFAULT_VALUE = Double.MIN_VALUE;
  public static String VALUE_STRING_DEFAULT_VALUE = "";
  public static Date VALUE_DATE_DEFAULT_VALUE = null;
  public static int VERSION_ID_DEFAULT_VALUE = -1;
  public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
  public static int ORDER_DEFAULT_VALUE = -1;
  public static int PARENT_ORDER_DEFAULT_VALUE = -1;
  public static int ROW_ORDER_DEFAULT_VALUE = -1;


  // This class implements IRsProcessor, and acts as an instance of that interface 
  // when returning a row from the table.
  public static IRsProcessor inst() {
    return _inst;
  }

  
  /**
   * Reads every row, keeps the rows with row order -1 or 0 in query order, and collects the rows
   * with row order above 0 per logical key. A second pass then appends each collected group to the
   * row with row order 0 that has the same key.
   */
  public Object process(AustinContext ctx, ResultSet rs)
    throws AustinException, SQLException {

    // multiRowsList maps a key to its pieces with row order above 0; multiRowIndex maps a key to
    // the position of its row with row order 0 in results.
    HashMap multiRowsList = new HashMap();
    HashMap multiRowIndex = new HashMap();
    ArrayList results = new ArrayList();
    
    int i = 0;
    String key;
    ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			GenCtgTmtTestMultiRow o = processRecord(ctx, rs);
			// The key is itemId|nodeId|versionId|order, e.g. "7|12|2|1". Company and catalog are
			// not part of it, so rows that differ only in those fields share a key.
			key = ""+o.getItemId()+"|"+o.getNodeId()+"|"+o.getVersionId()+"|"+o.getOrder();
			
			if (o != null) {
			  int rowOrder = o.getRowOrder(); 
			  // Row order -1 means the value fit in one row.
			  if (rowOrder == -1) {
			    // not multi-row!!! Just add.
			    results.add(o);
			    i++;
			  } else if (rowOrder == 0) {
			    // multi-row!!! Just add and remember position.
			    results.add(o);
			    // i counts only rows added to results, so it is the exact list position of this
			    // row with row order 0.
			    multiRowIndex.put(key,new Integer(i));
			    i++;
			  } else if (rowOrder > 0) {
			    // multi-row but not parent
			    ArrayList ar = (ArrayList)multiRowsList.get(key);
			    if (ar==null) {
			      ar = new ArrayList();
			      multiRowsList.put(key,ar);
			    }
			    // Pieces can come in any order from the query; they are sorted in the second pass.
			    ar.add(o);
			  }
			}
	  }
	  
	  Iterator itr = multiRowsList.keySet().iterator();
	  while (itr.hasNext()) {
	    key = (String)itr.next();
	    ArrayList ar = (ArrayList)multiRowsList.get(key);
	    Integer index = (Integer)multiRowIndex.get(key);
	    // trailing fragments whose parent is not in this result set are passed over
	    if (ar == null || index == null) {
	      continue;
	    }
	    
	    // Sorts by row order so the pieces join in the order they were cut, e.g. row orders 2,1
	    // become 1,2.
	    Collections.sort(ar,new RowOrderComparator());
	    int fragments = ar.size();
		  StringBuffer sb_value_string = new StringBuffer();
		  for (int j=0;j<fragments;j++) {
        GenCtgTmtTestMultiRow o = (GenCtgTmtTestMultiRow)ar.get(j);
        // Each piece begins with the 80 characters that already end the piece before it, so they
        // are dropped. Example: piece 1 holds characters 920-1919, and after substring(80) only
        // 1000-1919 are added.
        sb_value_string.append(o.getValueString().substring(VALUE_STRING_SEARCH_LENGTH));
	    }
	    
	    GenCtgTmtTestMultiRow appendInstance = (GenCtgTmtTestMultiRow)results.get(index);
      // Only the parent object held in results is changed; the piece rows never appear in the
      // returned array.
      appendInstance.setValueString(appendInstance.getValueString()+sb_value_string);
	  }

    Object res = results.toArray(_arrayTypeObj);
    ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return res;
  }
  
	// This static method returns an instance of a row.
	public static GenCtgTmtTestMultiRow processRecord(AustinContext ctx, ResultSet rs)
    throws AustinException, SQLException {

    int intVal = 0;
    String strVal = null;

			// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0; a
			// real 0 is kept and NULL becomes the default. Column 6 is read as text and parsed
			// into a double, and column 8 is read as text and turned into a date by the date
			// context.
			GenCtgTmtTestMultiRow rowValue = new GenCtgTmtTestMultiRow(
			   (intVal = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(2)) == 0 ? (rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(3)) == 0 ? (rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : intVal) : intVal
			 , (strVal = rs.getString(5)) == null ? TYPE_DEFAULT_VALUE : strVal
			 , (strVal = rs.getString(6)) == null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(strVal+"")
			 , (strVal = rs.getString(7)) == null ? VALUE_STRING_DEFAULT_VALUE : strVal
			 , (strVal = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE : 
			          ctx.getDateContext().dateFromDB(strVal+"")
			 , (intVal = rs.getInt(9)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(10)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(11)) == 0 ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : intVal) : intVal
			 , (intVal = rs.getInt(12)) == 0 ? (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : intVal) : intVal);
			 // Row order is set after construction because the constructor takes only the first
			 // twelve columns.
			 rowValue.setRowOrder(rs.getInt(13));
			return rowValue;
  }
  

  // This static method returns an array of instances of a row.
  public static GenCtgTmtTestMultiRow[] execDynQuery(AustinContext ctx, String query)
    throws AustinException {
		// Runs the given SQL text as is. The cast holds only if the query's columns follow the
		// 13-column order processRecord reads.
		return (GenCtgTmtTestMultiRow[])ctx.getDBContext().newQuery(query).execute(inst());
	}
	
	/**
	 * Writes one row if the value string fits in 1000 characters or is null. Otherwise it writes
	 * one row per piece, with row order 0, 1, 2 and so on, all other fields equal.
	 */
	public static void insert(
	  AustinContext ctx,
	  GenCtgTmtTestMultiRow argVal
	) throws AustinException {
    GenCtgTmtTestMultiRow value = argVal;
	  
    // field tmt_value_string -> check if we need fragment it to multiple rows
    String value_string = value.getValueString();
    boolean done = false;
    boolean hasFragments = false;
    HashMap value_string_fragment = new HashMap();
    if (value_string != null) {
      done = false;
      int i = 0;
      int start = 0;
      int end = 0;
      int stringLength = value_string.length();
      while (!done) {
        // For a 2000-character string: i=0 gives 0-1000, i=1 gives 920-1920, and i=2 gives start
        // 1840 with end 2840 cut down to 2000, which ends the loop. That makes three pieces.
        start = i*VALUE_STRING_MAX_CHARS_ON_ROW - i*VALUE_STRING_SEARCH_LENGTH;
        end = start + VALUE_STRING_MAX_CHARS_ON_ROW;
        // A string of exactly 1000 characters ends at i=0 and leaves only piece 0, so hasFragments
        // stays false. At 1001 characters, a second piece, 920-1001, is made.
        if (end >= stringLength) {
          end = stringLength;
          done = true;
        }
        // Pieces are keyed by the decimal string of i, which the write loop below looks up in the
        // same way.
        value_string_fragment.put(Integer.toString(i), value_string.substring(start,end));
        if (i > 0) {
          hasFragments=true;
        }
        i++;
      }
    }
    // Row order -1 marks a single-row value, and process returns it unchanged.
    if (!hasFragments) {
      value.setRowOrder(-1);
      _insert(ctx, value);
      return;
    }
    
    // has multiple rows
    done = false;
    int i = 0;
    String stringFragment = null;
    // Runs until the lookup for index i finds no piece, which happens exactly one step past the
    // last piece.
    while (!done) {
       // check if this is the last one
       done = true;
       if (value_string!=null) {
         stringFragment = (String)value_string_fragment.get(Integer.toString(i));
         if (stringFragment != null) {
           // we did not add the last item yet
           done = false;
         }
         // This call changes the caller's object. Its value string is set back after the loop;
         // its row order keeps the last fragment's index.
         value.setValueString(stringFragment);
       }
       if (!done) {
         // Each piece is written with the same object, with only value string and row order
         // changed between the inserts.
         value.setRowOrder(i);
         _insert(ctx, value);
       }
       
       i++;
    }
    // Puts the full string back on the caller's object; its row order is left at the last written
    // index.
    value.setValueString(value_string);
	}
	
	/**
	 * Writes exactly one stored row, without cutting it into pieces; insert is the entry point
	 * that cuts long values.
	 */
	public static int _insert(
		AustinContext ctx, 
		GenCtgTmtTestMultiRow argVal
		) throws AustinException {
    
    GenCtgTmtTestMultiRow value = argVal;
    final String error = "Failed to insert 'GenCtgTmtTestMultiRow' object.";
		// The int and string arrays are passed by position, with the statement name, to
		// executeUpdate.
		int[] aiParams = new int[] {
		    value.getCompanyId()
		  , value.getCatalogId()
		  , value.getItemId()
		  , value.getNodeId()
		  , value.getVersionId()
		  , value.getNextVersionId()
		  , value.getOrder()
		  , value.getParentOrder()
		  , value.getRowOrder()
		};
    // A null date is passed to formatJava4DBDateTime as is.
    String[] asParams = new String[] {
		    value.getType()
		  , (value.getValueNumeric()==Double.MIN_VALUE?null:(value.getValueNumeric()+""))
		  , value.getValueString()
		  , ctx.getDateContext().formatJava4DBDateTime(value.getValueDate())
		};
		int resUpd = 0;
    resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_INSERT, aiParams, asParams, error);
    // Zero changed rows counts as a failed insert and throws, whereas the delete methods below
    // just return the count.
    if (resUpd == 0) {
      throw new AustinException(error);
    }
		return resUpd;
	}
	
	/**
	 * Returns the number of rows the statement deleted; 0 is not treated as an error.
	 */
	public static int delByItem(
    AustinContext ctx,
    int companyId,
    int itemId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'delByItem' on 'GenCtgTmtTestMultiRow'.";
    int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEM, aiParams, asParams, error);
    return resUpd;
  }
	
	/**
	 * Passes company, item, version and next version as int parameters, with no string parameters.
	 */
	public static int delByItemVersion(
    AustinContext ctx,
    int companyId,
    int itemId,
    int versionId,
    int nextVersionId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
      , versionId
      , nextVersionId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'delByItemVersion' on 'GenCtgTmtTestMultiRow'.";
    int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMVERSION, aiParams, asParams, error);
    return resUpd;
  }
	
	/**
	 * Passes company, item and node as int parameters; the count is returned unchecked.
	 */
	public static int delByItemNode(
    AustinContext ctx,
    int companyId,
    int itemId,
    int nodeId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
      , nodeId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'delByItemNode' on 'GenCtgTmtTestMultiRow'.";
    int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODE, aiParams, asParams, error);
    return resUpd;
  }
	
	/**
	 * Passes all five ids in the order company, item, node, version, next version.
	 */
	public static int delByItemNodeVersion(
    AustinContext ctx,
    int companyId,
    int itemId,
    int nodeId,
    int versionId,
    int nextVersionId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
      , nodeId
      , versionId
      , nextVersionId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'delByItemNodeVersion' on 'GenCtgTmtTestMultiRow'.";
    int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODEVERSION, aiParams, asParams, error);
    return resUpd;
  }
	
	/**
	 * Passes company and catalog as int parameters and returns the deleted row count.
	 */
	public static int delByCatalogId(
    AustinContext ctx,
    int companyId,
    int catalogId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , catalogId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'delByCatalogId' on 'GenCtgTmtTestMultiRow'.";
    int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYCATALOGID, aiParams, asParams, error);
    return resUpd;
  }
	
	/**
	 * The rows go through process, so a value stored as pieces comes back as one object with its
	 * full string.
	 */
	public static GenCtgTmtTestMultiRow[] getByItemVersion(
    AustinContext ctx,
    int companyId,
    int itemId,
    int versionId,
    int nextVersionId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
      , versionId
      , nextVersionId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'getByItemVersion' on 'GenCtgTmtTestMultiRow'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMVERSION, aiParams, asParams);
    q.setErrMsg(error);
    GenCtgTmtTestMultiRow[] res = (GenCtgTmtTestMultiRow[])q.execute(inst());
    return res;
  }
	
	/**
	 * Because pieces with row order above 0 are merged and not returned, a value stored as pieces
	 * still counts as one result here.
	 */
	public static GenCtgTmtTestMultiRow getByItemNodeVersion(
    AustinContext ctx,
    int companyId,
    int itemId,
    int nodeId,
    int versionId,
    int nextVersionId
  ) throws AustinException {
    int[] aiParams = new int[] {
        companyId
      , itemId
      , nodeId
      , versionId
      , nextVersionId
    };
    String[] asParams = null;
    final String error = "Failed to execute 'getByItemNodeVersion' on 'GenCtgTmtTestMultiRow'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMNODEVERSION, aiParams, asParams);
    q.setErrMsg(error);
    GenCtgTmtTestMultiRow[] res = (GenCtgTmtTestMultiRow[])q.execute(inst());
    // More than one logical row for these ids is treated as an error, not cut down to the first.
    if (res.length>1) {
      throw new AustinException("Too many values returned by GenCtgTmtTestMultiRow.getByItemNodeVersion(...).");
    } else if (res.length==1) {
      return res[0];
    } else {
      return null;
    }
  }
  
  /**
   * Inner, not static, class; process creates it from an instance method, which gives it the
   * enclosing instance it needs.
   */
  class RowOrderComparator implements Comparator {
    public int compare (Object ob1, Object ob2) {
      GenCtgTmtTestMultiRow element1 = (GenCtgTmtTestMultiRow)ob1;
      GenCtgTmtTestMultiRow element2 = (GenCtgTmtTestMultiRow)ob2;
      // Orders by row order by subtraction, giving ascending order; the row orders are small
      // non-negative numbers, so the difference keeps its sign.
      return ((element1.getRowOrder()-element2.getRowOrder()));
    }
    public boolean compare (Object ob1) {
      return false;
    }
  }
}
