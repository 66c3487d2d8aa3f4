/*
 * Describes the database table tcnt_ent_entry and reads and writes its rows as GenCntEntEntry
 * objects. A static initializer fills shared maps and lists with column descriptions, index column
 * lists and DDL text, which the instance getters of IGenDBTable hand out. A single shared instance
 * acts as the IRsProcessor: process walks a ResultSet and maps each row by position through
 * processRecord. The static insert, delete and select methods build int and String parameter
 * arrays, send them with a QueryXML statement id to ctx.getDBContext(), and for selects pass that
 * same instance to execute the query.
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

/**
 * GenCntEntEntryTable is a class that abstracts the database table tcnt_ent_entry.
 * It also serves as the result set processor in an IQuery execution.
 *
 */
public class GenCntEntEntryTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenCntEntEntryTable.class.getName());

	// static Map initializations.
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order they were registered: ICNT_ENT_0, ICNT_ENT_1, ICNT_ENT_2, then
	 * ENT_1_UK. Each name is also a key of indexes, so this list gives the iteration order for
	 * that map.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * One HashMap per column with keys NAME, TYPE and LENGTH, added in the same order as the
	 * columns in CREATE_STMT and as the positions processRecord reads (ent_company_id at 1 through
	 * ent_entry_type at 9).
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the table-level statements under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an upper-case index or constraint name to a HashMap with TYPE, DROP_STMT and
	 * CREATE_STMT. It also holds ENT_0_UK, which has no entry in indexes or indexList, so
	 * getIndexType("ENT_0_UK") gives UNIQUE_KEY while getIndexColumns("ENT_0_UK") gives null.
	 */
	public static HashMap indexInfo = new HashMap();

	static {
		// The same local is reused for every index; a fresh HashMap is assigned before each is
		// filled, so maps already put into indexInfo are not overwritten by later entries.
		HashMap indexStructure = null;
		indexStructure = new HashMap();
		indexStructure.put("TYPE", "UNIQUE_KEY");
		indexStructure.put("DROP_STMT", "alter table tcnt_ent_entry drop \n     constraint ent_0_uk;");
		indexStructure.put("CREATE_STMT",  "alter table tcnt_ent_entry add \n     constraint ent_0_uk\n         unique (ent_id, ent_next_version_id);");
		indexInfo.put("ENT_0_UK", indexStructure);
		indexStructure = new HashMap();
		indexStructure.put("TYPE", "UNIQUE_KEY");
		indexStructure.put("DROP_STMT", "alter table tcnt_ent_entry drop \n     constraint ent_1_uk;");
		indexStructure.put("CREATE_STMT",  "alter table tcnt_ent_entry add \n     constraint ent_1_uk\n         unique (ent_container_id, ent_primary_key, ent_next_version_id);");
		indexInfo.put("ENT_1_UK", indexStructure);
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_company_id");
			info.put("TYPE", "number");
			// For number columns LENGTH holds precision and scale as one text value, matching
			// number(9, 0) in CREATE_STMT; varchar2 columns hold only the character length.
			info.put("LENGTH", "9, 0");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_id");
			info.put("TYPE", "number");
			info.put("LENGTH", "9, 0");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_container_id");
			info.put("TYPE", "number");
			info.put("LENGTH", "9, 0");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_primary_key");
			info.put("TYPE", "varchar2");
			info.put("LENGTH", "300");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_version_id");
			info.put("TYPE", "number");
			info.put("LENGTH", "9, 0");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_next_version_id");
			info.put("TYPE", "number");
			info.put("LENGTH", "9, 0");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_status");
			info.put("TYPE", "varchar2");
			info.put("LENGTH", "300");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_collab_info");
			info.put("TYPE", "varchar2");
			info.put("LENGTH", "3000");
			tableColumns.add(info);
		}
		{ HashMap info;
			info = new HashMap();
			info.put("NAME", "ent_entry_type");
			info.put("TYPE", "varchar2");
			info.put("LENGTH", "128");
			tableColumns.add(info);
		}
			tableInfo.put("DROP_STMT", "\n drop table tcnt_ent_entry cascade constraints;");
			// Declares ent_container_id, ent_primary_key and ent_next_version_id not null and
			// defines ent_1_uk inline; ent_0_uk is created only through its own statement in
			// indexInfo. The literal {0} after the closing parenthesis stays in the text, and
			// getCreateSql returns it unchanged, so whoever runs the statement has to substitute
			// it first.
			tableInfo.put("CREATE_STMT", 
"\n create table tcnt_ent_entry\n ( \n     ent_company_id                number(9, 0),\n     ent_id                        number(9, 0),\n     ent_container_id              number(9, 0) not null,\n     ent_primary_key               varchar2(300) not null,\n     ent_version_id                number(9, 0),\n     ent_next_version_id           number(9, 0) not null,\n     ent_status                    varchar2(300),\n     ent_collab_info               varchar2(3000),\n     ent_entry_type                varchar2(128),\n     constraint ent_1_uk\n         unique (ent_container_id, ent_primary_key, ent_next_version_id)\n ) {0};\n \n ");
			// Two statements in one string: the synonym ent is dropped, then recreated for
			// tcnt_ent_entry.
			tableInfo.put("SYNONYM_STMT", "\n drop synonym ent;\n create synonym ent for tcnt_ent_entry;\n \n ");
		{ ArrayList indexColumns = new ArrayList(); 
		  // A new map is needed here; the previous one is already stored in indexInfo under
		  // ENT_1_UK.
		  indexStructure = new HashMap(); 
		  // Column names are stored in upper case, in the same order as in this index's
		  // CREATE_STMT below.
		  indexColumns.add("ENT_ID");
		  indexColumns.add("ENT_NEXT_VERSION_ID");
		  indexColumns.add("ENT_VERSION_ID");
		  indexColumns.add("ENT_PRIMARY_KEY");
		  indexColumns.add("ENT_CONTAINER_ID");
		  indexColumns.add("ENT_COMPANY_ID");
		// The same name goes into indexes, indexList and indexInfo, so each lookup method can use
		// one name for columns, order, type and DDL.
		indexes.put("ICNT_ENT_0", indexColumns);
		indexList.add("ICNT_ENT_0");
		indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
		indexStructure.put("DROP_STMT", "drop index icnt_ent_0;");
		indexStructure.put("CREATE_STMT",  "create index icnt_ent_0 on tcnt_ent_entry (\n         ent_id,\n         ent_next_version_id,\n         ent_version_id,\n         ent_primary_key,\n         ent_container_id,\n         ent_company_id\n )\n {0};");
		indexInfo.put("ICNT_ENT_0", indexStructure);
		}
		{ ArrayList indexColumns = new ArrayList(); 
		  indexStructure = new HashMap(); 
		  indexColumns.add("ENT_PRIMARY_KEY");
		  indexColumns.add("ENT_CONTAINER_ID");
		  indexColumns.add("ENT_NEXT_VERSION_ID");
		  indexColumns.add("ENT_VERSION_ID");
		  indexColumns.add("ENT_ID");
		  indexColumns.add("ENT_COMPANY_ID");
		indexes.put("ICNT_ENT_1", indexColumns);
		indexList.add("ICNT_ENT_1");
		indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
		indexStructure.put("DROP_STMT", "drop index icnt_ent_1;");
		indexStructure.put("CREATE_STMT",  "create index icnt_ent_1 on tcnt_ent_entry (\n         ent_primary_key,\n         ent_container_id,\n         ent_next_version_id,\n         ent_version_id,\n         ent_id,\n         ent_company_id\n )\n {0};");
		indexInfo.put("ICNT_ENT_1", indexStructure);
		}
		{ ArrayList indexColumns = new ArrayList(); 
		  indexStructure = new HashMap(); 
		  indexColumns.add("ENT_CONTAINER_ID");
		  indexColumns.add("ENT_NEXT_VERSION_ID");
		  indexColumns.add("ENT_VERSION_ID");
		  indexColumns.add("ENT_ID");
		  indexColumns.add("ENT_COMPANY_ID");
		indexes.put("ICNT_ENT_2", indexColumns);
		indexList.add("ICNT_ENT_2");
		indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
		indexStructure.put("DROP_STMT", "drop index icnt_ent_2;");
		indexStructure.put("CREATE_STMT",  "create index icnt_ent_2 on tcnt_ent_entry (\n         ent_container_id,\n         ent_next_version_id,\n         ent_version_id,\n         ent_id,\n         ent_company_id\n )\n {0};");
		indexInfo.put("ICNT_ENT_2", indexStructure);
		}
		{ ArrayList indexColumns = new ArrayList(); 
		  // This block registers only the columns and list entry for ENT_1_UK. Its TYPE and DDL
		  // come from the map put into indexInfo earlier, so isIndexUnique("ENT_1_UK") is true.
		  indexColumns.add("ENT_CONTAINER_ID");
		  indexColumns.add("ENT_PRIMARY_KEY");
		  indexColumns.add("ENT_NEXT_VERSION_ID");
		indexes.put("ENT_1_UK", indexColumns);
		indexList.add("ENT_1_UK");
		}


    }

	/**
     * Returns table name for this table.
     */
    public String getTableName()
    {
        return "tcnt_ent_entry";
    }

    /**
     * Returns array of column structures for this table.
     */
    public ArrayList getColumns()
    {
        // Returns the shared static list itself, so a change made by a caller shows up for every
        // later caller.
        return tableColumns;
    }

    /**
     * Returns hashmap of indexes for this table keyed by index name and corresponding array items being arraylists of column names in the index.
     * All column names in indexes are in upper case. Unique Key is listed here also.
     */
    public HashMap getIndexes()
    {
        return indexes;
    }

    /**
     * Returns index list for this table (keys of indexes, is a list of index names).
     */
    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Returns string specifying the type of a particular index.  Type will be either UNIQUE_KEY, UNIQUE_INDEX or NON_UNIQUE_INDEX.
     */
    public String getIndexType(String indexName)
    {
        // A name not present in indexInfo, such as a lower-case "icnt_ent_0", finds no map and
        // yields null.
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if(null != indexStructure)
            return (String) indexStructure.get("TYPE");
        return null;
    }

    /**
     * Returns true if the specific index is specified as a unique index.
     */
    public boolean isIndexUnique(String indexName)
    {
    	String type = getIndexType(indexName);
    	// Calling equals on the literals keeps a null type from throwing. Example: ENT_1_UK gives
    	// UNIQUE_KEY, so true; ICNT_ENT_0 gives NON_UNIQUE_INDEX, so false; an unknown name gives
    	// null, so false.
    	return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Returns the dynamic list of columns for a given index name. The list will have java.lang.String's in it.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        // Looks the name up in indexes, not indexInfo, so names that exist only in indexInfo, such
        // as ENT_0_UK, give null.
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns a String that can be executed to drop the table.
     */
    public String getDropSql()
    {
        // tableInfo is a public non-final static, so this check covers it having been set to null;
        // in that case the method returns null instead of throwing.
        if(null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");
        return null;
    }

    /**
     * Returns a String that can be executed to create the table.
     */
    public String getCreateSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");
        return null;
    }

    /**
     * Returns a String that can be executed to create synonyms (typically the short name) for the table.
     */
    public String getSynonymSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");
        return null;
    }

    /**
     * Returns a String that can be executed to drop the index.
     */
    public String getIndexDropSql(String indexName)
    {
        // Returns null for any name without an indexInfo entry.
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if(null != indexStructure)
            return (String) indexStructure.get("DROP_STMT");
        return null;
    }

    /**
     * Returns a String that can be executed to create the index.
     */
    public String getIndexCreateSql(String indexName)
    {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if(null != indexStructure)
            return (String) indexStructure.get("CREATE_STMT");
        return null;
    }


    /**
     * Created eagerly during class initialization, after the static block above has filled the
     * maps; every query in this class shares this one processor.
     */
    private static GenCntEntEntryTable _inst = new GenCntEntEntryTable();

 	/**
 	 * Passed as the template to toArray, whose result takes the runtime type of this array.
 	 * Callers cast that result to GenCntEntEntry[], so it must be of that type.
 	 */
 	private Object[] _arrayTypeObj = GenCntEntEntry.EMPTY_ARRAY;


	/**
	 * Returns Singleton Instance.
	 */
    public static IRsProcessor inst() {
        // The instance keeps no per-call state in fields (process uses only locals), so one
        // instance can serve every query.
        return _inst;
    }

    /**
     * Generic Parser that will handle all Columns for GenCntEntEntry.
     */
    public Object process(AustinContext ctx, ResultSet rs)
    		throws AustinException,java.sql.SQLException  {
        ArrayList results = new ArrayList();
        int i = 0;
        // Brackets the row-reading loop with a performance-log iteration named
        // RsProcessor::ReadingResultSet; endIteration below closes it.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        for (;rs.next();) {
            i++;
            // Each row becomes one GenCntEntEntry; the null check only decides whether it is
            // collected.
            Object o = processRecord(ctx,rs);
                if (o != null) {
                    results.add(o);
                }
            }

            // toArray never returns null, so callers get an array even when the result set had no
            // rows.
            Object res = results.toArray(
                             _arrayTypeObj
                         );
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    /**
     * Generic Parser that will handle all Columns for GenCntEntEntry.
     */
    public static GenCntEntEntry processRecord(
        AustinContext ctx,ResultSet rs)
        	throws AustinException,java.sql.SQLException 
    {
       // JDBC columns are 1-based. Java evaluates constructor arguments left to right, so each
       // columnIndex++ pairs column n with the nth constructor argument, and the query's select
       // list must follow the table's column order.
       int columnIndex=1;
       int intVal = 0;
       String strVal = null;
       // getInt returns 0 for SQL NULL, so wasNull is checked right after that same getInt, and
       // only when the value is 0. Example: a NULL ent_version_id becomes VERSION_ID_DEFAULT_VALUE
       // (-1), while a stored 0 stays 0. getString returns null for SQL NULL, which maps to the
       // matching String default.
       GenCntEntEntry rowValue = new GenCntEntEntry(
         (intVal = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal) : intVal,
         (intVal = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? ID_DEFAULT_VALUE : intVal) : intVal,
         (intVal = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : intVal) : intVal,
         (strVal = rs.getString(columnIndex++)) == null ? PRIMARY_KEY_DEFAULT_VALUE : strVal,
         (intVal = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intVal) : intVal,
         (intVal = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intVal) : intVal,
         (strVal = rs.getString(columnIndex++)) == null ? STATUS_DEFAULT_VALUE : strVal,
         (strVal = rs.getString(columnIndex++)) == null ? COLLAB_INFO_DEFAULT_VALUE : strVal,
         (strVal = rs.getString(columnIndex++)) == null ? ENTRY_TYPE_DEFAULT_VALUE : strVal
       );
       return rowValue;
    }



	/**
	 * Runs a Dynamic Query using the return type GenCntEntEntry.
	 */
    public static GenCntEntEntry[] execDynQuery(AustinContext ctx, 
        String query)
        	throws AustinException 
    {
        // The query text goes straight to newQuery, and its rows are mapped by processRecord, so
        // it must select all nine columns in table order. The cast works because process builds
        // its array from _arrayTypeObj.
        return (GenCntEntEntry[]) ctx.getDBContext().newQuery(
        	query	).execute(inst());
    }


	/**
	 * Inserts a new record into the database.
	 */
    public static int insert(AustinContext ctx, GenCntEntEntry argVal)
    		throws AustinException {
        GenCntEntEntry value = argVal;
       String error = "Failed to insert \'"
       		+ "GenCntEntEntry" + "\' object.";
		// The id is not among the bound values. The order companyId, containerId, versionId,
		// nextVersionId has to match the parameters of the statement named
		// GEN_CNT_ENT_ENTRY_INSERT; String values travel in their own array.
		int[] aiParams = 
			 { value.getCompanyId()
			 , value.getContainerId()
			 , value.getVersionId()
			 , value.getNextVersionId()
			};
		String[] asParams = 
			 { value.getPrimaryKey()
			 , value.getStatus()
			 , value.getCollabInfo()
			 , value.getEntryType()
			};
        int resUpd = 0;
		resUpd = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CNT_ENT_ENTRY_INSERT, aiParams, asParams, error);
 		// A result of zero affected rows is turned into an AustinException with the same message;
 		// any other count is returned to the caller.
 		if (resUpd == 0) {throw new AustinException(error);}
        return resUpd;
    }

	/**
	 * Inserts a new record into the database, including its id.
	 */
    public static int insertAll(AustinContext ctx, GenCntEntEntry argVal)
    		throws AustinException {
       String error = "Failed to insert \'"
       		+ "GenCntEntEntry" + "\' object using insertAll().";
        GenCntEntEntry value = argVal;
		// Unlike insert, this one binds getId() second, so the caller supplies the id, for example
		// one taken from getSequence.
		int[] aiParams = 
			 { value.getCompanyId()
			 , value.getId()
			 , value.getContainerId()
			 , value.getVersionId()
			 , value.getNextVersionId()
			};
		String[] asParams = 
			 { value.getPrimaryKey()
			 , value.getStatus()
			 , value.getCollabInfo()
			 , value.getEntryType()
			};
        int resUpd = 0;
		resUpd = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CNT_ENT_ENTRY_INSERTALL, aiParams, asParams, error);
 		if (resUpd == 0) {throw new AustinException(error);}
        return resUpd;
    }

    /**
     * Returns the next valid sequence from the database for the table GenCntEntEntry.
     */
    public static int getSequence(AustinContext ctx)
    		throws AustinException
    {
        String error = "Failed to get sequence for 'GenCntEntEntry'";
        // The statement takes no parameters, so both arrays are null.
        IQuery q = ctx.getDBContext().newQuery(
            QueryXML.GEN_CNT_ENT_ENTRY_GETSEQUENCE, null, null );
        q.setErrMsg(error); // Query Error Message.
        int[] res = (int[]) q.execute(Int1DProcessor.inst());
        // Int1DProcessor yields an int[]; anything other than exactly one value fails. Example: no
        // rows gives length 0, and two rows give length 2; both throw.
        if (res.length != 1) {
            throw new AustinException(error);
        }
        return res[0];
    }

	/**
	 * Delete method.
	 */
    public static int delByContainerId(AustinContext ctx, 
    int companyId
    , int containerId
        ) throws AustinException 
    {
       	// The delete methods return the affected-row count and, unlike insert, do not throw when
       	// it is zero. No String keys are bound, so the String array is null.
       	int[] aiParams = 
       		 {companyId, containerId};
       	String[] asParams = 
       	null;
        String error = "Failed to execute 'delByContainerId' on 'GenCntEntEntry'.";
        int resUpd = ctx.getDBContext().executeUpdate(
        		QueryXML.GEN_CNT_ENT_ENTRY_DELBYCONTAINERID, aiParams, asParams, error);
        return resUpd;
    }

	/**
	 * Delete method.
	 */
    public static int delByIdVersion(AustinContext ctx, 
    int companyId
    , int id
    , int versionId
    , int nextVersionId
        ) throws AustinException 
    {
       	// Binds four ints in the order companyId, id, versionId, nextVersionId, which the
       	// GEN_CNT_ENT_ENTRY_DELBYIDVERSION statement must accept.
       	int[] aiParams = 
       		 {companyId, id, versionId, nextVersionId};
       	String[] asParams = 
       	null;
        String error = "Failed to execute 'delByIdVersion' on 'GenCntEntEntry'.";
        int resUpd = ctx.getDBContext().executeUpdate(
        		QueryXML.GEN_CNT_ENT_ENTRY_DELBYIDVERSION, aiParams, asParams, error);
        return resUpd;
    }

	/**
	 * Delete method.
	 */
    public static int delById(AustinContext ctx, 
    int companyId
    , int id
        ) throws AustinException 
    {
       	int[] aiParams = 
       		 {companyId, id};
       	String[] asParams = 
       	null;
        String error = "Failed to execute 'delById' on 'GenCntEntEntry'.";
        int resUpd = ctx.getDBContext().executeUpdate(
        		QueryXML.GEN_CNT_ENT_ENTRY_DELBYID, aiParams, asParams, error);
        return resUpd;
    }

	/**
	 * Delete method.
	 */
    public static int delByContainerIdVersionId(AustinContext ctx, 
    int companyId
    , int containerId
    , int nextVersionId
        ) throws AustinException 
    {
       	// Binds containerId and nextVersionId but no versionId, matching the (ent_container_id,
       	// ent_next_version_id) pair that leads the ICNT_ENT_2 index.
       	int[] aiParams = 
       		 {companyId, containerId, nextVersionId};
       	String[] asParams = 
       	null;
        String error = "Failed to execute 'delByContainerIdVersionId' on 'GenCntEntEntry'.";
        int resUpd = ctx.getDBContext().executeUpdate(
        		QueryXML.GEN_CNT_ENT_ENTRY_DELBYCONTAINERIDVERSIONID, aiParams, asParams, error);
        return resUpd;
    }

	/**
	 * Select method.
	 */
    public static GenCntEntEntry getByIdVersion(AustinContext ctx,
        int companyId
        , int id
        , int versionId
        , int nextVersionId
        ) throws AustinException
    {
        // The single-row selects share one rule: no row returns null, one row returns it, and more
        // than one throws AustinException.
        int[] aiParams = {companyId, id, versionId, nextVersionId};
        String[] asParams = null;
        String error = "Failed to execute 'getByIdVersion' on 'GenCntEntEntry'.";

        IQuery q = ctx.getDBContext().newQuery(
        	QueryXML.GEN_CNT_ENT_ENTRY_GETBYIDVERSION, aiParams, asParams);
        q.setErrMsg(error); // Query Error Message.
        GenCntEntEntry[] res = (GenCntEntEntry[]) q.execute(inst());
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenCntEntEntry.getByIdVersion(...).");
        } else if (res.length == 1) {
            return res[0];
        } else {
            return null;
        }
    }

	/**
	 * Select method.
	 */
    public static GenCntEntEntry getByIdCtgVersion(AustinContext ctx,
        int companyId
        , int containerId
        , int id
        , int versionId
        , int nextVersionId
        ) throws AustinException
    {
        // Same as getByIdVersion, with containerId bound second; the five ints must follow the
        // order of GEN_CNT_ENT_ENTRY_GETBYIDCTGVERSION.
        int[] aiParams = {companyId, containerId, id, versionId, nextVersionId};
        String[] asParams = null;
        String error = "Failed to execute 'getByIdCtgVersion' on 'GenCntEntEntry'.";

        IQuery q = ctx.getDBContext().newQuery(
        	QueryXML.GEN_CNT_ENT_ENTRY_GETBYIDCTGVERSION, aiParams, asParams);
        q.setErrMsg(error); // Query Error Message.
        GenCntEntEntry[] res = (GenCntEntEntry[]) q.execute(inst());
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenCntEntEntry.getByIdCtgVersion(...).");
        } else if (res.length == 1) {
            return res[0];
        } else {
            return null;
        }
    }

	/**
	 * Select method.
	 */
    public static GenCntEntEntry getByPrimaryKeyVersion(AustinContext ctx,
        int companyId
        , int containerId
        , String primaryKey
        , int versionId
        , int nextVersionId
        ) throws AustinException
    {
        // The four ints keep their order, and primaryKey travels alone in the String array. The
        // lookup uses the ent_container_id, ent_primary_key and ent_next_version_id columns of
        // ent_1_uk, along with companyId and versionId.
        int[] aiParams = {companyId, containerId, versionId, nextVersionId};
        String[] asParams = {primaryKey};
        String error = "Failed to execute 'getByPrimaryKeyVersion' on 'GenCntEntEntry'.";

        IQuery q = ctx.getDBContext().newQuery(
        	QueryXML.GEN_CNT_ENT_ENTRY_GETBYPRIMARYKEYVERSION, aiParams, asParams);
        q.setErrMsg(error); // Query Error Message.
        GenCntEntEntry[] res = (GenCntEntEntry[]) q.execute(inst());
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenCntEntEntry.getByPrimaryKeyVersion(...).");
        } else if (res.length == 1) {
            return res[0];
        } else {
            return null;
        }
    }

	/**
	 * Select method.
	 */
    public static GenCntEntEntry[] getByContainerVersion(AustinContext ctx,
        int companyId
        , int containerId
        , int versionId
        , int nextVersionId
        ) throws AustinException
    {
        // Returns every matching row as is, with no count check, so an empty array means no match.
        int[] aiParams = {companyId, containerId, versionId, nextVersionId};
        String[] asParams = null;
        String error = "Failed to execute 'getByContainerVersion' on 'GenCntEntEntry'.";

        IQuery q = ctx.getDBContext().newQuery(
        	QueryXML.GEN_CNT_ENT_ENTRY_GETBYCONTAINERVERSION, aiParams, asParams);
        q.setErrMsg(error); // Query Error Message.
        GenCntEntEntry[] res = (GenCntEntEntry[]) q.execute(inst());
        return res;
    }



	// Default values for columns of table 'tcnt_ent_entry'.
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * processRecord substitutes these values when a column is NULL: -1 for numeric columns and a
     * String default for text columns. They are public and non-final, so reassigning one changes
     * how later rows are mapped. A stored -1 cannot be told apart from a NULL after mapping.
     */
    public static int ID_DEFAULT_VALUE = -1;
    public static int CONTAINER_ID_DEFAULT_VALUE = -1;
    public static String PRIMARY_KEY_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    public static String STATUS_DEFAULT_VALUE = "";
    public static String COLLAB_INFO_DEFAULT_VALUE = "";
    public static String ENTRY_TYPE_DEFAULT_VALUE = "";
}
