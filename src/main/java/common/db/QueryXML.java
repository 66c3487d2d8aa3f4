/*
 * Holds the SQL that the generated table classes run, as string constants. Each table gets a
 * column list that its inserts and selects share. Its inserts either take the id from a sequence
 * or bind it (INSERTALL), and a GETSEQUENCE select returns the next sequence value. Deletes,
 * lookups and a few updates follow. The strings are built once, when the class is initialized,
 * from the column lists and the DBConst fragments; nothing runs here. Because ?i and ?s draw from
 * separate int and string arrays, only the left-to-right order within each kind matters: moving an
 * ?s past an ?i changes nothing, but swapping two ?i columns swaps their values.
 */
package common.db;

import common.util.DBConst;

/**
 * The statements of the generated table classes. Oracle SQL that also runs on the H2 stand-in.
 * Each placeholder names the parameter array it binds (see Query): ?i the next int, ?s the next
 * string; dates are bound as strings through DBConst.TIMESTAMP_BIND_STR. Selects return the
 * table's columns in the order the table class's processRecord reads them.
 */
public class QueryXML {

    // Version arguments, as SQLConstJava writes version ranges: a pair (versionId, nextVersionId)
    // selects the rows with x_version_id <= versionId and x_next_version_id >= nextVersionId.
    // Inserts that bind no id take it from the table's sequence (schema.sql).

    // tcnt_ent_entry (GenCntEntEntryTable)
    private static final String ENT_COLUMNS =
        "ent_company_id, ent_id, ent_container_id, ent_primary_key, ent_version_id,"
        + " ent_next_version_id, ent_status, ent_collab_info, ent_entry_type";
    /**
     * Binds four ints (company, container, version id, next version id) and four strings (primary
     * key, status, collab info, entry type). ent_id comes from scnt_ent_entry and is not returned
     * by this statement. To know the id up front, take a value from GEN_CNT_ENT_ENTRY_GETSEQUENCE
     * and insert through INSERTALL.
     */
    public static final String GEN_CNT_ENT_ENTRY_INSERT =
        "insert into tcnt_ent_entry (" + ENT_COLUMNS + ")"
        + " values (?i, " + DBConst.getSequenceNextvalStr("scnt_ent_entry")
        + ", ?i, ?s, ?i, ?i, ?s, ?s, ?s)";
    /**
     * Has the same columns, with ent_id bound as the second int, so the int array is company, id,
     * container, version id, next version id.
     */
    public static final String GEN_CNT_ENT_ENTRY_INSERTALL =
        "insert into tcnt_ent_entry (" + ENT_COLUMNS + ")"
        + " values (?i, ?i, ?i, ?s, ?i, ?i, ?s, ?s, ?s)";
    /**
     * Reads the next value of scnt_ent_entry, the same sequence the plain insert draws from, so
     * ids from either insert path come from one series.
     */
    public static final String GEN_CNT_ENT_ENTRY_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("scnt_ent_entry") + "from dual";
    /**
     * Has no version filter, so every version of every entry in the container goes, history
     * included.
     */
    public static final String GEN_CNT_ENT_ENTRY_DELBYCONTAINERID =
        "delete from tcnt_ent_entry where ent_company_id = ?i and ent_container_id = ?i";
    /**
     * Ints are company, entry id, then the version pair. Example: the pair (5, 5) deletes a row
     * spanning versions 3 to 7 (3 <= 5 and 7 >= 5) but keeps a row spanning 6 to 9 (6 > 5).
     */
    public static final String GEN_CNT_ENT_ENTRY_DELBYIDVERSION =
        "delete from tcnt_ent_entry where ent_company_id = ?i and ent_id = ?i"
        + " and ent_version_id <= ?i and ent_next_version_id >= ?i";
    /**
     * Drops all versions of one entry. Only the company and entry id are bound.
     */
    public static final String GEN_CNT_ENT_ENTRY_DELBYID =
        "delete from tcnt_ent_entry where ent_company_id = ?i and ent_id = ?i";
    // its one version argument is a next version id: the rows that carry it
    public static final String GEN_CNT_ENT_ENTRY_DELBYCONTAINERIDVERSIONID =
        "delete from tcnt_ent_entry where ent_company_id = ?i and ent_container_id = ?i"
        + " and ent_next_version_id = ?i";
    /**
     * Both bounds are inclusive. With the pair (4, 4), a row (version 2, next 4) matches, and so
     * does a row (4, 9).
     */
    public static final String GEN_CNT_ENT_ENTRY_GETBYIDVERSION =
        "select " + ENT_COLUMNS + " from tcnt_ent_entry"
        + " where ent_company_id = ?i and ent_id = ?i"
        + " and ent_version_id <= ?i and ent_next_version_id >= ?i";
    /**
     * Works like GETBYIDVERSION but also pins the container. Ints are company, container, entry
     * id, version id, next version id, in that order.
     */
    public static final String GEN_CNT_ENT_ENTRY_GETBYIDCTGVERSION =
        "select " + ENT_COLUMNS + " from tcnt_ent_entry"
        + " where ent_company_id = ?i and ent_container_id = ?i and ent_id = ?i"
        + " and ent_version_id <= ?i and ent_next_version_id >= ?i";
    /**
     * This is the one entry lookup with a string key. The int array is company, container, version
     * id, next version id; the string array holds only the primary key.
     */
    public static final String GEN_CNT_ENT_ENTRY_GETBYPRIMARYKEYVERSION =
        "select " + ENT_COLUMNS + " from tcnt_ent_entry"
        + " where ent_company_id = ?i and ent_container_id = ?i and ent_primary_key = ?s"
        + " and ent_version_id <= ?i and ent_next_version_id >= ?i";
    /**
     * Returns the entries of the container that the version pair selects, sorted by ent_id so
     * callers get a stable order.
     */
    public static final String GEN_CNT_ENT_ENTRY_GETBYCONTAINERVERSION =
        "select " + ENT_COLUMNS + " from tcnt_ent_entry"
        + " where ent_company_id = ?i and ent_container_id = ?i"
        + " and ent_version_id <= ?i and ent_next_version_id >= ?i"
        + " order by ent_id";

