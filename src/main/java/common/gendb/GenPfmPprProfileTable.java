/*
 * Describes the tpfm_ppr_profile table for schema tooling and turns its rows into GenPfmPprProfile
 * objects. A static block fills shared maps and lists with column descriptions, DDL text and index
 * definitions, and the IGenDBTable getters return those same shared objects. execDynQuery runs a
 * caller-supplied query and hands the shared instance from inst() to the query's execute call.
 * process walks the result set and converts each row through processRecord, which substitutes the
 * static *_DEFAULT_VALUE fields for SQL NULLs. insert goes the other way: it binds a
 * GenPfmPprProfile's fields into the named insert statement and throws when no row changes.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/*--------------------------------------------------------------------------------#\

Performance monitoring.

This interface provides database access methods for a table defined as follows:

    create table tpfm_ppr_profile
    ( 
        ppr_company_id                number(9, 0),
        ppr_profile_id                number(9, 0),
        ppr_index                     number(13, 0),
        ppr_start_time                number(13, 0),
        ppr_depth                     number(9, 0),
        ppr_name                      varchar2(128),
        ppr_elapsed_time              number(9, 0),
        ppr_count_iterations          number(9),
        ppr_avg_per_iteration         number(9),
        ppr_min_per_iteration         number(9),
        ppr_max_per_iteration         number(9)
    ) {0};
    
    drop synonym ppr;
    create synonym ppr for tpfm_ppr_profile;
    

   Columns | Indexes | Index Columns
   ipfm_ppr_0     profile_id, name, depth  

\#--------------------------------------------------------------------------------*/

