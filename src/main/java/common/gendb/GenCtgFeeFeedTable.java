/*
 * Describes the tctg_fee_feed table and gives static data access to its rows. A static initializer
 * builds shared maps and lists once, at class load: one NAME/TYPE/LENGTH entry per column, the
 * column lists of the indexes, and DDL text for the table, its synonym and each index. These are
 * served by the IGenDBTable getters. Query methods bind int and String parameter arrays to named
 * statements from QueryXML through the context's DB context. They pass the singleton from inst()
 * as the row processor, which turns each 18-column row into a GenCtgFeeFeed and maps SQL NULL to
 * the *_DEFAULT_VALUE fields.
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
 * GenCtgFeeFeedTable contains knowledge of a table.
 */
public class GenCtgFeeFeedTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(common.gendb.GenCtgFeeFeedTable.class.getName());

    /**
     * Maps an upper-case index name to its ordered ArrayList of upper-case column names. It holds
     * five ICTG_FEE_n entries plus the primary key FEE_0_PK.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in registration order: ICTG_FEE_0 through ICTG_FEE_4, then FEE_0_PK last.
     * getIndexList returns this list itself, so edits by a caller change it for every user.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH strings. They follow the same order as the
     * CREATE statement and the 1-based positions read by processRecord.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per-index TYPE plus DROP_STMT/CREATE_STMT. Its keys must match those in indexes, because
     * getIndexType and getIndexColumns look the same name up in different maps.
     */
    public static HashMap indexInfo = new HashMap();

    static {

        // TABLE INDEX: FEE_0_PK
        {
            // The primary key gets only its type and DDL here. Its column list (fee_name,
            // fee_company_id) is added to indexes and indexList at the end of this static block.
            HashMap indexStructure = new HashMap();
            indexStructure.put("TYPE", "PRIMARY_KEY");
            indexStructure.put("DROP_STMT", "alter table " + "tctg_fee_feed" + " drop \n" +
                    "     constraint fee_0_pk;");
            indexStructure.put("CREATE_STMT", "alter table " + "tctg_fee_feed" + " add \n" +
                    "     constraint fee_0_pk\n" +
                    "         primary key (fee_name, fee_company_id);");

            indexInfo.put("FEE_0_PK", indexStructure);
        }

        // TABLE COLUMN: FEE_COMPANY_ID
        {
            // LENGTH is kept as the text written in the DDL, so "9" here means number(9).
            HashMap info = new HashMap();
            info.put("NAME", "fee_company_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            // Adding order is the column order: company id is first, feed id second and name
            // third, matching the getInt(1), getInt(2) and getString(3) reads in processRecord.
            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_FEED_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_feed_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_NAME
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_name");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "100");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_FEED_TYPE
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_feed_type");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "30");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_FEED_SEMANTICS
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_feed_semantics");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "30");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_DATA_SOURCE_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_data_source_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_FILE_SPEC_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_file_spec_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_SCRIPT_PATH
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_script_path");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "256");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_CTG_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_ctg_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_SPEC_MAP_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_spec_map_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_CTR_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_ctr_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_DOC_STORE_PATH
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_doc_store_path");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "200");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_FETCH_JOB_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_fetch_job_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_LOAD_JOB_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_load_job_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_REQUEST_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_request_id");
            info.put("TYPE", "number");
            info.put("LENGTH", "9");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_CHARSET_NAME
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_charset_name");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "200");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_EXTRA_ATTRIBS
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_extra_attribs");
            info.put("TYPE", "varchar2");
            info.put("LENGTH", "4000");

            tableColumns.add(info);
        }

        // TABLE COLUMN: FEE_OBJECT_GROUP_ID
        {
            HashMap info = new HashMap();
            info.put("NAME", "fee_object_group_id");
            info.put("TYPE", "number");
            // LENGTH is "9, 0", carrying precision and scale as in number(9, 0). Code that reads
            // LENGTH as a plain integer gets this two-part text for this column only.
            info.put("LENGTH", "9, 0");

            tableColumns.add(info);
        }

        // cascade constraints makes the Oracle drop also remove foreign keys in other tables that
        // refer to this one.
        tableInfo.put("DROP_STMT", "\n" +
                " drop table " + "tctg_fee_feed" + " cascade constraints;");

        // Only fee_company_id and fee_name are not null, the two primary key columns. The text
        // ends with a literal {0} token between the closing parenthesis and the semicolon, which
        // this class never fills in.
        tableInfo.put("CREATE_STMT", "\n" +
                " create table " + "tctg_fee_feed" + "\n" +
                " ( \n" +
                "     fee_company_id                number(9) not null,\n" +
                "     fee_feed_id                   number(9),\n" +
                "     fee_name                      varchar2(100) not null,\n" +
                "     fee_feed_type                 varchar2(30),\n" +
                "     fee_feed_semantics            varchar2(30),\n" +
                "     fee_data_source_id            number(9),\n" +
                "     fee_file_spec_id              number(9),\n" +
                "     fee_script_path               varchar2(256),\n" +
                "     fee_ctg_id                    number(9),\n" +
                "     fee_spec_map_id               number(9),\n" +
                "     fee_ctr_id                    number(9),\n" +
                "     fee_doc_store_path            varchar2(200),\n" +
                "     fee_fetch_job_id              number(9),\n" +
                "     fee_load_job_id               number(9),\n" +
                "     fee_request_id                number(9),\n" +
                "     fee_charset_name              varchar2(200),\n" +
                "     fee_extra_attribs             varchar2(4000),\n" +
                "     fee_object_group_id           number(9, 0),\n" +
                "     constraint fee_0_pk\n" +
                "         primary key (fee_name, fee_company_id)\n" +
                " ) {0};\n" +
                " \n ");

        // Two statements in one string: the synonym fee is dropped and then recreated for the
        // table.
        tableInfo.put("SYNONYM_STMT", "\n" +
                " drop synonym fee;\n" +
                " create synonym fee for " + "tctg_fee_feed" + ";\n" +
                " \n ");

        {
            // Each index block writes the same name into indexes, indexList and indexInfo. Leaving
            // one of the three out would make getIndexColumns, getIndexList or getIndexCreateSql
            // disagree about the index.
            ArrayList indexColumns = new ArrayList();
            HashMap indexStructure = new HashMap();
            indexColumns.add("FEE_FEED_ID");
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("ICTG_FEE_0", indexColumns);
            indexList.add("ICTG_FEE_0");
            indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
            indexStructure.put("DROP_STMT", "drop index ictg_fee_0;");
            // As with the table DDL, the {0} token after the column list is left in the text
            // unsubstituted.
            indexStructure.put("CREATE_STMT", "create index ictg_fee_0 on " + "tctg_fee_feed" + " (\n" +
                    "         fee_feed_id,\n" +
                    "         fee_company_id\n" +
                    " )\n {0};");
            indexInfo.put("ICTG_FEE_0", indexStructure);
        }

        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexStructure = new HashMap();
            indexColumns.add("FEE_CTG_ID");
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("ICTG_FEE_1", indexColumns);
            indexList.add("ICTG_FEE_1");
            indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
            indexStructure.put("DROP_STMT", "drop index ictg_fee_1;");
            indexStructure.put("CREATE_STMT", "create index ictg_fee_1 on " + "tctg_fee_feed" + " (\n" +
                    "         fee_ctg_id,\n" +
                    "         fee_company_id\n" +
                    " )\n {0};");
            indexInfo.put("ICTG_FEE_1", indexStructure);
        }

        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexStructure = new HashMap();
            indexColumns.add("FEE_CTR_ID");
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("ICTG_FEE_2", indexColumns);
            indexList.add("ICTG_FEE_2");
            indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
            indexStructure.put("DROP_STMT", "drop index ictg_fee_2;");
            indexStructure.put("CREATE_STMT", "create index ictg_fee_2 on " + "tctg_fee_feed" + " (\n" +
                    "         fee_ctr_id,\n" +
                    "         fee_company_id\n" +
                    " )\n {0};");
            indexInfo.put("ICTG_FEE_2", indexStructure);
        }

        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexStructure = new HashMap();
            indexColumns.add("FEE_DATA_SOURCE_ID");
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("ICTG_FEE_3", indexColumns);
            indexList.add("ICTG_FEE_3");
            indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
            indexStructure.put("DROP_STMT", "drop index ictg_fee_3;");
            indexStructure.put("CREATE_STMT", "create index ictg_fee_3 on " + "tctg_fee_feed" + " (\n" +
                    "         fee_data_source_id,\n" +
                    "         fee_company_id\n" +
                    " )\n {0};");
            indexInfo.put("ICTG_FEE_3", indexStructure);
        }

        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexStructure = new HashMap();
            // ICTG_FEE_4 is the only single-column index, on fee_company_id alone.
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("ICTG_FEE_4", indexColumns);
            indexList.add("ICTG_FEE_4");
            indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
            indexStructure.put("DROP_STMT", "drop index ictg_fee_4;");
            indexStructure.put("CREATE_STMT", "create index ictg_fee_4 on " + "tctg_fee_feed" + " (\n" +
                    "         fee_company_id\n" +
                    " )\n {0};");
            indexInfo.put("ICTG_FEE_4", indexStructure);
        }

        {
            // This block finishes the primary key, whose indexInfo entry was put earlier.
            // getIndexType("FEE_0_PK") therefore gives "PRIMARY_KEY", and getIndexColumns gives
            // [FEE_NAME, FEE_COMPANY_ID].
            ArrayList indexColumns = new ArrayList();
            indexColumns.add("FEE_NAME");
            indexColumns.add("FEE_COMPANY_ID");
            indexes.put("FEE_0_PK", indexColumns);
            indexList.add("FEE_0_PK");
        }
    }

    /**
     * toArray(T[]) returns an array of this argument's runtime type. The casts to GenCtgFeeFeed[]
     * on the result of execute rely on that.
     */
    private Object[] _arrayTypeObj = GenCtgFeeFeed.EMPTY_ARRAY;
    /**
     * Built during class initialization, after the static block above. Every query method shares
     * this one processor through inst().
     */
    private static GenCtgFeeFeedTable _inst = new GenCtgFeeFeedTable();
   
    
    /**
     * These defaults replace SQL NULL in processRecord: -1 for number columns and "" for varchar2
     * columns. They are public and not final, so reassigning one changes how every later row is
     * read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE =  -1;
    public static int FEED_ID_DEFAULT_VALUE =  -1;
    public static String NAME_DEFAULT_VALUE =  "";
    public static String FEED_TYPE_DEFAULT_VALUE =  "";
    public static String FEED_SEMANTICS_DEFAULT_VALUE =  "";
    public static int DATA_SOURCE_ID_DEFAULT_VALUE =  -1;
    public static int FILE_SPEC_ID_DEFAULT_VALUE =  -1;
    public static String SCRIPT_PATH_DEFAULT_VALUE =  "";
    public static int CTG_ID_DEFAULT_VALUE =  -1;
    public static int SPEC_MAP_ID_DEFAULT_VALUE =  -1;
    public static int CTR_ID_DEFAULT_VALUE =  -1;
    public static String DOC_STORE_PATH_DEFAULT_VALUE =  "";
    public static int FETCH_JOB_ID_DEFAULT_VALUE =  -1;
    public static int LOAD_JOB_ID_DEFAULT_VALUE =  -1;
    public static int REQUEST_ID_DEFAULT_VALUE =  -1;
    public static String CHARSET_NAME_DEFAULT_VALUE =  "";
    public static String EXTRA_ATTRIBS_DEFAULT_VALUE =  "";
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE =  -1;

    /**
     * The same literal is concatenated into all the DDL strings, so renaming the table means
     * changing every occurrence.
     */
    public String getTableName() {
        return "tctg_fee_feed";
    }


    /**
     * Returns the shared static list, not a copy.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * Returns the shared static map, which includes FEE_0_PK as well as the ICTG_FEE_n indexes.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Looks the name up in indexInfo and returns null for unknown names. Keys are upper case, so
     * "ICTG_FEE_0" gives "NON_UNIQUE_INDEX" but "ictg_fee_0" gives null.
     */
    public String getIndexType(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure) {
            return (String) indexStructure.get("TYPE");
        }

        return null;
    }

    /**
     * The literal-first equals keeps a null type from throwing. Of the types registered here
     * (NON_UNIQUE_INDEX five times, PRIMARY_KEY once), none matches, so this returns false for
     * every index of this table.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Reads from indexes rather than indexInfo and returns null for an unknown name. The list
     * returned is the live one.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }


    /**
     * Returns the DROP_STMT text stored by the static block.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }


    /**
     * Returns the CREATE_STMT text, which still holds its {0} token.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * Returns both synonym statements as one string.
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }


    /**
     * Returns null when the name has no indexInfo entry.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String) indexStructure.get("DROP_STMT");
        }
        return null;
    }


    /**
     * Same lookup as getIndexDropSql, on the CREATE_STMT key. The text returned keeps its {0}
     * token.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String) indexStructure.get("CREATE_STMT");
        }
        return null;
    }


    /**
     * Returns the shared processor. process keeps no per-call data in fields, only locals plus the
     * fixed _arrayTypeObj.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Walks every row of the result set between matching beginIteration and endIteration calls on
     * the perf log. It collects the mapped rows and returns them as one array, which has length
     * zero when the result set is empty.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {

        ArrayList results = new ArrayList();
        int i = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            i++;
            // processRecord reads the current row, so it has to be called after rs.next() has
            // returned true.
            Object o = processRecord(ctx, rs);
            if (o != null) {
                results.add(o);
            }
        }

        // Converting before endIteration keeps the array building inside the timed section.
        Object res = results.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return res;
    }

    /**
     * Reads columns strictly by position 1 to 18, so any query handed to inst() must select them
     * in table order. The GenCtgFeeFeed constructor's argument order must also match.
     */
    public static GenCtgFeeFeed processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int intVal;
        String strVal;

        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back.
        // Left-to-right evaluation makes it refer to the getInt just made. For example, NULL
        // fee_ctg_id gives getInt 0, wasNull true, and the field becomes -1. A stored 0 stays 0,
        // and a stored -1 becomes indistinguishable from NULL.
        GenCtgFeeFeed rowValue = new GenCtgFeeFeed(
            
                    (intVal = rs.getInt(1)) == 0 ? rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(2)) == 0 ? rs.wasNull() ? FEED_ID_DEFAULT_VALUE : intVal : intVal,
                (strVal = rs.getString(3)) == null ?  NAME_DEFAULT_VALUE : strVal,
                (strVal = rs.getString(4)) == null ?  FEED_TYPE_DEFAULT_VALUE : strVal,
                (strVal = rs.getString(5)) == null ?  FEED_SEMANTICS_DEFAULT_VALUE : strVal,
                (intVal = rs.getInt(6)) == 0 ? rs.wasNull() ? DATA_SOURCE_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(7)) == 0 ? rs.wasNull() ? FILE_SPEC_ID_DEFAULT_VALUE : intVal : intVal,
                (strVal = rs.getString(8)) == null ?  SCRIPT_PATH_DEFAULT_VALUE : strVal,
                (intVal = rs.getInt(9)) == 0 ? rs.wasNull() ? CTG_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(10)) == 0 ? rs.wasNull() ? SPEC_MAP_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(11)) == 0 ? rs.wasNull() ? CTR_ID_DEFAULT_VALUE : intVal : intVal,
                (strVal = rs.getString(12)) == null ?  DOC_STORE_PATH_DEFAULT_VALUE : strVal,
                (intVal = rs.getInt(13)) == 0 ? rs.wasNull() ? FETCH_JOB_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(14)) == 0 ? rs.wasNull() ? LOAD_JOB_ID_DEFAULT_VALUE : intVal : intVal,
                (intVal = rs.getInt(15)) == 0 ? rs.wasNull() ? REQUEST_ID_DEFAULT_VALUE : intVal : intVal,
                (strVal = rs.getString(16)) == null ?  CHARSET_NAME_DEFAULT_VALUE : strVal,
                (strVal = rs.getString(17)) == null ?  EXTRA_ATTRIBS_DEFAULT_VALUE : strVal,
                (intVal = rs.getInt(18)) == 0 ? rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : intVal : intVal            );

        return rowValue;
    }


    /**
     * Runs caller-built SQL text as given. Its select list must yield the 18-column layout that
     * processRecord reads by position.
     */
    public static GenCtgFeeFeed[] execDynQuery(AustinContext ctx, String query) throws AustinException {
        return (GenCtgFeeFeed[]) ctx.getDBContext().newQuery(query).execute(inst());
    }


    /**
     * Sends ten ints without the feed id and seven strings. The order within each array must match
     * the placeholders of the GEN_CTG_FEE_FEED_INSERT statement.
     */
    public static int insert(AustinContext ctx, GenCtgFeeFeed argVal) throws AustinException {
        GenCtgFeeFeed value = argVal;
        String error = "Failed to insert 'GenCtgFeeFeed' object.";

        int[] aiParams = {
                value.getCompanyId(),
                value.getDataSourceId(),
                value.getFileSpecId(),
                value.getCtgId(),
                value.getSpecMapId(),
                value.getCtrId(),
                value.getFetchJobId(),
                value.getLoadJobId(),
                value.getRequestId(),
                value.getObjectGroupId()};

        String[] asParams = {
                value.getName(),
                value.getFeedType(),
                value.getFeedSemantics(),
                value.getScriptPath(),
                value.getDocStorePath(),
                value.getCharsetName(),
                value.getExtraAttribs()};

        int resUpd = 0;

        // executeUpdate gets the error text as well, so a failed statement and a zero-row result
        // report the same message.
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_INSERT, aiParams, asParams, error);

        // An insert that affects no row is treated as failure and thrown, not returned as 0.
        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }

    /**
     * Unlike insert, this also sends the feed id, as the second int right after the company id, so
     * the caller's id is written.
     */
    public static int insertAll(AustinContext ctx, GenCtgFeeFeed argVal) throws AustinException {
        String error = "Failed to insert 'GenCtgFeeFeed' object using insertAll().";
        GenCtgFeeFeed value = argVal;

        // Adding or reordering an int here shifts every later value against the statement's
        // placeholders.
        int[] aiParams = {
                value.getCompanyId(),
                value.getFeedId(),
                value.getDataSourceId(),
                value.getFileSpecId(),
                value.getCtgId(),
                value.getSpecMapId(),
                value.getCtrId(),
                value.getFetchJobId(),
                value.getLoadJobId(),
                value.getRequestId(),
                value.getObjectGroupId()};

        String[] asParams = {
                value.getName(),
                value.getFeedType(),
                value.getFeedSemantics(),
                value.getScriptPath(),
                value.getDocStorePath(),
                value.getCharsetName(),
                value.getExtraAttribs()};

        int resUpd = 0;

        // Uses the INSERTALL statement, which takes the eleven-int array that includes the feed
        // id.
        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_INSERTALL, aiParams, asParams, error);

        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }


    /**
     * Runs the sequence query with no parameters and reads one int column through Int1DProcessor.
     */
    public static int getSequence(AustinContext ctx) throws AustinException {
        String error = "Failed to get sequence for 'GenCtgFeeFeed'";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETSEQUENCE, null, null);
        q.setErrMsg(error);
        int[] res = (int[]) q.execute(Int1DProcessor.inst());
        // Anything but exactly one row, whether none or several, is turned into an exception
        // rather than a guessed value.
        if (res.length != 1) {
            throw new AustinException(error);
        }
        return res[0];
    }


    /**
     * Returns the number of rows removed for the company. Zero is a normal result here, unlike in
     * insert and update.
     */
    public static int delByCompany(AustinContext ctx, int companyId) throws AustinException {

        int[] aiParams = {companyId};
        String[] asParams = null;
        String error = "Failed to execute 'delByCompany' on 'GenCtgFeeFeed'.";

        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_DELBYCOMPANY, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * Binds only the feed id, with no company id. A zero count is returned, not thrown.
     */
    public static int delById(AustinContext ctx, int feedId) throws AustinException {

        int[] aiParams = {feedId};
        String[] asParams = null;
        String error = "Failed to execute 'delById' on 'GenCtgFeeFeed'.";

        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_DELBYID, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * The three ints are bound in the order company id, catalog id, category tree id.
     */
    public static int delByCtgIdCatTreeId(AustinContext ctx, int companyId, int ctgId, int ctrId) throws AustinException {

        int[] aiParams = {companyId, ctgId, ctrId};
        String[] asParams = null;
        String error = "Failed to execute 'delByCtgIdCatTreeId' on 'GenCtgFeeFeed'.";

        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_DELBYCTGIDCATTREEID, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * Every matching row is returned, and the array is empty when the company has none.
     */
    public static GenCtgFeeFeed[] getByCompany(AustinContext ctx, int companyId) throws AustinException {

        int[] aiParams = {companyId};
        String[] asParams = null;
        String error = "Failed to execute 'getByCompany' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYCOMPANY, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        return res;
    }


    /**
     * Binds company id then catalog id. Rows come back as an array that may be empty.
     */
    public static GenCtgFeeFeed[] getByCatalogId(AustinContext ctx, int companyId, int ctgId) throws AustinException {

        int[] aiParams = {companyId, ctgId};
        String[] asParams = null;
        String error = "Failed to execute 'getByCatalogId' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYCATALOGID, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        return res;
    }


    /**
     * Binds company id then the fee_ctr_id value.
     */
    public static GenCtgFeeFeed[] getByCategoryTreeId(AustinContext ctx, int companyId, int ctrId) throws AustinException {

        int[] aiParams = {companyId, ctrId};
        String[] asParams = null;
        String error = "Failed to execute 'getByCategoryTreeId' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYCATEGORYTREEID, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        return res;
    }


    /**
     * Looks a row up by feed id alone and returns null when none is found.
     */
    public static GenCtgFeeFeed getById(AustinContext ctx, int feedId) throws AustinException {

        int[] aiParams = {feedId};
        String[] asParams = null;
        String error = "Failed to execute 'getById' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYID, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        // More than one row is an error, not a pick of the first row. Exactly one is returned.
        if (res.length > 1) throw new AustinException("Too many values returned by GenCtgFeeFeed.getById(...).");
        if (res.length == 1) return res[0];
        return null;
    }


    /**
     * The company id goes in the int array and the name in the string array. Name plus company is
     * the primary key, so a second row leads to the exception below.
     */
    public static GenCtgFeeFeed getByName(AustinContext ctx, int companyId, String name) throws AustinException {

        int[] aiParams = {companyId};
        String[] asParams = {name};
        String error = "Failed to execute 'getByName' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYNAME, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        if (res.length > 1) throw new AustinException("Too many values returned by GenCtgFeeFeed.getByName(...).");
        if (res.length == 1) return res[0];
        return null;
    }


    /**
     * Binds company id then data source id. This pair is also the column list of index ICTG_FEE_3.
     */
    public static GenCtgFeeFeed[] getByDataSrcId(AustinContext ctx, int companyId, int dataSourceId) throws AustinException {

        int[] aiParams = {companyId, dataSourceId};
        String[] asParams = null;
        String error = "Failed to execute 'getByDataSrcId' on 'GenCtgFeeFeed'.";

        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FEE_FEED_GETBYDATASRCID, aiParams, asParams);
        q.setErrMsg(error);
        GenCtgFeeFeed[] res = (GenCtgFeeFeed[]) q.execute(inst());
        return res;
    }


    /**
     * The feed id goes last, after the ten values written. The company id is among those values,
     * so it is sent on every update.
     */
    public static int update(AustinContext ctx, GenCtgFeeFeed value) throws AustinException {

        int[] aiParams = {
                value.getCompanyId(),
                value.getDataSourceId(),
                value.getFileSpecId(),
                value.getCtgId(),
                value.getSpecMapId(),
                value.getCtrId(),
                value.getFetchJobId(),
                value.getLoadJobId(),
                value.getRequestId(),
                value.getObjectGroupId(),
        value.getFeedId()};

        String[] asParams = {
                value.getName(),
                value.getFeedType(),
                value.getFeedSemantics(),
                value.getScriptPath(),
                value.getDocStorePath(),
                value.getCharsetName(),
                value.getExtraAttribs()};

        String error = "Failed to execute 'update' on 'GenCtgFeeFeed'.";
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FEE_FEED_UPDATE, aiParams, asParams, error);

        // An update that matches no row, for example an unknown feed id, throws instead of
        // returning 0.
        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }
}