    // tcnt_eta_entry_attributes (GenCntEtaEntryAttributesTable)
    private static final String ETA_COLUMNS =
        "eta_company_id, eta_container_id, eta_entry_id, eta_node_id, eta_value_numeric,"
        + " eta_value_string, eta_value_string_search, eta_value_date, eta_version_id,"
        + " eta_next_version_id, eta_order, eta_parent_order, eta_row_order, eta_mod_user_id,"
        + " eta_mod_date";
    // one row; the table class splits a long value string over rows 0, 1, ... (eta_row_order)
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_INSERT =
        "insert into tcnt_eta_entry_attributes (" + ETA_COLUMNS + ")"
        + " values (?i, ?i, ?i, ?i, ?s, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR
        + ", ?i, ?i, ?i, ?i, ?i, ?i, " + DBConst.TIMESTAMP_BIND_STR + ")";
    /**
     * Removes every attribute row of the entry: all nodes, all versions and all split rows.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEM =
        "delete from tcnt_eta_entry_attributes where eta_company_id = ?i and eta_entry_id = ?i";
    /**
     * Filters on neither node nor row order, so every split row of a covered value goes with it.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMVERSION =
        "delete from tcnt_eta_entry_attributes where eta_company_id = ?i and eta_entry_id = ?i"
        + " and eta_version_id <= ?i and eta_next_version_id >= ?i";
    /**
     * Deletes one node of the entry across all its versions. Ints are company, entry, node.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODE =
        "delete from tcnt_eta_entry_attributes where eta_company_id = ?i and eta_entry_id = ?i"
        + " and eta_node_id = ?i";
    /**
     * This is the narrowest attribute delete. Ints are company, entry, node, version id, next
     * version id.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODEVERSION =
        "delete from tcnt_eta_entry_attributes where eta_company_id = ?i and eta_entry_id = ?i"
        + " and eta_node_id = ?i"
        + " and eta_version_id <= ?i and eta_next_version_id >= ?i";
    /**
     * Despite its name, filters on eta_container_id. It clears the attribute rows of every entry
     * in that container for the company.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYCATALOGID =
        "delete from tcnt_eta_entry_attributes where eta_company_id = ?i and eta_container_id = ?i";
    // a split value's rows come together and in row order, for the table class to merge
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYENTRYVERSION =
        "select " + ETA_COLUMNS + " from tcnt_eta_entry_attributes"
        + " where eta_company_id = ?i and eta_entry_id = ?i"
        + " and eta_version_id <= ?i and eta_next_version_id >= ?i"
        + " order by eta_node_id, eta_order, eta_row_order";
    /**
     * Within the one node, rows come by eta_order and then eta_row_order, for example (order 0,
     * row 0), (0, 1), (1, 0). Each value's split rows are therefore adjacent and in sequence.
     */
    public static final String GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYITEMNODEVERSION =
        "select " + ETA_COLUMNS + " from tcnt_eta_entry_attributes"
        + " where eta_company_id = ?i and eta_entry_id = ?i and eta_node_id = ?i"
        + " and eta_version_id <= ?i and eta_next_version_id >= ?i"
        + " order by eta_order, eta_row_order";

