/*
 * Describes the tevt_act_actionables table and maps its rows to GenEvtActActionables objects. A
 * static initializer fills shared maps and lists with column definitions, index definitions and
 * the drop, create and synonym DDL, which the IGenDBTable getters return. The single shared
 * instance acts as the IRsProcessor: process walks a result set and calls processRecord for each
 * row, putting default values in place of SQL NULLs. The static query helpers split their
 * arguments into an int array and a string array and run a named QueryXML statement through the
 * context's DB layer. Reads pass inst() as the row processor.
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
import java.util.Date;
import java.util.HashMap;

/**
 * One instance serves both roles: schema metadata and row processor. The metadata getters hand out
 * the static collections themselves, so a change made through one caller is seen by every other
 * caller.
 */
public class GenEvtActActionablesTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenEvtActActionablesTable.class.getName());

    /**
     * Maps an index name to its column names, uppercased and in index order. It also holds the
     * primary key ACT_0_PK.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order they were added: IEVT_ACT_0, IEVT_ACT_1, ACT_0_PK.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys. The order matches the column order in
     * CREATE_STMT and the positions 1 to 13 that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT strings.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Keyed by uppercase index name. Each entry is a map with TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap indexInfo = new HashMap();

    static {
        // The primary key gets its own drop and create statements here. CREATE_STMT also declares
        // the same act_0_pk constraint inline.
        HashMap indexStructure = new HashMap();
        indexStructure.put("TYPE", "PRIMARY_KEY");
        indexStructure.put("DROP_STMT",
                "alter table tevt_act_actionables drop \n     constraint act_0_pk;");
        indexStructure
                .put(
                        "CREATE_STMT",
                        "alter table tevt_act_actionables add \n     constraint act_0_pk\n         primary key (act_id);");

        indexInfo.put("ACT_0_PK", indexStructure);

        HashMap info = new HashMap();

        info.put("NAME", "act_id");
        info.put("TYPE", "number");
        // LENGTH holds the precision and scale exactly as they appear in the DDL, here number(9,
        // 0).
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_cmp_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_type");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "100");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_desc_sub_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_recipient_type");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "100");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_user_role_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_level");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "100");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_event_group_name");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "25");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_event_name");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "200");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_param_values");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "200");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_time_stamp");
        info.put("TYPE", "date");
        info.put("LENGTH", "");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_text");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "4000");
        tableColumns.add(info);

        info = new HashMap();
        info.put("NAME", "act_status");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "100");
        tableColumns.add(info);

        tableInfo
                .put(
                        "DROP_STMT",
                        "\n drop table tevt_act_actionables cascade constraints;");

        // The trailing {0} after the closing parenthesis is a placeholder. It is not substituted
        // anywhere shown here, so a caller must fill it before running the statement.
        tableInfo
                .put(
                        "CREATE_STMT",
                        "\n create table tevt_act_actionables\n ( \n     act_id                        number(9, 0) not null,\n     act_cmp_id                    number(9, 0),\n     act_type                      varchar2(100),\n     act_desc_sub_id               number(9, 0),\n     act_recipient_type            varchar2(100),\n     act_user_role_id              number(9, 0),\n     act_level                     varchar2(100),\n     act_event_group_name          varchar2(25),\n     act_event_name                varchar2(200),\n     act_param_values              varchar2(200),\n     act_time_stamp                date,\n     act_text                      varchar2(4000),\n     act_status                    varchar2(100),\n     constraint act_0_pk\n         primary key (act_id)\n ) {0};\n \n ");

        // One string holding two statements: drop the act synonym, then create it again for the
        // table.
        tableInfo.put("SYNONYM_STMT",
                "\n drop synonym act;\n create synonym act for tevt_act_actionables;\n \n ");

        // First secondary index, on user role, recipient type, cmp id and description sub id. The
        // column list goes into indexes and the DDL into indexInfo, under the same name.
        ArrayList indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ACT_USER_ROLE_ID");
        indexColumns.add("ACT_RECIPIENT_TYPE");
        indexColumns.add("ACT_CMP_ID");
        indexColumns.add("ACT_DESC_SUB_ID");

        indexes.put("IEVT_ACT_0", indexColumns);
        indexList.add("IEVT_ACT_0");
        // TYPE is what getIndexType returns and what isIndexUnique tests. NON_UNIQUE_INDEX makes
        // isIndexUnique return false.
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ievt_act_0;");
        indexStructure
                .put(
                        "CREATE_STMT",
                        "create index ievt_act_0 on tevt_act_actionables (\n         act_user_role_id,\n         act_recipient_type,\n         act_cmp_id,\n         act_desc_sub_id\n )\n {0};");

        indexInfo.put("IEVT_ACT_0", indexStructure);

        // Second secondary index, led by act_event_name and ending with act_param_values. It is
        // registered the same way as IEVT_ACT_0.
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ACT_EVENT_NAME");
        indexColumns.add("ACT_USER_ROLE_ID");
        indexColumns.add("ACT_RECIPIENT_TYPE");
        indexColumns.add("ACT_CMP_ID");
        indexColumns.add("ACT_PARAM_VALUES");

        indexes.put("IEVT_ACT_1", indexColumns);
        indexList.add("IEVT_ACT_1");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index ievt_act_1;");
        indexStructure
                .put(
                        "CREATE_STMT",
                        "create index ievt_act_1 on tevt_act_actionables (\n         act_event_name,\n         act_user_role_id,\n         act_recipient_type,\n         act_cmp_id,\n         act_param_values\n )\n {0};");

        indexInfo.put("IEVT_ACT_1", indexStructure);

        // Only the column list and list entry are added for the primary key. Its indexInfo entry
        // was already stored at the top of the block.
        indexColumns = new ArrayList();
        indexColumns.add("ACT_ID");

        indexes.put("ACT_0_PK", indexColumns);
        indexList.add("ACT_0_PK");

    }

    public String getTableName() {
        return "tevt_act_actionables";
    }

    public ArrayList getColumns() {
        return tableColumns;
    }

    public HashMap getIndexes() {
        return indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Looks the name up case-sensitively. Keys are uppercase, so "ievt_act_0" yields null, as does
     * any unknown name.
     */
    public String getIndexType(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure) {
            return (String) indexStructure.get("TYPE");
        }

        return null;
    }

    /**
     * Only UNIQUE_INDEX or UNIQUE_KEY count as unique. ACT_0_PK has type PRIMARY_KEY, so it
     * returns false, as do the two NON_UNIQUE_INDEX entries and unknown names.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);

        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns null for a name not present in indexes. Lookup is case-sensitive against the
     * uppercase keys.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns the table drop statement. The result is null only if tableInfo has been set to null
     * or the key is missing.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }

    /**
     * Returns the create statement with its {0} placeholder still in place.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * Returns the two-statement synonym script as one string.
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    /**
     * Gives null for an unknown index name, the same way getIndexType does.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure) {
            return (String) indexStructure.get("DROP_STMT");
        }

        return null;
    }

    /**
     * The index create statements also end in an unsubstituted {0}.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);

        if (null != indexStructure) {
            return (String) indexStructure.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * toArray takes the element type of its result from this array. The GenEvtActActionables[]
     * casts in the query methods rely on it.
     */
    private Object[] _arrayTypeObj = GenEvtActActionables.EMPTY_ARRAY;

    /**
     * Created once at class initialization. Every query method passes this same object as the row
     * processor.
     */
    private static GenEvtActActionablesTable _inst = new GenEvtActActionablesTable();

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every remaining row of rs in order and collects each non-null record. An empty result
     * set gives an empty array. The perf log iteration is opened before the loop and closed after
     * the array is built.
     */
    public Object process(AustinContext ctx, ResultSet rs)
            throws AustinException, SQLException {
        ArrayList results = new ArrayList();

        int i = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            i++;
            Object o = processRecord(ctx, rs);

            if (o != null)
                results.add(o);
        }

        Object res = results.toArray(_arrayTypeObj);

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    /**
     * Values substituted when a column is SQL NULL: -1 for the numeric columns, an empty string
     * for text columns, and null for the timestamp. The defaults are public and non-final, so
     * changing one affects every later read.
     */
    public static int ID_DEFAULT_VALUE = -1;
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static String TYPE_DEFAULT_VALUE = "";
    public static int DESC_SUB_ID_DEFAULT_VALUE = -1;
    public static String RECIPIENT_TYPE_DEFAULT_VALUE = "";
    public static int USER_ROLE_ID_DEFAULT_VALUE = -1;
    public static String LEVEL_DEFAULT_VALUE = "";
    public static String EVENT_GROUP_NAME_DEFAULT_VALUE = "";
    public static String EVENT_NAME_DEFAULT_VALUE = "";
    public static String PARAM_VALUES_DEFAULT_VALUE = "";
    public static Date TIME_STAMP_DEFAULT_VALUE = null;
    public static String TEXT_DEFAULT_VALUE = "";
    public static String STATUS_DEFAULT_VALUE = "";

    /**
     * Builds a GenEvtActActionables from the current row of the result set,
     * using the default values for NULL columns.
     */
    public static GenEvtActActionables processRecord(AustinContext ctx,
            ResultSet rs) throws AustinException, SQLException {
        int intVal;
        String strVal;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. For
        // example, a NULL act_cmp_id reads as 0, wasNull is true, and -1 is stored; a stored 0
        // stays 0. Columns are read by position, so the query must select all 13 columns in table
        // order. The timestamp is read as a string and parsed by the date context.
        GenEvtActActionables rowValue = new GenEvtActActionables(
                (intVal = rs.getInt(1)) == 0 ? (rs.wasNull() ? ID_DEFAULT_VALUE
                        : intVal) : intVal,
                (intVal = rs.getInt(2)) == 0 ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE
                        : intVal) : intVal,
                (strVal = rs.getString(3)) == null ? TYPE_DEFAULT_VALUE
                        : strVal,
                (intVal = rs.getInt(4)) == 0 ? (rs.wasNull() ? DESC_SUB_ID_DEFAULT_VALUE
                        : intVal) : intVal,
                (strVal = rs.getString(5)) == null ? RECIPIENT_TYPE_DEFAULT_VALUE
                        : strVal,
                (intVal = rs.getInt(6)) == 0 ? (rs.wasNull() ? USER_ROLE_ID_DEFAULT_VALUE
                        : intVal) : intVal,
                (strVal = rs.getString(7)) == null ? LEVEL_DEFAULT_VALUE
                        : strVal,
                (strVal = rs.getString(8)) == null ? EVENT_GROUP_NAME_DEFAULT_VALUE
                        : strVal,
                (strVal = rs.getString(9)) == null ? EVENT_NAME_DEFAULT_VALUE
                        : strVal,
                (strVal = rs.getString(10)) == null ? PARAM_VALUES_DEFAULT_VALUE
                        : strVal,
                (strVal = rs.getString(11)) == null ? TIME_STAMP_DEFAULT_VALUE
                        : ctx.getDateContext().dateFromDB("" + strVal),
                (strVal = rs.getString(12)) == null ? TEXT_DEFAULT_VALUE
                        : strVal,
                (strVal = rs.getString(13)) == null ? STATUS_DEFAULT_VALUE
                        : strVal);
        return rowValue;
    }

    /**
     * Executes a custom query against the table and maps the returned rows.
     */
    public static GenEvtActActionables[] execDynQuery(AustinContext ctx,
            String query) throws AustinException {
        // The caller's query text is run as given. Its select list must follow the 13-column order
        // that processRecord reads by position.
        return (GenEvtActActionables[]) ctx.getDBContext().newQuery(query)
                .execute(inst());
    }

    /**
     * This method executes a predefined insert SQL on the database.
     */
    public static int insert(AustinContext ctx, GenEvtActActionables argVal)
            throws AustinException {
        GenEvtActActionables value = argVal;
        String error = "Failed to insert 'GenEvtActActionables' object.";
        // The id is not bound here, only the three other int columns. The order inside each array
        // must match the placeholders of the INSERT query.
        int[] aiParams = { value.getCmpId(), value.getDescSubId(),
                value.getUserRoleId() };
        // The timestamp is formatted by the date context into a database date-time string and
        // bound with the other strings, between paramValues and text.
        String[] asParams = { value.getType(), value.getRecipientType(),
                value.getLevel(), value.getEventGroupName(),
                value.getEventName(), value.getParamValues(),
                ctx.getDateContext().formatJava4DBDateTime(value.getTimeStamp()),
                value.getText(), value.getStatus() };
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_INSERT, aiParams, asParams,
                error);

        // An insert that affects no rows is treated as failure and raises the same message passed
        // to executeUpdate.
        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }

    /**
     * This method executes a predefined insert SQL on the database,
     * including the id column.
     */
    public static int insertAll(AustinContext ctx, GenEvtActActionables argVal)
            throws AustinException {
        String error = "Failed to insert 'GenEvtActActionables' object using insertAll().";
        GenEvtActActionables value = argVal;

        // Unlike insert, the id is bound first, so the caller supplies it, for example from
        // getSequence.
        int[] aiParams = { value.getId(), value.getCmpId(),
                value.getDescSubId(), value.getUserRoleId() };
        String[] asParams = { value.getType(), value.getRecipientType(),
                value.getLevel(), value.getEventGroupName(),
                value.getEventName(), value.getParamValues(),
                ctx.getDateContext().formatJava4DBDateTime(value.getTimeStamp()),
                value.getText(), value.getStatus() };
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_INSERTALL, aiParams, asParams,
                error);

        // As in insert, zero affected rows raises an AustinException.
        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }

    public static int getSequence(AustinContext ctx) throws AustinException {
        String error = "Failed to get sequence for 'GenEvtActActionables'";
        // The query takes no int or string parameters. Int1DProcessor turns the result into an int
        // array.
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETSEQUENCE, null, null);

        q.setErrMsg(error);

        int[] res = (int[]) q.execute(Int1DProcessor.inst());

        // Anything but exactly one value is an error. Zero rows and two rows both throw.
        if (res.length != 1) {
            throw new AustinException(error);
        }

        return res[0];
    }

    /**
     * This method executes a predefined delByTypeDescId SQL on the database.
     */
    public static int delByTypeDescId(AustinContext ctx, int cmpId,
            String type, int descSubId) throws AustinException {
        // Ints bind as cmpId then descSubId; type is the only string parameter. The affected-row
        // count is returned, and zero is not an error here.
        int[] aiParams = { cmpId, descSubId };
        String[] asParams = { type };
        String error = "Failed to execute 'delByTypeDescId' on 'GenEvtActActionables'.";
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_DELBYTYPEDESCID, aiParams,
                asParams, error);

        return resUpd;
    }

    /**
     * This method executes a predefined delById SQL on the database.
     */
    public static int delById(AustinContext ctx, int cmpId, int id)
            throws AustinException {
        // No string parameters are bound, so asParams is null. Deleting a row that does not exist
        // returns 0 and does not throw.
        int[] aiParams = { cmpId, id };
        String[] asParams = null;
        String error = "Failed to execute 'delById' on 'GenEvtActActionables'.";
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_DELBYID, aiParams, asParams,
                error);

        return resUpd;
    }

    /**
     * This method executes a predefined updStatusById SQL on the database.
     */
    public static int updStatusById(AustinContext ctx, GenEvtActActionables value)
            throws AustinException {
        // Only the status string is bound as a value; cmpId and id select the row. A status update
        // that matches no row throws, unlike the delete methods.
        int[] aiParams = { value.getCmpId(), value.getId() };
        String[] asParams = { value.getStatus() };
        String error = "Failed to execute 'updStatusById' on 'GenEvtActActionables'.";
        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_UPDSTATUSBYID, aiParams,
                asParams, error);

        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }

    /**
     * This method executes a predefined getById SQL on the database.
     */
    public static GenEvtActActionables getById(AustinContext ctx, int cmpId,
            int id) throws AustinException {
        // Matches at most one row through the cmpId and id pair. Two or more rows raise an
        // exception, and no row returns null instead of throwing.
        int[] aiParams = { cmpId, id };
        String[] asParams = null;
        String error = "Failed to execute 'getById' on 'GenEvtActActionables'.";
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYID, aiParams, asParams);

        q.setErrMsg(error);

        GenEvtActActionables[] res = (GenEvtActActionables[]) q
                .execute(inst());

        if (res.length > 1) {
            throw new AustinException(
                    "Too many values returned by GenEvtActActionables.getById(...).");
        }

        if (res.length == 1) {
            return res[0];
        }

        return null;
    }

    /**
     * This method executes a predefined getByRecipientDescIdStatus SQL on the database.
     */
    public static GenEvtActActionables[] getByRecipientDescIdStatus(
            AustinContext ctx, int cmpId, String recipientType, int userRoleId,
            String type, int descSubId, String status) throws AustinException {
        // Ints bind in the order cmpId, userRoleId, descSubId, and strings in the order
        // recipientType, type, status. An empty array is returned when nothing matches.
        int[] aiParams = { cmpId, userRoleId, descSubId };
        String[] asParams = { recipientType, type, status };
        String error = "Failed to execute 'getByRecipientDescIdStatus' on 'GenEvtActActionables'.";
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTDESCIDSTATUS,
                aiParams, asParams);

        q.setErrMsg(error);

        GenEvtActActionables[] res = (GenEvtActActionables[]) q
                .execute(inst());

        return res;
    }

    /**
     * This method executes a predefined getByRecipientStatus SQL on the database.
     */
    public static GenEvtActActionables[] getByRecipientStatus(AustinContext ctx,
            int cmpId, String recipientType, int userRoleId, String status)
            throws AustinException {
        // Same filter as getByRecipientDescIdStatus without the type and descSubId conditions.
        // Ints bind as cmpId then userRoleId, strings as recipientType then status.
        int[] aiParams = { cmpId, userRoleId };
        String[] asParams = { recipientType, status };
        String error = "Failed to execute 'getByRecipientStatus' on 'GenEvtActActionables'.";
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTSTATUS,
                aiParams, asParams);

        q.setErrMsg(error);

        GenEvtActActionables[] res = (GenEvtActActionables[]) q
                .execute(inst());

        return res;
    }

    /**
     * This method executes a predefined getByRecipientGrpLvlStatus SQL on the database.
     */
    public static GenEvtActActionables[] getByRecipientGrpLvlStatus(
            AustinContext ctx, int cmpId, String recipientType, int userRoleId,
            String eventGroupName, String level, String status)
            throws AustinException {
        // Strings bind in the order recipientType, eventGroupName, level, status. Note that level
        // comes after eventGroupName here, the reverse of the parameter order in the method
        // signature.
        int[] aiParams = { cmpId, userRoleId };
        String[] asParams = { recipientType, eventGroupName, level, status };
        String error = "Failed to execute 'getByRecipientGrpLvlStatus' on 'GenEvtActActionables'.";
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTGRPLVLSTATUS,
                aiParams, asParams);

        q.setErrMsg(error);

        GenEvtActActionables[] res = (GenEvtActActionables[]) q
                .execute(inst());

        return res;
    }

    /**
     * This method executes a predefined getByStatus SQL on the database.
     */
    public static GenEvtActActionables[] getByStatus(AustinContext ctx,
            int cmpId, String status) throws AustinException {
        // Filters by company id and status only. The result may be empty but is never null unless
        // the query layer returns null.
        int[] aiParams = { cmpId };
        String[] asParams = { status };
        String error = "Failed to execute 'getByStatus' on 'GenEvtActActionables'.";
        IQuery q = ctx.getDBContext().newQuery(
                QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYSTATUS, aiParams,
                asParams);

        q.setErrMsg(error);

        GenEvtActActionables[] res = (GenEvtActActionables[]) q
                .execute(inst());

        return res;
    }

}
