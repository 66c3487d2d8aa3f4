/*
 * Describes the four-column tpfm_psd_schedule_detail table and turns its rows into
 * GenPfmPsdScheduleDetail objects. Static initialization stores column descriptions, DDL text and
 * the single index definition in shared public collections, which the IGenDBTable getters return
 * directly. execDynQuery runs a caller-supplied query with the shared inst() processor. Its
 * process loop builds one object per row through processRecord, mapping SQL NULLs to the -1
 * defaults. insert binds all four int fields, and delByScheduleIndex removes rows by company and
 * schedule index, returning the count without treating zero as an error.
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

Performance Monitoring.

This interface provides database access methods for the following table:

    create table tpfm_psd_schedule_detail
    ( 
        psd_company_id                number(9, 0),
        psd_schedule_index            number,
        psd_percent_complete          number(9, 0),
        psd_elapsed_time              number(9, 0)
    ) {0};
    
    drop synonym psd;
    create synonym psd for tpfm_psd_schedule_detail;
    
    create index ipfm_psd_0 on tpfm_psd_schedule_detail(psd_schedule_index) {0};

\#--------------------------------------------------------------------------------*/

public class GenPfmPsdScheduleDetailTable
    implements IRsProcessor, IGenDBTable
{
    // member variables
    private static Logger logger=Logger.getLogger(GenPfmPsdScheduleDetailTable.class.getName());

    // table structure information
    public static HashMap indexes = new HashMap();
    /**
     * Index names are stored upper case, and HashMap lookups are case sensitive, so
     * getIndexType("ipfm_psd_0") returns null while "IPFM_PSD_0" finds the entry.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One NAME/TYPE/LENGTH map per column, in the same order as the CREATE statement. The getters
     * return these shared collections themselves, not copies.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    // typed empty array for converting results, and the shared processor instance
    private Object[] _arrayTypeObj = GenPfmPsdScheduleDetail.EMPTY_ARRAY;
    /**
     * Created before the static block runs, because static initializers run in textual order; one
     * instance serves every execDynQuery call.
     */
    private static GenPfmPsdScheduleDetailTable _inst = new GenPfmPsdScheduleDetailTable();

    // static class initialization
    // initialize information which describes the structure of the table
    static
    {
        // A fresh map is made for each column so that the list entries stay distinct objects.
        HashMap info = null;
        info = new HashMap();
        info.put("NAME", "psd_company_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "psd_schedule_index");
        info.put("TYPE", "number");
        info.put("LENGTH", "");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "psd_percent_complete");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "psd_elapsed_time");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);
        tableInfo.put("DROP_STMT",
                      "\n drop table tpfm_psd_schedule_detail cascade constraints;");
        // The {0} token after the closing parenthesis is kept as literal text, and nothing in this
        // class fills it in.
        tableInfo.put("CREATE_STMT",
                      "\n create table tpfm_psd_schedule_detail\n ( \n     psd_company_id                number(9, 0),\n     psd_schedule_index            number,\n     psd_percent_complete          number(9, 0),\n     psd_elapsed_time              number(9, 0)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT",
                      "\n drop synonym psd;\n create synonym psd for tpfm_psd_schedule_detail;\n \n ");
        ArrayList indexColumns = null;
        HashMap indexStructure = null;
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // A single-column index on the schedule index, the same column that delByScheduleIndex
        // selects on.
        indexColumns.add("PSD_SCHEDULE_INDEX");
        indexes.put("IPFM_PSD_0", indexColumns);
        indexList.add("IPFM_PSD_0");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ipfm_psd_0;");
        indexStructure.put("CREATE_STMT",
                           "create index ipfm_psd_0 on tpfm_psd_schedule_detail (\n         psd_schedule_index\n )\n {0};");
        indexInfo.put("IPFM_PSD_0", indexStructure);
    }

    public String getTableName()
    {
        return "tpfm_psd_schedule_detail";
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

    public String getIndexType(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
            return (String)indexStructure.get("TYPE");
        return null;
    }

    /**
     * IPFM_PSD_0 is NON_UNIQUE_INDEX, so this returns false for it, and also false for any unknown
     * name, since null fails both equals checks.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) ||
                "UNIQUE_KEY".equals(type)) ? true : false;
    }

    /**
     * Returns null for a name that is not registered.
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
            // processRecord always builds an object, so each row yields exactly one element.
            o = processRecord(ctx, rs);

            if (o != null)
                results.add(o);
        }

        // The runtime array type follows _arrayTypeObj, which is what execDynQuery's cast depends
        // on. The perf-log end call runs only if the loop finishes without throwing.
        res = results.toArray(_arrayTypeObj);

        // end
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    // process a single record from the result set
    public static GenPfmPsdScheduleDetail processRecord(AustinContext ctx,
                                                        ResultSet rs)
        throws AustinException, SQLException
    {
        // get value from db
        int intVal;
        // All four columns are read with getInt, schedule index included, so it is held as an int.
        // Arguments are evaluated left to right, so each wasNull call follows its own getInt. A
        // NULL percent complete reads as 0 with wasNull true and becomes -1, a stored 0 stays 0,
        // and a stored 75 is returned at once.
        GenPfmPsdScheduleDetail rowValue = new GenPfmPsdScheduleDetail((intVal =
                                                                       rs.getInt(1)) ==
                                                                       0 ?
                                                                       (rs.
            wasNull() ?
            COMPANY_ID_DEFAULT_VALUE :
            intVal) :
            intVal,
            (intVal =
             rs.getInt(2)) == 0 ?
            (rs.
             wasNull() ?
             SCHEDULE_INDEX_DEFAULT_VALUE :
             intVal) :
            intVal,
            (intVal =
             rs.getInt(3)) == 0 ?
            (rs.
             wasNull() ?
             PERCENT_COMPLETE_DEFAULT_VALUE :
             intVal) :
            intVal,
            (intVal =
             rs.getInt(4)) == 0 ?
            (rs.
             wasNull() ?
             ELAPSED_TIME_DEFAULT_VALUE :
             intVal) :
            intVal
        );
        return rowValue;
    }

    // execute the specified query
    public static GenPfmPsdScheduleDetail[] execDynQuery(AustinContext ctx,
                                                         String query) throws
        AustinException
    {
        // The query's select list must supply the four columns in the positions processRecord
        // reads, 1 to 4.
        return (GenPfmPsdScheduleDetail[])ctx.getDBContext().newQuery(query).
            execute(inst());
    }

    // insert the following value
    public static int insert(AustinContext ctx, GenPfmPsdScheduleDetail argVal) throws
        AustinException
    {
        GenPfmPsdScheduleDetail value = argVal;
        String error = "Failed to insert 'GenPfmPsdScheduleDetail' object.";

        // bind parameters
        final int aiParams[] =
        { value.getCompanyId(), value.getScheduleIndex(),
        value.getPercentComplete(), value.getElapsedTime() };
        // No string parameters are needed, because every field bound here is an int.
        final String asParams[] = null;
        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.
            GEN_PFM_PSD_SCHEDULE_DETAIL_INSERT, aiParams, asParams, error);


        // Zero rows inserted is turned into an AustinException carrying the message above.
        if (resUpd == 0)
            throw new AustinException(error);
        return resUpd;
    }

/**
 * Binds companyId and then scheduleIndex. Unlike insert, a zero update count is returned as 0
 * rather than thrown, so finding nothing to delete is not an error here.
 */
public static int delByScheduleIndex(AustinContext ctx, int companyId, int scheduleIndex
   ) throws AustinException {
    final int aiParams[] = {companyId, scheduleIndex};
   final String asParams[] = null;
   final String error = "Failed to execute 'delByScheduleIndex' on 'GenPfmPsdScheduleDetail'.";
      int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PSD_SCHEDULE_DETAIL_DELBYSCHEDULEINDEX, aiParams, asParams, error);
      return resUpd;
   }

    // default values used when a column is null
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These are public and non-final, so runtime changes alter what processRecord returns for NULL
     * columns. insert passes a -1 field as -1, because int parameters carry no null marker.
     */
    public static int SCHEDULE_INDEX_DEFAULT_VALUE = -1;
    public static int PERCENT_COMPLETE_DEFAULT_VALUE = -1;
    public static int ELAPSED_TIME_DEFAULT_VALUE = -1;

}