    // tctg_cmd_categmap_detail (GenCtgCmdCategmapDetailTable)
    private static final String CMD_COLUMNS =
        "cmd_company_id, cmd_categmap_id, cmd_detail_id, cmd_file_attr, cmd_isRegExp,"
        + " cmd_expression";
    /**
     * Ints are company and map id; strings are file attribute, the cmd_isRegExp flag and
     * expression. The flag is bound as a string, so the column stores whatever text the caller
     * passes. The detail id comes from sctg_cmd_categmap_detail.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_INSERT =
        "insert into tctg_cmd_categmap_detail (" + CMD_COLUMNS + ")"
        + " values (?i, ?i, " + DBConst.getSequenceNextvalStr("sctg_cmd_categmap_detail")
        + ", ?s, ?s, ?s)";
    /**
     * Adds the detail id as the third int, after company and map id.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_INSERTALL =
        "insert into tctg_cmd_categmap_detail (" + CMD_COLUMNS + ")"
        + " values (?i, ?i, ?i, ?s, ?s, ?s)";
    /**
     * Reads the next value of the sequence that the plain insert uses for cmd_detail_id.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sctg_cmd_categmap_detail") + "from dual";
    /**
     * Returns all details of one map, sorted by cmd_detail_id.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYMAPID =
        "select " + CMD_COLUMNS + " from tctg_cmd_categmap_detail"
        + " where cmd_company_id = ?i and cmd_categmap_id = ?i order by cmd_detail_id";
    /**
     * Keys on company and detail id only, so the caller does not need the map id.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYDETAILID =
        "select " + CMD_COLUMNS + " from tctg_cmd_categmap_detail"
        + " where cmd_company_id = ?i and cmd_detail_id = ?i";
    /**
     * Removes every detail of the map. The per-detail delete below binds company and detail id
     * instead.
     */
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYMAPID =
        "delete from tctg_cmd_categmap_detail where cmd_company_id = ?i and cmd_categmap_id = ?i";
    public static final String GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYDETAILID =
        "delete from tctg_cmd_categmap_detail where cmd_company_id = ?i and cmd_detail_id = ?i";

    // tctg_ctm_categorization_map (GenCtgCtmCategorizationMapTable)
    private static final String CTM_COLUMNS =
        "ctm_company_id, ctm_categmap_id, ctm_categmap_name, ctm_filespec_id, ctm_cattree_id,"
        + " ctm_deffile_attr, ctm_object_group_id";
    /**
     * Ints are company, filespec id, cattree id, object group id; strings are map name and default
     * file attribute. The map id comes from sctg_ctm_categorization_map.
     */
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_INSERT =
        "insert into tctg_ctm_categorization_map (" + CTM_COLUMNS + ")"
        + " values (?i, " + DBConst.getSequenceNextvalStr("sctg_ctm_categorization_map")
        + ", ?s, ?i, ?i, ?s, ?i)";
    /**
     * Binds the map id as the second int, between company and filespec id.
     */
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_INSERTALL =
        "insert into tctg_ctm_categorization_map (" + CTM_COLUMNS + ")"
        + " values (?i, ?i, ?s, ?i, ?i, ?s, ?i)";
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sctg_ctm_categorization_map") + "from dual";
    /**
     * Returns every map of the company, sorted by map id.
     */
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCOMPANYID =
        "select " + CTM_COLUMNS + " from tctg_ctm_categorization_map"
        + " where ctm_company_id = ?i order by ctm_categmap_id";
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCATEGORYMAPID =
        "select " + CTM_COLUMNS + " from tctg_ctm_categorization_map"
        + " where ctm_company_id = ?i and ctm_categmap_id = ?i";
    /**
     * Binds company and then map id, the same two ints GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYMAPID
     * takes, so one int array serves both deletes.
     */
    public static final String GEN_CTG_CTM_CATEGORIZATION_MAP_DELBYCATEGORYMAPID =
        "delete from tctg_ctm_categorization_map"
        + " where ctm_company_id = ?i and ctm_categmap_id = ?i";

