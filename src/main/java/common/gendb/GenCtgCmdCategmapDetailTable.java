/*
 * Maps rows of the tctg_cmd_categmap_detail table to GenCtgCmdCategmapDetail objects and runs
 * named queries against that table through the context's DB layer. The static initializer fills
 * shared static maps with column metadata, index columns and DDL text, and the IGenDBTable getters
 * read these back. One shared instance acts as the result-set processor: a query's execute hands
 * it the ResultSet, process calls processRecord for each row, and the rows come back as a typed
 * array. Inserts and getSequence throw when the database reports nothing, while deletes return the
 * affected count, zero included.
 */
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

public class GenCtgCmdCategmapDetailTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenCtgCmdCategmapDetailTable.class.getName());


	/**
	 * Maps an upper-case index name to its ordered list of upper-case column names; indexList
	 * keeps the same names in the order the static initializer registers them.
	 */
	static public HashMap indexes = new HashMap();
    static public ArrayList indexList = new ArrayList();

    /**
     * tableColumns holds one map per column (NAME, TYPE, LENGTH) in table order, tableInfo holds
     * table-level DDL under DROP_STMT, CREATE_STMT and SYNONYM_STMT, and indexInfo maps an index
     * name to its TYPE and DDL.
     */
    static public ArrayList tableColumns = new ArrayList();
    static public HashMap tableInfo = new HashMap();
    static public HashMap indexInfo = new HashMap();

    /**
     * Passed to toArray in process, so the result array gets the same runtime type as this array,
     * which lets callers cast it to GenCtgCmdCategmapDetail[].
     */
    private Object _arrayTypeObj[]  = GenCtgCmdCategmapDetail.EMPTY_ARRAY;
    private static GenCtgCmdCategmapDetailTable _inst = new GenCtgCmdCategmapDetailTable();

    /**
     * These are public and not final, so a reassignment changes what every later processRecord
     * call substitutes for SQL NULL.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int CATEGMAP_ID_DEFAULT_VALUE = -1;
    public static int DETAIL_ID_DEFAULT_VALUE = -1;
    public static String FILE_ATTR_DEFAULT_VALUE = "";
    public static String ISREGEXP_DEFAULT_VALUE = "";
    public static String EXPRESSION_DEFAULT_VALUE = "";

    public String getTableName()
    {
        return "tctg_cmd_categmap_detail";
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
     * Returns null when the name has no indexInfo entry; lookups are case-sensitive, so names must
     * match the upper-case keys.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
        {
            return (String)indexStructure.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        // Only UNIQUE_INDEX and UNIQUE_KEY count, so PRIMARY_KEY, NON_UNIQUE_INDEX and unknown
        // names all give false.
        String type = getIndexType(indexName);
    	return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    public ArrayList getIndexColumns(String indexName)
    {
        // Returns null for a name that is not a key of indexes.
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if (null != tableInfo)
        {
            // The returned DDL text is not filled in or altered by this getter.
            return (String)tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql()
    {
        // The create text keeps a literal {0} token after the closing parenthesis; this getter
        // returns it unchanged.
        if (null != tableInfo)
        {
            return (String)tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
        {
            return (String)indexStructure.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure)
        {
            return (String)indexStructure.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads every row, drops any null from processRecord, and wraps the read in a begin/end
     * perf-log iteration; with no rows it returns an empty array rather than null.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList results = new ArrayList();

		int i = 0;
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			i++;
			Object o = processRecord(ctx, rs);
			if (o != null)
			{
				results.add(o);
			}
		}
        Object res = results.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return res;

    }

    /**
     * Columns are read by position, so the query's select list must give company id, categmap id,
     * detail id, file attr, isregexp and expression in that order to match the constructor
     * arguments.
     */
    public static GenCtgCmdCategmapDetail processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
    {
	  	int intVal;
		String strVal;
		// SQL NULL columns are replaced by the *_DEFAULT_VALUE constants
		GenCtgCmdCategmapDetail rowValue = new GenCtgCmdCategmapDetail(
			
				(intVal = rs.getInt(1)) == 0 ?
					(rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal ) : intVal, 
				(intVal = rs.getInt(2)) == 0 ?
					(rs.wasNull() ? CATEGMAP_ID_DEFAULT_VALUE : intVal ) : intVal, 
				(intVal = rs.getInt(3)) == 0 ?
					(rs.wasNull() ? DETAIL_ID_DEFAULT_VALUE : intVal ) : intVal, 
				(strVal = rs.getString(4)) == null ?
					FILE_ATTR_DEFAULT_VALUE : strVal, 
				(strVal = rs.getString(5)) == null ?
					ISREGEXP_DEFAULT_VALUE : strVal, 
				(strVal = rs.getString(6)) == null ?
					EXPRESSION_DEFAULT_VALUE : strVal);

        return rowValue;
    }

    public static GenCtgCmdCategmapDetail[] execDynQuery(AustinContext ctx, String query) throws AustinException
    {
		// Runs the given SQL text as is and relies on process to yield a GenCtgCmdCategmapDetail[]
		// for the cast.
		return (GenCtgCmdCategmapDetail[]) ctx.getDBContext().newQuery(query).execute(GenCtgCmdCategmapDetailTable.inst());
    }


	
	
	/**
	 * Binds only the company and categmap ids as ints, leaving the detail id to the named insert
	 * query; insertAll binds the caller's detail id as well.
	 */
	public static int insert(AustinContext ctx, GenCtgCmdCategmapDetail argVal) throws AustinException
	{
        GenCtgCmdCategmapDetail value = argVal;
		String error = "Failed to insert 'GenCtgCmdCategmapDetail' object.";

		int [] aiParams = { value.getCompanyId(), value.getCategmapId() };
		String [] asParams = { value.getFileAttr(), value.getIsregexp(), value.getExpression() };

		int resUpd = 0;

		resUpd =
			ctx.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_INSERT,
				aiParams,
				asParams,
				error		);

		// A zero count becomes an exception, so a successful return is always a positive row
		// count.
		if (resUpd == 0)
		{
			throw new AustinException(error);
		}

		return resUpd;
	}
	
	
	
	public static int insertAll(AustinContext ctx, GenCtgCmdCategmapDetail argVal) throws AustinException
	{
		String error = "Failed to insert 'GenCtgCmdCategmapDetail' object using insertAll().";

        GenCtgCmdCategmapDetail value = argVal;

		// Int and string parameters are passed as separate arrays, so their order here must match
		// the order the INSERTALL query expects within each type.
		int [] aiParams = { value.getCompanyId(), value.getCategmapId(), value.getDetailId() };
		String [] asParams = { value.getFileAttr(), value.getIsregexp(), value.getExpression() };

		int resUpd = 0;

		resUpd =
			ctx.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_INSERTALL,
				aiParams,
				asParams,
				error		);

		if (resUpd == 0)
		{
			throw new AustinException(error);
		}

		return resUpd;

	}

	/**
	 * Runs the sequence query with no parameters and reads one int per row.
	 */
	public static int getSequence(AustinContext ctx) throws AustinException
	{

		String error = "Failed to get sequence for 'GenCtgCmdCategmapDetail'";

		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETSEQUENCE, null, null);
		q.setErrMsg(error);
		int[] res = (int[]) q.execute(Int1DProcessor.inst());

		// Exactly one value is required; zero or several rows both raise an exception with the
		// same message.
		if (res.length != 1)
		{
			throw new AustinException(error);
		}
		return res[0];
	}

	/**
	 * Parameter order is companyId then categmapId; no matches give an empty array.
	 */
	public static GenCtgCmdCategmapDetail[] getByMapId(AustinContext ctx, int companyId, int categmapId) throws AustinException
	{
		int [] aiParams = { companyId, categmapId };
		String [] asParams = null;

		String error = "Failed to execute 'getByMapId' on 'GenCtgCmdCategmapDetail'.";

		IQuery q = ctx.getDBContext().newQuery(
			QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYMAPID,
			aiParams,
			asParams);

		q.setErrMsg(error);
		GenCtgCmdCategmapDetail[] res = (GenCtgCmdCategmapDetail[]) q.execute(GenCtgCmdCategmapDetailTable.inst());

		return res;

	}

	public static GenCtgCmdCategmapDetail getByDetailId(AustinContext ctx, int companyId, int detailId) throws AustinException
	{
		int [] aiParams = { companyId, detailId };
		String [] asParams = null;

		String error = "Failed to execute 'getByDetailId' on 'GenCtgCmdCategmapDetail'.";

		IQuery q = ctx.getDBContext().newQuery(
			QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYDETAILID,
			aiParams,
			asParams);

		q.setErrMsg(error);
		GenCtgCmdCategmapDetail[] res = (GenCtgCmdCategmapDetail[]) q.execute(GenCtgCmdCategmapDetailTable.inst());

		// Several rows for one detail id are an error, no rows give null, and one row is returned
		// as an object.
		if (res.length > 1)
		{
			throw new AustinException("Too many values returned by GenCtgCmdCategmapDetail.getByDetailId(...).");
		}

		if (res.length == 1)
			return res[0];

		return null;

	}

	/**
	 * Returns the affected count without checking it, so deleting nothing returns 0 instead of
	 * throwing.
	 */
	public static int delByMapId(AustinContext ctx, int companyId, int categmapId) throws AustinException
	{
		int [] aiParams = { companyId, categmapId };
		String [] asParams = null;

		String error = "Failed to execute 'delByMapId' on 'GenCtgCmdCategmapDetail'.";

		int resUpd = 0;

		resUpd = ctx.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYMAPID,
				aiParams,
				asParams,
				error		);

		return resUpd;

	}

	/**
	 * As with delByMapId, a zero count is returned rather than treated as a failure.
	 */
	public static int delByDetailId(AustinContext ctx, int companyId, int detailId) throws AustinException
	{
		int [] aiParams = { companyId, detailId };
		String [] asParams = null;

		String error = "Failed to execute 'delByDetailId' on 'GenCtgCmdCategmapDetail'.";

		int resUpd = 0;

		resUpd = ctx.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYDETAILID,
				aiParams,
				asParams,
				error		);

		return resUpd;

	}

	/**
	 * Runs once at class load and fills the static maps that the getters above read back.
	 */
	static 
	{
		HashMap indexStructure = null;
		indexStructure = new HashMap();
		indexStructure.put("TYPE", "PRIMARY_KEY");
indexStructure.put("DROP_STMT", "alter table tctg_cmd_categmap_detail drop \n     constraint cmd_0_pk;");
indexStructure.put("CREATE_STMT", "alter table tctg_cmd_categmap_detail add \n     constraint cmd_0_pk\n         primary key (cmd_detail_id);");
// The primary key gets its indexInfo entry here, but its column list goes into indexes and
// indexList only at the end of this block, which puts it last in indexList.
indexInfo.put("CMD_0_PK", indexStructure);
		HashMap info = null;
	info = new HashMap();
	info.put("NAME", "cmd_company_id");
	info.put("TYPE", "number");
	// LENGTH holds precision and scale as one string, matching number(9, 0) in the create
	// statement.
	info.put("LENGTH", "9, 0");
	tableColumns.add(info);


	info = new HashMap();
	info.put("NAME", "cmd_categmap_id");
	info.put("TYPE", "number");
	info.put("LENGTH", "9, 0");
	tableColumns.add(info);


	info = new HashMap();
	info.put("NAME", "cmd_detail_id");
	info.put("TYPE", "number");
	info.put("LENGTH", "9, 0");
	tableColumns.add(info);


	info = new HashMap();
	info.put("NAME", "cmd_file_attr");
	info.put("TYPE", "varchar2");
	info.put("LENGTH", "300");
	tableColumns.add(info);


	info = new HashMap();
	info.put("NAME", "cmd_isRegExp");
	info.put("TYPE", "varchar2");
	info.put("LENGTH", "5");
	tableColumns.add(info);


	info = new HashMap();
	info.put("NAME", "cmd_expression");
	info.put("TYPE", "varchar2");
	info.put("LENGTH", "300");
	tableColumns.add(info);

		tableInfo.put("DROP_STMT", "\n drop table tctg_cmd_categmap_detail cascade constraints;");
tableInfo.put("CREATE_STMT", "\n create table tctg_cmd_categmap_detail\n ( \n     cmd_company_id                number(9, 0),\n     cmd_categmap_id               number(9, 0),\n     cmd_detail_id                 number(9, 0) not null,\n     cmd_file_attr                 varchar2(300),\n     cmd_isRegExp                  varchar2(5),\n     cmd_expression                varchar2(300),\n     constraint cmd_0_pk\n         primary key (cmd_detail_id)\n ) {0};\n \n ");
tableInfo.put("SYNONYM_STMT", "\n drop synonym cmd;\n create synonym cmd for tctg_cmd_categmap_detail;\n \n ");
		// indexStructure is replaced with a fresh map before each index so that no entries carry
		// over from the previous index.
		ArrayList indexColumns = null;

	indexStructure = new HashMap();

	indexColumns = new ArrayList();
	// Column order follows the CREATE_STMT for this index: categmap id first, then company id.
	indexColumns.add("CMD_CATEGMAP_ID");
	indexColumns.add("CMD_COMPANY_ID");
	indexes.put("ICTG_CMD_0", indexColumns);
	indexList.add("ICTG_CMD_0");

	indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
indexStructure.put("DROP_STMT", "drop index ictg_cmd_0;");
indexStructure.put("CREATE_STMT", "create index ictg_cmd_0 on tctg_cmd_categmap_detail (\n         cmd_categmap_id,\n         cmd_company_id\n )\n {0};");
	indexInfo.put("ICTG_CMD_0", indexStructure);
	indexStructure = new HashMap();

	indexColumns = new ArrayList();
	indexColumns.add("CMD_DETAIL_ID");
	indexColumns.add("CMD_COMPANY_ID");
	indexes.put("ICTG_CMD_1", indexColumns);
	indexList.add("ICTG_CMD_1");

	indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
indexStructure.put("DROP_STMT", "drop index ictg_cmd_1;");
indexStructure.put("CREATE_STMT", "create index ictg_cmd_1 on tctg_cmd_categmap_detail (\n         cmd_detail_id,\n         cmd_company_id\n )\n {0};");
	indexInfo.put("ICTG_CMD_1", indexStructure);

	// Only the primary key's column list is added here; its TYPE and DDL were put into indexInfo
	// at the start of this block.
	indexColumns = new ArrayList();
	indexColumns.add("CMD_DETAIL_ID");
	indexes.put("CMD_0_PK", indexColumns);
	indexList.add("CMD_0_PK");


	}
	
}
