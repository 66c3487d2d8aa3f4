/*
 * Describes the tctg_ctm_categorization_map table and reads and writes its rows. A static
 * initializer fills shared static maps and lists with column definitions, index column lists and
 * drop/create SQL once at class load, and the IGenDBTable getters hand those same objects out.
 * Reads go through the singleton from inst(): process walks a ResultSet and turns each row into a
 * GenCtgCtmCategorizationMap with processRecord. Static helpers pass int and String parameter
 * arrays to named queries from QueryXML. Because processRecord reads columns by position, every
 * query run with inst() must return the seven columns in the order of tableColumns.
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
 * One shared instance serves both as a result-set processor and as the table description; its only
 * instance field is the array type used for conversion, so all other state is static.
 */
public class GenCtgCtmCategorizationMapTable implements IRsProcessor, IGenDBTable {

    // The logger
    private static Logger logger = Logger.getLogger(GenCtgCtmCategorizationMapTable.class.getName());

    // Table indexes
    public static HashMap indexes = new HashMap();

    // Table index list
    public static ArrayList indexList = new ArrayList();

    // Table columns
    public static ArrayList tableColumns = new ArrayList();

    // Table creation structure
    public static HashMap tableInfo = new HashMap();

    // Table index creation structure
    public static HashMap indexInfo = new HashMap();