    // tctg_fee_feed (GenCtgFeeFeedTable)
    private static final String FEE_COLUMNS =
        "fee_company_id, fee_feed_id, fee_name, fee_feed_type, fee_feed_semantics,"
        + " fee_data_source_id, fee_file_spec_id, fee_script_path, fee_ctg_id, fee_spec_map_id,"
        + " fee_ctr_id, fee_doc_store_path, fee_fetch_job_id, fee_load_job_id, fee_request_id,"
        + " fee_charset_name, fee_extra_attribs, fee_object_group_id";
    /**
     * Ints are company, data source, file spec, fee_ctg_id, spec map, fee_ctr_id, fetch job, load
     * job, request, object group. Strings are name, feed type, semantics, script path, doc store
     * path, charset name, extra attribs.
     */
    public static final String GEN_CTG_FEE_FEED_INSERT =
        "insert into tctg_fee_feed (" + FEE_COLUMNS + ")"
        + " values (?i, " + DBConst.getSequenceNextvalStr("sctg_fee_feed")
        + ", ?s, ?s, ?s, ?i, ?i, ?s, ?i, ?i, ?i, ?s, ?i, ?i, ?i, ?s, ?s, ?i)";
    /**
     * Has the same arrays, with the feed id inserted as the second int.
     */
    public static final String GEN_CTG_FEE_FEED_INSERTALL =
        "insert into tctg_fee_feed (" + FEE_COLUMNS + ")"
        + " values (?i, ?i, ?s, ?s, ?s, ?i, ?i, ?s, ?i, ?i, ?i, ?s, ?i, ?i, ?i, ?s, ?s, ?i)";
    public static final String GEN_CTG_FEE_FEED_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sctg_fee_feed") + "from dual";
    // every column but the feed id, which picks the row
    public static final String GEN_CTG_FEE_FEED_UPDATE =
        "update tctg_fee_feed set fee_company_id = ?i, fee_name = ?s, fee_feed_type = ?s,"
        + " fee_feed_semantics = ?s, fee_data_source_id = ?i, fee_file_spec_id = ?i,"
        + " fee_script_path = ?s, fee_ctg_id = ?i, fee_spec_map_id = ?i, fee_ctr_id = ?i,"
        + " fee_doc_store_path = ?s, fee_fetch_job_id = ?i, fee_load_job_id = ?i,"
        + " fee_request_id = ?i, fee_charset_name = ?s, fee_extra_attribs = ?s,"
        + " fee_object_group_id = ?i where fee_feed_id = ?i";
    /**
     * Removes every feed of the company, whatever catalog or tree it references.
     */
    public static final String GEN_CTG_FEE_FEED_DELBYCOMPANY =
        "delete from tctg_fee_feed where fee_company_id = ?i";
    /**
     * Keys on the feed id alone, with no company filter, so the one int is the feed id.
     */
    public static final String GEN_CTG_FEE_FEED_DELBYID =
        "delete from tctg_fee_feed where fee_feed_id = ?i";
    /**
     * Ints are company, fee_ctg_id, fee_ctr_id. Only feeds that match both ids are deleted.
     */
    public static final String GEN_CTG_FEE_FEED_DELBYCTGIDCATTREEID =
        "delete from tctg_fee_feed where fee_company_id = ?i and fee_ctg_id = ?i"
        + " and fee_ctr_id = ?i";
    /**
     * The list queries order by fee_name; the single-feed lookups by id and by name carry no
     * order.
     */
    public static final String GEN_CTG_FEE_FEED_GETBYCOMPANY =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_company_id = ?i order by fee_name";
    public static final String GEN_CTG_FEE_FEED_GETBYCATALOGID =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_company_id = ?i and fee_ctg_id = ?i order by fee_name";
    public static final String GEN_CTG_FEE_FEED_GETBYCATEGORYTREEID =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_company_id = ?i and fee_ctr_id = ?i order by fee_name";
    /**
     * Like DELBYID, binds only the feed id.
     */
    public static final String GEN_CTG_FEE_FEED_GETBYID =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_feed_id = ?i";
    /**
     * Ints are company; the string is the name. The statement returns every feed that matches, so
     * callers that expect one row must handle several.
     */
    public static final String GEN_CTG_FEE_FEED_GETBYNAME =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_company_id = ?i and fee_name = ?s";
    /**
     * Ints are company and data source id. Results are sorted by name, like the other feed lists.
     */
    public static final String GEN_CTG_FEE_FEED_GETBYDATASRCID =
        "select " + FEE_COLUMNS + " from tctg_fee_feed"
        + " where fee_company_id = ?i and fee_data_source_id = ?i order by fee_name";

