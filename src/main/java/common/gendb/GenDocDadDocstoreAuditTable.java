/*
 * Maps rows of the tdoc_dad_docstore_audit table to GenDocDadDocstoreAudit objects and back. A
 * static block at the end fills shared static maps that describe the columns, one index and the
 * DDL text returned by the IGenDBTable getters, and sets the defaults used for NULL columns.
 * Queries run through the context's DB layer and hand their result set to the shared instance from
 * inst(). Its process method reads each row with processRecord and returns a typed array. insert
 * binds the object's fields as separate int and string parameter arrays to a named insert
 * statement.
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
import java.util.Date;
import java.util.HashMap;

// Table: tdoc_dad_docstore_audit

public class GenDocDadDocstoreAuditTable
    implements IRsProcessor, IGenDBTable
{

    // Internal variables
    private static Logger logger = Logger.getLogger(common.gendb.GenDocDadDocstoreAuditTable.class.getName());
    /**
     * These shared collections are reassigned in the static block, so the instances created here
     * are replaced before any method can use them.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * A zero-length typed array passed to toArray makes process build a GenDocDadDocstoreAudit[]
     * rather than Object[], which the casts in execDynQuery and getByDocPath rely on.
     */
    private Object[] _arrayTypeObj = GenDocDadDocstoreAudit.EMPTY_ARRAY;
    /**
     * A single shared processor is handed to every query, so it holds no per-query state beyond
     * the typed array above.
     */
    private static GenDocDadDocstoreAuditTable _inst = new GenDocDadDocstoreAuditTable();

    // Public variables
    public static int CMP_ID_DEFAULT_VALUE;
    /**
     * Like the other defaults, this is assigned in the static block, and processRecord substitutes
     * it when the column is SQL NULL.
     */
    public static int USER_ID_DEFAULT_VALUE;
    public static String DOC_PATH_DEFAULT_VALUE;
    public static String TYPE_DEFAULT_VALUE;
    public static Date DATE_DEFAULT_VALUE;

    /**
     * Constructor.
     **/
    public GenDocDadDocstoreAuditTable()
    {
    }

    /**
     * Returns the name of this table.
     **/
    public String getTableName()
    {
        return "tdoc_dad_docstore_audit";
    }

    /**
     * Returns all columns for this table.
     **/
    public ArrayList getColumns()
    {
        return tableColumns;
    }

    /**
     * Returns all indexes for this table.
     **/
    public HashMap getIndexes()
    {
        return indexes;
    }

    /**
     * Returns a list of all index names.
     **/
    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Returns the type of a given index (either 
     * UNIQUE_INDEX or NON_UNIQUE_INDEX).
     **/
    public String getIndexType(String indexName)
    {
        // Yields null when the name is not a key of indexInfo, or when its entry has no TYPE.
        String retVal = null;
        HashMap thisIndex = (HashMap) indexInfo.get(indexName);
        if (null != thisIndex) {
            retVal = (String) thisIndex.get("TYPE");
        }
        return retVal;
    }

    /**
     * Checks to see if a given index is a unique index/key or not.
     **/
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        // An unknown index gives a null type, and the literal-first equals calls then return false
        // instead of throwing.
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns the columns in a given index.
     **/
    public ArrayList getIndexColumns(String indexName)
    {
        // Keys are the uppercase index names, so a lookup with "idoc_dad_0" returns null while
        // "IDOC_DAD_0" returns the column list.
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns the drop statement for this table.
     **/
    public String getDropSql()
    {
        if (null != tableInfo) {
            // Returns null when the map lacks the key, as for the other statement getters.
            return (String) tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }

    /**
     * Returns the create statement for this table.
     **/
    public String getCreateSql()
    {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * Returns the synonym statement for this table.
     **/
    public String getSynonymSql()
    {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }

    /**
     * Returns the drop statement for a given index.
     **/
    public String getIndexDropSql(String indexName)
    {
        HashMap thisIndex = (HashMap) indexInfo.get(indexName);
        if (null != thisIndex) {
            return (String) thisIndex.get("DROP_STMT");
        } else {
            return null;
        }
    }

    /**
     * Returns the create statement for a given index.
     **/
    public String getIndexCreateSql(String indexName)
    {
        HashMap thisIndex = (HashMap) indexInfo.get(indexName);
        if (null != thisIndex) {
            return (String) thisIndex.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * Gets the single Insatnce of this class.
     **/
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Takes a database cursor and skims through it, generating an array
     * of data objects from the results.
     **/
    public Object process(
        AustinContext ctx,
        ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList results = new ArrayList();
        int i = 0;
        // The performance log brackets the whole read loop, so the timing covers every row
        // converted.
        ctx.getPerfLog().beginIteration(
            "RsProcessor::ReadingResultSet");
        while (rs.next()) {
            i++;
            Object o = processRecord(ctx, rs);
            if (o != null) {
                results.add(o);
            }
        }
        // toArray allocates a new array of the runtime type of _arrayTypeObj sized to the results,
        // so an empty result set yields a zero-length GenDocDadDocstoreAudit[].
        Object res = results.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    /**
     * Takes a record from a database cursor and pulls out all the 
     * column values, constructing a data object for the row from 
     * those values.
     **/
    public static GenDocDadDocstoreAudit processRecord(
        AustinContext ctx,
        ResultSet rs)
        throws AustinException, SQLException
    {
        int intVal;
        String strVal;
        // Columns are read by position, so any query given to this processor must select cmp id,
        // user id, doc path, type and date in that order.
        GenDocDadDocstoreAudit rowValue 
            = new GenDocDadDocstoreAudit(
            ((intVal = rs.getInt(1)) == 0) ? rs.wasNull() ? CMP_ID_DEFAULT_VALUE : intVal : intVal,
            ((intVal = rs.getInt(2)) == 0) ? rs.wasNull() ? USER_ID_DEFAULT_VALUE : intVal : intVal,
            ((strVal = rs.getString(3)) == null) ? DOC_PATH_DEFAULT_VALUE : strVal,
            ((strVal = rs.getString(4)) == null) ? TYPE_DEFAULT_VALUE : strVal,
            ((strVal = rs.getString(5)) == null) ? DATE_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(strVal + "")
        );
        return rowValue;
    }

    /**
     * Executes an arbitrary query.
     **/
    public static GenDocDadDocstoreAudit[] execDynQuery(
        AustinContext ctx,
        String query)
        throws AustinException
    {
        // The cast holds because process returns an array typed by _arrayTypeObj, whatever the SQL
        // text selects.
        return (GenDocDadDocstoreAudit[]) ctx.getDBContext().newQuery(
            query).execute
            (GenDocDadDocstoreAuditTable.inst());
    }


    /**
     * Inserts a data object into the database.
     **/
    public static int insert(
        AustinContext ctx,
        GenDocDadDocstoreAudit argVal)
        throws AustinException
    {
        GenDocDadDocstoreAudit value = argVal;
        String error = "Failed to insert 'GenDocDadDocstoreAudit' object.";
        // The int and string parameter arrays are bound separately, so their element order must
        // match the placeholders of the named insert statement.
        int[] aiParams = new int[] 
        {
            value.getCmpId(),
            value.getUserId()
        };
        String[] asParams = new String[] 
        {
            value.getDocPath(),
            value.getType(),
            ctx.getDateContext().formatJava4DBDateTime(value.getDate())
        };
        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_DOC_DAD_DOCSTORE_AUDIT_INSERT,
            aiParams,
            asParams,
            error);
        // An update count of zero is turned into an exception carrying the same message given to
        // executeUpdate.
        if (resUpd == 0) {
            throw new AustinException(error);
        }
        return resUpd;
    }

    /**
     * Gets all data objects with selected dadCmpId and dadDocPath.
     **/
    public static GenDocDadDocstoreAudit[] getByDocPath(
        AustinContext ctx,
        int cmpId, String docPath)
        throws AustinException
    {
        int[] aiParams = new int[] 
        {
            cmpId
        };
        String[] asParams = new String[] 
        {
            docPath
        };
        String error = "Failed to execute 'getByDocPath' on 'GenDocDadDocstoreAudit'.";
        // cmpId goes in the int array and docPath in the string array, the split the named
        // statement expects.
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_DOC_DAD_DOCSTORE_AUDIT_GETBYDOCPATH, aiParams, asParams);
        q.setErrMsg(error);
        GenDocDadDocstoreAudit[] res 
            = (GenDocDadDocstoreAudit[]) q.execute(GenDocDadDocstoreAuditTable.inst());
        return res;
    }

    // Structure/index info.
    static {
        // The static block runs after the field initializers above, so these fresh collections are
        // the ones every getter sees.
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        HashMap info = new HashMap();
        info.put("NAME", "dad_cmp_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dad_user_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dad_doc_path");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "1000");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dad_type");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "128");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dad_date");
        info.put("TYPE", "date");
        info.put("LENGTH", "");
        tableColumns.add(info);
        tableInfo.put("DROP_STMT", "\n drop table tdoc_dad_docstore_audit cascade constraints;");
        // The create text keeps a {0} placeholder after the column list, which is not filled in
        // here.
        tableInfo.put("CREATE_STMT", "\n create table tdoc_dad_docstore_audit\n ( \n     dad_cmp_id                    number(9, 0),\n     dad_user_id                   number(9, 0),\n     dad_doc_path                  varchar2(1000),\n     dad_type                      varchar2(128),\n     dad_date                      date\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dad;\n create synonym dad for tdoc_dad_docstore_audit;\n \n ");
        ArrayList indexColumns;
        HashMap indexStructure;
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // The index lists doc path before cmp id, and getIndexColumns returns them in this order.
        indexColumns.add("DAD_DOC_PATH");
        indexColumns.add("DAD_CMP_ID");
        indexes.put("IDOC_DAD_0", indexColumns);
        indexList.add("IDOC_DAD_0");
        // Marked non-unique, so isIndexUnique("IDOC_DAD_0") returns false.
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index idoc_dad_0;");
        indexStructure.put("CREATE_STMT", "create index idoc_dad_0 on tdoc_dad_docstore_audit (\n         dad_doc_path,\n         dad_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DAD_0", indexStructure);
        // End structure/index info.

        // Set initial public variables.
        CMP_ID_DEFAULT_VALUE = -1;
        USER_ID_DEFAULT_VALUE = -1;
        DOC_PATH_DEFAULT_VALUE = "";
        TYPE_DEFAULT_VALUE = "";
        // A NULL date column therefore produces a null Date in the data object.
        DATE_DEFAULT_VALUE = null;
    }


}
