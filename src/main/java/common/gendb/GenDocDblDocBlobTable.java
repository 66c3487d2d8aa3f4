package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.sql.BLOB;

// Table: tdoc_dbl_doc_blob

public class GenDocDblDocBlobTable
    implements IRsProcessor, IGenDBTable
{

    // Internal variables
    private static Logger logger = Logger.getLogger(common.gendb.GenDocDblDocBlobTable.class.getName());
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * Typed empty array so that toArray yields a GenDocDblDocBlob[] that callers can cast.
     */
    private Object[] _arrayTypeObj = GenDocDblDocBlob.EMPTY_ARRAY;
    private static GenDocDblDocBlobTable _inst = new GenDocDblDocBlobTable();

    // Public variables
    public static int CMP_ID_DEFAULT_VALUE;
    public static int DOC_ID_DEFAULT_VALUE;
    public static BLOB BLOB_DEFAULT_VALUE;

    /**
     * Constructor.
     **/
    public GenDocDblDocBlobTable()
    {
    }

    /**
     * Returns the name of this table.
     **/
    public String getTableName()
    {
        return "tdoc_dbl_doc_blob";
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
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns the columns in a given index.
     **/
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns the drop statement for this table.
     **/
    public String getDropSql()
    {
        if (null != tableInfo) {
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
        ctx.getPerfLog().beginIteration(
            "RsProcessor::ReadingResultSet");
        while (rs.next()) {
            i++;
            Object o = processRecord(ctx, rs);
            if (o != null) {
                results.add(o);
            }
        }
        Object res = results.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    /**
     * Takes a record from a database cursor and pulls out all the 
     * column values, constructing a data object for the row from 
     * those values.
     **/
    public static GenDocDblDocBlob processRecord(
        AustinContext ctx,
        ResultSet rs)
        throws AustinException, SQLException
    {
        int intVal;
        // The BLOB is taken as a driver-specific object. A NULL column yields BLOB_DEFAULT_VALUE,
        // which is null, and the getBlob and setBlob methods then throw.
        BLOB blobVal = BLOB_DEFAULT_VALUE;
        GenDocDblDocBlob rowValue 
            = new GenDocDblDocBlob(
            ((intVal = rs.getInt(1)) == 0) ? rs.wasNull() ? CMP_ID_DEFAULT_VALUE : intVal : intVal,
            ((intVal = rs.getInt(2)) == 0) ? rs.wasNull() ? DOC_ID_DEFAULT_VALUE : intVal : intVal,
            ((blobVal = (oracle.sql.BLOB)rs.getObject(3)) == null) ? BLOB_DEFAULT_VALUE : blobVal
        );
        return rowValue;
    }

    /**
     * Executes an arbitrary query.
     **/
    public static GenDocDblDocBlob[] execDynQuery(
        AustinContext ctx,
        String query)
        throws AustinException
    {
        return (GenDocDblDocBlob[]) ctx.getDBContext().newQuery(
            query).execute
            (GenDocDblDocBlobTable.inst());
    }


    /**
     * Inserts a data object into the database.
     **/
    public static int insert(
        AustinContext ctx,
        GenDocDblDocBlob argVal)
        throws AustinException
    {
        GenDocDblDocBlob value = argVal;
        String error = "Failed to insert 'GenDocDblDocBlob' object.";
        // Only cmpId is bound here; the insert query must supply doc id and blob itself, for
        // example from the sequence.
        int[] aiParams = new int[] 
        {
            value.getCmpId()
        };
        String[] asParams = null;
        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_DOC_DBL_DOC_BLOB_INSERT,
            aiParams,
            asParams,
            error);
        if (resUpd == 0) {
            throw new AustinException(error);
        }
        return resUpd;
    }

    /**
     * Inserts a data object into the database with
     * the values for all columns.
     **/
    public static int insertAll(
        AustinContext ctx,
        GenDocDblDocBlob argVal)
        throws AustinException
    {
        String error = "Failed to insert 'GenDocDblDocBlob' object using insertAll().";
        GenDocDblDocBlob value = argVal;
        // Binds both ids but no blob; blob content is written later through setBlob on a row
        // fetched for update.
        int[] aiParams = new int[] 
        {
            value.getCmpId(),
            value.getDocId()
        };
        String[] asParams = null;
        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_DOC_DBL_DOC_BLOB_INSERTALL,
            aiParams,
            asParams,
            error);
        if (resUpd == 0) {
            throw new AustinException(error);
        }
        return resUpd;
    }

    /**
     * Returns the next number in the sequence.
     **/
    public static int getSequence(
        AustinContext ctx)
        throws AustinException
    {

        String error = "Failed to get sequence for 'GenDocDblDocBlob'";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETSEQUENCE,
                                               null,
                                               null);
        q.setErrMsg(error);
        int[] res = (int[])q.execute(
            Int1DProcessor.inst());
        // Exactly one value is expected; an empty or multi-row result counts as failure.
        if (res.length == 1) {
            return res[0];
        } else {
            throw new AustinException(error);
        }

    }

    /**
     * Gets the data object as well as locks the row for update.
     **/
    public static GenDocDblDocBlob getByIdForUpdate(
        AustinContext ctx,
        int cmpId, int docId)
        throws AustinException
    {
        int[] aiParams = new int[] 
        {
            cmpId,
            docId
        };
        String[] asParams = null;
        String error = "Failed to execute 'getByIdForUpdate' on 'GenDocDblDocBlob'.";
        // Locks the row, so setBlob on the returned object can write to the BLOB. The lock lasts
        // for the surrounding transaction.
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETBYIDFORUPDATE, aiParams, asParams);
        q.setErrMsg(error);
        GenDocDblDocBlob[] res 
            = (GenDocDblDocBlob[]) q.execute(GenDocDblDocBlobTable.inst());
        // some verification for a primary key
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenDocDblDocBlob.getByIdForUpdate(...).");
        } else if (res.length == 1) {
            return res[0];
        } else {
            // A missing row returns null, not an exception.
            return null;
        }
    }

    /**
     * Gets the data object using the primary key(s).
     **/
    public static GenDocDblDocBlob getById(AustinContext ctx, int cmpId, int docId)
        throws AustinException
    {
        int[] aiParams = new int[] 
        {
            cmpId,
            docId
        };
        String[] asParams = null;
        String error = "Failed to execute 'getById' on 'GenDocDblDocBlob'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETBYID, aiParams, asParams);
        q.setErrMsg(error);
        GenDocDblDocBlob[] res = (GenDocDblDocBlob[]) q.execute(GenDocDblDocBlobTable.inst());
        // some verification for a primary key
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenDocDblDocBlob.getById(...).");
        } else if (res.length == 1) {
            return res[0];
        } else {
            return null;
        }
    }
    
    /**
     * Removes the the record(s) with the given id from the database.
     **/
    public static int delById(
        AustinContext ctx,
        int cmpId, int docId)
        throws AustinException
    {
        int[] aiParams = new int[] 
        {
            cmpId,
            docId
        };
        String[] asParams = null;
        String error = "Failed to execute 'delById' on 'GenDocDblDocBlob'.";
        // Returns the count of removed rows; zero is not treated as an error here, unlike insert.
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_DOC_DBL_DOC_BLOB_DELBYID, aiParams, asParams, error);
        return resUpd;
    }
    
    /**
     * Updates values of a blobby-column field.
     **/
    public static int blobUpdate(
        AustinContext ctx, byte[] byteParm,
        int cmpId, int docId)        
        throws AustinException
    {
        // Performs no update and always reports one row.
        return 1;
    }

    // Structure/index info.
    static {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        HashMap info = new HashMap();
        info.put("NAME", "dbl_cmp_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dbl_doc_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "dbl_blob");
        info.put("TYPE", "blob");
        info.put("LENGTH", "");
        tableColumns.add(info);
        tableInfo.put("DROP_STMT", "\n drop table tdoc_dbl_doc_blob cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tdoc_dbl_doc_blob\n ( \n     dbl_cmp_id                    number(9, 0),\n     dbl_doc_id                    number(9, 0),\n     dbl_blob                      blob\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dbl;\n create synonym dbl for tdoc_dbl_doc_blob;\n \n ");
        ArrayList indexColumns;
        HashMap indexStructure;
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // Index column order is doc_id then cmp_id, the reverse of the lookup argument order; the
        // name keys are upper case.
        indexColumns.add("DBL_DOC_ID");
        indexColumns.add("DBL_CMP_ID");
        indexes.put("IDOC_DBL_0", indexColumns);
        indexList.add("IDOC_DBL_0");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index idoc_dbl_0;");
        indexStructure.put("CREATE_STMT", "create index idoc_dbl_0 on tdoc_dbl_doc_blob (\n         dbl_doc_id,\n         dbl_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DBL_0", indexStructure);
        // End structure/index info.

        // Set initial public variables.
        CMP_ID_DEFAULT_VALUE = -1;
        // -1 marks ids that were NULL in the database.
        DOC_ID_DEFAULT_VALUE = -1;
        BLOB_DEFAULT_VALUE = null;
    }


}