    // tctg_ita_item_attributes (GenCtgItaItemAttributesTable)
    private static final String ITA_COLUMNS =
        "ita_company_id, ita_catalog_id, ita_item_id, ita_node_id, ita_value_numeric,"
        + " ita_value_string, ita_value_string_search, ita_value_date, ita_version_id,"
        + " ita_next_version_id, ita_order, ita_parent_order, ita_row_order, ita_mod_user_id,"
        + " ita_mod_date";
    // one row; the table class splits a long value string over rows 0, 1, ... (ita_row_order)
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_INSERT =
        "insert into tctg_ita_item_attributes (" + ITA_COLUMNS + ")"
        + " values (?i, ?i, ?i, ?i, ?s, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR
        + ", ?i, ?i, ?i, ?i, ?i, ?i, " + DBConst.TIMESTAMP_BIND_STR + ")";
    /**
     * Removes every attribute row of the item: all nodes, versions and split rows.
     */
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEM =
        "delete from tctg_ita_item_attributes where ita_company_id = ?i and ita_item_id = ?i";
    /**
     * Ints are company, item, version id, next version id. All split rows of a covered value go
     * together.
     */
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMVERSION =
        "delete from tctg_ita_item_attributes where ita_company_id = ?i and ita_item_id = ?i"
        + " and ita_version_id <= ?i and ita_next_version_id >= ?i";
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODE =
        "delete from tctg_ita_item_attributes where ita_company_id = ?i and ita_item_id = ?i"
        + " and ita_node_id = ?i";
    /**
     * Ints are company, item, node, version id, next version id.
     */
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODEVERSION =
        "delete from tctg_ita_item_attributes where ita_company_id = ?i and ita_item_id = ?i"
        + " and ita_node_id = ?i"
        + " and ita_version_id <= ?i and ita_next_version_id >= ?i";
    /**
     * Filters on ita_catalog_id and clears the attribute rows of every item in that catalog.
     */
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYCATALOGID =
        "delete from tctg_ita_item_attributes where ita_company_id = ?i and ita_catalog_id = ?i";
    // a split value's rows come together and in row order, for the table class to merge
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMVERSION =
        "select " + ITA_COLUMNS + " from tctg_ita_item_attributes"
        + " where ita_company_id = ?i and ita_item_id = ?i"
        + " and ita_version_id <= ?i and ita_next_version_id >= ?i"
        + " order by ita_node_id, ita_order, ita_row_order";
    /**
     * For the one node, rows come by ita_order and then ita_row_order, so each value's split rows
     * are adjacent and in order.
     */
    public static final String GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMNODEVERSION =
        "select " + ITA_COLUMNS + " from tctg_ita_item_attributes"
        + " where ita_company_id = ?i and ita_item_id = ?i and ita_node_id = ?i"
        + " and ita_version_id <= ?i and ita_next_version_id >= ?i"
        + " order by ita_order, ita_row_order";

