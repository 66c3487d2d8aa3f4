/*
 * Holds the schema metadata for the tctg_ita_item_attributes table and moves
 * GenCtgItaItemAttributes objects in and out of it. A static initializer fills shared maps and
 * lists with column definitions and DDL text, which the IGenDBTable getters return. The static
 * data methods run named queries through the database context and pass each result set to the
 * shared instance's process method, which turns rows into objects. A value string longer than one
 * row is split by insert into overlapping fragment rows numbered by row order. process joins those
 * fragments back into a single object, so readers see one value per attribute.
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

public class GenCtgItaItemAttributesTable implements IRsProcessor, IGenDBTable
{
    static private Logger logger = 
        Logger.getLogger(
        GenCtgItaItemAttributesTable.class.getName());

    /**
     * Index name to its list of column expressions, for the non-unique indexes only; indexList
     * keeps the same names in creation order.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    /**
     * tableInfo holds table-level DDL under DROP_STMT, CREATE_STMT and SYNONYM_STMT; indexInfo
     * maps each index or constraint name to a map with TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    public static final boolean VALUE_STRING_SEARCH_SUBSTRING_FLAG = false;  
    /**
     * Typed array passed to toArray in process, so the returned array takes this field's runtime
     * type; callers cast the result to GenCtgItaItemAttributes[], which relies on that type.
     */
    private Object[] _arrayTypeObj = GenCtgItaItemAttributes.EMPTY_ARRAY;

    /**
     * Single processor handed to every query; process keeps all its working state in locals, so
     * one instance serves all calls.
     */
    private static GenCtgItaItemAttributesTable _inst = new GenCtgItaItemAttributesTable();

    // table, column and index metadata
    static
    {
        // The unique constraint is registered only in indexInfo, not in indexes or indexList, so
        // it has a type and DDL but getIndexColumns returns null for it.
        HashMap indexStructure = new HashMap();
        indexStructure.put("TYPE", "UNIQUE_KEY");
        indexStructure.put("DROP_STMT", "alter table tctg_ita_item_attributes drop \n     constraint ita_0_uk;");
        indexStructure.put("CREATE_STMT",
                "alter table tctg_ita_item_attributes add \n     constraint ita_0_uk\n         unique (ita_item_id, ita_node_id, ita_order, ita_next_version_id, ita_row_order);");
        indexInfo.put("ITA_0_UK", indexStructure);

        // Columns are added in table order, and that order matches the positions processRecord
        // reads from a result set (1 for ita_company_id through 15 for ita_mod_date).
        HashMap info = new HashMap();
        info.put("NAME", "ita_company_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_catalog_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_item_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_node_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_value_numeric");
        info.put("TYPE", "number");
        info.put("LENGTH", "38, 12");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_value_string");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "3000");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_value_string_search");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "750");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_value_date");
        info.put("TYPE", "date");
        info.put("LENGTH", "");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_version_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_next_version_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_parent_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_row_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_mod_user_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ita_mod_date");
        info.put("TYPE", "date");
        info.put("LENGTH", "");
        tableColumns.add(info);

        tableInfo.put("DROP_STMT", "\n drop table tctg_ita_item_attributes cascade constraints;");
        // The statement keeps a {0} placeholder after the closing parenthesis, so getCreateSql
        // returns text that is not yet ready to run as it stands.
        tableInfo.put("CREATE_STMT",
                "\n create table tctg_ita_item_attributes\n ( \n     ita_company_id                number(9, 0),\n     ita_catalog_id                number(9, 0),\n     ita_item_id                   number(9, 0),\n     ita_node_id                   number(9, 0),\n     ita_value_numeric             number(38, 12),\n     ita_value_string              varchar2(3000),\n     ita_value_string_search       varchar2(750),\n     ita_value_date                date,\n     ita_version_id                number(9, 0),\n     ita_next_version_id           number(9, 0),\n     ita_order                     number(9, 0),\n     ita_parent_order              number(9, 0),\n     ita_row_order                 number(9, 0),\n     ita_mod_user_id               number(9, 0),\n     ita_mod_date                  date\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym ita;\n create synonym ita for tctg_ita_item_attributes;\n \n ");

        // Each index is written to three places that must stay in step: its column list in
        // indexes, its name in indexList, and its type and DDL in indexInfo.
        ArrayList indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ITA_ITEM_ID");
        indexColumns.add("ITA_NEXT_VERSION_ID");
        indexColumns.add("ITA_VERSION_ID");
        indexColumns.add("ITA_CATALOG_ID");
        indexColumns.add("ITA_NODE_ID");
        indexes.put("ICTG_ITA_0", indexColumns);
        indexList.add("ICTG_ITA_0");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ita_0;");
        indexStructure.put("CREATE_STMT",
                "create index ictg_ita_0 on tctg_ita_item_attributes (\n         ita_item_id,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_node_id\n )\n {0};");
        indexInfo.put("ICTG_ITA_0", indexStructure);

        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ITA_NODE_ID");
        indexColumns.add("ITA_VALUE_DATE");
        indexColumns.add("ITA_NEXT_VERSION_ID");
        indexColumns.add("ITA_VERSION_ID");
        indexColumns.add("ITA_CATALOG_ID");
        indexColumns.add("ITA_ITEM_ID");
        indexes.put("ICTG_ITA_1", indexColumns);
        indexList.add("ICTG_ITA_1");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ita_1;");
        indexStructure.put("CREATE_STMT",
                "create index ictg_ita_1 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_date,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");
        indexInfo.put("ICTG_ITA_1", indexStructure);

        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ITA_NODE_ID");
        indexColumns.add("ITA_VALUE_NUMERIC");
        indexColumns.add("ITA_NEXT_VERSION_ID");
        indexColumns.add("ITA_VERSION_ID");
        indexColumns.add("ITA_CATALOG_ID");
        indexColumns.add("ITA_ITEM_ID");
        indexes.put("ICTG_ITA_2", indexColumns);
        indexList.add("ICTG_ITA_2");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ita_2;");
        indexStructure.put("CREATE_STMT",
                "create index ictg_ita_2 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_numeric,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");
        indexInfo.put("ICTG_ITA_2", indexStructure);

        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ITA_NODE_ID");
        indexColumns.add("ITA_VALUE_STRING");
        indexColumns.add("ITA_NEXT_VERSION_ID");
        indexColumns.add("ITA_VERSION_ID");
        indexColumns.add("ITA_CATALOG_ID");
        indexColumns.add("ITA_ITEM_ID");
        indexes.put("ICTG_ITA_3", indexColumns);
        indexList.add("ICTG_ITA_3");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ita_3;");
        indexStructure.put("CREATE_STMT",
                "create index ictg_ita_3 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_string,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");
        indexInfo.put("ICTG_ITA_3", indexStructure);

        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ITA_NODE_ID");
        // The column entry is an expression, so code that matches these names against plain column
        // names will not find this one.
        indexColumns.add("UPPER(ITA_VALUE_STRING)");
        indexColumns.add("ITA_NEXT_VERSION_ID");
        indexColumns.add("ITA_VERSION_ID");
        indexColumns.add("ITA_CATALOG_ID");
        indexColumns.add("ITA_ITEM_ID");
        indexes.put("ICTG_ITA_4", indexColumns);
        indexList.add("ICTG_ITA_4");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ita_4;");
        indexStructure.put("CREATE_STMT",
                "create index ictg_ita_4 on tctg_ita_item_attributes (\n         ita_node_id,\n         upper(ita_value_string),\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");
        indexInfo.put("ICTG_ITA_4", indexStructure);
    }

    public String getTableName()
    {
        return "tctg_ita_item_attributes";
    }

    /**
     * The getters return the shared static collections themselves, so a caller that changes them
     * changes them for every user of this class.
     */
    public ArrayList getColumns()
    {
        return tableColumns;
    }

    public HashMap getIndexes()
    {
        return indexes;
    }

    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Returns null for a name that is not in indexInfo.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if ( null != indexStructure)
        {
            return (String) indexStructure.get("TYPE");
        }
        else
        {
            return null;
        }
    }

    /**
     * True only for UNIQUE_INDEX or UNIQUE_KEY; here that means ITA_0_UK, while the five ICTG_ITA
     * indexes and unknown names give false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = this.getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Looks only in indexes, so ITA_0_UK and unknown names give null.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) this.getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure)
        {
            return (String) indexStructure.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Like the table statement, index create text ends with the {0} placeholder.
     */
    public String getIndexCreateSql(String indexName)
    {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure)
        {
            return (String) indexStructure.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads every row, then joins fragmented value strings in a second pass, so continuation rows
     * may arrive before or after their row 0 in any order.
     */
    public Object process(AustinContext ctx, ResultSet rs) 
                throws AustinException, SQLException
    {
        GenCtgItaItemAttributes o;

        // Keys look like "42|7|3|0" for item 42, node 7, version 3, order 0; company and catalog
        // are not part of the key.
        HashMap multiRowsList = new HashMap();  // used to join multiple-row fragment. key = item_id | node_id| version_id | order.
	      HashMap multiRowIndex = new HashMap(); // assoc key with the index of its first row in results.
        ArrayList results = new ArrayList();

        int i= 0;

        // Brackets the whole read-and-join with a named perf-log iteration, ended just before
        // returning.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next())
        {
            // Builds the object by column position; processRecord always returns a new object.
            o = processRecord(ctx, rs);
            
            // unique key for this row.
	          String key = "" + o.getItemId() + "|" 
                    + o.getNodeId() + "|"
		                + o.getVersionId() + "|"
		                + o.getOrder();

            if (o != null)
            {
                int rowOrder = o.getRowOrder();
                
                // Row order -1 is what insert writes for an unsplit value, 0 for the first
                // fragment and 1, 2, ... for later fragments.
                if (rowOrder == -1) // standard full row 
                {
                    results.add(o);     /*add to result list*/
                    i++;
                }
                else if (rowOrder == 0) // first row of a fragmented value
                {
		                results.add(o);	      /*add to result list*/
		                // i counts only entries added to results, so it is the position of this
		                // row 0 in the list that the second pass appends to.
		                multiRowIndex.put(key, new Integer(i)); /*make assoc of key to index */
                    i++;
                } 
		            else if (rowOrder > 0) // fragment 
                {
                    // Continuation rows are not added to results; they are kept per key until the
                    // second pass.
                    ArrayList ar = (ArrayList) multiRowsList.get(key);  /*add to multirow list */
        
                    if (ar == null) 
                    {
                        ar = new ArrayList();
                        multiRowsList.put(key, ar);
                    }
                    
                    ar.add(o);
                }
            }
        }

        // Continuation rows are joined to row 0 of their key. A key whose row 0 is not in this
        // result set has no entry in multiRowIndex, and its continuation rows are passed over.
        Iterator itr = multiRowsList.keySet().iterator();

        while (itr.hasNext())
        {
            String key = (String)itr.next();
            ArrayList ar = (ArrayList) multiRowsList.get(key);
            Integer index = (Integer)multiRowIndex.get(key);

            // A key whose row 0 is missing from this result set is passed over here.
            if (ar == null || index == null)
            {
                continue;
            }

            // Puts fragments in row order 1, 2, ... so the text is appended in the order insert
            // split it.
            Collections.sort(ar, new RowOrderComparator());

            int fragments = ar.size();

            StringBuffer sb_value_string = new StringBuffer();

            for (int j = 0; j < fragments; j++)
            {
                // Each continuation row begins with the last VALUE_STRING_SEARCH_LENGTH (256)
                // characters of the row before it, which the substring drops; insert makes every
                // continuation row at least 257 characters long.
                o = (GenCtgItaItemAttributes)ar.get(j);

                // append fragment, skipping the part that overlaps the previous row
		        sb_value_string.append(o.getValueString().substring(VALUE_STRING_SEARCH_LENGTH));
            } 

            // append fragments to the first row
	        GenCtgItaItemAttributes appendInstance = (GenCtgItaItemAttributes) results.get(index);
            // For a 2000-character value, row 0 holds characters 0–999, row 1 after trimming adds
            // 1000–1743 and row 2 adds 1744–1999, giving back all 2000.
            appendInstance.setValueString(appendInstance.getValueString() + sb_value_string);
        }  // END foreach

        // Results keep the order in which full rows and row-0 rows came from the result set.
        Object res = results.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }  // END process

    /**
     * Each row holds at most 1000 characters, and each row after the first starts 256 characters
     * before the previous row ended, so each row adds 744 new characters.
     */
    public static final int VALUE_STRING_SEARCH_LENGTH              = 256;
    public static final int VALUE_STRING_MAX_CHARS_ON_ROW           = 1000;
    public static final int VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW    = 250;

    /**
     * Reads by position, matching the tableColumns order; position 7 (ita_value_string_search) is
     * not read, so objects built here keep whatever value the constructor gives that field.
     */
    public static GenCtgItaItemAttributes processRecord(
        AustinContext ctx, ResultSet rs
    ) throws AustinException, SQLException
    {
    int intVal;
    String strVal;
        // JDBC getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. A NULL
        // company id becomes COMPANY_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
        GenCtgItaItemAttributes rowValue = 
        
             new GenCtgItaItemAttributes(
                
                     ((intVal=rs.getInt(1))==0 ?
                             (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(2))==0 ?
                             (rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(3))==0 ?
                             (rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(4))==0 ?
                             (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                ((strVal=rs.getString(5))==null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(strVal+"")),
                
                 ((strVal=rs.getString(6))==null ? VALUE_STRING_DEFAULT_VALUE : strVal),
                    
                 ((strVal=rs.getString(8))==null ? VALUE_DATE_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(strVal+"")),
                
                     ((intVal=rs.getInt(9))==0 ?
                             (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(10))==0 ?
                             (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(11))==0 ?
                             (rs.wasNull() ? ORDER_DEFAULT_VALUE : intVal) :
                             intVal),
                
                     ((intVal=rs.getInt(12))==0 ?
                             (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : intVal) :
                             intVal)
            );
        
 // These three are read without a null check; a NULL row order comes back from getInt as 0.
 rowValue.setRowOrder(rs.getInt(13));
           rowValue.setModUserId(rs.getInt(14));
           rowValue.setModDate(ctx.getDateContext().dateFromDB(rs.getString(15)));
            
        return rowValue;
    }

    /**
     * Values put in place of SQL NULL when reading; they are public and not final, so changing one
     * changes how every later read fills NULL columns.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = (-1);
    public static int CATALOG_ID_DEFAULT_VALUE = (-1);
    public static int ITEM_ID_DEFAULT_VALUE = (-1);
    public static int NODE_ID_DEFAULT_VALUE = (-1);
    /**
     * Double.MIN_VALUE marks a missing numeric; _insert turns it back into a null parameter, so
     * NULL survives a read and write.
     */
    public static double VALUE_NUMERIC_DEFAULT_VALUE = (Double.MIN_VALUE);
    public static String VALUE_STRING_DEFAULT_VALUE = "";
    public static String VALUE_STRING_SEARCH_DEFAULT_VALUE = "";
    public static Date VALUE_DATE_DEFAULT_VALUE = null;
    public static int VERSION_ID_DEFAULT_VALUE = (-1);
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = (-1);
    public static int ORDER_DEFAULT_VALUE = (-1);
    public static int PARENT_ORDER_DEFAULT_VALUE = (-1);
    public static int ROW_ORDER_DEFAULT_VALUE = (-1);
    public static int MOD_USER_ID_DEFAULT_VALUE = (-1);
    public static Date MOD_DATE_DEFAULT_VALUE = null;


    /**
     * Runs caller-supplied SQL through the shared processor; the select must return the fifteen
     * columns in the positions processRecord reads.
     */
    public static GenCtgItaItemAttributes[] execDynQuery(AustinContext ctx,
        String query
        ) 
                throws AustinException
    {
        return (GenCtgItaItemAttributes[]) 
                ctx.getDBContext().newQuery(query).execute(inst());
    }

    /**
     * Writes one row when the value string fits in 1000 characters or is null, and otherwise one
     * row per overlapping fragment. The argument is changed in place: row order, mod user and mod
     * date are left as set by the last write.
     */
    public static void insert(AustinContext ctx,
        GenCtgItaItemAttributes argVal
        ) 
                throws AustinException
    {
        GenCtgItaItemAttributes value = argVal;

        boolean done = false;
        boolean hasFragments = false;

        // split the value into rows of at most VALUE_STRING_MAX_CHARS_ON_ROW chars,
        // each overlapping the previous one by VALUE_STRING_SEARCH_LENGTH chars
        String value_string = value.getValueString();
        // Fragments keyed by their index as a string, "0", "1", and so on.
        HashMap value_string_fragment = new HashMap();

        if (value_string != null)
        {
           done = false;
           int i = 0;
           int stringLength = value_string.length();

           while (done == false)
           {
            // start steps by 744: 0, 744, 1488, ...; end is always start plus 1000 until it is cut
            // to the string length.
            int start = (i * VALUE_STRING_MAX_CHARS_ON_ROW) - (i * VALUE_STRING_SEARCH_LENGTH);
            int end   = start + VALUE_STRING_MAX_CHARS_ON_ROW;

            // no more fragments
            if (end >= stringLength)
            {
                // The loop stops at the first fragment that reaches the end. A 1000-character
                // string gives one fragment; 1001 characters gives a second fragment of characters
                // 744–1000, which is 257 long.
                end = stringLength;
                done = true;
            }

            // An empty string gives a single empty fragment "0", which leads to a single-row
            // insert.
            value_string_fragment.put(Integer.toString(i), value_string.substring(start, end));

            if (i > 0)
            {
                hasFragments = true;
            }

            i++;
           }
        }

        // single row insert
        if (hasFragments == false)
        {
            // -1 marks an unsplit row, which process adds to its results directly.
            value.setRowOrder(-1);  // not set
            _insert(ctx, value);
        }
        else // one row per fragment
        {
            done = false;
            int i = 0;
        
            while (done == false)
            {
                // Each pass assumes the end has been reached and clears done only when fragment i
                // exists, so the loop stops at the first missing index.
                done = true;
        
                if (value_string != null)
                {
                     String stringFragment = (String)value_string_fragment.get(Integer.toString(i));
        
                     if (stringFragment != null)
                     {
                        done = false;
                     }
        
                     // The same object is reused for every fragment row; only its value string and
                     // row order change between writes, and the search string is written unchanged
                     // on each row.
                     value.setValueString(stringFragment);
                }
        
               if (done == false)
               {
                   value.setRowOrder(i);  // row order
                   // Row order i is what process later uses to sort the fragments and to find row
                   // 0.
                   _insert(ctx, value);
               }
        
               i++;
            }
            // Puts the full string back on the caller's object after the fragment writes have
            // replaced it.
            value.setValueString(value_string);
        }
    }

    /**
     * Writes exactly the fields of the object as they stand, after stamping the current user and
     * time onto it; it does no splitting, so insert is the entry point for long strings.
     */
    public static int _insert(AustinContext ctx,
        GenCtgItaItemAttributes argVal
        ) 
                throws AustinException
    {
        GenCtgItaItemAttributes value = argVal;
        int resUpd=0;
        String error = "Failed to insert 'GenCtgItaItemAttributes' object.";

        value.setModUserId(ctx.getSecurityContext().getUserId());
        value.setModDate(new Date());

        // Integer parameters in the order the insert query expects; the string array below holds
        // the numeric, text and date values.
        int aiParams[] = {
            value.getCompanyId(),
            value.getCatalogId(),
            value.getItemId(),
            value.getNodeId(),
            value.getVersionId(),
            value.getNextVersionId(),
            value.getOrder(),
            value.getParentOrder(),
            value.getRowOrder(), // -1 for an unfragmented row
            value.getModUserId()
            };

        // The numeric is sent as text, or as null when it holds the Double.MIN_VALUE marker; dates
        // go through the date context's DB formatting.
        String asParams[] = {
                   (value.getValueNumeric()==Double.MIN_VALUE?null:value.getValueNumeric()+""),
            value.getValueString(),
            value.getValueStringSearch(),
                ctx.getDateContext().formatJava4DBDateTime(value.getValueDate()),
                ctx.getDateContext().formatJava4DBDateTime(value.getModDate())
            };

        resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_INSERT, 
            aiParams, 
            asParams,
            error);

        // A write that changes no rows is treated as a failure and raised with the same message
        // passed to executeUpdate.
        if (resUpd == 0)
        {
            throw new AustinException(error);
        }

        return resUpd;
    }   

    /**
     * Delete methods return the affected row count and, unlike _insert, do not raise when it is 0;
     * fragment rows match the same keys as their row 0, so they are deleted along with it.
     */
    public static int delByItem(AustinContext ctx,
        int companyId, 
        int itemId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'delByItem' on 'GenCtgItaItemAttributes'.";

        int resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEM, 
            aiParams, 
            asParams,
            error);

        return resUpd;
    }   

    public static int delByItemVersion(AustinContext ctx,
        int companyId, 
        int itemId, 
        int versionId, 
        int nextVersionId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
            versionId, 
            nextVersionId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'delByItemVersion' on 'GenCtgItaItemAttributes'.";

        int resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMVERSION, 
            aiParams, 
            asParams,
            error);

        return resUpd;
    }   

    public static int delByItemNode(AustinContext ctx,
        int companyId, 
        int itemId, 
        int nodeId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
            nodeId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'delByItemNode' on 'GenCtgItaItemAttributes'.";

        int resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODE, 
            aiParams, 
            asParams,
            error);

        return resUpd;
    }   

    public static int delByItemNodeVersion(AustinContext ctx,
        int companyId, 
        int itemId, 
        int nodeId, 
        int versionId, 
        int nextVersionId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
            nodeId, 
            versionId, 
            nextVersionId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'delByItemNodeVersion' on 'GenCtgItaItemAttributes'.";

        int resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODEVERSION, 
            aiParams, 
            asParams,
            error);

        return resUpd;
    }   

    public static int delByCatalogId(AustinContext ctx,
        int companyId, 
        int catalogId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            catalogId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'delByCatalogId' on 'GenCtgItaItemAttributes'.";

        int resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYCATALOGID, 
            aiParams, 
            asParams,
            error);

        return resUpd;
    }   

    public static GenCtgItaItemAttributes[] getByItemVersion(AustinContext ctx,
        int companyId, 
        int itemId, 
        int versionId, 
        int nextVersionId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
            versionId, 
            nextVersionId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'getByItemVersion' on 'GenCtgItaItemAttributes'.";

        // Fragmented values come back already joined by process, so each attribute appears once in
        // the returned array.
        IQuery q = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMVERSION, 
            aiParams, 
            asParams);

        q.setErrMsg(error);

        GenCtgItaItemAttributes[] res = (GenCtgItaItemAttributes[])q.execute(inst());

        return res;
    }

    public static GenCtgItaItemAttributes getByItemNodeVersion(AustinContext ctx,
        int companyId, 
        int itemId, 
        int nodeId, 
        int versionId, 
        int nextVersionId
        ) 
                throws AustinException
    {

        int aiParams[] = {
            companyId, 
            itemId, 
            nodeId, 
            versionId, 
            nextVersionId, 
        };

        String asParams[] = null;

        String error = "Failed to execute 'getByItemNodeVersion' on 'GenCtgItaItemAttributes'.";

        // Expects at most one attribute per item, node and version pair after fragment rows have
        // been joined.
        IQuery q = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMNODEVERSION, 
            aiParams, 
            asParams);

        q.setErrMsg(error);

        GenCtgItaItemAttributes[] res = (GenCtgItaItemAttributes[])q.execute(inst());

        // More than one object is an error, one is returned, and none gives null.
        if (res.length > 1)
        {
            throw new AustinException(
                "Too many values returned by GenCtgItaItemAttributes.getByItemNodeVersion(...).");
        }
        else if (res.length == 1)
        {
            return res[0];
        }
        else 
        {
             return null;
        }
    }

    /**
     * Inner class, so it is created from the instance method process.
     */
    class RowOrderComparator implements Comparator
    {
        public int compare(Object ob1, Object ob2)
        {
	         GenCtgItaItemAttributes e1 = (GenCtgItaItemAttributes) ob1;
	         GenCtgItaItemAttributes e2 = (GenCtgItaItemAttributes) ob2;
            // Subtraction is enough because row orders here are small non-negative numbers, so the
            // difference cannot overflow.
            return (e1.getRowOrder() - e2.getRowOrder());
        }
    
        public boolean compare(Object ob1)
        {
            return false;
        }
    }
}