public class GenPfmPprProfileTable
    implements IRsProcessor, IGenDBTable
{
    // member variables
    private static Logger logger=Logger.getLogger(GenPfmPprProfileTable.class.getName());

    // table structure information
    public static HashMap indexes = new HashMap();
    /**
     * Index names in declaration order. The keys in indexes and indexInfo are upper case, and
     * HashMap lookups are case sensitive, so callers must pass IPFM_PPR_0 and not ipfm_ppr_0.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the CREATE
     * statement.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * These collections are public and mutable, and the getters return them directly rather than
     * copies, so a change made by any caller is seen by every other caller.
     */
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    // typed empty array for converting results, and the shared processor instance
    private Object[] _arrayTypeObj = GenPfmPprProfile.EMPTY_ARRAY;
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * runs. Its only instance field is _arrayTypeObj, so one shared instance can serve every
     * execDynQuery call.
     */
    private static GenPfmPprProfileTable _inst = new GenPfmPprProfileTable();

    // static class initialization
    // initialize information which describes the structure of the table
    static
    {
        // Each column gets a fresh HashMap; reusing one map would make every entry in tableColumns
        // the same object, holding only the last column's values.
        HashMap info = null;
        info = new HashMap();
        info.put("NAME", "ppr_company_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_profile_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_index");
        info.put("TYPE", "number");
        info.put("LENGTH", "13, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_start_time");
        info.put("TYPE", "number");
        info.put("LENGTH", "13, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_depth");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_name");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "128");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_elapsed_time");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_count_iterations");
        info.put("TYPE", "number");
        info.put("LENGTH", "9");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_avg_per_iteration");
        info.put("TYPE", "number");
        info.put("LENGTH", "9");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_min_per_iteration");
        info.put("TYPE", "number");
        info.put("LENGTH", "9");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "ppr_max_per_iteration");
        info.put("TYPE", "number");
        info.put("LENGTH", "9");
        tableColumns.add(info);
        tableInfo.put("DROP_STMT",
                      "\n drop table tpfm_ppr_profile cascade constraints;");
        // The literal {0} token after the closing parenthesis stays in the stored text, and
        // nothing in this class fills it in.
        tableInfo.put("CREATE_STMT",
                      "\n create table tpfm_ppr_profile\n ( \n     ppr_company_id                number(9, 0),\n     ppr_profile_id                number(9, 0),\n     ppr_index                     number(13, 0),\n     ppr_start_time                number(13, 0),\n     ppr_depth                     number(9, 0),\n     ppr_name                      varchar2(128),\n     ppr_elapsed_time              number(9, 0),\n     ppr_count_iterations          number(9),\n     ppr_avg_per_iteration         number(9),\n     ppr_min_per_iteration         number(9),\n     ppr_max_per_iteration         number(9)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT",
                      "\n drop synonym ppr;\n create synonym ppr for tpfm_ppr_profile;\n \n ");
        ArrayList indexColumns = null;
        HashMap indexStructure = null;
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // Column names are stored upper case, in the order profile_id, name, depth, the same order
        // as the CREATE INDEX text below.
        indexColumns.add("PPR_PROFILE_ID");
        indexColumns.add("PPR_NAME");
        indexColumns.add("PPR_DEPTH");
        indexes.put("IPFM_PPR_0", indexColumns);
        indexList.add("IPFM_PPR_0");
        // NON_UNIQUE_INDEX is the value that makes isIndexUnique return false for IPFM_PPR_0.
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ipfm_ppr_0;");
        indexStructure.put("CREATE_STMT",
                           "create index ipfm_ppr_0 on tpfm_ppr_profile (\n         ppr_profile_id,\n         ppr_name,\n         ppr_depth\n )\n {0};");
        indexInfo.put("IPFM_PPR_0", indexStructure);
    }

    public String getTableName()
    {
        return "tpfm_ppr_profile";
    }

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
     * Returns null when the name is not a key of indexInfo, for example the lower-case
     * "ipfm_ppr_0".
     */
    public String getIndexType(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
            return (String)indexStructure.get("TYPE");
        return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        // Only UNIQUE_INDEX or UNIQUE_KEY count as unique. A null type from an unknown name fails
        // both equals calls on the constants, so it returns false instead of throwing. For
        // IPFM_PPR_0 the result is false.
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) ||
                "UNIQUE_KEY".equals(type)) ? true : false;
    }

    /**
     * Looks the name up through getIndexes() and returns null for a name that is not registered.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("DROP_STMT");
        return null;
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("CREATE_STMT");
        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
            return (String)indexStructure.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
            return (String)indexStructure.get("CREATE_STMT");
        return null;
    }

	 // returns the shared instance of this processor
    public static IRsProcessor inst()
    {
        return _inst;
    }

    // process the result of this query
    public Object process(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException
    {
        // record counter
        int i = 0;
        Object o = null;
        Object res = null;
        ArrayList results = new ArrayList();

        // begin
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        // process the result set
        while (rs.next())
        {
            i++;
            // processRecord as shown always builds an object, so each row read adds exactly one
            // element to results.
            o = processRecord(ctx, rs);

            if (o != null)
                results.add(o);
        }

        // The array's runtime type follows _arrayTypeObj rather than Object[], and that type is
        // what execDynQuery's cast depends on. The perf-log begin and end calls bracket the whole
        // loop under one label, and the end call runs only if the loop finishes without throwing.
        res = results.toArray(_arrayTypeObj);

        // end
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    // process a single record from the result set
    public static GenPfmPprProfile processRecord(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException
    {
        // get value from db
        int intVal;
        // Index and start time are 13-digit columns, wider than an int can hold, so they are read
        // as text and parsed with Long.parseLong. strVal also carries the name.
        String strVal;
        // Java evaluates arguments left to right, so columns 1 to 11 are read in order and each
        // wasNull call comes right after the getInt it checks. getInt returns 0 for SQL NULL, so
        // wasNull is asked only when the value is 0. A NULL company id becomes -1, a stored 0
        // stays 0, and a stored 42 is returned without asking. For columns 3 and 4, NULL becomes
        // Long.MIN_VALUE and text that is not a whole number throws NumberFormatException.
        GenPfmPprProfile rowValue = new GenPfmPprProfile((intVal = rs.getInt(1)) == 0 ?
                                                         (rs.wasNull() ?
                                                          COMPANY_ID_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (intVal = rs.getInt(2)) == 0 ?
                                                         (rs.wasNull() ?
                                                          PROFILE_ID_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (strVal = rs.getString(3)) == null ?
                                                         INDEX_DEFAULT_VALUE :
                                                             Long.parseLong(strVal +
                                                                            ""),
                                                         (strVal = rs.getString(4)) == null ?
                                                         START_TIME_DEFAULT_VALUE :
                                                             Long.parseLong(strVal +
                                                                            ""),
                                                         (intVal = rs.getInt(5)) == 0 ?
                                                         (rs.wasNull() ?
                                                          DEPTH_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (strVal = rs.getString(6)) == null ?
                                                         NAME_DEFAULT_VALUE :
                                                         strVal,
                                                         (intVal = rs.getInt(7)) == 0 ?
                                                         (rs.wasNull() ?
                                                          ELAPSED_TIME_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (intVal = rs.getInt(8)) == 0 ?
                                                         (rs.wasNull() ?
                                                          COUNT_ITERATIONS_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (intVal = rs.getInt(9)) == 0 ?
                                                         (rs.wasNull() ?
                                                          AVG_PER_ITERATION_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (intVal = rs.getInt(10)) == 0 ?
                                                         (rs.wasNull() ?
                                                          MIN_PER_ITERATION_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal,
                                                         (intVal = rs.getInt(11)) == 0 ?
                                                         (rs.wasNull() ?
                                                          MAX_PER_ITERATION_DEFAULT_VALUE :
                                                          intVal) :
                                                         intVal
        );
        return rowValue;
    }

    // execute the specified query
    public static GenPfmPprProfile[] execDynQuery(AustinContext ctx,
                                                  String query) throws
        AustinException
    {
        // The query text is passed as given, so its select list must supply the columns in the
        // positions processRecord reads, 1 to 11.
        return (GenPfmPprProfile[])ctx.getDBContext().newQuery(query).execute(inst());
    }

    // insert the following value
    public static int insert(AustinContext ctx, GenPfmPprProfile argVal) throws
        AustinException
    {
        GenPfmPprProfile value = argVal;
        // The same message goes to executeUpdate and into the exception thrown when no row is
        // inserted.
        String error = "Failed to insert 'GenPfmPprProfile' object.";

        // bind parameters
        final int aiParams[] =
        { value.getCompanyId(), value.getProfileId(), value.getDepth(),
        value.getElapsedTime(), value.getCountIterations(),
        value.getAvgPerIteration(), value.getMinPerIteration(),
        value.getMaxPerIteration() };
        // Index and start time are bound as strings, with Long.MIN_VALUE (their read default) as
        // the marker for a NULL bind.
        final String asParams[] =
        { value.getIndex() == Long.MIN_VALUE ? null : value.getIndex() + "",
        value.getStartTime() == Long.MIN_VALUE ? null :
        value.getStartTime() + "", value.getName() };
        int resUpd = 0;
        // The int array holds the eight int fields and the string array holds index, start time
        // and name, each in a fixed order, passed with the statement constant. Unlike index and
        // start time, the int fields have no null marker, so a -1 default is passed as -1.
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.
            GEN_PFM_PPR_PROFILE_INSERT, aiParams, asParams, error);


        // A zero update count becomes an AustinException, so callers never get 0 back from insert.
        if (resUpd == 0)
            throw new AustinException(error);
        return resUpd;
    }

    // default values used when a column is null
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These are public and non-final, so assigning any of them at runtime changes what
     * processRecord produces for NULL columns from then on.
     */
    public static int PROFILE_ID_DEFAULT_VALUE = -1;
    /**
     * Long.MIN_VALUE is also insert's NULL marker for index and start time, so a row read with
     * NULL in those columns is bound as NULL when inserted again.
     */
    public static long INDEX_DEFAULT_VALUE = Long.MIN_VALUE;
    public static long START_TIME_DEFAULT_VALUE = Long.MIN_VALUE;
    public static int DEPTH_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static int ELAPSED_TIME_DEFAULT_VALUE = -1;
    public static int COUNT_ITERATIONS_DEFAULT_VALUE = -1;
    public static int AVG_PER_ITERATION_DEFAULT_VALUE = -1;
    public static int MIN_PER_ITERATION_DEFAULT_VALUE = -1;
    public static int MAX_PER_ITERATION_DEFAULT_VALUE = -1;

}