    // tctg_tmt_test_multi_row (GenCtgTmtTestMultiRowTable)
    private static final String TMT_COLUMNS =
        "tmt_company_id, tmt_catalog_id, tmt_item_id, tmt_node_id, tmt_type,"
        + " tmt_value_numeric, tmt_value_string, tmt_value_date, tmt_version_id,"
        + " tmt_next_version_id, tmt_order, tmt_parent_order, tmt_row_order";
    // one row; the table class splits a long value string over rows 0, 1, ... (tmt_row_order)
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_INSERT =
        "insert into tctg_tmt_test_multi_row (" + TMT_COLUMNS + ")"
        + " values (?i, ?i, ?i, ?i, ?s, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR
        + ", ?i, ?i, ?i, ?i, ?i)";
    /**
     * Removes every row of the item: all nodes, versions and split rows.
     */
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEM =
        "delete from tctg_tmt_test_multi_row where tmt_company_id = ?i and tmt_item_id = ?i";
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMVERSION =
        "delete from tctg_tmt_test_multi_row where tmt_company_id = ?i and tmt_item_id = ?i"
        + " and tmt_version_id <= ?i and tmt_next_version_id >= ?i";
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODE =
        "delete from tctg_tmt_test_multi_row where tmt_company_id = ?i and tmt_item_id = ?i"
        + " and tmt_node_id = ?i";
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODEVERSION =
        "delete from tctg_tmt_test_multi_row where tmt_company_id = ?i and tmt_item_id = ?i"
        + " and tmt_node_id = ?i"
        + " and tmt_version_id <= ?i and tmt_next_version_id >= ?i";
    /**
     * Filters on tmt_catalog_id and clears the rows of every item in that catalog.
     */
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_DELBYCATALOGID =
        "delete from tctg_tmt_test_multi_row where tmt_company_id = ?i and tmt_catalog_id = ?i";
    // a split value's rows come together and in row order, for the table class to merge
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMVERSION =
        "select " + TMT_COLUMNS + " from tctg_tmt_test_multi_row"
        + " where tmt_company_id = ?i and tmt_item_id = ?i"
        + " and tmt_version_id <= ?i and tmt_next_version_id >= ?i"
        + " order by tmt_node_id, tmt_order, tmt_row_order";
    /**
     * Orders by tmt_order and then tmt_row_order, so each value's split rows arrive together for
     * merging.
     */
    public static final String GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMNODEVERSION =
        "select " + TMT_COLUMNS + " from tctg_tmt_test_multi_row"
        + " where tmt_company_id = ?i and tmt_item_id = ?i and tmt_node_id = ?i"
        + " and tmt_version_id <= ?i and tmt_next_version_id >= ?i"
        + " order by tmt_order, tmt_row_order";