    // Array type used when converting result rows
    private Object[] _arrayTypeObj = GenCtgCtmCategorizationMap.EMPTY_ARRAY;
    // IRsProcessor singleton instance
    private static GenCtgCtmCategorizationMapTable _inst = new GenCtgCtmCategorizationMapTable();
    // static initializer to populate table and index structures
    static {

        // The primary key's SQL is stored under CTM_0_PK here, but its column list and its place
        // in indexList are added only at the end of this block.
        HashMap indexStructure = new HashMap();
        indexStructure.put("TYPE","PRIMARY_KEY");
        indexStructure.put("DROP_STMT", "alter table tctg_ctm_categorization_map drop \n     constraint ctm_0_pk;");
        indexStructure.put("CREATE_STMT", "alter table tctg_ctm_categorization_map add \n     constraint ctm_0_pk\n         primary key (ctm_categmap_id);");
        indexInfo.put("CTM_0_PK", indexStructure);

        // tableColumns keeps declaration order, which matches the positional reads in
        // processRecord, columns 1 to 7.
        HashMap info = new HashMap(); // construct per column
        info.put("NAME", "ctm_company_id");
        info.put("TYPE", "number");
        // LENGTH holds precision and scale as text, e.g. "9, 0" for number(9, 0); varchar2 columns
        // hold only a character count.
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_categmap_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_categmap_name");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "300");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_filespec_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_cattree_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_deffile_attr");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "300");
        tableColumns.add(info);

        info = new HashMap(); // construct per column
        info.put("NAME", "ctm_object_group_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        tableInfo.put("DROP_STMT", "\n drop table tctg_ctm_categorization_map cascade constraints;");
        // The {0} token after the closing parenthesis is left in place; nothing in this class
        // substitutes it.
        tableInfo.put("CREATE_STMT", "\n create table tctg_ctm_categorization_map\n ( \n     ctm_company_id                number(9, 0),\n     ctm_categmap_id               number(9, 0) not null,\n     ctm_categmap_name             varchar2(300),\n     ctm_filespec_id               number(9, 0),\n     ctm_cattree_id                number(9, 0),\n     ctm_deffile_attr              varchar2(300),\n     ctm_object_group_id           number(9, 0),\n     constraint ctm_0_pk\n         primary key (ctm_categmap_id)\n ) {0};\n \n ");
        // The synonym script drops ctm before recreating it, so both statements are kept in one
        // string.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym ctm;\n create synonym ctm for tctg_ctm_categorization_map;\n \n ");

        ArrayList indexColumns;

        // A fresh list and map are built for each index so that entries never share a mutable
        // structure.
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // Index column names are stored in upper case, while the column NAME entries above are
        // lower case.
        indexColumns.add("CTM_COMPANY_ID");
        indexes.put("ICTG_CTM_0", indexColumns);
        indexList.add("ICTG_CTM_0");
        indexStructure.put("TYPE","NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ctm_0;");
        indexStructure.put("CREATE_STMT", "create index ictg_ctm_0 on tctg_ctm_categorization_map (\n         ctm_company_id\n )\n {0};");
        indexInfo.put("ICTG_CTM_0", indexStructure);

        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        // Column order matters for a composite index: ICTG_CTM_1 leads with ctm_categmap_id, then
        // ctm_company_id.
        indexColumns.add("CTM_CATEGMAP_ID");
        indexColumns.add("CTM_COMPANY_ID");
        indexes.put("ICTG_CTM_1", indexColumns);
        indexList.add("ICTG_CTM_1");
        indexStructure.put("TYPE","NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ictg_ctm_1;");
        indexStructure.put("CREATE_STMT", "create index ictg_ctm_1 on tctg_ctm_categorization_map (\n         ctm_categmap_id,\n         ctm_company_id\n )\n {0};");
        indexInfo.put("ICTG_CTM_1", indexStructure);

        // No new indexStructure is made here because CTM_0_PK already has its SQL entry from the
        // top of the block. indexList ends up as ICTG_CTM_0, ICTG_CTM_1, CTM_0_PK.
        indexColumns = new ArrayList();
        indexColumns.add("CTM_CATEGMAP_ID");
        indexes.put("CTM_0_PK", indexColumns);
        indexList.add("CTM_0_PK");
    }

    // Table name
    public String getTableName() {
        return "tctg_ctm_categorization_map";
    }

    // Table columns
    public ArrayList getColumns() {
        // Returns the static list itself, so a caller that changes it changes it for every user of
        // this class.
        return tableColumns;
    }

    // Indexes and columns
    public HashMap getIndexes() {
        return indexes;
    }

    // Index names
    public ArrayList getIndexList() {
        return indexList;
    }

    // Obtain index type
    public String getIndexType(String indexName) {
        // Unknown index names have no entry, so they yield null here instead of an exception.
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String)indexStructure.get("TYPE");
        }
        return null;
    }

    // Identify whether index is unique
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        // Only UNIQUE_INDEX and UNIQUE_KEY count; CTM_0_PK has type PRIMARY_KEY, so it returns
        // false, as do both non-unique indexes and unknown names.
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    // Index columns
    public ArrayList getIndexColumns(String indexName) {
        // Null for a name not in indexes; otherwise the live list shared with getIndexes.
        return (ArrayList)getIndexes().get(indexName);
    }

    // Drop table statement
    public String getDropSql() {
        // tableInfo is assigned once at declaration, so this null check only matters if a caller
        // reassigns the public field.
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        }
        return null;
    }

    // Table creation statement
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    // Synonym creation statement
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    // Index SQLs
    public String getIndexDropSql(String indexName) {
        // Same lookup as getIndexType, returning DROP_STMT instead of TYPE.
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String)indexStructure.get("DROP_STMT");
        }
        return null;
    }

    /**
     * Returns null both for an unknown index and for an entry that lacks CREATE_STMT.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexStructure = (HashMap)indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String)indexStructure.get("CREATE_STMT");
        }
        return null;
    }

    // IRsProcessor singleton
    public static IRsProcessor inst() {
        // The same instance is passed to every query in this class, so it must keep no per-query
        // state.
        return _inst;
    }

    // Reads all rows of the result set into an array.
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {

        ArrayList results = new ArrayList();
        int i = 0;
        // The perf-log iteration brackets the whole read loop; endIteration runs only after the
        // array is built.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while(rs.next()) {
            ++i;
            Object o = processRecord(ctx, rs);
            // Null records are skipped, so the array can be shorter than the number of rows read.
            if (o != null) {
                results.add(o);
            }
        }
        // The result array takes the runtime type of _arrayTypeObj, which lets callers cast it to
        // GenCtgCtmCategorizationMap[].
        Object res =  results.toArray(_arrayTypeObj); // to 1D array

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    public static GenCtgCtmCategorizationMap processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int intVal;
        String strVal;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0 and must
        // be called straight after that column's getInt. A NULL company id becomes -1, while a
        // stored 0 stays 0. A NULL string becomes the empty string.
        GenCtgCtmCategorizationMap rowValue = new GenCtgCtmCategorizationMap(
                                                                                                                                     ((intVal = rs.getInt(1)) == 0) ? rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal : intVal,
                                                                                                                                     ((intVal = rs.getInt(2)) == 0) ? rs.wasNull() ? CATEGMAP_ID_DEFAULT_VALUE : intVal : intVal,
                                                                                                                                     ((strVal = rs.getString(3)) == null) ? CATEGMAP_NAME_DEFAULT_VALUE : strVal,
                                                                                                                                     ((intVal = rs.getInt(4)) == 0) ? rs.wasNull() ? FILESPEC_ID_DEFAULT_VALUE : intVal : intVal,
                                                                                                                                     ((intVal = rs.getInt(5)) == 0) ? rs.wasNull() ? CATTREE_ID_DEFAULT_VALUE : intVal : intVal,
                                                                                                                                     ((strVal = rs.getString(6)) == null) ? DEFFILE_ATTR_DEFAULT_VALUE : strVal,
                                                                                                                                     ((intVal = rs.getInt(7)) == 0) ? rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : intVal : intVal
                                                                                                                                     );
        return rowValue;
    }

   // Execute a dynamic query
    public static GenCtgCtmCategorizationMap[] execDynQuery(AustinContext ctx, String query) throws AustinException {
        // The caller's SQL text runs unchanged, so it must select the seven columns in table order
        // for processRecord to map them.
        return (GenCtgCtmCategorizationMap[])ctx.getDBContext().newQuery(query).execute(inst());
    }

    // Insert an object - no logging takes place.
    public static int insert(AustinContext ctx, GenCtgCtmCategorizationMap argVal) throws AustinException {
        GenCtgCtmCategorizationMap value = argVal;
        String error = "Failed to insert 'GenCtgCtmCategorizationMap' object."; // error displayed if problem
        // The categmap id is left out of the parameters; only insertAll sends it. Ints go in the
        // order company, filespec, cattree, object group; strings go as name, then deffile
        // attribute.
        int[] aiParams = new int[]{value.getCompanyId(), value.getFilespecId(), value.getCattreeId(), value.getObjectGroupId()};
        String[] asParams = new String[]{value.getCategmapName(), value.getDeffileAttr()};

        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_INSERT, aiParams, asParams, error);
        // An update count of 0 means no row was written, and it is turned into an exception with
        // the same message passed to executeUpdate.
        if (resUpd == 0) {
            throw new AustinException(error);
        }
        // On success this returns the update count reported by the database, not the new row's id.
        return resUpd;
    }


    // Insert an object including its id - no logging takes place.
    public static int insertAll(AustinContext ctx, GenCtgCtmCategorizationMap argVal) throws AustinException {
        String error = "Failed to insert 'GenCtgCtmCategorizationMap' object using insertAll()."; // error displayed if problem
        GenCtgCtmCategorizationMap value = argVal;
        // Same as insert, but with the categmap id second, so the caller supplies the key, for
        // example one from getSequence.
        int[] aiParams = new int[]{value.getCompanyId(), value.getCategmapId(), value.getFilespecId(), value.getCattreeId(), value.getObjectGroupId()};
        String[] asParams = new String[]{value.getCategmapName(), value.getDeffileAttr()};

        int resUpd = 0;
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_INSERTALL, aiParams, asParams, error);
        if (resUpd == 0) {
            throw new AustinException(error);
        }
        return resUpd;
    }


    // Find the next sequence in the database.
    public static int getSequence(AustinContext ctx) throws AustinException {
        String error = "Failed to get sequence for 'GenCtgCtmCategorizationMap'"; // error displayed if problem
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETSEQUENCE, null, null);
        q.setErrMsg(error); // description of failure
        // Int1DProcessor yields one int per row, so exactly one row is required. Zero rows or
        // several rows both throw.
        int[] res = (int[])q.execute(Int1DProcessor.inst());
        if (res.length != 1) {
            throw new AustinException(error);
        }
        // The value is returned as is; nothing here records it or applies it to an object.
        return res[0];
    }

    // getByCompanyId
    public static GenCtgCtmCategorizationMap[] getByCompanyId(AustinContext ctx, int companyId) throws AustinException {
        int[] aiParams;
        String[] asParams;
        // A single company id parameter; the query's filter is defined in QueryXML.
        aiParams = new int[]{companyId};       
        asParams = null;
        String error = "Failed to execute 'getByCompanyId' on 'GenCtgCtmCategorizationMap'."; // error displayed if problem
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCOMPANYID, aiParams, asParams);
        q.setErrMsg(error); // description of failure
        // No length check is made, so no match gives an empty array rather than null or an
        // exception.
        GenCtgCtmCategorizationMap[] res = (GenCtgCtmCategorizationMap[])q.execute(inst());
        return res;
    }


    // getByCategoryMapId
    public static GenCtgCtmCategorizationMap getByCategoryMapId(AustinContext ctx,  int companyId, int categmapId) throws AustinException {
        int[] aiParams;
        String[] asParams;
        // Company id comes first, then categmap id, the reverse of the column order in ICTG_CTM_1.
        aiParams = new int[]{companyId,  categmapId };
        asParams = null;
        String error = "Failed to execute 'getByCategoryMapId' on 'GenCtgCtmCategorizationMap'."; // error displayed if problem
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCATEGORYMAPID, aiParams, asParams);
        q.setErrMsg(error); // description of failure
        GenCtgCtmCategorizationMap[] res = (GenCtgCtmCategorizationMap[])q.execute(inst());
        // The pair is expected to match at most one row: 0 rows returns null, 1 returns it, and 2
        // or more throws.
        if (res.length > 1)
        {
            throw new AustinException("Too many values returned by GenCtgCtmCategorizationMap.getByCategoryMapId(...).");
        }
        else if (res.length == 1)
        {
            return res[0];
        }
        return null;
    }

    // delByCategoryMapId
    public static int delByCategoryMapId(AustinContext ctx, int companyId, int categmapId) throws AustinException {
        int[] aiParams;
        String[] asParams;
        // Same parameter order as getByCategoryMapId.
        aiParams = new int[]{companyId, categmapId};
        asParams = null;
        String error = "Failed to execute 'delByCategoryMapId' on 'GenCtgCtmCategorizationMap'."; // error displayed if problem
        int resUpd = 0;
        // Unlike insert, a count of 0 is returned rather than thrown, so deleting a missing row is
        // not an error here.
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_DELBYCATEGORYMAPID, aiParams, asParams, error);
        return resUpd;
    }

   // Default values
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These defaults are public and not final, so reassigning one changes how processRecord maps
     * NULL columns from then on. The int defaults use -1 so that a NULL stays distinct from a
     * stored 0.
     */
    public static int CATEGMAP_ID_DEFAULT_VALUE = -1;
    /**
     * The empty-string default means processRecord never leaves a null in the name field.
     */
    public static String CATEGMAP_NAME_DEFAULT_VALUE = "";
    public static int FILESPEC_ID_DEFAULT_VALUE = -1;
    public static int CATTREE_ID_DEFAULT_VALUE = -1;
    public static String DEFFILE_ATTR_DEFAULT_VALUE = "";
    /**
     * Like the other id defaults, a NULL object group id maps to -1.
     */
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;
}
