/*
 * Maps rows of the tcnt_eta_entry_attributes table to GenCntEtaEntryAttributes objects and back,
 * and keeps that table's schema (columns, indexes, DDL text) in static maps built by the static
 * block. Reads go through one shared instance used as the IRsProcessor: process calls
 * processRecord for each row, then rejoins value strings that insert split across several rows.
 * insert cuts a long value string into overlapping 1000-char pieces and writes one row per piece
 * through _insert, numbering each with a row order; a value that fits in one row gets row order
 * -1. The delete and lookup methods pass their keys as integer parameters to named statements from
 * QueryXML, and the lookups return objects already rejoined.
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

/**
 * Implements IRsProcessor through process and IGenDBTable through the schema getters; the getters
 * are instance methods but read only static maps, so every instance reports the same schema.
 */
public class GenCntEtaEntryAttributesTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenCntEtaEntryAttributesTable.class.getName());
    /**
     * Index name to its list of upper-case column names, filled for ICNT_ETA_0 to ICNT_ETA_4; the
     * ETA_0_UK key is stored only in indexInfo, not here.
     */
    public static HashMap indexes;
    /**
     * Index names in the order the static block adds them, the same names used as keys in indexes.
     */
    public static ArrayList indexList;
    /**
     * One map per column with NAME, TYPE and LENGTH entries, in the same order as the columns in
     * the CREATE_STMT text.
     */
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    /**
     * Index or key name to a map with TYPE, DROP_STMT and CREATE_STMT; unlike indexes it also
     * holds ETA_0_UK.
     */
    public static HashMap indexInfo;
    public static final boolean VALUE_STRING_SEARCH_SUBSTRING_FLAG = false;
    /**
     * Typed empty array given to toArray in process, so the result's runtime type follows it and
     * the casts to GenCntEtaEntryAttributes[] in the query methods hold.
     */
    private Object[] arrayTypeObj = GenCntEtaEntryAttributes.EMPTY_ARRAY;
    /**
     * Created during class initialization, before the static block runs; process keeps its working
     * maps in locals, so this one instance serves every query.
     */
    private static GenCntEtaEntryAttributesTable _inst = new GenCntEtaEntryAttributesTable();
    /**
     * Overlap between consecutive pieces of a split value string: insert starts each piece this
     * many chars before the previous one ends, and process skips this many leading chars of each
     * continuation when rejoining.
     */
    public static final int VALUE_STRING_SEARCH_LENGTH = 256;
    /**
     * Most chars stored in one row; with the 256-char overlap each extra row adds 744 new chars.
     */
    public static final int VALUE_STRING_MAX_CHARS_ON_ROW = 1000;
    public static final int VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW = 250;
    /**
     * Fallback values for SQL NULL columns, assigned at the end of the static block and used by
     * processRecord.
     */
    public static int COMPANY_ID_DEFAULT_VALUE;
    public static int CONTAINER_ID_DEFAULT_VALUE;
    public static int ENTRY_ID_DEFAULT_VALUE;
    public static int NODE_ID_DEFAULT_VALUE;
    public static double VALUE_NUMERIC_DEFAULT_VALUE;
    public static String VALUE_STRING_DEFAULT_VALUE;
    public static String VALUE_STRING_SEARCH_DEFAULT_VALUE;
    public static Date VALUE_DATE_DEFAULT_VALUE;
    public static int VERSION_ID_DEFAULT_VALUE;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE;
    public static int ORDER_DEFAULT_VALUE;
    public static int PARENT_ORDER_DEFAULT_VALUE;
    public static int ROW_ORDER_DEFAULT_VALUE;
    public static int MOD_USER_ID_DEFAULT_VALUE;
    public static Date MOD_DATE_DEFAULT_VALUE;


    public String getTableName() {
        return "tcnt_eta_entry_attributes";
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
     * Looks up by exact key, so names must be upper case as stored, e.g. "ICNT_ETA_0"; an unknown
     * name gives null.
     */
    public String getIndexType(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String) indexStructure.get("TYPE");
        }

        return null;
    }


    /**
     * Among the entries built here only ETA_0_UK is unique, since the five ICNT_ETA indexes are
     * typed NON_UNIQUE_INDEX; an unknown name gives false.
     */
    public boolean isIndexUnique(String indexName) {

        String type = getIndexType(indexName);

        if ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type)) {
            return true;
        }

        return false;
    }


    /**
     * Returns null for ETA_0_UK and for any unknown name, because indexes holds only the ICNT_ETA
     * entries.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }


    /**
     * Returns null only if the public tableInfo field has been set to null, since the static block
     * fills it.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }


    /**
     * The create text ends with a {0} slot after the column list, left for the caller to fill
     * before running it.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }


    /**
     * The text holds two statements: it drops the eta synonym and then recreates it for this
     * table.
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }


    /**
     * Unlike getIndexColumns, this also finds ETA_0_UK, whose drop text alters the table instead
     * of dropping an index.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String) indexStructure.get("DROP_STMT");
        }

        return null;
    }


    public String getIndexCreateSql(String indexName) {
        HashMap indexStructure = (HashMap) indexInfo.get(indexName);
        if (null != indexStructure) {
            return (String) indexStructure.get("CREATE_STMT");
        }

        return null;
    }


    /**
     * Returns the shared processor that execDynQuery and the lookup methods hand to execute.
     */
    public static IRsProcessor inst() {
        return _inst;
    }


    /**
     * Builds the result in two passes: the row loop sorts each row by its row order into a
     * standalone entry, a head entry or a held-aside continuation, and the second loop appends
     * each group of continuations to its head. Continuation rows never appear in the returned
     * array, and a row whose row order is below -1 matches no branch and is dropped.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        HashMap multiRowsList = new HashMap();
        HashMap multiRowIndex = new HashMap();

        // Position of the next element in results; it moves only when a row is appended, so the
        // index stored for a head is its position in results.
        int i = 0;
        ArrayList results = new ArrayList();

        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            GenCntEtaEntryAttributes o = null;
            o = processRecord(ctx, rs);

            // Rows of one split value share entry, node, version and order and differ only in row
            // order, so this key ties continuations to their head; e.g. entry 7, node 3, version
            // 2, order 0 gives "7|3|2|0".
            String key = "" + o.getEntryId() + "|" + o.getNodeId() + "|" + o.getVersionId() + "|" + o.getOrder();

            if (o != null) {
                // -1 marks a value that insert wrote in a single row; a SQL NULL row order reads
                // as 0 in processRecord and is treated as a head.
                int rowOrder = o.getRowOrder();
                if (rowOrder == -1) {
                    results.add(o);
                    i++;
                } else if (rowOrder == 0) {
                    results.add(o);
                    multiRowIndex.put(key, Integer.valueOf(i));
                    i++;
                } else if (rowOrder > 0) {
                    ArrayList ar = (ArrayList) multiRowsList.get(key);
                    if (ar == null) {
                        ar = new ArrayList();
                        multiRowsList.put(key, ar);
                    }
                    ar.add(o);
                }

            }
        }

        Iterator itr = multiRowsList.keySet().iterator();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            ArrayList ar = (ArrayList) multiRowsList.get(key);
            Integer index = (Integer) multiRowIndex.get(key);
            // continuations whose head is not in this result set are passed over
            if (ar == null || index == null) {
                continue;
            }

            // Sorts the pieces by ascending row order so they are joined in the order insert cut
            // them.
            Collections.sort(ar, new RowOrderComparator());
            int fragments = ar.size();
            StringBuffer sb_value_string = new StringBuffer();

            // Each continuation adds only its chars from index 256 on; insert makes a piece only
            // when the text runs past the previous piece's end, so each such piece has at least
            // 257 chars. Example for a 2000-char value: the head holds chars 0-999, piece 1 holds
            // 744-1743 and adds 1000-1743, piece 2 holds 1488-1999 and adds 1744-1999.
            for (int j = 0; j < fragments; j++) {
                GenCntEtaEntryAttributes o = (GenCntEtaEntryAttributes) ar.get(j);

                // each continuation row repeats the last 256 chars of the previous one
                sb_value_string.append(o.getValueString().substring(VALUE_STRING_SEARCH_LENGTH));
            }

            // The head object already sits in results, so changing it here changes the array built
            // below.
            GenCntEtaEntryAttributes appendInstance = (GenCntEtaEntryAttributes) results.get(index);

            String value_string = appendInstance.getValueString() + sb_value_string;

            appendInstance.setValueString(value_string);
        }

        // toArray with the typed empty array gives a GenCntEtaEntryAttributes[] even when no rows
        // came back.
        Object res = results.toArray(this.arrayTypeObj);

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return res;
    }


    /**
     * Reads one row by column position into a new object: columns 1 to 6 and 8 to 12 go to the
     * constructor, 13 to 15 through setters, and column 7 is not read here. The select list of any
     * query fed to this processor has to follow these positions.
     */
    public static GenCntEtaEntryAttributes processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int intVal;
        String strVal;
        // getInt returns 0 for SQL NULL, so each int column calls wasNull only when it reads 0: a
        // stored 0 stays 0 while NULL becomes -1. The numeric column is read as text and parsed,
        // with NULL giving Double.MIN_VALUE; a NULL string becomes empty and a NULL date stays
        // null.
        GenCntEtaEntryAttributes rowValue = new GenCntEtaEntryAttributes((intVal = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal)
                                                                                                      : intVal,

                                                                         (intVal = rs.getInt(2)) == 0 ? (rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : intVal)
                                                                                                      : intVal,

                                                                         (intVal = rs.getInt(3)) == 0 ? (rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : intVal)
                                                                                                      : intVal,

                                                                         (intVal = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : intVal)
                                                                                                      : intVal,

                                                                         (strVal = rs.getString(5)) == null ? VALUE_NUMERIC_DEFAULT_VALUE
                                                                                                            : Double.parseDouble(strVal + ""),

                                                                         (strVal = rs.getString(6)) == null ? VALUE_STRING_DEFAULT_VALUE
                                                                                                            : strVal,

                                                                         (strVal = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE
                                                                                                            : ctx.getDateContext().dateFromDB(strVal +
                                                                                                                                              ""),

                                                                         (intVal = rs.getInt(9)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intVal)
                                                                                                      : intVal,

                                                                         (intVal = rs.getInt(10)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intVal)
                                                                                                       : intVal,

                                                                         (intVal = rs.getInt(11)) == 0 ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : intVal)
                                                                                                       : intVal,

                                                                         (intVal = rs.getInt(12)) == 0 ? (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : intVal)
                                                                                                       : intVal);


        // Row order, mod user and mod date get no NULL handling: a NULL row order or user id reads
        // as 0, and the date string goes to dateFromDB as read.
        rowValue.setRowOrder(rs.getInt(13));

        rowValue.setModUserId(rs.getInt(14));

        rowValue.setModDate(ctx.getDateContext().dateFromDB(rs.getString(15)));

        return rowValue;
    }


    /**
     * Runs a caller-built SQL string through the shared processor, so its select list must follow
     * the column positions processRecord reads; split values come back rejoined.
     */
    public static GenCntEtaEntryAttributes[] execDynQuery(AustinContext ctx, String query) throws AustinException {
        return (GenCntEtaEntryAttributes[]) ctx.getDBContext().newQuery(query).execute(inst());
    }


    /**
     * Writes one attribute value, splitting its value string across rows when it exceeds 1000
     * chars. The caller's object is reused for every row and changed along the way: row order is
     * set on it, _insert stamps mod user and date on it, and its value string is swapped for each
     * piece and restored at the end.
     */
    public static void insert(AustinContext ctx, GenCntEtaEntryAttributes argVal) throws AustinException {
        GenCntEtaEntryAttributes value = argVal;

        boolean done = false, hasFragments = false;
        String value_string = value.getValueString();
        HashMap value_string_fragment = new HashMap();
        if (value_string != null) {
            done = false;
            int i = 0, stringLength = value_string.length();

            // split into 1000-char rows, each overlapping the previous one by 256 chars
            while (!done) {
                // Piece i starts at i*744 and ends 1000 chars later; for a 2000-char value, i=0
                // gives 0-1000, i=1 gives 744-1744 and i=2 gives 1488-2488, cut to 2000, which
                // ends the loop with three pieces.
                int start = (i * VALUE_STRING_MAX_CHARS_ON_ROW) - (i * VALUE_STRING_SEARCH_LENGTH);
                int end = start + VALUE_STRING_MAX_CHARS_ON_ROW;

                // The loop stops at the first piece that reaches the end of the string: a
                // 1000-char value stops at i=0 and stays in one row, while 1001 chars give a
                // second piece from 744 to 1001.
                if (end >= stringLength) {
                    end = stringLength;
                    done = true;
                }

                // Pieces are keyed by their index as a string, the same key the write loop below
                // looks up.
                value_string_fragment.put(Integer.toString(i), value_string.substring(start, end));
                if (i > 0) {
                    hasFragments = true;
                }

                i++;
            }
        }

        // A null value string, an empty one, or one of at most 1000 chars is written as a single
        // row with row order -1, which process returns unchanged.
        if (!hasFragments) {
            value.setRowOrder(-1);
            _insert(ctx, value);
            return;
        }

        // Walks the pieces from index 0 and stops at the first missing key; hasFragments being
        // true means value_string is non-null here, so every stored piece is written.
        done = false;
        int i = 0;
        while (!done) {
            done = true;

            String stringFragment;
            if (value_string != null) {
                stringFragment = (String) value_string_fragment.get(Integer.toString(i));
                if (stringFragment != null) {
                    done = false;
                }

                value.setValueString(stringFragment);
            }

            // Each piece gets its index as row order, 0 for the head and 1 and up for
            // continuations, which keeps the rows distinct under ETA_0_UK since that key includes
            // row order.
            if (!done) {
                value.setRowOrder(i);
                _insert(ctx, value);
            }

            i++;
        }
        // Restores the full string on the caller's object; if an _insert call throws, this line is
        // skipped and the object keeps the last piece it was given.
        value.setValueString(value_string);
    }


    /**
     * Writes one row exactly as the object stands, without splitting, so a longer value string is
     * passed whole; insert is the path that splits. Throws AustinException when the update reports
     * zero rows.
     */
    public static int _insert(AustinContext ctx, GenCntEtaEntryAttributes argVal) throws AustinException {
        GenCntEtaEntryAttributes value = argVal;
        String error = "Failed to insert 'GenCntEtaEntryAttributes' object.";
        // Stamps the current user and time on the object itself, so the caller sees them after the
        // call returns.
        value.setModUserId(ctx.getSecurityContext().getUserId());
        value.setModDate(new Date());
        // Ints and strings go in two separate arrays: ids, versions, orders and row order here,
        // while numeric, text and date values travel as strings below.
        int[] aiParams = {value.getCompanyId(), value.getContainerId(), value.getEntryId(), value.getNodeId(), value.getVersionId(), value.getNextVersionId(), value.getOrder(), value.getParentOrder(), value.getRowOrder(), value.getModUserId()};
        // Double.MIN_VALUE is what processRecord gives a NULL numeric, so it is written back as
        // NULL and a NULL survives the round trip; a stored value exactly equal to it also goes in
        // as NULL.
        String[] asParams = {(value.getValueNumeric() == Double.MIN_VALUE ? null : (value.getValueNumeric() + "")), value.getValueString(), value.getValueStringSearch(), ctx.getDateContext().formatJava4DBDateTime(value.getValueDate()), ctx.getDateContext().formatJava4DBDateTime(value.getModDate())};


        int resUpd = 0;

        resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_INSERT, aiParams, asParams, error);

        if (resUpd == 0) {
            throw new AustinException(error);
        }

        return resUpd;
    }


    /**
     * Returns the update count as is; unlike _insert, a count of zero is not treated as an error.
     */
    public static int delByItem(AustinContext ctx, int companyId, int entryId) throws AustinException {
        int[] aiParams = {companyId, entryId};

        String[] asParams = null;
        String error = "Failed to execute 'delByItem' on 'GenCntEtaEntryAttributes'.";
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEM, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * Same pattern as delByItem, with the four ints passed as company, entry, version and next
     * version.
     */
    public static int delByItemVersion(AustinContext ctx, int companyId, int entryId, int versionId, int nextVersionId) throws AustinException {
        int[] aiParams = {companyId, entryId, versionId, nextVersionId};

        String[] asParams = null;
        String error = "Failed to execute 'delByItemVersion' on 'GenCntEtaEntryAttributes'.";
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMVERSION, aiParams, asParams, error);

        return resUpd;
    }


    public static int delByItemNode(AustinContext ctx, int companyId, int entryId, int nodeId) throws AustinException {
        int[] aiParams = {companyId, entryId, nodeId};

        String[] asParams = null;
        String error = "Failed to execute 'delByItemNode' on 'GenCntEtaEntryAttributes'.";
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODE, aiParams, asParams, error);

        return resUpd;
    }


    public static int delByItemNodeVersion(AustinContext ctx, int companyId, int entryId, int nodeId, int versionId, int nextVersionId) throws AustinException {
        int[] aiParams = {companyId, entryId, nodeId, versionId, nextVersionId};

        String[] asParams = null;
        String error = "Failed to execute 'delByItemNodeVersion' on 'GenCntEtaEntryAttributes'.";
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODEVERSION, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * As with the other deletes, zero affected rows is returned rather than thrown.
     */
    public static int delByCatalogId(AustinContext ctx, int companyId, int containerId) throws AustinException {
        int[] aiParams = {companyId, containerId};

        String[] asParams = null;
        String error = "Failed to execute 'delByCatalogId' on 'GenCntEtaEntryAttributes'.";
        int resUpd = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYCATALOGID, aiParams, asParams, error);

        return resUpd;
    }


    /**
     * Returns every attribute object of one entry version, with split values already rejoined by
     * process.
     */
    public static GenCntEtaEntryAttributes[] getByEntryVersion(AustinContext ctx, int companyId, int entryId, int versionId, int nextVersionId) throws AustinException {
        int[] aiParams = {companyId, entryId, versionId, nextVersionId};

        String[] asParams = null;
        String error = "Failed to execute 'getByEntryVersion' on 'GenCntEtaEntryAttributes'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYENTRYVERSION, aiParams, asParams);
        q.setErrMsg(error);
        GenCntEtaEntryAttributes[] res = (GenCntEtaEntryAttributes[]) q.execute(inst());
        return res;
    }


    /**
     * Expects at most one object for the item, node and version; rejoining runs first, so the
     * pieces of one split value count as one. Returns null when nothing matches.
     */
    public static GenCntEtaEntryAttributes getByItemNodeVersion(AustinContext ctx, int companyId, int entryId, int nodeId, int versionId, int nextVersionId) throws AustinException {
        int[] aiParams = {companyId, entryId, nodeId, versionId, nextVersionId};

        String[] asParams = null;
        String error = "Failed to execute 'getByItemNodeVersion' on 'GenCntEtaEntryAttributes'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYITEMNODEVERSION, aiParams, asParams);
        q.setErrMsg(error);
        GenCntEtaEntryAttributes[] res = (GenCntEtaEntryAttributes[]) q.execute(inst());
        // More than one object, such as two different orders on the same node, raises
        // AustinException instead of picking one.
        if (res.length > 1) {
            throw new AustinException("Too many values returned by GenCntEtaEntryAttributes.getByItemNodeVersion(...).");
        }
        if (res.length == 1) {
            return res[0];
        }
        return null;
    }


    /**
     * Orders attribute objects by row order for the sort in process; as an inner class it needs an
     * enclosing instance, which process supplies.
     */
    class RowOrderComparator implements Comparator {

        public boolean compare(Object ob1) {
            return false;
        }


        public int compare(Object ob1, Object ob2) {

            GenCntEtaEntryAttributes element1 = (GenCntEtaEntryAttributes) ob1;
            GenCntEtaEntryAttributes element2 = (GenCntEtaEntryAttributes) ob2;
            // The subtraction cannot overflow here because the sorted pieces all have row orders
            // above 0.
            return element1.getRowOrder() - element2.getRowOrder();
        }
    }

    static {
        // Runs once at class initialization, after _inst has been created; it fills the five
        // schema containers and then the defaults that processRecord falls back on.
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        HashMap indexStructure = new HashMap();

        // ETA_0_UK is recorded only in indexInfo, so getIndexType and isIndexUnique see it but
        // getIndexColumns and getIndexList do not. Its columns include next version and row order,
        // so each piece of a split value must carry its own row order.
        indexStructure.put("TYPE", "UNIQUE_KEY");
        indexStructure.put("DROP_STMT", "alter table tcnt_eta_entry_attributes drop \n     constraint eta_0_uk;");
        indexStructure.put("CREATE_STMT", "alter table tcnt_eta_entry_attributes add \n     constraint eta_0_uk\n         unique (eta_entry_id, eta_node_id, eta_order, eta_next_version_id, eta_row_order);");
        indexInfo.put("ETA_0_UK", indexStructure);

        // Columns are added in table order; LENGTH holds precision and scale for numbers, a size
        // for varchar2, and is empty for dates.
        HashMap info = new HashMap();
        info.put("NAME", "eta_company_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_container_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_entry_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_node_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_value_numeric");
        info.put("TYPE", "number");
        info.put("LENGTH", "38, 12");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_value_string");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "3000");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_value_string_search");
        info.put("TYPE", "varchar2");
        info.put("LENGTH", "750");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_value_date");
        info.put("TYPE", "date");
        info.put("LENGTH", "");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_version_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_next_version_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_parent_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_row_order");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_mod_user_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");

        tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "eta_mod_date");
        info.put("TYPE", "date");
        info.put("LENGTH", "");

        tableColumns.add(info);

        // --- Table Info content
        tableInfo.put("DROP_STMT", "\n drop table tcnt_eta_entry_attributes cascade constraints;");
        // The column list here repeats tableColumns, so a change to one has to be made in the
        // other.
        tableInfo.put("CREATE_STMT", "\n create table tcnt_eta_entry_attributes\n ( \n     eta_company_id                number(9, 0),\n     eta_container_id              number(9, 0),\n     eta_entry_id                  number(9, 0),\n     eta_node_id                   number(9, 0),\n     eta_value_numeric             number(38, 12),\n     eta_value_string              varchar2(3000),\n     eta_value_string_search       varchar2(750),\n     eta_value_date                date,\n     eta_version_id                number(9, 0),\n     eta_next_version_id           number(9, 0),\n     eta_order                     number(9, 0),\n     eta_parent_order              number(9, 0),\n     eta_row_order                 number(9, 0),\n     eta_mod_user_id               number(9, 0),\n     eta_mod_date                  date\n ) {0};\n \n ");
        // Runs the drop before the create, so the synonym is rebuilt to point at this table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym eta;\n create synonym eta for tcnt_eta_entry_attributes;\n \n ");

        ArrayList indexColumns = new ArrayList();

        indexStructure = new HashMap();
        // Column names in these lists are upper case while the DDL text is lower case; each list
        // and its create text name the same columns in the same order.
        indexColumns.add("ETA_ENTRY_ID");
        indexColumns.add("ETA_NEXT_VERSION_ID");
        indexColumns.add("ETA_VERSION_ID");
        indexColumns.add("ETA_CONTAINER_ID");
        indexColumns.add("ETA_NODE_ID");

        indexes.put("ICNT_ETA_0", indexColumns);
        indexList.add("ICNT_ETA_0");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index icnt_eta_0;");
        indexStructure.put("CREATE_STMT", "create index icnt_eta_0 on tcnt_eta_entry_attributes (\n         eta_entry_id,\n         eta_next_version_id,\n         eta_version_id,\n         eta_container_id,\n         eta_node_id\n )\n {0};");
        indexInfo.put("ICNT_ETA_0", indexStructure);
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ETA_NODE_ID");
        indexColumns.add("ETA_VALUE_STRING");
        indexColumns.add("ETA_NEXT_VERSION_ID");
        indexColumns.add("ETA_VERSION_ID");
        indexColumns.add("ETA_CONTAINER_ID");
        indexColumns.add("ETA_ENTRY_ID");

        indexes.put("ICNT_ETA_1", indexColumns);
        indexList.add("ICNT_ETA_1");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index icnt_eta_1;");
        indexStructure.put("CREATE_STMT", "create index icnt_eta_1 on tcnt_eta_entry_attributes (\n         eta_node_id,\n         eta_value_string,\n         eta_next_version_id,\n         eta_version_id,\n         eta_container_id,\n         eta_entry_id\n )\n {0};");
        indexInfo.put("ICNT_ETA_1", indexStructure);
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ETA_NODE_ID");
        indexColumns.add("ETA_VALUE_NUMERIC");
        indexColumns.add("ETA_NEXT_VERSION_ID");
        indexColumns.add("ETA_VERSION_ID");
        indexColumns.add("ETA_CONTAINER_ID");
        indexColumns.add("ETA_ENTRY_ID");

        indexes.put("ICNT_ETA_2", indexColumns);
        indexList.add("ICNT_ETA_2");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index icnt_eta_2;");
        indexStructure.put("CREATE_STMT", "create index icnt_eta_2 on tcnt_eta_entry_attributes (\n         eta_node_id,\n         eta_value_numeric,\n         eta_next_version_id,\n         eta_version_id,\n         eta_container_id,\n         eta_entry_id\n )\n {0};");
        indexInfo.put("ICNT_ETA_2", indexStructure);
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ETA_NODE_ID");
        indexColumns.add("ETA_VALUE_DATE");
        indexColumns.add("ETA_NEXT_VERSION_ID");
        indexColumns.add("ETA_VERSION_ID");
        indexColumns.add("ETA_CONTAINER_ID");
        indexColumns.add("ETA_ENTRY_ID");

        indexes.put("ICNT_ETA_3", indexColumns);
        indexList.add("ICNT_ETA_3");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index icnt_eta_3;");
        indexStructure.put("CREATE_STMT", "create index icnt_eta_3 on tcnt_eta_entry_attributes (\n         eta_node_id,\n         eta_value_date,\n         eta_next_version_id,\n         eta_version_id,\n         eta_container_id,\n         eta_entry_id\n )\n {0};");
        indexInfo.put("ICNT_ETA_3", indexStructure);
        indexColumns = new ArrayList();
        indexStructure = new HashMap();
        indexColumns.add("ETA_NODE_ID");
        // This entry is an expression rather than a plain column name, matching
        // upper(eta_value_string) in the create text below.
        indexColumns.add("UPPER(ETA_VALUE_STRING)");
        indexColumns.add("ETA_NEXT_VERSION_ID");
        indexColumns.add("ETA_VERSION_ID");
        indexColumns.add("ETA_CONTAINER_ID");
        indexColumns.add("ETA_ENTRY_ID");

        indexes.put("ICNT_ETA_4", indexColumns);
        indexList.add("ICNT_ETA_4");
        indexStructure.put("TYPE", "NON_UNIQUE_INDEX");
        indexStructure.put("DROP_STMT", "drop index icnt_eta_4;");
        indexStructure.put("CREATE_STMT", "create index icnt_eta_4 on tcnt_eta_entry_attributes (\n         eta_node_id,\n         upper(eta_value_string),\n         eta_next_version_id,\n         eta_version_id,\n         eta_container_id,\n         eta_entry_id\n )\n {0};");
        indexInfo.put("ICNT_ETA_4", indexStructure);
        // Int columns fall back to -1 when read as NULL.
        COMPANY_ID_DEFAULT_VALUE = -1;

        CONTAINER_ID_DEFAULT_VALUE = -1;

        ENTRY_ID_DEFAULT_VALUE = -1;

        NODE_ID_DEFAULT_VALUE = -1;

        // Double.MIN_VALUE is the smallest positive double, not a negative one; _insert turns it
        // back into NULL.
        VALUE_NUMERIC_DEFAULT_VALUE = Double.MIN_VALUE;

        // A NULL value string reads as empty, so the substring and concatenation in process get a
        // string rather than null from the database.
        VALUE_STRING_DEFAULT_VALUE = "";

        VALUE_STRING_SEARCH_DEFAULT_VALUE = "";

        VALUE_DATE_DEFAULT_VALUE = null;

        VERSION_ID_DEFAULT_VALUE = -1;

        NEXT_VERSION_ID_DEFAULT_VALUE = -1;

        ORDER_DEFAULT_VALUE = -1;

        PARENT_ORDER_DEFAULT_VALUE = -1;

        ROW_ORDER_DEFAULT_VALUE = -1;

        MOD_USER_ID_DEFAULT_VALUE = -1;

        MOD_DATE_DEFAULT_VALUE = null;
    }
}