    // tdoc_dad_docstore_audit (GenDocDadDocstoreAuditTable)
    private static final String DAD_COLUMNS =
        "dad_cmp_id, dad_user_id, dad_doc_path, dad_type, dad_date";
    /**
     * Ints are company and user; strings are document path and type. dad_date goes in through
     * TIMESTAMP_BIND_STR.
     */
    public static final String GEN_DOC_DAD_DOCSTORE_AUDIT_INSERT =
        "insert into tdoc_dad_docstore_audit (" + DAD_COLUMNS + ")"
        + " values (?i, ?i, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR + ")";
    /**
     * Returns the audit rows for one path in dad_date order.
     */
    public static final String GEN_DOC_DAD_DOCSTORE_AUDIT_GETBYDOCPATH =
        "select " + DAD_COLUMNS + " from tdoc_dad_docstore_audit"
        + " where dad_cmp_id = ?i and dad_doc_path = ?s order by dad_date";

    // tdoc_dbl_doc_blob (GenDocDblDocBlobTable): rows get an empty blob, whose content is then
    // streamed through the locator of a row read for update (Oracle only).
    private static final String DBL_COLUMNS = "dbl_cmp_id, dbl_doc_id, dbl_blob";
    /**
     * Binds only the company. The doc id is drawn from sdoc_dbl_doc_blob and is not handed back,
     * yet writing the content through GETBYIDFORUPDATE needs it; the GETSEQUENCE plus INSERTALL
     * path supplies it.
     */
    public static final String GEN_DOC_DBL_DOC_BLOB_INSERT =
        "insert into tdoc_dbl_doc_blob (" + DBL_COLUMNS + ")"
        + " values (?i, " + DBConst.getSequenceNextvalStr("sdoc_dbl_doc_blob")
        + ", " + DBConst.DB_BLOB_INSERT_STR + ")";
    /**
     * Ints are company and doc id; the blob column gets the same DB_BLOB_INSERT_STR value.
     */
    public static final String GEN_DOC_DBL_DOC_BLOB_INSERTALL =
        "insert into tdoc_dbl_doc_blob (" + DBL_COLUMNS + ")"
        + " values (?i, ?i, " + DBConst.DB_BLOB_INSERT_STR + ")";
    public static final String GEN_DOC_DBL_DOC_BLOB_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sdoc_dbl_doc_blob") + "from dual";
    /**
     * Ints are company and doc id. The row carries the blob in the third column.
     */
    public static final String GEN_DOC_DBL_DOC_BLOB_GETBYID =
        "select " + DBL_COLUMNS + " from tdoc_dbl_doc_blob"
        + " where dbl_cmp_id = ?i and dbl_doc_id = ?i";
    /**
     * Has the same columns and ints as GETBYID. The row lock lasts until the transaction ends, so
     * the blob write must happen before the commit. It must stay declared below
     * GEN_DOC_DBL_DOC_BLOB_GETBYID, because its initializer reads that field by simple name.
     */
    public static final String GEN_DOC_DBL_DOC_BLOB_GETBYIDFORUPDATE =
        GEN_DOC_DBL_DOC_BLOB_GETBYID + " for update";
    /**
     * Ints are company and doc id.
     */
    public static final String GEN_DOC_DBL_DOC_BLOB_DELBYID =
        "delete from tdoc_dbl_doc_blob where dbl_cmp_id = ?i and dbl_doc_id = ?i";

    // tdoc_doa_doc_attributes (GenDocDoaDocAttributesTable)
    private static final String DOA_COLUMNS = "doa_cmp_id, doa_doc_id, doa_name, doa_value";
    /**
     * Ints are company and doc id; strings are name and value.
     */
    public static final String GEN_DOC_DOA_DOC_ATTRIBUTES_INSERT =
        "insert into tdoc_doa_doc_attributes (" + DOA_COLUMNS + ")"
        + " values (?i, ?i, ?s, ?s)";
    /**
     * Returns all attributes of the document, sorted by name.
     */
    public static final String GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYID =
        "select " + DOA_COLUMNS + " from tdoc_doa_doc_attributes"
        + " where doa_cmp_id = ?i and doa_doc_id = ?i order by doa_name";
    /**
     * Ints are company and doc id; the one string is the attribute name.
     */
    public static final String GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYIDNAME =
        "select " + DOA_COLUMNS + " from tdoc_doa_doc_attributes"
        + " where doa_cmp_id = ?i and doa_doc_id = ?i and doa_name = ?s";
    public static final String GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYID =
        "delete from tdoc_doa_doc_attributes where doa_cmp_id = ?i and doa_doc_id = ?i";
    /**
     * Extends DELBYID with a name filter: ints company and doc id, string name. It must stay
     * declared after DELBYID, whose value it reads by simple name; the leading space in the
     * appended text keeps the clauses apart.
     */
    public static final String GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYIDNAME =
        GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYID + " and doa_name = ?s";

    // tdoc_sta_staging_area (GenDocStaStagingAreaTable)
    private static final String STA_COLUMNS = "sta_cmp_id, sta_id, sta_name";
    /**
     * Binds the company int and the name string; sta_id comes from sdoc_sta_staging_area.
     */
    public static final String GEN_DOC_STA_STAGING_AREA_INSERT =
        "insert into tdoc_sta_staging_area (" + STA_COLUMNS + ")"
        + " values (?i, " + DBConst.getSequenceNextvalStr("sdoc_sta_staging_area") + ", ?s)";
    /**
     * Ints are company and staging area id; the string is the name.
     */
    public static final String GEN_DOC_STA_STAGING_AREA_INSERTALL =
        "insert into tdoc_sta_staging_area (" + STA_COLUMNS + ")"
        + " values (?i, ?i, ?s)";
    public static final String GEN_DOC_STA_STAGING_AREA_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sdoc_sta_staging_area") + "from dual";
    /**
     * Returns the company's staging areas sorted by name.
     */
    public static final String GEN_DOC_STA_STAGING_AREA_GETBYCMPID =
        "select " + STA_COLUMNS + " from tdoc_sta_staging_area"
        + " where sta_cmp_id = ?i order by sta_name";

    // tevt_act_actionables (GenEvtActActionablesTable)
    private static final String ACT_COLUMNS =
        "act_id, act_cmp_id, act_type, act_desc_sub_id, act_recipient_type, act_user_role_id,"
        + " act_level, act_event_group_name, act_event_name, act_param_values, act_time_stamp,"
        + " act_text, act_status";
    /**
     * act_id leads the column list and comes from sevt_act_actionables, so the int array starts at
     * the company: company, desc sub id, user role id. Strings are type, recipient type, level,
     * event group name, event name, param values, text, status; the time stamp sits between param
     * values and text through TIMESTAMP_BIND_STR.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_INSERT =
        "insert into tevt_act_actionables (" + ACT_COLUMNS + ")"
        + " values (" + DBConst.getSequenceNextvalStr("sevt_act_actionables")
        + ", ?i, ?s, ?i, ?s, ?i, ?s, ?s, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR + ", ?s, ?s)";
    /**
     * Binds act_id first, so the int array is id, company, desc sub id, user role id.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_INSERTALL =
        "insert into tevt_act_actionables (" + ACT_COLUMNS + ")"
        + " values (?i, ?i, ?s, ?i, ?s, ?i, ?s, ?s, ?s, ?s, " + DBConst.TIMESTAMP_BIND_STR + ", ?s, ?s)";
    public static final String GEN_EVT_ACT_ACTIONABLES_GETSEQUENCE =
        "select " + DBConst.getSequenceNextvalStr("sevt_act_actionables") + "from dual";
    /**
     * Ints are company and desc sub id; the one string is act_type.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_DELBYTYPEDESCID =
        "delete from tevt_act_actionables where act_cmp_id = ?i and act_type = ?s and act_desc_sub_id = ?i";
    public static final String GEN_EVT_ACT_ACTIONABLES_DELBYID =
        "delete from tevt_act_actionables where act_cmp_id = ?i and act_id = ?i";
    /**
     * The status ?s comes first in the text but draws from the string array, so the int array is
     * still company, then id.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_UPDSTATUSBYID =
        "update tevt_act_actionables set act_status = ?s where act_cmp_id = ?i and act_id = ?i";
    public static final String GEN_EVT_ACT_ACTIONABLES_GETBYID =
        "select " + ACT_COLUMNS + " from tevt_act_actionables"
        + " where act_cmp_id = ?i and act_id = ?i";
    /**
     * Ints are company, user role id, desc sub id; strings are recipient type, type, status, in
     * that order.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTDESCIDSTATUS =
        "select " + ACT_COLUMNS + " from tevt_act_actionables"
        + " where act_cmp_id = ?i and act_recipient_type = ?s and act_user_role_id = ?i and act_type = ?s"
        + " and act_desc_sub_id = ?i and act_status = ?s order by act_id";
    /**
     * Ints are company and user role id; strings are recipient type and status.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTSTATUS =
        "select " + ACT_COLUMNS + " from tevt_act_actionables"
        + " where act_cmp_id = ?i and act_recipient_type = ?s and act_user_role_id = ?i and act_status = ?s"
        + " order by act_id";
    /**
     * act_level is bound as a string. Ints are company and user role id; strings are recipient
     * type, event group name, level, status.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTGRPLVLSTATUS =
        "select " + ACT_COLUMNS + " from tevt_act_actionables"
        + " where act_cmp_id = ?i and act_recipient_type = ?s and act_user_role_id = ?i"
        + " and act_event_group_name = ?s and act_level = ?s and act_status = ?s order by act_id";
    /**
     * Ints are company; the one string is the status. Rows come in ascending act_id.
     */
    public static final String GEN_EVT_ACT_ACTIONABLES_GETBYSTATUS =
        "select " + ACT_COLUMNS + " from tevt_act_actionables"
        + " where act_cmp_id = ?i and act_status = ?s order by act_id";

    // tpfm_ppr_profile (GenPfmPprProfileTable): index and start time come as strings (null for
    // none), as they do not fit an int.
    public static final String GEN_PFM_PPR_PROFILE_INSERT =
        "insert into tpfm_ppr_profile (ppr_company_id, ppr_profile_id, ppr_index, ppr_start_time,"
        + " ppr_depth, ppr_name, ppr_elapsed_time, ppr_count_iterations, ppr_avg_per_iteration,"
        + " ppr_min_per_iteration, ppr_max_per_iteration)"
        + " values (?i, ?i, cast(?s as number(13, 0)), cast(?s as number(13, 0)), ?i, ?s, ?i, ?i, ?i, ?i, ?i)";

    // tpfm_psd_schedule_detail (GenPfmPsdScheduleDetailTable)
    public static final String GEN_PFM_PSD_SCHEDULE_DETAIL_INSERT =
        "insert into tpfm_psd_schedule_detail (psd_company_id, psd_schedule_index,"
        + " psd_percent_complete, psd_elapsed_time) values (?i, ?i, ?i, ?i)";
    /**
     * Ints are company and schedule index. Every detail row of that schedule goes.
     */
    public static final String GEN_PFM_PSD_SCHEDULE_DETAIL_DELBYSCHEDULEINDEX =
        "delete from tpfm_psd_schedule_detail where psd_company_id = ?i and psd_schedule_index = ?i";
}
