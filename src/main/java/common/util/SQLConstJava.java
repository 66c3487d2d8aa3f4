/*
 * Builds Oracle-dialect SQL and PL/SQL text as plain strings. It holds constants for dictionary
 * queries and search fragments, and static methods that splice ids, version numbers and
 * caller-supplied fragments into SELECT, INSERT, DELETE, CREATE TABLE and anonymous-block
 * statements. A few methods run their statement at once through ctx.getDBContext().executeUpdate;
 * most only concatenate and return, and the caller executes the text. No state is kept and every
 * member is static. Many queries read versioned rows with a version_id <= v and next_version_id >=
 * v window, and walk tctg_chi_category_hierarchy or tctg_noh_node_hierarchy with CONNECT BY. The
 * entryDataGatherer builders append to a StringBuffer the caller owns, so the order in which they
 * are called decides the shape of the final query.
 */
package common.util;

import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.StaticSelectionBean;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.security.ObjectActionInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * <h3>Description</h3>
 *
 *SQL statements and query builders for the Oracle back end.
 *
 */


public class SQLConstJava
{

public static final String copyright = "Licensed Material - Property of Acme "
                                    + ", 5724-I68. "
                                    + "(C) Copyright Acme Corp. 2000, 2004"
                                    + " - All Rights Reserved. "
                                    + "US Government Users Restricted Rights - "
                                    + "Use, duplication or disclosure restricted by "
                                    + "GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Opening of a search query: it selects distinct attribute-row item ids from the item/category
     * map joined with attribute rows aliased t1. There is no WHERE yet, so a caller must add one.
     * The column names used in getWhereClausePart (icm_* columns and t1.ita_item_id) match these
     * two tables.
     */
    public static final String SRCH_SELECT_QRY_PART =

"\n select distinct t1.ita_item_id as item_id \n" + 
"   from tctg_icm_item_category_map, \n" + 
"        tctg_ita_item_attributes t1 ";
    /**
     * Empty on this back end, so concatenating it into a query adds no characters and callers can
     * append it unconditionally.
     */
    public static final String SRCH_ON_CLS_OUT_JOIN = "";
    /**
     * Also empty; appending it after a count subquery adds nothing.
     */
    public static final String SEARCH_COUNT_ALIAS = "";
    
	/**
	 * These two pieces wrap an exact-match pattern as LIKE '<pattern>' ESCAPE '<char>'. The caller
	 * puts the pattern after the first piece and the escape character after the second, then
	 * supplies the closing quote itself, since neither constant has it. For example, pattern AB\_%
	 * with escape \ gives LIKE 'AB\_%' ESCAPE '\'.
	 */
	public static final String RICH_SEARCH_EXACT_MATCH_LIKE_CLAUSE = "LIKE '";
	public static final String RICH_SEARCH_EXACT_MATCH_ESCAPE_CLAUSE = "' ESCAPE '";

    //Table column query for ORACLE databases.
    public static final String SYS_TABLE_COL_QRY = 
                "\n SELECT table_name, \n" +
                "        column_name, \n" +
                "        data_type, \n" +
                "        char_col_decl_length, \n" +
                "        data_precision, \n" +
                "        data_scale, \n" +
                "        column_id \n" +
                "   FROM user_tab_columns \n" +
                "  ORDER BY  \n" +
                "        table_name,  \n" +
                "        column_id ";

    //Index column query for ORACLE databases
    public static final String USER_IND_COL_QUERY =
    "\nSELECT INDEX_NAME, TABLE_NAME, COLUMN_NAME, COLUMN_POSITION\n" +
    "  FROM USER_IND_COLUMNS\n" +
    " ORDER BY TABLE_NAME, INDEX_NAME, COLUMN_POSITION";

    //Query for functional indexes
    public static final String USER_IND_EXPRESSIONS_QUERY =	    
   "\nSELECT INDEX_NAME, TABLE_NAME, COLUMN_EXPRESSION, COLUMN_POSITION\n" +
   "  FROM USER_IND_EXPRESSIONS";

    //Index statistics table query for ORACLE databases.
    public static final String INDEX_STATS_QRY =
                 "\n SELECT name, \n" +
                 "        height, \n" +
                 "        del_lf_rows, \n" +
                 "        lf_rows \n" +
                 "   FROM index_stats ";



    // DYNAMIC SELECTION BEGIN

    /**
     * Counts the dynamic selection table in the user's schema
     */
    public static final String DYN_SEL_MIG_USR_TABS = "SELECT COUNT(1)\n" +
                                                      "   FROM USER_TABLES\n" +
                                                      "  WHERE TABLE_NAME = 'TCTG_DSE_DYNAMIC_SELECTION'";

    // DYNAMIC SELECTION END



    // Name of the loop element in generated cursor blocks

    public static final String CURSOR_LOOP_ELEMENT_NAME              = "I";
    /**
     * Prefix for field references inside a generated FOR loop. buildCursorQuery names the loop
     * record with CURSOR_LOOP_ELEMENT_NAME, so loop bodies reach cursor columns as I.column, the
     * same way the aggregation blocks below use I.IMT_ITEM_ID. Changing one of the two constants
     * without the other breaks those references.
     */
    public static final String CURSOR_LOOP_ELEMENT_NAME_HANDLE       = "I.";

    /**
     * Counts every object the connected schema owns, as listed in the user_objects dictionary
     * view, and returns one row with one number.
     */
    public static final String QRY_USER_OBJECTS_COUNT = "select count(*) from user_objects";



    /**
     * Builds the audit-log query for one company and adds a filter for each optional argument that
     * is set. Event names are filtered when event_type is non-null, the user when
     * Checks.isUserIdValid accepts userId, and the timestamp gets a lower or upper bound for each
     * non-null date. Rows come back ordered by alo_timestamp. Nothing here touches the database;
     * the caller runs the returned text.
     */
    public static final String getAuditLogsQueryStr ( AustinContext ctx,
                                                      int cmpId,
                                                      String [] event_type,
                       							             	  int userId,
                       				               				  Date from_date,
                       				               				  Date to_date)  {
		// The buffer collects the base clause and the optional filters in the order they must
		// appear. Each filter starts with AND, so the company predicate has to come first.
		StringBuffer auditLogsQry = new StringBuffer();

		auditLogsQry.append ( 
				"SELECT * " +
				"FROM taud_alo_audit_log " + 
				 "WHERE alo_company_id = " + cmpId);

			// A null array skips the event filter entirely. Otherwise the IN list is whatever
			// StringUtils.getCommaSeparatedEntryStrings returns for the array.
			if ( event_type != null )
   		    auditLogsQry.append (
            "\n AND alo_event_name in (" + 
				        StringUtils.getCommaSeparatedEntryStrings (event_type) + 
                ")");

			// The user id is written inside quotes, so the database compares alo_user_id with a
			// character literal.
			if ( Checks.isUserIdValid(userId) )
				auditLogsQry.append (  
         "\n AND alo_user_id = '" + userId + "'");

			// The lower bound is inclusive. The date goes through addDateForJava and then
			// formatJava4DBDate. to_date parses the result with the DD-MON-RRRR HH24:MI:SS mask
			// under the AMERICAN date language, so English month abbreviations parse whatever the
			// session language is.
			if ( from_date != null ) {
            auditLogsQry.append ("\n AND alo_timestamp >= to_date('");
            auditLogsQry.append (ctx.getDateContext ().formatJava4DBDate (
                            ctx.getDateContext ().addDateForJava (from_date)));
            auditLogsQry.append ("','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN') \n");
         }
         if ( to_date != null ) {
            // Upper bound: a Calendar set to to_date is moved forward one calendar day and
            // compared with a strict less-than. A to_date of day D therefore yields alo_timestamp
            // < (formatted D+1). Calendar.add rolls the month and year over, so the last day of a
            // month moves to the first of the next.
            Calendar cal = Calendar.getInstance ();
            cal.setTime (to_date);
            // cal.DATE is the static Calendar.DATE field reached through the instance, so the
            // addition counts whole days.
            cal.add (cal.DATE, 1);
            auditLogsQry.append (" AND alo_timestamp < to_date(' ");
            // This call passes true as an extra argument to formatJava4DBDate, unlike the lower
            // bound; the parsing mask that follows is the same.
            auditLogsQry.append (ctx.getDateContext ().formatJava4DBDate (
                 ctx.getDateContext ().addDateForJava(cal.getTime()), true));
            auditLogsQry.append (
            "','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')\n");
         }

			// Ordering is by timestamp alone, so rows that share a timestamp come back in no fixed
			// order.
			auditLogsQry.append ( "\n ORDER BY alo_timestamp " );
			return auditLogsQry.toString();
    }

/**  PURPOSE:
 *   Query strings used when multiple where clause parts are necessary
 *   
 */

	public static final String getWhereClausePart ( int cmpId, 
  	                                            int versionId, 
                           							  int ctgId ) {
     // Joins the category map to attribute rows t1 with an Oracle (+) outer join on the t1 side,
     // and pins company, next version and catalog. The text ends with a dangling and, so the
     // caller must append one more predicate or the statement will not parse. With cmpId 1,
     // versionId 5 and ctgId 9 it reads ... icm_company_id = 1 and icm_next_version_id = 5 and
     // icm_catalog_id = 9 and.
     return
                   "     icm_item_id = t1.ita_item_id (+) \n" + 
                   "    and icm_company_id = " + cmpId + "\n" +
                   "    and icm_next_version_id = " + versionId + "\n" +
                   "    and icm_catalog_id = " + ctgId + "\n" +
                   "    and ";
    }


/**  PURPOSE:
 *   Build the string for the query that performs the sorting and
 *   retrieves the items.
 *   
 */ 

   public static final String getBuildSortedItemStr (  String column,
                                                       int nodeId,
                                                       int catalogId,
                                                       int versionId,
                                                       String query,
                                                       String order)

   {
   

   // Fetches itm_id plus the sort column for the items returned by the caller's id query, limited
   // to one attribute node and catalog. Both tables use the window version_id <= v <=
   // next_version_id: a row with version 3 and next version 7 is seen for v = 5 but not for v = 8.
   // column appears in both the select list and ORDER BY, and order is pasted after it, so order
   // must be ASC, DESC or empty.
   return
       "SELECT itm_id, " + column + "\n" +
		 "   FROM tctg_ita_item_attributes, tctg_itm_item " + "\n" +
         "  WHERE ita_node_id = " + nodeId + "\n" +
         "    AND ita_catalog_id = " + catalogId + "\n" + 
         "    AND ita_next_version_id >= " + versionId + "\n" +
         "    AND ita_version_id <= " + versionId + "\n" +
         "    AND itm_id = ita_item_id (+) " + "\n" + 
			"    AND itm_container_id = " + catalogId + "\n" +
         "    AND itm_version_id <= " + versionId + "\n" +
			"    AND itm_next_version_id >= " + versionId + "\n" +
         "    AND itm_id in ( " + query + " ) " + "\n" +
			"  ORDER BY " + column + " " + order;
	}


/**  PURPOSE:
 *   Indexes and their structures
 *   
 */
    public static final String getAnalyzeIndexStr ( String tableName,
                                                    String indexName  )  {
			  
		// ANALYZE INDEX ... VALIDATE STRUCTURE checks the index and fills the session's
		// index_stats view, which INDEX_STATS_QRY reads. It must run first and in the same
		// session, or that query sees another index or no row.
		return "" +
                  "ANALYZE INDEX " + indexName + 
                  " VALIDATE STRUCTURE";
    }
   
   
/**  PURPOSE:
 *   Query strings for advanced searches ( ROW NUMBERS, LIMITS , ...)
 *   
 */
    public static final String getRowNumQuery ( String from,
                                                long start, 
                                                long end ) { 
	// Pages a query with ROWNUM. The inner level keeps the first end rows and numbers them as pos;
	// the outer level keeps pos from start+1 to end. start is a zero-based offset and end an
	// inclusive row count, so start 20 and end 30 return rows 21 to 30, ten rows. ROWNUM is
	// captured as pos because ROWNUM in the outer query would count the outer rows instead. from
	// needs its own ORDER BY for pages to be stable.
	return " " +
		"select * from (\n" +
		" select mainQuery.*, rownum pos from ( \n" +
		from + "\n" +
		" ) mainQuery where rownum <= " + end + " )" +
		" where pos between " + (start+1)  +
		" and " + end + "";
    }
    
    
    /* Limits a query to its first rows */
    public static final String getRowNumLessThanClause (   String dynQuery, 
                                                           int end ){
       // Keeps only the first end rows of dynQuery. Wrapping it in a subquery applies ROWNUM after
       // dynQuery's ORDER BY, so end 50 returns the first 50 rows in that order rather than 50
       // rows taken before sorting.
       return
		"select * from ( \n" +
		dynQuery +
		" ) where rownum <= " + end + "";
    }


/**  PURPOSE:
 *   No table lock size statement is needed here
 *   
 */
     public static final String alterTableLockSizeStr ( String sTableName) {
        // Returns null, not an empty string. Java concatenation would insert the text null, so a
        // caller must test the result before appending it.
        return null;

    }

/**  PURPOSE:
 *   Audit log events query
 *   
 */
     public static final String getEventsQryStr ( AustinContext ctx,
                                                 int cmpId,
                         						int userId,
						                             String startTimestamp, 
						                             String endTimestamp, 
                                                   String inEvents)  {
			
			// Lists one user's audit events of the given names in a half-open time range:
			// startTimestamp is inclusive and endTimestamp exclusive, both quoted as literals.
			// inEvents is pasted inside IN ( ), so it must already be a comma-separated list of
			// quoted names. alo_id breaks ties between equal timestamps, which gives a stable
			// order.
			return "SELECT alo_id, alo_timestamp, alo_event_name, " + 
				"alo_description FROM taud_alo_audit_log WHERE " +
				"alo_company_id = " + cmpId + 
				" AND alo_user_id = " + userId + 
				" AND alo_timestamp >= '" + startTimestamp + "'" +
				" AND alo_timestamp < '" + endTimestamp + "'" + 
				" AND alo_event_name IN (" + inEvents + ")" + 
				" ORDER BY alo_timestamp, alo_id";
    }



/**  PURPOSE:
 *   Methods for the Auditor queries ( usage report )
 *   
 */
    public static final String getAuditorQueryString ( AustinContext ctx,
								                               String timestamp,
								                               String usrDataType ) {

		// Reads one day's usage-report rows of one data type. timestamp must be text in DD-MM-RRRR
		// form, and the RRRR mask also accepts a two-digit year. usrDataType goes inside quotes,
		// so it is compared as text.
		return "" +
			"select * from tusr_usr_usage_report " +
			"where usr_date = to_date('" + timestamp + 
			"','DD-MM-RRRR','NLS_DATE_LANGUAGE=AMERICAN') " +
			"and usr_data_type = '" + usrDataType + "'";
    }

/**  PURPOSE:
 *   Locking hook; nothing to do here
 *   
 */
    public static final void ensureReadWriteSyncWriteLock 
                                      ( AustinContext ctx, 
                                        int iObjectId,
                                        String sObjectType,
                                        String sType )
								            throws AustinException { }





/**  PURPOSE:
 *   Methods used for POStats queries
 *   
 */
    public static final String getPOCountQuery (
                                AustinContext ctx,
                                String sGroup,
                                String sIsAdmin,
                                int iSupCmpId,
                                int    userId,
                                String sFromDate,
                                String sToDate,
                                int nGroupBy ) {
        // Counts purchase orders per value of sGroup for the supplier company, as the UNION of two
        // branches. The first branch counts orders whose customer organisation belongs to an
        // object group that one of the user's roles in that company is mapped to. The second
        // branch counts all of the supplier's orders, but yields rows only when sIsAdmin equals
        // the literal isAdmin. The predicate 'isAdmin' = '<sIsAdmin>' is constant for the whole
        // branch, so it is either all true or all false.
        StringBuffer sbQuery = new StringBuffer();
        // The optimizer hint names index ipor_por_1 on the purchase order table. sGroup is used
        // verbatim in the select list, GROUP BY and ORDER BY, so it must be a valid column list.
        sbQuery.append("select /*+ INDEX ( tpor_por_purchase_order ipor_por_1 ) */ distinct " );
        sbQuery.append(sGroup).append(", count(*) \n");
        sbQuery.append(
         "from tpor_por_purchase_order, torg_org_organization, tsec_orm_object_group_role_map \n");
        sbQuery.append("where por_sup_company_id = " + iSupCmpId + " ");
        sbQuery.append("and orm_company_id = " + iSupCmpId + " \n");
        sbQuery.append("and org_organization_id = por_customer_org_id \n");
        // The EXISTS clause is opened here and closed only by the next append, which adds the
        // org_object_group_id join and the closing parenthesis. The two appends must stay together
        // and in this order.
        sbQuery.append(
         "and exists ( SELECT 1  FROM tsec_urm_user_role_map " +
          " WHERE urm_user_id = " + userId +
          " and urm_company_id = " + iSupCmpId +
          " and  orm_role_id = urm_role_id \n");
        sbQuery.append("and org_object_group_id = orm_object_group_id ) \n");
        // Date bounds are optional: null and empty strings both skip the filter. Both bounds are
        // inclusive and compared with quoted literals exactly as given, so the text must be in a
        // form the database accepts for por_order_date.
        if((null != sFromDate)&&(!"".equals(sFromDate))) {
            sbQuery.append( "and por_order_date >= '" + sFromDate + "' ");
        }
        if((null != sToDate)&&(!"".equals(sToDate))) {
            sbQuery.append( "and por_order_date <= '" + sToDate + "' \n");
        }
        sbQuery.append("group by ").append(sGroup + " ");         

        //
        // second part: orders visible to admins
        //
        sbQuery.append("\nUNION \n");
        // The second branch repeats the hint and the select list so both branches return the same
        // two columns, which UNION requires. UNION drops rows that are identical in both branches.
        // When a group has the same count in both, an admin therefore sees it once rather than
        // twice.
        sbQuery.append("select /*+ INDEX ( tpor_por_purchase_order ipor_por_1 ) */ distinct " );
        sbQuery.append(sGroup).append(", count(*) \n");
        sbQuery.append("from tpor_por_purchase_order, torg_org_organization \n");
        sbQuery.append("where por_sup_company_id = " + iSupCmpId + " ");
        sbQuery.append("and 'isAdmin' = '" + sIsAdmin + "' \n");
        sbQuery.append("and org_organization_id = por_customer_org_id \n");
        // Same optional date filters as the first branch. Keeping the two in step matters, or the
        // branches would count over different ranges.
        if((null != sFromDate)&&(!"".equals(sFromDate))) {
            sbQuery.append( "and por_order_date >= '" + sFromDate + "' ");
        }
        if((null != sToDate)&&(!"".equals(sToDate))) {
            sbQuery.append( "and por_order_date <= '" + sToDate + "' \n");
        }
        sbQuery.append("group by ").append(sGroup + " \n");
        // ORDER BY after the last branch sorts the combined UNION result, not just the second
        // branch.
        sbQuery.append("order by ").append(sGroup); 
        return sbQuery.toString();
    }




    
    
        /**
         * Returns the condition unchanged; no wrapping or rewriting is applied to WHERE text here.
         */
        public static final String getWhereClause ( String condition) {
        return condition;			        
    }

    /**
     * Returns the FROM text unchanged, in the same way as getWhereClause.
     */
    public static final String getFromClause ( String from) {
        return from;			        
    }
    
    public static final String getCreateUleTableSql(){
    
    // DDL template for a log table, with {0} where the table name goes. ULE_LOG holds up to 3000
    // characters per row, so longer log text must be split across rows or cut before insert.
    return "\n CREATE TABLE {0}\n ( \n" +
        "   ULE_LOG_ENTRY_ID         NUMBER(9, 0),   \n" +
        "   ULE_DATE                 DATE,           \n" +
        "   ULE_CONTAINER_TYPE       VARCHAR2(128),  \n" + 
        "   ULE_CONTAINER_ID         NUMBER(9, 0),   \n" +
        "   ULE_ENTRY_TYPE           VARCHAR2(128),  \n" + 
        "   ULE_ENTRY_ID             NUMBER(9, 0),   \n" +
        "   ULE_LOG                  VARCHAR2(3000), \n" +
        "   ULE_MULTI_ROW_ORDER      NUMBER(9, 0)    \n" +
        " ) " ; 
    }
    
    public static final String getTablespace (boolean db_tablespaces, 
                            String userTableSpace, 
                             String indexTableSpace) {

		// Returns a TABLESPACE clause naming userTableSpace when db_tablespaces is true and an
		// empty string otherwise, so the caller can append it unconditionally after a CREATE TABLE
		// body.
		return db_tablespaces ? "\n TABLESPACE " + userTableSpace : "";
    }

	public static final String getIndexTablespace (boolean db_tablespaces, 
                               String indexTableSpace) {        

		// Same pattern for indexes: TABLESPACE indexTableSpace when the flag is set, nothing
		// otherwise.
		return db_tablespaces ? "\n TABLESPACE " + indexTableSpace : "";
    }



    
    public static final String getSelectCabStr ( int catId, 
                               int ctrId,
                           int ctrVersionId) {
                           
	// Gathers category attribute rows inherited along the ancestor chain of category catId. The
	// inline view walks chi upward: START WITH picks the rows whose child is catId, and CONNECT BY
	// PRIOR chi_parent_id = chi_child_id moves on to each parent's own parent row. CAT_ORDER
	// (LEVEL) is therefore 1 for the direct parent and 2 for the grandparent. The constants 0, 0
	// and catId fill three extra columns of every row. cab and rul rows must be valid at
	// ctrVersionId.
	return
	          "\n  SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric, "+
					"cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order, cab_parent_order, cab_row_order, CAT_ORDER," +
					" 0, 0, rul_accum, " + catId  + "\n" +
				"      FROM cab, rul," + "\n" +
				 "        (SELECT level CAT_ORDER, chi_parent_id CATEGORY_ID" + "\n" +
				 "                FROM chi " + "\n" +
				 "                  CONNECT BY PRIOR chi_parent_id = chi_child_id " + "\n" +
				 "                  START WITH chi_child_id = " + catId + ")" + "\n" +
         "    WHERE " +
            "cab_category_id = CATEGORY_ID" + "\n" +
            "      AND cab_version_id <= " + ctrVersionId + "\n" +
            "      AND cab_next_version_id >= " + ctrVersionId + "\n" +
            "      AND rul_src_ctr_id = " + ctrId + "\n" +
            "      AND rul_version_id <= " + ctrVersionId + "\n" +
            "      AND rul_next_version_id >= " + ctrVersionId + "\n" +
            "      AND rul_node_id = cab_node_id ";
    }

    // Inserts the ids of all items of the catalog into the given table
    // when rolling back a catalog

public static final String getRollbackCatInsertQry(String tableName, int companyId, int catId){

	// Direct-path insert (APPEND hint) of each distinct item id in the company's catalog into
	// tableName's dit_item_id column, whatever the item's version. DISTINCT keeps one row per id
	// even when an item has several versions. After an APPEND insert the session must commit
	// before it reads or changes that table again.
	return "\n" +
		" insert /*+ APPEND */ into " + tableName + " (dit_item_id) " + "\n" +
			" select distinct itm_id from tctg_itm_item" + "\n" +
		" where itm_company_id = " + companyId + "\n" +
		"   and itm_container_id = " + catId;
}


/**
 * Lists every descendant category (CHI_CHILD_ID) of the categories returned by subquery within one
 * tree. START WITH picks the rows whose parent is in subquery, and CONNECT BY follows
 * CHI_PARENT_ID = PRIOR CHI_CHILD_ID downward. Only rows whose next version equals versionId
 * exactly take part; there is no version window.
 */
public static final String getIcmItemCatMapQry(String tempTable, 
                              int cmpId, 
                              int ctgId,
                              int ctrId,
                              int versionId,
							                 String notInFlag,
                              String subquery )
{

			StringBuffer sql = new StringBuffer();
     

            sql.append (
				" \n" +
				"   SELECT CHI_CHILD_ID FROM TCTG_CHI_CATEGORY_HIERARCHY" +
				" \n             CONNECT BY CHI_COMPANY_ID = " + cmpId +
				" \n              AND CHI_CAT_TREE_ID = " + ctrId + 
				" \n              AND CHI_PARENT_ID = PRIOR CHI_CHILD_ID" +
				" \n              AND CHI_NEXT_VERSION_ID = " + versionId +
				" \n              START WITH CHI_COMPANY_ID = " + cmpId +
				" \n              AND CHI_CAT_TREE_ID = " + ctrId +
				" \n              AND CHI_PARENT_ID IN ("+subquery+")" +
				" \n              AND CHI_NEXT_VERSION_ID = " + versionId );

        return sql.toString();
	}


 public static final String getIcmItemCatMapQryWithTopClause(String tempTable, 
                              int cmpId, 
                              int ctgId,
                              int ctrId,
                              int versionId,
							                 String notInFlag,
                              String subquery )
{

      // Returns a single space, so appending it to a query adds only whitespace.
      return " ";
  
	}






/**  PURPOSE:
 *   Date predicates for dynamic selection rules
 *   
 */   
    public static final String getDynamicSelectionRuleDateOnlyPredicateStr( AustinContext ctx, 
                                                               String searchString)
	{
		// A null string yields null rather than a TO_DATE expression, and callers must handle the
		// missing predicate themselves. Otherwise the text is wrapped as TO_DATE('<text>',
		// 'DD-MM-YYYY'). The string is not checked here, so a text that does not fit the mask
		// fails when the database parses it.
		if(null == searchString) {
         return null;
      }
		return (new StringBuffer ())
					 .append ("TO_DATE ('")
					 .append (searchString)
					 .append ("', 'DD-MM-YYYY' )")
					 .toString ();
	}
		
	
	public static final String getDynamicSelectionRuleDateTimePredicateStr ( AustinContext ctx, 
                                                               				 String searchString) {
        // Same as the date-only variant, but the mask has an HH24:MI:SS part. searchString must
        // therefore carry a 24-hour time after the date, separated by a space.
        if ( null == searchString ) {
					return null;
        }
		return (new StringBuffer ())
					 .append ("TO_DATE ('")
					 .append (searchString)
					 .append ("', 'DD-MM-YYYY HH24:MI:SS' )")
					 .toString ();
    }

 /**
  * The main query used to search for the items that are going to be affected
  * by a set of rules. - Query with propagation (in flt)
  * 
  */
    public static final String getItemItaQueryStr ( boolean itemsInFlag,     
                              boolean primaryKeyInheritanceKeyFlg,
                              int ctgId,
                              int itemId,
                              int versionId,
                              int inheritanceNodeId,
                              String inStrItems){
	// Both candidate queries are always built, and primaryKeyInheritanceKeyFlg picks one at the
	// end. query1 finds the items in flat-target destination catalogs whose primary key equals
	// that of each searched item B. It then outer-joins their attribute rows on the found node, so
	// a found item with no attribute row still yields one row of nulls plus the flat-target
	// columns.
	String query1 =
	"\n" +
	"SELECT TCTG_ITA_ITEM_ATTRIBUTES.*, FLT_ORDER, FLT_PARENT_ORDER, FLT_ACCUM, SEARCH_ITEM_ID"  + "\n" +
	"  FROM TCTG_ITA_ITEM_ATTRIBUTES," + "\n" +
	"  (" + "\n" +
	"      SELECT A.itm_container_id SKU_EXISTS_CTG," + "\n" +
	"             A.itm_id FOUND_ITEM," + "\n" +
	"             flt_node_id FOUND_NODE," + "\n" +
	"             B.itm_id SEARCH_ITEM_ID," + "\n" +
	"             flt_order," + "\n" +
	"             flt_parent_order," + "\n" +
	"             flt_accum" + "\n" +
	"        FROM itm A," + "\n" +
	"             itm B," + "\n" +
	"             tctg_flt_inh_flat_targets" + "\n" +
	"       WHERE flt_src_ctg_id = " + ctgId + "\n" +
	"         AND B.itm_container_id = " + ctgId;
	
	// itemsInFlag chooses between an IN list taken verbatim from inStrItems and the single itemId;
	// only one of the two is used per call.
	if( itemsInFlag ) {
		query1 += "\n" +
		 "\t\tAND B.itm_id in ( " + inStrItems + " )";
	}
	else {
		query1 += "\n" +
		 "\t\tAND B.itm_id = " + itemId;
	} 
	
	// All four version windows (items A and B, flat targets, and the attribute rows in the outer
	// join) use the same versionId, so the query reads one consistent snapshot.
	query1 += "\n" +       
	"         AND A.itm_container_id = flt_dst_ctg_id" + "\n" +
	"         AND A.itm_primary_key = B.itm_primary_key" + "\n" +
	"         AND B.itm_next_version_id >= " + versionId + "\n" +
	"         AND B.itm_version_id <= " + versionId + "\n" +
	"         AND A.itm_next_version_id >= " + versionId + "\n" +
	"         AND A.itm_version_id <= " + versionId + "\n" +
	"         AND flt_next_version_id >= " + versionId + "\n" +
	"         AND flt_version_id <= " + versionId + "\n" +
	"  )" + "\n" +
	"  WHERE ita_node_id (+) = FOUND_NODE" + "\n" +
	"    AND ita_item_id (+) = FOUND_ITEM" + "\n" +
	"    AND ita_catalog_id (+) = SKU_EXISTS_CTG" + "\n" +
	"    AND ita_version_id  (+) <= " + versionId + "\n" +
	"    AND ita_next_version_id (+) >= " + versionId + "\n" +
	"    ORDER BY search_item_id, FOUND_NODE, flt_order";
	
	// query2 matches by value instead of by primary key. The inner ita subquery reads the searched
	// items' value at inheritanceNodeId. An attribute row in a destination catalog matches when
	// its string, date or numeric value equals the searched one; the three comparisons are ORed,
	// so one equal value is enough.
	String query2 = 
	"\n" +
	"SELECT TCTG_ITA_ITEM_ATTRIBUTES.*, FLT_ORDER, FLT_PARENT_ORDER, FLT_ACCUM, SEARCH_ITEM_ID"  + "\n" +
	"  FROM TCTG_ITA_ITEM_ATTRIBUTES," + "\n" +
	"  (" + "\n" +
	"      SELECT ita_catalog_id SKU_EXISTS_CTG," + "\n" +
	"             ita_item_id FOUND_ITEM," + "\n" +
	"             flt_node_id FOUND_NODE," + "\n" +
	"             SEARCH_ITEM_ID SEARCH_ITEM_ID," + "\n" +
	"             flt_order," + "\n" +
	"             flt_parent_order," + "\n" +
	"             flt_accum" + "\n" +
	"        FROM tctg_ita_item_attributes A," + "\n" +
	"             tctg_flt_inh_flat_targets," + "\n" +
	"             (SELECT ita_value_string  STRINGVALUE," + "\n" +
	"                     ita_value_date    DATEVALUE," + "\n" +
	"                     ita_value_numeric NUMBERVALUE," + "\n" +
	"                     ita_item_id       SEARCH_ITEM_ID" + "\n" +
	"                     FROM ita";
	
	// Same choice between IN list and single id as in query1, applied here to the inner value
	// lookup.
	if( itemsInFlag ) {
		query2 += "\n" +
		 "\t\tWHERE ita_item_id in ( " + inStrItems + " )";
	}
	else {
		query2 += "\n" +
		  "\t\tWHERE ita_item_id = " + itemId;
	} 
	
	query2 += "\n" +
	  "                       AND ita_node_id = " + inheritanceNodeId + "\n" +
	  "                       AND ita_catalog_id = " + ctgId + "\n" +
	  "                       AND ita_version_id <= " + versionId + "\n" +
	  "                       AND ita_next_version_id >= " + versionId + ")" + "\n" +
	  "       WHERE flt_src_ctg_id = " + ctgId + "\n" +
	  "         AND A.ita_catalog_id = flt_dst_ctg_id" + "\n" +
	  "         AND A.ita_node_id = " + inheritanceNodeId + "\n" +
	  "         AND (   A.ita_value_string = STRINGVALUE" + "\n" +
	  "              OR A.ita_value_date = DATEVALUE" + "\n" +
	  "              OR A.ita_value_numeric = NUMBERVALUE )" + "\n" +
	  "         AND A.ita_version_id <= "+versionId+"\n" +
	  "         AND A.ita_next_version_id >= "+versionId+"\n" +
	  "         AND flt_version_id <= " + versionId + "\n" +
	  "         AND flt_next_version_id >= " + versionId + "\n" +
	  "  )" + "\n" +
	  "  WHERE ita_node_id (+) = FOUND_NODE" + "\n" +
	  "    AND ita_item_id (+) = FOUND_ITEM" + "\n" +
	  "    AND ita_catalog_id (+) = SKU_EXISTS_CTG" + "\n" +
	  "    AND ita_version_id  (+) <= " + versionId + "\n" +
	  "    AND ita_next_version_id (+) >= " + versionId + "\n" +
	  "    ORDER BY search_item_id, FOUND_NODE, flt_order";
	  
	  // Both shapes order by search_item_id, FOUND_NODE and flt_order, so callers see rows grouped
	  // by searched item whichever query is returned.
	  if ( primaryKeyInheritanceKeyFlg )
	  	return query1;
	  else
	  	return query2;
     }

/** PURPOSE:
 *  This query is used to retrieve all attributes first ( without propagation ) 
 *  and then propagates them
 *  
 */  
     
	public static final String getInheritedCabQryPart( boolean fltOrderFlag, 
	                                                               int cmpId,
								                       int ctgId,
								                       int versionId,
								                       int searchItmId,
								                       int searchCtgId,
								                       int itmId ) {
		// Combines two sources of category attribute rows for one searched item with UNION ALL.
		// The first branch takes the categories the item is mapped to in searchCtgId through
		// flat-target destination trees and climbs to their ancestors, with CAT_ORDER as the LEVEL
		// of that climb. The second branch reads the attributes of the mapped categories
		// themselves with CAT_ORDER fixed at 0, so direct mappings sort ahead of inherited ones.
		String qryStr =
        "SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id," + 
        " cab_value_numeric, cab_value_string, cab_value_date, cab_version_id, cab_next_version_id," + 
        " cab_order, cab_parent_order, cab_row_order, CAT_ORDER, flt_order, flt_parent_order, flt_accum," + 
        " SEARCH_ITEM_ID\n" +
		      " FROM " + "\n" +
		      "  (" + 
		         "SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric," +
                 " cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order," +
                 " cab_parent_order, cab_row_order, CAT_ORDER, flt_order, flt_parent_order, flt_accum, ";
        // itmId is written as a constant SEARCH_ITEM_ID column, while searchItmId drives the
        // mapping lookup; the two are separate arguments, so the label need not equal the id
        // searched. Many fragments below are joined without a newline. Each starts with spaces so
        // keywords such as AND stay separated, and any new fragment must keep that leading
        // whitespace.
        qryStr += itmId + " SEARCH_ITEM_ID" + "\n" +
		        "    FROM cab, flt, rul," + "\n" +
						"      (SELECT level CAT_ORDER, chi_parent_id CATEGORY_ID" + "\n" +
						"              FROM chi " + "\n" +
						"                CONNECT BY PRIOR chi_parent_id = chi_child_id " + "\n" +
						"                START WITH chi_child_id in (SELECT distinct icm_category_id" + "\n" +
										"                                              FROM tctg_icm_item_category_map, tctg_flt_inh_flat_targets" + "\n" +
										"                                                WHERE  flt_company_id= " + cmpId + "\n" +
										"                                                   AND flt_src_ctg_id = " + ctgId + "\n" +
								                                (fltOrderFlag ? " AND flt_order = 1 "  : "")  + "\n" +
										"                                                   AND flt_version_id <= " + versionId + "\n" +
										"                                                   AND flt_next_version_id >= " + versionId + "\n" +
										"                                                   AND icm_company_id = " + cmpId + "\n" +
										"                                                   AND icm_catalog_id = " + searchCtgId + "\n" +
										"                                                   AND icm_cat_tree_id = flt_dst_ctr_id" + "\n" +
										"                                                   AND icm_version_id <= " + versionId + "\n" +
										"                                                   AND icm_next_version_id >= " + versionId + "\n" +
										"                                                   AND icm_item_id = " + searchItmId + "))" + "\n" +
						"  "  +
                 "WHERE cab_cat_tree_id = flt_dst_ctr_id" + "" +
						"    AND cab_category_id = CATEGORY_ID" + "" +
						"    AND cab_version_id <= " + versionId + "" +
						"    AND cab_next_version_id >= " + versionId + "" +
                        "    AND cab_company_id = " + cmpId + "" +
                        "    AND flt_company_id = " + cmpId + "" +
						"    AND flt_src_ctg_id = " + ctgId + "" +
						"    AND flt_version_id <= " + versionId + "" +
						"    AND flt_next_version_id >= " + versionId + "" +
						"    AND flt_node_id = cab_node_id" + "" +
                        "    AND rul_company_id = " + cmpId + "" +
						"    AND rul_src_ctr_id = flt_dst_ctr_id" + "" +
						"    AND rul_version_id <= " + versionId + "" +
						"    AND rul_next_version_id >= " + versionId + "\n" +
						"    AND rul_node_id = cab_node_id)" + "\n" +
		" UNION ALL" + "\n" +
		"  (SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric," +
                 " cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order," +
                 " cab_parent_order, cab_row_order, 0 CAT_ORDER, flt_order, flt_parent_order, flt_accum, " + " " +
                 itmId + " SEARCH_ITEM_ID" + "\n" +
				"  FROM cab, flt, tctg_icm_item_category_map" + "\n" +
				"  WHERE cab_cat_tree_id = icm_cat_tree_id" + "\n" +
				"    AND cab_category_id = icm_category_id" + "" + 
				"    AND cab_version_id <= " + versionId + "" +
				"    AND cab_next_version_id >= " + versionId + "" +
				"    AND flt_company_id = " + cmpId + "\n" + (fltOrderFlag ? " AND flt_order = 1 "  : "") + 
				"" +
				"    AND flt_src_ctg_id =  "+ ctgId +"" + 
				"    AND flt_version_id <= " + versionId + "" +
				"    AND flt_next_version_id >= " + versionId + "" + 
				"    AND flt_node_id = cab_node_id" + "" +
				"    AND icm_company_id = " + cmpId + "" +
				"    AND icm_catalog_id = " + searchCtgId + "" + 
				"    AND icm_cat_tree_id = flt_dst_ctr_id" + "" +
				"    AND icm_version_id <= " + versionId + "" +
				"    AND icm_next_version_id >= " + versionId + "" + 
				"    AND icm_item_id = " + searchItmId + ")" +
				"\n" +
				"  ORDER BY SEARCH_ITEM_ID, cab_node_id, CAT_ORDER, flt_order";
					
		// When fltOrderFlag is true, both the start subquery and the second branch add flt_order =
		// 1, keeping only those flat-target rows. ORDER BY SEARCH_ITEM_ID, cab_node_id, CAT_ORDER,
		// flt_order sorts the whole UNION ALL result.
		return qryStr;
    }






/**  PURPOSE:
 *   Methods used for ITEM TABLE portions ( item table ) .This methods return
 *   hardcoded String versions for the main item table and its counterparts.
 *   
 */
 
  public static final String itemTableStr (){ 
	    
		// Work-table template with {0} for its name. Every column is NOT NULL, so inserts must
		// supply all six values. getAggregationQueryUpdateItmForModifiedPKs reads this layout from
		// rows with ITT_TYPE 0, ITT_DELETED 0 and ITT_SEQ equal to a queue id.
		return "\n CREATE TABLE {0}\n ( \n" +
         "   ITT_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n" +
         "   ITT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n" +
         "   ITT_DELETED                   NUMBER(1, 0)   NOT NULL, \n" +
         "   ITT_MOVE_ICM                  NUMBER(1, 0)   NOT NULL, \n" +
         "   ITT_SEQ                       NUMBER(9, 0)   NOT NULL, \n" +
         "   ITT_TYPE                      NUMBER(9, 0)   NOT NULL  \n"   +
		" ) ";
    }

   public static final String eventQueueTempTableGenerate(boolean forCheckout)
   {
      // Unlike the other templates, this one starts without a leading newline.
      StringBuffer eventQueueCheckTempTable = new StringBuffer(" CREATE TABLE {0}\n ( \n" +
         "   EQT_PRIMARY_KEY               VARCHAR(300)  NOT NULL ");

      // forCheckout adds EQT_SRC_ENTRY_ID. The separating comma is appended only together with
      // that column, so the single-column form stays valid DDL.
      if (forCheckout)
         eventQueueCheckTempTable.append(",\n" +
            "   EQT_SRC_ENTRY_ID              NUMBER(9, 0)   NOT NULL ");

      eventQueueCheckTempTable.append("\n ) ");

      return eventQueueCheckTempTable.toString();
   }



/**  PURPOSE:
 *   Methods used for ICM PORTIONS of the solution ( only one )
 *   
 */ 
    public static final String icmTableStr (){ 
		     // Per-item category mapping work table, with {0} for its name.
		     // getAggregationQueryDeleteUselessIcmRows reads IMT_ITEM_ID and IMT_CAT_TREE_ID from
		     // rows with IMT_TYPE 0, IMT_DELETED 0 and a given IMT_SEQ.
		     return "\n CREATE TABLE {0}\n ( \n" +
         "   IMT_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n" +
         "   IMT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n" +
         "   IMT_CAT_TREE_ID               NUMBER(9, 0)   NOT NULL, \n" +
         "   IMT_CATEGORY_ID               NUMBER(9, 0)   NOT NULL, \n" +
         "   IMT_DELETED                   NUMBER(1, 0)   NOT NULL, \n" +
         "   IMT_SEQ                       NUMBER(9, 0)   NOT NULL, \n" +
         "   IMT_TYPE                      NUMBER(9, 0)   NOT NULL  \n"   +
		" ) ";
    }
/**  PURPOSE:
 *   Methods used for MAP PORTIONS of the solution ( for the rules engine )
 *   
 */ 
     public static final String mapTableStr (){ 
		     // Maps item ids to primary keys per sequence.
		     // getAggregationQueryMarkModifiedAttrsAsOld joins it to an attribute work table on
		     // IKM_PRIMARY_KEY = IAT_PRIMARY_KEY and filters IKM_TYPE 0. IKM_TYPE is NUMBER(1, 0),
		     // so it holds a single digit.
		     return "\n CREATE TABLE {0}\n ( \n" +
         "   IKM_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n" +
         "   IKM_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n" +
         "   IKM_TYPE                      NUMBER(1, 0)   NOT NULL, \n" +    
         "   IKM_SEQ                       NUMBER(9, 0)   NOT NULL \n"   +
		" ) ";
     }

/**  PURPOSE:
 *   Methods used for DUPLICATE MANAGER ( DUP ) PORTIONS of the solution
 *   
 */ 
    public static final String dupTableStr (){ 
		     // Two-column template: a required node id plus a nullable value of up to 3000
		     // characters.
		     return "\n CREATE TABLE {0}\n ( \n" +
         "   DUP_NODE_ID                   NUMBER(9, 0)  NOT NULL, \n" +
         "   DUP_VALUE                     VARCHAR2(3000) \n"   +
		" ) ";
     }

/**  PURPOSE:
 *   Methods used for DUPLICATE MANAGER ( DU2 ) PORTIONS of the solution
 *   
 */ 
     public static final String du2TableStr (){ 
		     // Single nullable column of up to 3000 characters, ten times the 300 allowed for
		     // primary keys in the other work tables.
		     return "\n CREATE TABLE {0}\n ( \n" +
         "   DU2_PRIMARY_KEY               VARCHAR2(3000) \n"   +
		" ) ";
    }
/**  PURPOSE:
 *   Methods used for MULTIPARENT ( Move ICM  )PORTIONS of the solution
 *   
 */ 
     public static final String micTableStr (){ 
		     // Item id with a sequence number, both required.
		     return "\n CREATE TABLE {0}\n ( \n" +
         "   MIC_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n" +
         "   MIC_SEQ                       NUMBER(9, 0)   NOT NULL \n"   +
		" ) ";
    }


/**  PURPOSE:
 *   Methods used for RULES ENGINE ( Multinode RULES ( RIT )
 *   
 */   

     public static final String ritTableStr ( String ritTableName){ 
		     // Unlike the {0} templates, the table name is concatenated in directly, so the result
		     // can be run as it is.
		     return "\n CREATE TABLE " + ritTableName + "\n" + 
		" ( " + 
         "\n" +
         "   RIT_ITEM_ID                   NUMBER(9, 0)   NOT NULL " 
		+"\n" +
		" ) ";
    }

    
    public static final String getItmIdTableCreateStr (String itmIdTableName){
	// The table name is concatenated directly. DIT_ITEM_ID is the column getRollbackCatInsertQry
	// fills. DIT_SEQ_ID accepts nulls, which that insert needs because it supplies only
	// dit_item_id.
	return "" +
		"\n CREATE TABLE " + itmIdTableName + "\n" +
		" ( " +
		"\n" + "   DIT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, " +
		"\n" + "   DIT_SEQ_ID                    NUMBER(9, 0)" +
		"\n" +
		" ) ";
    }



     public static final String getAggregationQueryDeleteUselessIcmRows ( 
                                                 String sIcmTableName,
                                                 int iQueueId,
                                                 int iInvalidCategoryId,
                                                 int iNewNextVersionId,
                                                 int iCatalogId,
                                                 int iCurrentNextVersionId)
    {
		// Anonymous PL/SQL block. Its cursor picks the ICM work-table rows with IMT_TYPE 0,
		// IMT_DELETED 0 and IMT_SEQ iQueueId whose category differs from iInvalidCategoryId. For
		// each one it closes the item's mapping to iInvalidCategoryId in that tree by moving the
		// next version from iCurrentNextVersionId to iNewNextVersionId. Only rows still at the
		// current next version are touched, so a second run changes nothing unless the two version
		// values are equal.
		return ""
			+ "\n DECLARE CURSOR TEST IS " 
			+ "\n   SELECT IMT_ITEM_ID, IMT_CAT_TREE_ID " 
			+ "\n     FROM " + sIcmTableName 
			+ "\n    WHERE IMT_TYPE = 0 " 
			+ "\n      AND IMT_SEQ = " + iQueueId
			+ "\n      AND IMT_DELETED = 0 " 
			+ "\n      AND IMT_CATEGORY_ID != " + iInvalidCategoryId + "; "
			+ "\n BEGIN  " 
			+ "\n   FOR I IN TEST LOOP " 
			+ "\n       UPDATE TCTG_ICM_ITEM_CATEGORY_MAP  " 
			+ "\n          SET ICM_NEXT_VERSION_ID = " + iNewNextVersionId 
			+ "\n        WHERE ICM_CATALOG_ID = " + iCatalogId 
			+ "\n          AND ICM_ITEM_ID = I.IMT_ITEM_ID " 
			+ "\n          AND ICM_CAT_TREE_ID = I.IMT_CAT_TREE_ID " 
			+ "\n          AND ICM_CATEGORY_ID = " + iInvalidCategoryId 
			+ "\n          AND ICM_NEXT_VERSION_ID = " + iCurrentNextVersionId + "; "
			+ "\n   END LOOP; " 
			+ "\n END; ";
					
     }



     public static final String getAggregationQueryUpdateItmForModifiedPKs (
                                                 String sItemTableName,
                                                 int iQueueId,
                                                 int iNewNextVersionId,
                                                 int iCatalogId,
                                                 int iCurrentNextVersionId)
    {
		// Same cursor pattern for items. Each type-0, undeleted work-table row of queue iQueueId
		// closes the catalog's item row whose next version is iCurrentNextVersionId by setting it
		// to iNewNextVersionId. A row already moved no longer matches, so repeating the block
		// after success updates nothing.
		return ""
			+ "\n DECLARE CURSOR TEST IS " 
			+ "\n   SELECT ITT_ITEM_ID " 
			+ "\n     FROM " + sItemTableName 
			+ "\n    WHERE ITT_TYPE = 0 " 
			+ "\n      AND ITT_SEQ = " + iQueueId 
			+ "\n      AND ITT_DELETED = 0; "
			+ "\n BEGIN  " 
			+ "\n   FOR I IN TEST LOOP " 
			+ "\n       UPDATE TCTG_ITM_ITEM  " 
			+ "\n          SET ITM_NEXT_VERSION_ID = " + iNewNextVersionId 
			+ "\n        WHERE ITM_ID = I.ITT_ITEM_ID "  
			+ "\n          AND ITM_CONTAINER_ID = " + iCatalogId 
			+ "\n          AND ITM_NEXT_VERSION_ID = " + iCurrentNextVersionId + "; "
			+ "\n   END LOOP; " 
			+ "\n END; ";
					
     }

     public static final String getAggregationQueryMarkModifiedAttrsAsOld ( 
                                                String sMapTableName,
                                                String sAttrTableName,
                                                int iQueueId,
                                                int iNewNextVersionId,
                                                int iCatalogId,
                                                int iCurrentNextVersionId ) 
    {
		// Cursor joins the map table to the attribute work table on primary key, both restricted
		// to queue iQueueId. For each undeleted attribute it closes the catalog attribute row with
		// the same item, node, order and parent order by moving its next version from
		// iCurrentNextVersionId to iNewNextVersionId. All four key columns must match, so
		// multi-occurrence values are closed one by one.
		return ""
			+ "\n DECLARE CURSOR TEST IS " 
			+ "\n   SELECT IKM_ITEM_ID, " 
			+ "\n          IAT_NODE_ID, " 
			+ "\n          IAT_ORDER, " 
			+ "\n          IAT_PARENT_ORDER " 
			+ "\n     FROM " + sMapTableName + ", " 
			+ "\n          " + sAttrTableName 
			+ "\n    WHERE IKM_TYPE = 0 " 
			+ "\n      AND IKM_SEQ = " + iQueueId 
			+ "\n      AND IAT_PRIMARY_KEY = IKM_PRIMARY_KEY " 
			+ "\n      AND IAT_SEQ = " + iQueueId 
			+ "\n      AND IAT_DELETED = 0; "
			+ "\n BEGIN  " 
			+ "\n   FOR I IN TEST LOOP " 
			+ "\n       UPDATE TCTG_ITA_ITEM_ATTRIBUTES  " 
			+ "\n          SET ITA_NEXT_VERSION_ID = " + iNewNextVersionId 
			+ "\n        WHERE ITA_ITEM_ID = I.IKM_ITEM_ID " 
			+ "\n          AND ITA_NODE_ID = I.IAT_NODE_ID " 
			+ "\n          AND ITA_ORDER = I.IAT_ORDER " 
			+ "\n          AND ITA_PARENT_ORDER = I.IAT_PARENT_ORDER " 
			+ "\n          AND ITA_CATALOG_ID = " + iCatalogId 
			+ "\n          AND ITA_NEXT_VERSION_ID = " + iCurrentNextVersionId + "; " 
			+ "\n   END LOOP; " 
			+ "\n END; ";
					
    }
    
   
    /**
     * General form of the aggregation blocks: it declares cursor cursorName over selectPart and
     * runs the formatted loopPart once per row, with the record named by CURSOR_LOOP_ELEMENT_NAME.
     * loopPart is a java.text.MessageFormat pattern whose {0} to {3} take colArray's elements.
     */
    public static final String buildCursorQuery ( String cursorName,
                                                  String selectPart,
                                                  String loopPart,
                                                  ArrayList colArray, 
                                                  String updateColumn){
        
        String updateQry = "";
        
        // the loop part takes one, two or four column placeholders
        if ( colArray.size () == 1 ) {
            // MessageFormat treats single quotes as escapes, so a SQL literal inside loopPart
            // needs doubled quotes to survive. A numeric element is formatted with locale
            // grouping, so 1234 may become 1,234; passing column names as strings avoids both
            // effects.
            updateQry = MessageFormat.format (loopPart, 
                               new Object [] { colArray.get (0) });
            
        } else if ( colArray.size () == 2 ) {
             // Two placeholders: loopPart UPDATE T SET A = I.{0} WHERE B = I.{1} with elements X
             // and Y gives UPDATE T SET A = I.X WHERE B = I.Y.
             updateQry = MessageFormat.format (loopPart, 
                               new Object [] { colArray.get (0),
                                               colArray.get (1) });
             
            
        } else if ( colArray.size () == 4 ){
             // Only lists of size 1, 2 and 4 are formatted; any other size leaves updateQry as the
             // empty string.
             updateQry = MessageFormat.format (loopPart, 
                               new Object [] { colArray.get (0),
                                               colArray.get (1),
                                               colArray.get (2),
                                               colArray.get (3) });
            
        }
               
            
        // A semicolon is added after both selectPart and the loop body, so both should be passed
        // without a trailing one.
        return "" + 
                "\n DECLARE CURSOR " + cursorName + " IS " + selectPart + "; "
        		+ "\n" + " BEGIN  "  + "\n" + "   FOR " + CURSOR_LOOP_ELEMENT_NAME + " IN " + cursorName + 
        		" LOOP " + updateQry + "; "
        		+ "\n" + "   END LOOP; " + 
        		"\n" + " END; ";
    }
    
    // returns the number of updated rows
    public static int executeCursorUpdate ( AustinContext ctx,
    						                             String query ) throws AustinException {
        // Any AustinException thrown by executeUpdate reaches the caller unchanged; nothing is
        // caught here.
        return ctx.getDBContext().executeUpdate(query);
    }




/**  PURPOSE:
 *   Used for managing items/item tables and the pre processor procedures
 *   
 */
     public static final String stmtPrefix (){ 
		     // Opens a direct-path insert, and the caller appends the table name and the SELECT.
		     // As with any APPEND insert, the session must commit before it reads the loaded table
		     // again.
		     return " INSERT /*+ APPEND */ INTO  ";
    }

	 public static final String gettablespaceAndLogging (boolean db_tablespaces, 
	                                         String userTableSpace, 
							                             String indexTableSpace){
		     // Same TABLESPACE choice as getTablespace, but NOLOGGING is always appended, whether
		     // or not a tablespace is named.
		     return "" + (db_tablespaces ? "\n TABLESPACE " + userTableSpace : "") +
			  "\n" + " NOLOGGING ";
    }

    public static final String indexTablespace (boolean db_tablespaces, 
                               String indexTableSpace){        

		// Same choice as getIndexTablespace: TABLESPACE indexTableSpace or an empty string.
		return db_tablespaces ? "\n TABLESPACE " + indexTableSpace : "";
    }

	 public static final String updateTableStatisticsPreFix (){
        // Together with getTableNameForAnalyze and updateTableStatisticsPostFix this forms ANALYZE
        // TABLE <name> ESTIMATE STATISTICS. The leading and trailing spaces let the three parts be
        // concatenated directly.
        return " ANALYZE TABLE ";
    }

    public static final String updateTableStatisticsPostFix (){
        return " ESTIMATE STATISTICS ";
    }

    public static final String getTableNameForAnalyze ( String sTableName ){

        // The table name goes into the ANALYZE statement unchanged.
        return sTableName;
    }


    /**
     * COMPUTE STATISTICS reads the whole index, unlike the ESTIMATE form used for tables.
     */
    public static final String getAnalyzeIndexStmt ( String indexName, String tableName ){
        //  Only computes statistics; the index structure is not validated here
        return "ANALYZE INDEX " + indexName +" COMPUTE STATISTICS"; 
    }

 /**
  * Suffix for DROP SEQUENCE statements; none is needed here.
  * 
  */
    public static final String getDropSequenceSuffix(){
        return "";
    }


    public static final String getValueStringSearchSqlSubStringClause ( String identifier,
                                                                        int iSubStringLength ){
        // Returns null, so callers must test the result before building a substring clause with
        // it.
        return null;
    }

    public static final String getIdOnLJoin ( String attrValue,
                                              int _nodeId,
                                              int _compId,
                                              int _catalogId,
                                              int _versionId,
                                              String selectionType,
                                              String dbAttrValue,
                                              String selection_sql,
                                              String _nodeType,
                                              String sortOrder ) {
        // Returns item ids in sort order for one attribute node, as a UNION ALL of two branches.
        // The first lists items that have an attribute row at _nodeId in the catalog at
        // _versionId, with attrValue as the value, further filtered by the raw SQL in
        // selectionType. The second lists the items of selection_sql that have no such row and
        // gives them dbAttrValue, so they sort as one block. selection_sql must expose an itm_id
        // column.
        return
            "\nSELECT id FROM \n" +
            "  (\n" +
            "    ( SELECT itm_id AS id" +
            ",   " + attrValue + " AS value" + "\n" +
            "        FROM tctg_ita_item_attributes, tctg_itm_item " + "\n" +
            "       WHERE ita_node_id = " + _nodeId + "\n" +
            "         AND ita_company_id = " + _compId + "\n" +
            "         AND ita_catalog_id = " + _catalogId + "\n" +
            "         AND ita_next_version_id >= " + _versionId + "\n" +
            "         AND ita_version_id <= " + _versionId + "\n" +
            "         AND itm_id = ita_item_id (+) " + "\n" +
            "         AND itm_company_id = " + _compId + "\n" +
            "         AND itm_version_id <= " + _versionId + "\n" +
            "         AND itm_next_version_id >= " + _versionId + "\n" +
            selectionType + "\n" +
            "    )" + "\n" +
            "    UNION ALL" + "\n" +
            "    ( SELECT  itm_id AS id" + ", " + dbAttrValue + " AS value" + "\n" +
            "        FROM ( " + selection_sql + " ) " + "\n" +
            "       WHERE NOT EXISTS" + "\n" +
            "             ( SELECT 1" + "\n" +
            "                FROM tctg_ita_item_attributes " + "\n" +
            "               WHERE ita_node_id = " + _nodeId + "\n" +
            "                 AND ita_catalog_id = " + _catalogId + "\n" +
            "                 AND ita_next_version_id >= " + _versionId + "\n" +
            "                 AND ita_version_id <= " + _versionId + "" + "\n" +
            "                 AND ita_item_id = itm_id" + "\n" +
            "             ) " + "\n" +
            "    ) " + "\n" +
            "  ) " +
            "\n  ORDER BY  " + _nodeType + "  " + sortOrder + "";
    }

    public static final String getSelectionIdSourceStr ( String query ) {
        // Counts the rows of any query by wrapping it; Oracle accepts the inline view without an
        // alias.
        return "select count(*) from (" + query + ")";
    }

    public static final String getCompositeSelectStr ( String first, String second ) {
        // Keeps the ids present in both queries. INTERSECT removes duplicates and needs both sides
        // to return the same number of compatible columns, and first must also expose itm_id.
        return "select itm_id from (" + first + ") intersect (" + second + ")";
    }

    public static final String getIdsQueryItemsCategorySelection ( String colName,
                                                                   String fromPart,
                                                                   int ctgId,
                                                                   int nextVersionId,
                                                                   int versionId,
                                                                   String wherePart,
                                                                   String dbNullValue,
                                                                   String sqlQuery,
                                                                   int nodeId,
                                                                   String orderBy,
                                                                   String sortOrder ) {
        // Category-selection counterpart of getIdOnLJoin. The first branch takes icm_item_id from
        // whatever fromPart adds to the FROM list, so fromPart must supply that column. The second
        // branch gives dbNullValue to the items of sqlQuery that have no attribute row. The
        // next-version bound uses nextVersionId and the version bound uses versionId, so equal
        // values give the usual window.
        return new String (
            " SELECT id as itm_id FROM " +
            "       (" +
            "            ( SELECT icm_item_id AS id , " + colName + " AS value" +
            "               FROM tctg_ita_item_attributes, " + fromPart +
            "              WHERE ita_node_id = " + nodeId +
            "                AND ita_catalog_id = " + ctgId +
            "                AND ita_next_version_id >= " + nextVersionId +
            "                AND ita_version_id <= " + versionId +
            "                AND icm_item_id = ita_item_id " +
            "              " + wherePart +
            "           )" +
            "        UNION ALL" +
            "           ( SELECT itm_id AS id , " + dbNullValue + " AS value" +
            "               FROM ( " + sqlQuery + " ) " +
            "              WHERE NOT EXISTS" +
            "                    ( SELECT 1" +
            "                        FROM tctg_ita_item_attributes " +
            "                       WHERE ita_node_id = " + nodeId +
            "                         AND ita_catalog_id = " + ctgId +
            "                         AND ita_next_version_id >= " + nextVersionId +
            "                         AND ita_version_id <= " + versionId +
            "                         AND ita_item_id = itm_id" +
            "                    )" +
            "           ) " +
            "       ) " +
            "       ORDER BY " + orderBy + " " + sortOrder );
    }

    public static final String getCtrSecAttribStr ( boolean getCount,
                                                    String tree_ids,
                                                    int versionId,
                                                    String inCsmFilterId,
                                                    String nodeType,
                                                    String attrList ) {
        // getCount switches between a count(1) head and an eight-column row list over the same
        // FROM and WHERE text. ORDER BY is added only for the list, since a single count row needs
        // none. The two -1 columns pad the rows to the same eight columns that
        // getCtrSecAttribResultStr returns with ctr_id and ctr_name.
        StringBuffer query = new StringBuffer();
        if ( getCount ) {
            query.append("select count(1) ");
        } else {
            query.append("select  distinct \n" +
                         "        nod_id, \n" +
                         "        spc_name, \n" +
                         "        nod_name, \n" +
                         "        noa_name, \n" +
                         "        noa_value, \n" +
                         "        nod_spec_id, \n" +
                         "        -1, \n" +
                         "        -1 ");
        }
        // Specs come from the category-spec map rows of the given trees and filter catalogs that
        // are valid at versionId. tree_ids, inCsmFilterId and attrList are pasted inside IN ( ),
        // so each must be a non-empty comma list, and attrList must hold quoted names.
        query.append(
            "\n   from tctg_nod_node, \n" +
            "        tctg_noa_node_attributes, \n" +
            "        tctg_noh_node_hierarchy, \n" +
            "        (select \n" +
            "         spc_name, \n" +
            "         spc_id \n" +
            "         from tctg_spc_specification \n" +
            "         where spc_id in (\n" +
            "                           select csm_spec_id \n" +
            "                           from tctg_csm_category_spec_map\n" +
            "                           where csm_cat_tree_id in ( " + tree_ids + " ) " + "\n" +
            "                             and csm_version_id <= " + versionId + "\n" +
            "                             and csm_next_version_id >= " + versionId + "\n" +
            "                             and csm_filter_catalog_id in ( " + inCsmFilterId + " ) " + "\n" +
            "                         ) " + "\n" +
            "        ) " + "\n" +
            "  where noh_spec_id = spc_id " + "\n" +
            "    and noh_child_node_id = nod_id " + "\n" +
            "    and nod_type = '" + nodeType + "' " + "\n" +
            "    and noa_spec_id = nod_spec_id " + "\n" +
            "    and noa_node_id = nod_id " + "\n" +
            "    and nod_version_id <= " + versionId + "\n" +
            "    and nod_next_version_id >= " + versionId + "\n" +
            "    and noh_version_id <= " + versionId + "\n" +
            "    and noh_next_version_id >= " + versionId + "\n" +
            "    and noa_version_id <= " + versionId + "\n" +
            "    and noa_next_version_id >= " + versionId + "\n" +
            "    and noa_name in ( " + attrList + " ) " + "\n" +
            (getCount ? "" : "  order by spc_name, nod_name "));
        return query.toString();
    }

    public static final String getCtrSecAttribResultStr ( boolean getCount,
                                                          String tree_ids,
                                                          String csaName,
                                                          int versionId,
                                                          String nodeType,
                                                          String attrList ) {
        // Takes its specs from the category-tree system attributes named csaName whose value
        // matches the spec id, joined with the tree so that each row also carries ctr_id and
        // ctr_name.
        StringBuffer query = new StringBuffer();
        if ( getCount ) {
            query.append("select count(1) ");
        } else {
            query.append("select distinct \n" +
                         "        nod_id, \n" +
                         "        spc_name, \n" +
                         "        nod_name, \n" +
                         "        noa_name, \n" +
                         "        noa_value, \n" +
                         "        nod_spec_id, \n" +
                         "        ctr_id , \n" +
                         "        ctr_name ");
        }
        // spc_id goes through DBConst.getIntToChar before the IN test against csa_value. csaName
        // is quoted as text, and the rest of the filter is the same as in getCtrSecAttribStr.
        query.append(
            "\n   from tctg_nod_node, \n" +
            "        tctg_noa_node_attributes, \n" +
            "        tctg_noh_node_hierarchy, \n" +
            "        (select \n" +
            "         spc_name, \n" +
            "         spc_id, \n" +
            "         ctr_name, \n" +
            "         ctr_id \n" +
            "         from tctg_spc_specification, \n" +
            "              tctg_ctr_category_tree \n" +
            "         where ctr_id in ( " + tree_ids + " ) " + "\n" +
            "           and " + DBConst.getIntToChar("spc_id") + " in " + "\n" +
            "           (select csa_value " + "\n" +
            "              from tctg_csa_cat_sys_attr " + "\n" +
            "              where csa_name = '" + csaName + "'" + "\n" +
            "                and csa_cat_tree_id = ctr_id " + "\n" +
            "                and csa_version_id <= " + versionId + "\n" +
            "                and csa_next_version_id >= " + versionId + "\n" +
            "            ) " + "\n" +
            "        ) " + "\n" +
            "  where noh_spec_id = spc_id " + "\n" +
            "    and noh_child_node_id = nod_id " + "\n" +
            "    and nod_type = '" + nodeType + "' " + "\n" +
            "    and noa_spec_id = nod_spec_id " + "\n" +
            "    and noa_node_id = nod_id " + "\n" +
            "    and nod_version_id <= " + versionId + "\n" +
            "    and nod_next_version_id >= " + versionId + "\n" +
            "    and noh_version_id <= " + versionId + "\n" +
            "    and noh_next_version_id >= " + versionId + "\n" +
            "    and noa_version_id <= " + versionId + "\n" +
            "    and noa_next_version_id >= " + versionId + "\n" +
            "    and noa_name in ( " + attrList + " ) " + "\n" +
            (getCount ? "" : "  order by spc_name, nod_name "));
        return query.toString();
    }

    public static final String getCtrTreeSpecificAttribStr ( String tree_ids,
                                                             String ctaName,
                                                             int versionId,
                                                             String nodeType,
                                                             String inNoaName ) {
        // Same shape as getCtrSecAttribResultStr, but it reads the tree attributes in tctg_cta
        // named ctaName, always returns rows rather than a count, and orders by tree first.
        return
            " select \n" +
            "        nod_id, \n" +
            "        spc_name, \n" +
            "        nod_name, \n" +
            "        noa_name, \n" +
            "        noa_value, \n" +
            "        nod_spec_id, \n" +
            "        ctr_id, \n" +
            "        ctr_name \n" +
            "   from tctg_nod_node, \n" +
            "        tctg_noa_node_attributes, \n" +
            "        tctg_noh_node_hierarchy, \n" +
            "        (select \n" +
            "         spc_name, \n" +
            "         spc_id, \n" +
            "         ctr_id, \n" +
            "         ctr_name \n" +
            "         from tctg_spc_specification, tctg_ctr_category_tree \n" +
            "         where ctr_id in ( " + tree_ids + ")" + "\n" +
            "           and " + DBConst.getIntToChar("spc_id") + " in (" + "\n" +
            "                select cta_value " + "\n" +
            "                from tctg_cta_categ_tree_attribute" + "\n" +
            "                where cta_name = '" + ctaName + "' " + "\n" +
            "                  and cta_cat_tree_id = ctr_id " + "\n" +
            "                  and cta_version_id <= " + versionId + "\n" +
            "                  and cta_next_version_id >= " + versionId + "\n" +
            "               )" + "\n" +
            "         )" + "\n" +
            "  where noh_spec_id = spc_id" + "\n" +
            "    and noh_child_node_id = nod_id" + "\n" +
            "    and nod_type = '" + nodeType + "'" + "\n" +
            "    and noa_spec_id = nod_spec_id " + "\n" +
            "    and noa_node_id = nod_id " + "\n" +
            "    and nod_version_id <= " + versionId + "\n" +
            "    and nod_next_version_id >= " + versionId + "\n" +
            "    and noh_version_id <= " + versionId + "\n" +
            "    and noh_next_version_id >= " + versionId + "\n" +
            "    and noa_version_id <= " + versionId + "\n" +
            "    and noa_next_version_id >= " + versionId + "\n" +
            "    and noa_name in (" + inNoaName + ") " + "\n" +
            " order by ctr_id, spc_name, nod_name ";
    }

	public static final String isNotNull(String identifier) {
		// Builds identifier is not null with a trailing space, so another predicate can follow
		// directly.
		return identifier + " is not null ";
	}

	public static final String formatCharCast(String identifier) {
		// Prefixes the identifier with a string concatenation so the expression is evaluated as
		// character data.
		return "'' || " + identifier;
	}
	public static final String formatIntegerCast(String identifier) {
		// Integer and number casts need no wrapping here; the identifier is returned as given.
		return identifier;
	}
	public static final String formatNumberCast(String identifier) {
		return identifier;
	}
    
    public static final String getComparatorDateFormat(AustinContext ctx, String dateString){
      // Date text for comparators is passed through unchanged.
      return dateString;
    }
    
    public static final String getComparatorDateFormat_JavaHtml2(AustinContext ctx, String dateString){
      return dateString;      
    }
    
    public static final String getIdsItemSelectionIdSourceTopWithClause(
				        	String colName,
				        	int nodeId,
				        	int companyId,
				        	int catalogId,
				        	int versionId,
				        	String selectionClause,
				        	String nullValue,
				        	String sourceQuery,
				        	String orderColumn
				        	)
    {
        // Returns an empty string, so appending it adds nothing before the main query.
        return "";
    }
    
    public static final String getIdsItemSelectionIdSource(
        	String colName,
        	int nodeId,
        	int companyId,
        	int catalogId,
        	int versionId,
        	String selectionClause,
        	String nullValue,
        	String sourceQuery,
        	String orderColumn,
        	String sortOrder
        	){
     	
     	// Same two-branch shape as getIdOnLJoin. Items with an attribute row at nodeId get colName
     	// as the value after the raw selectionClause filter, and items of sourceQuery without such
     	// a row get nullValue. The first branch checks companyId on both tables, while the NOT
     	// EXISTS test matches on node, catalog and version only. selectionClause is appended right
     	// before the closing parenthesis, so it should begin with AND.
     	return "" +
         	" \nSELECT id FROM \n" +
         	"  (\n" + 
         	"    ( SELECT itm_id AS id" + 
         	",   " +colName + " AS value"+
         	"\n" +
         	"        FROM tctg_ita_item_attributes,tctg_itm_item" +
         	" \n" +
    		"       WHERE ita_node_id = " + nodeId + "\n" + 
    		"         AND ita_company_id = " + companyId + "\n" +
    		"         AND ita_catalog_id = " + catalogId + "\n" + 
            "         AND ita_next_version_id >= " + versionId + "\n" +
         	"         AND ita_version_id <= " + versionId + "\n" +
         	"         AND itm_id = ita_item_id (+) " + "\n" + 
    		"         AND itm_company_id = " + companyId + "\n" +
         	"         AND itm_version_id <= " + versionId + "\n" +
         	"         AND itm_next_version_id >= " + versionId + "\n" +
    		selectionClause +
         	"\n    )\n"+
     		"    UNION ALL" + "\n" +
             "    ( SELECT  itm_id AS id"+", "+
             nullValue + " AS value" + 
             "\n" + 
             "        FROM ( " + sourceQuery + " ) " + "\n" +
             "       WHERE NOT EXISTS" + "\n" +
             "             ( SELECT 1" + "\n" +
             "                FROM tctg_ita_item_attributes " + "\n" +
             "               WHERE ita_node_id = " + nodeId + "\n" +
             "                 AND ita_catalog_id = " + catalogId + "\n" +
             "                 AND ita_next_version_id >= " + versionId + "\n" +
             "                 AND ita_version_id <= " + versionId + 
                               "\n" +
             "                 AND ita_item_id = itm_id" + "\n" +
             "             ) "  + "\n" +
             "    )" + "\n" +
         	"  ) " + "\n" + 
         	"  ORDER BY " + "\n" + 
         	"       " + orderColumn + " " + sortOrder;
    }

	public static final String getQueryCatSelIdSrcSortedByNodeTopWithClause(
								    	String valueExpr,
								    	String nodeId,
								    	String companyId,
								    	String catTreeId,
								    	String versionId,
								    	boolean hasCategoryFilter,
								    	String subQuery,
								    	String nullValue,
								    	String orderColumn,
								    	String sortOrder
								    	)
	{
		// Returns an empty string, so appending it adds no clause.
		return "";
	}
    public static final String getQueryCatSelIdSrcSortedByNode(
    	String valueExpr,
    	String nodeId,
    	String companyId,
    	String catTreeId,
    	String versionId,
    	boolean hasCategoryFilter,
    	String subQuery,
    	String nullValue,
    	String orderColumn,
    	String sortOrder
    	){
	
      	// Category version of the id source. Categories with a cab row at nodeId in the tree get
      	// valueExpr, and categories from subQuery without one get nullValue. hasCategoryFilter
      	// adds cat_id IN (subQuery) only to the first branch. The second branch always reads
      	// subQuery, so subQuery must be a valid query exposing cat_id even when the flag is false.
      	// All ids arrive as strings and are pasted verbatim.
      	return "" +
      	"\nSELECT id FROM \n" +
      	"  (\n" + 
      	"    ( SELECT cat_id AS id" + 
      	",   " +valueExpr + " AS value"+
      	"\n" +
      	"        FROM tctg_cab_category_attributes, tctg_cat_category" +
      	"\n" +
      	"       WHERE cab_node_id = " + nodeId + "\n" + 
        "         AND cab_company_id = " + companyId + "\n" +
        "         AND cab_cat_tree_id = " + catTreeId + "\n" + 
        "         AND cab_next_version_id >= " + versionId + "\n" +
      	"         AND cab_version_id <= " + versionId + "\n" +
      	"         AND cat_id = cab_category_id (+) " + "\n" + 
        "         AND cat_company_id = " + companyId + "\n" +
      	"         AND cat_version_id <= " + versionId + "\n" +
      	"         AND cat_next_version_id >= " + versionId + "\n" +
      	    (hasCategoryFilter ? 
      	"         AND cat_id IN ( " + subQuery + " ) " : "") +
      	"\n    )\n"+
        "    UNION ALL" + "\n" +
        "    ( SELECT  cat_id AS id"+", "+
        nullValue + " AS value" + 
        "\n" + 
        "        FROM ( " + subQuery + " ) " + "\n" +
        "       WHERE NOT EXISTS" + "\n" +
        "             ( SELECT 1" + "\n" +
        "                FROM tctg_cab_category_attributes " + "\n" +
        "               WHERE cab_node_id = " + nodeId + "\n" +
        "                 AND cab_cat_tree_id = " + catTreeId + "\n" +             
        "                 AND cab_next_version_id >= " + versionId + "\n" +
        "                 AND cab_version_id <= " + versionId + 
                           "\n" +
        "                 AND cab_category_id = cat_id" + "\n" +
        "             ) "  + "\n" +
        "    ) " + "\n" +
      	"  ) " + "\n" + 
      	"  ORDER BY " + orderColumn + " " + sortOrder;
     }
     
     
     public static final String getDynamicCategorySelectionTopWithClause(
    		 String withClause,
    		 int companyId,
    		 int catTreeId,
    		 int versionId,
    		 String inList
    		 )
    {
        // Returns a single space, so appending it adds only whitespace.
        return " ";
    }

     /**
      * Method to get the subselect for performing a dynamic selection of categories.
      */    
     public static final String getDynamicCategorySelectionSubselect(
                 String withClause,
                 int companyId,
                 int catTreeId,
                 int versionId,
                 String inList
                 )
     {
          // Lists all descendants of the categories in inList within one tree, walking down with
          // CHI_PARENT_ID = PRIOR CHI_CHILD_ID. Only hierarchy rows whose next version equals
          // versionId exactly take part. The fragments are joined without newlines, and each one
          // starts with spaces to keep keywords apart.
          return "" +
                     "                     SELECT CHI_CHILD_ID FROM TCTG_CHI_CATEGORY_HIERARCHY" +
                     "                     CONNECT BY CHI_COMPANY_ID = " + companyId +
                     "                       AND CHI_CAT_TREE_ID = " + catTreeId +
                     "                       AND CHI_PARENT_ID = PRIOR CHI_CHILD_ID" +
                     "                       AND CHI_NEXT_VERSION_ID = " + versionId +
                     "                     START WITH CHI_COMPANY_ID = " + companyId +
                     "                       AND CHI_CAT_TREE_ID = " + catTreeId +
                     "                       AND CHI_PARENT_ID IN ("+inList+")" +
                     "                       AND CHI_NEXT_VERSION_ID = " + versionId;
     }
	 

    /**
     * Literal substitutions for EntryDataPopulator methods
     */  
	public static final String getInheritanceEntryDataPopulatorChiQry(int versionId, List catIds) {
	   // Climbs from each category in catIds to its ancestors. START WITH takes the rows whose
	   // child is one of catIds, and CONNECT BY PRIOR chi_parent_id = chi_child_id moves upward,
	   // with each step valid at versionId. ORDER BY level lists direct parents (level 1) before
	   // grandparents (level 2). The start predicate comes from
	   // DelimitedStringTools.fixInStatementMaxExpression.
	   return "\n" +
	   "SELECT chi_parent_id, chi_child_id, level\n" +
	   "    FROM tctg_chi_category_hierarchy \n" +
	   "    CONNECT BY PRIOR chi_parent_id = chi_child_id \n" +
	   "                 AND chi_version_id <= " + versionId + "\n" +
	   "                 AND chi_next_version_id >= " + versionId + "\n" +
	   "               START WITH " + DelimitedStringTools.fixInStatementMaxExpression("chi_child_id in", catIds, false) + "\n" +
	   "                 AND chi_version_id <= " + versionId + "\n" +
	   "                 AND chi_next_version_id >= " + versionId + "\n" +
	   "                 ORDER BY level";
	}
    
	/**
	 * Items affected by an inheritance rule on a node.
	 */	
	public static final String getItmsAffctdQryInheritanceRulesMgr(int node_id, String itm_ids, int version_id, int cmp_id){
		// Finds the items A in flat-target source catalogs that share a primary key with the items
		// B in itm_ids, where B lies in a destination catalog for node_id. It then outer-joins
		// each A to its attribute row at node_id. nvl turns a missing attribute row into -1 in the
		// first column, so those items can be told apart. ROWNUM < 100 inside the inline view caps
		// the candidates at 99 rows before that join.
		return " " +
			"\nselect distinct nvl(ita_item_id, -1), ITMID, ITMK, ITMC \n" +
			"  from ita, \n" +
			"     ( \n" +         
			"        select distinct A.itm_id ITMID, A.itm_primary_key ITMK, A.itm_container_id ITMC" +
			"\n          from itm A, itm B, flt" +
			"\n          where A.itm_primary_key = B.itm_primary_key" +
			"\n            and A.itm_container_id  = flt_src_ctg_id "+
			"\n            and B.itm_container_id  = flt_dst_ctg_id "+
			"\n            and flt_node_id = " + node_id +
			"\n            and B.itm_id in ( " + itm_ids + ") " +
			"\n            AND flt_next_version_id >= " + version_id +
			"\n            AND flt_version_id <= " + version_id +
			"\n            AND A.itm_next_version_id >= " + version_id +
			"\n            AND A.itm_version_id <= " + version_id +
			"\n            AND B.itm_next_version_id >= " + version_id +
			"\n            AND B.itm_version_id <= " + version_id +
			"\n            and A.itm_company_id = " + cmp_id +               
			"\n            and B.itm_company_id = " + cmp_id +
			"\n            and flt_company_id = " + cmp_id +
			"\n            AND ROWNUM < 100" +
			"\n      ) " +
			"\n  where ita_item_id (+) = ITMID " +
			"\n    and ita_node_id (+) = " + node_id +
			"\n    and ita_company_id (+) = " + cmp_id +
			"\n    and ita_next_version_id (+) >= " + version_id +
			"\n    and ita_version_id (+) <= " + version_id;
	}
  
	/**
	 * Items mapped to the given categories that are affected by an inheritance rule.
	 */	
	public static final String getCatItmsAffctdQryInheritanceRulesMgr ( int cmp_id,
										    int version_id,
										    int ctr_id,
										    String csv_cat_ids,
										    int node_id)
	{
		// Lists the items mapped to the given categories of tree ctr_id whose catalog is a
		// flat-target source into that tree with flt_depth 0. These items are outer-joined to
		// their attribute rows at node_id, and nvl gives -1 for a missing row. ROWNUM < 100 is
		// applied before DISTINCT, so at most 99 mapping rows are read and fewer distinct items
		// may remain.
		return
		"\nselect distinct nvl(ita_item_id, -1), icm_item_id, itm_primary_key, icm_catalog_id \n" +
		"  from ita, \n" +
		"     ( \n" +
		"       SELECT distinct ICM_ITEM_ID, itm_primary_key, ICM_CATALOG_ID \n" +
		"         FROM tctg_icm_item_category_map, itm, flt \n" +
		"         WHERE icm_company_id = " + cmp_id + "\n" +
		"           AND icm_version_id <= " + version_id + "\n" +
		"           AND icm_next_version_id >= " + version_id + "\n" +
		"           AND icm_cat_tree_id = " + ctr_id + "\n" +
		"           AND icm_category_id in ( " + csv_cat_ids + " ) " +
		"\n       AND itm_next_version_id >= " + version_id +
		"\n       AND itm_version_id <= " + version_id +
		"\n       AND itm_company_id = " + cmp_id +  
		"\n       AND itm_id =  icm_item_id" + 
		"\n       AND itm_container_id =  icm_catalog_id" +
		"\n       AND flt_next_version_id >= " + version_id +
		"\n       AND flt_version_id <= " + version_id +
		"\n       AND flt_src_ctg_id = icm_catalog_id" +
		"\n       AND flt_dst_ctr_id = icm_cat_tree_id" +
		"\n       AND flt_depth = 0" +
		"\n       AND ROWNUM < 100" +
		"\n      ) " +
		"\n  where ita_item_id (+) = icm_item_id " +
		"\n    and ita_node_id (+) = " + node_id +
		"\n    and ita_company_id (+) = " + cmp_id +
		"\n    and ita_next_version_id (+) >= " + version_id +
		"\n    and ita_version_id (+) <= " + version_id;
	}
       
	/**
	 * Child categories affected by an inheritance rule on a category.
	 */	
	public static final String getCatAffctdQryInheritanceRulesMgr(int cmp_id, int ctr_id, int version_id, int cat_id){
		// Lists the descendants of cat_id in tree ctr_id, each with its tree id, walking down with
		// chi_parent_id = prior chi_child_id. Both the start rows and each step must be valid at
		// version_id.
		return
		"\n      SELECT chi_child_id, chi_cat_tree_id " +
		"\n      FROM tctg_chi_category_hierarchy " +
		"\n      CONNECT BY chi_company_id = " + cmp_id +
		"\n             AND chi_cat_tree_id =  " + ctr_id +
		"\n             AND chi_parent_id = prior chi_child_id " +
		"\n             AND chi_version_id <=  " + version_id +
		"\n             AND chi_next_version_id >= " + version_id +
		"\n      START WITH chi_company_id = " + cmp_id +
		"\n             AND chi_cat_tree_id = " + ctr_id +
		"\n             AND chi_parent_id =  " + cat_id +  
		"\n             AND chi_version_id <= " + version_id +
		"\n             AND chi_next_version_id >= " + version_id +
		"\n             AND ROWNUM < 100";
	}
	    

	public static final String npkTableStr() {
		// Template, with {0} for the name, recording a primary key, a one-digit failure flag and
		// an item id; all three columns are required.
		return "\n CREATE TABLE {0}\n ( \n" +
		"   NPK_PRIMARY_KEY                   VARCHAR2(300)   NOT NULL, \n" +
		"   NPK_FAILURE                       NUMBER(1, 0)    NOT NULL, \n" +
		"   NPK_ITEM_ID                       NUMBER(9, 0)    NOT NULL \n" +
		" ) ";
    }


	/** 
	 * This query fetches the path id and delete status of the items in collaboration area.
	 * 
	 */
	
	public static final String getCollabAreaImportItemsNotInCorrectStepQuery ( String sMapTableName, int seqId ) {
		// Reads the item work table sMapTableName, which has the ITT_ layout of itemTableStr, for
		// sequence seqId. It outer-joins collaboration-area entries, so an item outside every area
		// still appears with a null CAE_STEP_PATH_ID. DISTINCT removes repeats when the work table
		// lists an item more than once.
		return
			"\n  SELECT DISTINCT " +
			"\n         ITT_ITEM_ID, " +
			"\n         CAE_STEP_PATH_ID, ITT_DELETED " +
			"\n    FROM TWFL_CAE_COLL_AREA_ENTRY, " +
			"\n         " + sMapTableName + 
			"\n" +
			"   WHERE ITT_ITEM_ID = CAE_ENTRY_ID (+)" +
			"\n     AND ITT_SEQ = " + seqId + 
			"\n" + 
			"";
	}
	
	public static final String getCompositeEntrySelectStrTopWithClause(
															String prefix,
															String columns,
															String firstQuery,
															String secondQuery
															)
	{
	    // Returns an empty string, so appending it adds nothing.
	    return "";
	}
	
	public static final String getCompositeEntrySelectStr(
		String prefix,
		String columns,
		String firstQuery,
		String secondQuery,
		String suffix,
		String extra
		)
	{
		// Places columns, selected from the intersection of firstQuery and secondQuery, between
		// prefix and suffix. suffix is appended straight after the closing parenthesis, so it
		// needs its own leading space. For INTERSECT, both queries must return the same number of
		// compatible columns.
		return "" +
			prefix +
			"                                                               select " + columns +
			"\n                                                                 from (" +
			"\n                                                                       " + firstQuery +
			"\n                                                                      )" +
			"\n                                                                      intersect " +
			"\n                                                                      (" +
			"\n                                                                       " + secondQuery +
			"\n                                                                      )" +
			suffix;
	} 
	

	/**
	 * Items of a container with the step path of their collaboration area entry.
	 */
	public static final String getQryItemIncorrectStep(String containerId) {
		// Lists a container's items with the step path of their collaboration-area entry; the
		// outer join leaves CAE_STEP_PATH_ID null for items outside any area. containerId is text
		// pasted without quotes, so it must be a number literal.
		return
	"\n" +
	"  SELECT DISTINCT ITM_ID, CAE_STEP_PATH_ID \n" +
	"    FROM TCTG_ITM_ITEM, TWFL_CAE_COLL_AREA_ENTRY \n" +
	"   WHERE ITM_CONTAINER_ID = " + containerId + "\n" +
	"     AND ITM_ID = CAE_ENTRY_ID (+)" +"\n" +
	"";
	}

	/**
	 * Adds all child nodes of a node to an attribute group.
	 */
	public static final String attrGroupAddChildNodesSql( int attrGroupId, int companyId, int specId,
								    int versionId, int nextVersionId, int nodeId ){
		// Inserts one group row for each descendant of nodeId in spec specId, found by walking
		// downward with CONNECT BY PRIOR noh_child_node_id = noh_parent_node_id. The SELECT list
		// supplies values by position, with 'N' as the included flag, so it must match the column
		// order of tctg_agn_attr_group_node. Hierarchy rows are filtered with two separate bounds:
		// version_id <= versionId and next_version_id >= nextVersionId.
		return " INSERT INTO tctg_agn_attr_group_node" + 
			"      SELECT " + attrGroupId + ", " + companyId + ", " + specId +
			", noh_child_node_id, 'N', " + versionId + ", " + nextVersionId + 
			"        FROM tctg_noh_node_hierarchy" + 
			"     CONNECT BY PRIOR" +
			"             noh_child_node_id = noh_parent_node_id" +
			"         AND noh_spec_id = " + specId + 
			"         AND noh_version_id <= " + versionId +
			"         AND noh_next_version_id >= " + nextVersionId +
			"         AND noh_company_id = " + companyId +
			"  START WITH noh_parent_node_id = " + nodeId +
			"         AND noh_spec_id = " + specId +
			"         AND noh_version_id <= " + versionId +
			"         AND noh_next_version_id >= " + nextVersionId + 
			"         AND noh_company_id = " + companyId;		    
	}

	/**
	 * Removes all child nodes of a node from an attribute group.
	 */
	public static final void attrGroupDeleteChildNodes( AustinContext ctx, int attrGroupId, int companyId, int specId, 
								 int versionId, int nextVersionId, int nodeId )
			throws AustinException {
		    // Deletes the group rows for the same descendants that attrGroupAddChildNodesSql
		    // inserts, and runs the statement at once. The hierarchy uses the two bounds, but
		    // group rows must have agn_next_version_id exactly equal to nextVersionId.
		    String sql = "" +
        			"\n DELETE FROM tctg_agn_attr_group_node " + 
        			"\n       WHERE agn_attr_group_id = " + attrGroupId +
        			"\n         AND agn_spec_id = " + specId + 
        			"\n         AND agn_version_id <= " + versionId +
        			"\n         AND agn_next_version_id = " + nextVersionId + 
        			"\n         AND agn_company_id = " + companyId + 
        			"\n         AND agn_node_id in " +
        			"\n    ( " +
        			"\n      SELECT noh_child_node_id " +
        			"\n        FROM tctg_noh_node_hierarchy" + 
        			"\n     CONNECT BY PRIOR" +
        			"\n             noh_child_node_id = noh_parent_node_id" +
        			"\n         AND noh_spec_id = " + specId + 
        			"\n         AND noh_version_id <= " + versionId + 
        			"\n         AND noh_next_version_id >= " + nextVersionId + 
        			"\n         AND noh_company_id = " + companyId + 
        			"\n  START WITH noh_parent_node_id = " + nodeId + 
        			"\n         AND noh_spec_id = " + specId + 
        			"\n         AND noh_version_id <= " + versionId + 
        			"\n         AND noh_next_version_id >= " + nextVersionId + 
        			"\n         AND noh_company_id = " + companyId + "\n    ) ";
		    ctx.getDBContext().executeUpdate ( sql );
	}

    public static final String attrGroupAddParentNodesSql (
						int attrGroupId,
						int companyId,
						int specId,
						int nodeId,
						int verId1,
						int verId2){
		// Inserts the ancestors of nodeId. The walk starts at the rows where nodeId is the child,
		// and CONNECT BY noh_child_node_id = prior noh_parent_node_id climbs upward. The NOT IN
		// filter sits in WHERE, which Oracle applies after the hierarchy is built, so the climb
		// passes through ancestors already in the group and only the insert skips them. Hierarchy
		// rows use window verId1 and existing group rows window verId2; new rows get version
		// verId1 and next version verId2.
		return " INSERT INTO tctg_agn_attr_group_node" + 
		"       SELECT " + attrGroupId + ", " + companyId + ", " + specId +
		", noh_parent_node_id, 'N', " + verId1 + ", " + verId2 + 
		"        FROM tctg_noh_node_hierarchy " + 
		"       WHERE noh_parent_node_id NOT IN " +
		"          (  " +
		"            SELECT agn_node_id  " +
		"              FROM tctg_agn_attr_group_node  " +
		"             WHERE agn_attr_group_id =  " + attrGroupId +
		"               AND agn_version_id <=  " + verId2 +
		"               AND agn_next_version_id >=  " + verId2 +
		"          ) " + 
		"CONNECT BY noh_child_node_id = prior noh_parent_node_id  " + 
		"         AND noh_spec_id = " + specId + 
		"         AND noh_version_id <= " + verId1 + 
		"         AND noh_next_version_id >= " + verId1 + 
		"       START WITH noh_child_node_id = " + nodeId + 
		"         AND noh_spec_id = " + specId + 
		"         AND noh_version_id <= " + verId1 +     
		"         AND noh_next_version_id >= " + verId1;
    }
    
    /**
     * Removes the nodes below a dynamic grouping node from an attribute group.
     */
    public static final void attrGroupDeleteDynamicGroupingNodeSql (AustinContext ctx,								
    								 int attrGroupId,							
    								 int companyId,							
    								 int specId,
    								 int nodeId,
    								 int versionId,
    								 int nextVerId) throws AustinException {
		    // Deletes the group rows for every descendant of nodeId, walking down with
		    // noh_parent_node_id = prior noh_child_node_id, and runs the statement at once. Here
		    // both group rows and hierarchy rows use version_id <= versionId and next_version_id
		    // >= nextVerId.
		    String sql =
        		" DELETE FROM tctg_agn_attr_group_node" + 
        		"       WHERE agn_attr_group_id = " + attrGroupId + 
        		"             AND agn_spec_id = " + specId + 
        		"             AND agn_version_id <= " + versionId + 
        		"             AND agn_next_version_id >= " + nextVerId + 
        		"             AND agn_company_id = " + companyId + 
        		"             AND agn_node_id in" +
        		"         (" + 
        		"          SELECT noh_child_node_id" + 
        		"            FROM tctg_noh_node_hierarchy" + 
        		"         CONNECT BY noh_parent_node_id = prior noh_child_node_id" + 
        		"                 AND noh_spec_id = " + specId + 
        		"                 AND noh_version_id <= " + versionId + 
        		"                 AND noh_next_version_id >= " + nextVerId + 
        		"                 AND noh_company_id = " + companyId +
        		"           START WITH noh_parent_node_id = " + nodeId +
        		"                 AND noh_spec_id = " + specId +
        		"                 AND noh_version_id <= " + versionId +
        		"                 AND noh_next_version_id >= " + nextVerId +
        		"                 AND noh_company_id = " + companyId +
        		"         )";
		    ctx.getDBContext().executeUpdate ( sql );
	}

	public static final String getSortedQueryIdSourceQuery ( String sSearchQuery, String sSortQuery, String sOrderBy ) {
		// Keeps every id of sSearchQuery and attaches a sort value from sSortQuery through an
		// outer join, so ids without a value get null. Both inner queries must expose ID, and
		// sSortQuery must also expose VALUE. sOrderBy is appended raw after the inline view, so it
		// must carry the ORDER BY keyword itself, for example ORDER BY VALUE DESC.
		return "" + 
			"   SELECT ID " +
			"     FROM " +
			"        ( " +
			"            SELECT SEARCH_QUERY.ID AS ID, SORT_QUERY.VALUE AS VALUE " + 
			"              FROM " +
			"                 ( " + sSearchQuery + " ) SEARCH_QUERY, " +
			"                 ( " + sSortQuery + " ) SORT_QUERY " + 
			"             WHERE SEARCH_QUERY.ID = SORT_QUERY.ID (+) " + 
			"        ) " + sOrderBy;
	}


    /**
	 *  Populate Trigo object map
	 */
    public static final String getPopulateTrigoObjectMapQuery ( int iContainerType, String sDelimitedIds ) {
		// iContainerType 8 switches the object id, name column and table to the catalog ones
		// (CTG_ID, CTG_NAME, TCTG_CTG_CATALOG); any other value uses the category tree ones. The
		// role table is outer-joined, so an object-map entry without a role row still appears,
		// with null role columns.
		return " " +
			"SELECT CMA_CAP_ID,         " + ( iContainerType == 8 ? "CTG_ID" : "CTR_ID" ) + ", " +
			"        " + ( iContainerType == 8 ? "CTG_NAME" : "CTR_NAME" ) + ", " +
			"        ROL_ROLE_ID, " +
			"        ROL_ROLE_NAME " +
			"   FROM " + ( iContainerType == 8 ? "TCTG_CTG_CATALOG" : "TCTG_CTR_CATEGORY_TREE" ) + ", " +
			"        TSEC_CMA_CAP_ROLE_OBJECT_MAP, " +
			"        TSEC_ROL_ROLE " +
			"  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("CMA_CAP_ID IN", sDelimitedIds, false) +
			"    AND CMA_ROLE_ID = ROL_ROLE_ID (+)" +
			"    AND CMA_OBJECT_ID = " + ( iContainerType == 8 ? "CTG_ID" : "CTR_ID" ) + " ";
    }


    public static final String ccmGetAssociatedCategoriesFromQuery(int iCompanyId, int iVersionId, MultiTypeList ilCatIds){
		// Follows category-to-category map rows transitively from the source categories in
		// ilCatIds; each step takes the destination of the previous row as its next source.
		// DISTINCT collapses categories reached by several paths. Every row visited must be valid
		// at iVersionId.
		return 
			"  SELECT DISTINCT" +
			"         ccm_dst_cat_tree_id," +
			"         ccm_dst_category_id" +
			"    FROM tctg_ccm_category_category_map" +
			" CONNECT BY ccm_company_id = " + iCompanyId +
			"     AND ccm_src_category_id = prior ccm_dst_category_id" +
			"     AND ccm_version_id <= " + iVersionId +
			"     AND ccm_next_version_id >= " + iVersionId +
			"   START WITH ccm_company_id = " + iCompanyId +
			"     AND " + DelimitedStringTools.fixInStatementMaxExpression("ccm_src_category_id in", ilCatIds, false) +
			"     AND ccm_version_id <= " + iVersionId +
			"     AND ccm_next_version_id >= " + iVersionId ;
    }

    /**
	 * Populate agn SQL Query.
	 * 
	 */
	public static final void attrGroupPopulateAgn (AustinContext ctx,
			int attrGroupId,
			String agnIncluded,
			int versionId,
			int currentVersionId)
			throws AustinException
	{

		// PL/SQL block that loops over each distinct spec already present in group attrGroupId at
		// versionId. For each spec it climbs from the group's nodes to their ancestors and inserts
		// those not yet in the group, flagged agnIncluded, with version currentVersionId and next
		// version versionId. The company id comes from ctx rather than an argument. Hierarchy rows
		// must have a next version exactly equal to versionId. The block runs immediately.
		String q = "\n declare cursor c is " +
		"\n     select distinct agn_spec_id " +
		"\n       from agn " +
		"\n      where agn_attr_group_id = " + attrGroupId +
		"\n        and agn_next_version_id >= " + versionId +
		"\n        and agn_version_id <= " + versionId + ";" +
		"\n begin " + 
		"\n for rec in c loop " +
		"\n     insert into agn " +
		"\n     ( " +
		"\n          select distinct " + attrGroupId + ", "
		+ ctx.getCompanyId() + ", rec.agn_spec_id, "
		+ "noh_parent_node_id, '" + agnIncluded + "', "
		+ currentVersionId + ", " + versionId +
		"\n            from noh " +
		"\n           where noh_next_version_id = " + versionId + 
		"\n             and noh_parent_node_id not in " +
		"\n                     (select agn_node_id " + 
		"\n                        from tctg_agn_attr_group_node " +
		"\n                       where agn_attr_group_id = " + attrGroupId + 
		"\n                         and agn_version_id <= " + versionId + 
		"\n                         and agn_next_version_id >= " + versionId + ")" + 
		"\n      connect by noh_spec_id = rec.agn_spec_id " + 
		"\n             and noh_child_node_id = prior noh_parent_node_id " +
		"\n      start with noh_child_node_id in " + 
		"\n                     (select agn_node_id " + 
		"\n                        from tctg_agn_attr_group_node " + 
		"\n                       where agn_attr_group_id = " + attrGroupId + 
		"\n                         and agn_version_id <= " + versionId + 
		"\n                         and agn_next_version_id >= " + versionId + ")" + 
		"\n             and noh_spec_id = rec.agn_spec_id " + 
		"\n             and noh_next_version_id = " + versionId + "\n     );" +
		"\n end loop;" +
		"\n end;";

		ctx.getDBContext().executeUpdate(q);

	}

	public static final void deleteAgnAttrGroupName(AustinContext ctx,
	                                                int attrGroupId,
												    String nodesQueryStr,
												    int currentVersionId,
												    int nextVersionId) throws AustinException {
		// For each row of nodesQueryStr, which must expose spc_id and nod_id, the block deletes
		// the group row created at currentVersionId and closes any older row by setting its next
		// version to currentVersionId - 1. With currentVersionId 12, a row versioned 12 is
		// removed, and a row versioned 9 with next version nextVersionId gets next version 11. A
		// semicolon is added after nodesQueryStr, so it must not end with one.
		String deleteSql = "\n declare cursor c is " + nodesQueryStr + "\n" +
			";" + "\n" +
			" begin " + "\n" +
			"       for rec in c loop " + "\n" +
			"           delete " + "\n" +
			"             from tctg_agn_attr_group_node " + "\n" +
			"            where agn_attr_group_id = " + attrGroupId + "\n" +
			"              and agn_next_version_id = " + nextVersionId + "\n" +
			"              and agn_version_id = " + currentVersionId + "\n" +
			"              and agn_spec_id = rec.spc_id " + "\n" +
			"              and agn_node_id = rec.nod_id; " + "\n" +
			"           update tctg_agn_attr_group_node" + "\n" +
			"              set agn_next_version_id = " + (currentVersionId - 1) + "\n" +
			"            where agn_attr_group_id = " + attrGroupId + "\n" +
			"              and agn_next_version_id = " + nextVersionId + "\n" +
			"              and agn_version_id < " + currentVersionId + "\n" +
			"              and agn_spec_id = rec.spc_id " + "\n" +
			"              and agn_node_id = rec.nod_id; " + "\n" +
			"       end loop; " + "\n" +
			" end; ";
		
		ctx.getDBContext().executeUpdate(deleteSql);
	}

	public static final String attributeGroupServerGetAttrsForSpecQuery (
                                             int specId, 
                                             int groupId, 
                                             int versionId, 
                                             String agnIncluded)
	{
		// Lists the spec's nodes in the group whose included flag differs from agnIncluded, with
		// names from node rows valid at versionId. The hierarchy table is outer-joined, so a node
		// with no hierarchy row at that version is still returned.
		return
            " select nod_name, nod_id, agn_included " +
            " from agn, nod, noh " + 
            " where agn_spec_id = " + specId + 
            " and agn_attr_group_id = " + groupId + 
            " and agn_version_id <= " + versionId + 
            " and agn_next_version_id >= " + versionId + 
            " and nod_id = agn_node_id " + 
            " and agn_included != '" + agnIncluded + "' " +
            " and nod_version_id <=" + versionId + 
            " and nod_next_version_id >= " + versionId + 
            " and noh_child_node_id(+) = nod_id " + 
            " and noh_spec_id(+) = " + specId +
            " and noh_version_id(+) <=" + versionId +  
            " and noh_next_version_id(+) >= " + versionId;
	} 

	public static final String specExplorerServerSearchQuery (int specId, int nodeId)
	{
		// Lists nodeId and all its descendants: START WITH selects the row in which nodeId is the
		// child, so the node itself is included. Rows are joined to node rows and their TYPE
		// attribute, and GROUPING nodes are dropped. The literal 'myspec' and specId come back as
		// fixed third and fourth columns. Only rows whose next version equals the literal
		// 999999999 are read.
		return
			" select nod_id, nod_name, 'myspec', " + specId + 
			"   from " +
			"        (" + 
			"         select noh_child_node_id" +
			"           from noh" +
			"        connect by noh_parent_node_id = prior noh_child_node_id" +
			"                and noh_next_version_id = 999999999" +
			"          start with noh_child_node_id = " + nodeId + 
			"                and noh_next_version_id = 999999999" +
			"        )" +
			"        , nod, noa" +
			"  where nod_id = noh_child_node_id" +
			"        and nod_next_version_id = 999999999" +
			"        and noa_next_version_id = 999999999" +
			"        and noa_node_id = nod_id" +
			"        and noa_name = 'TYPE'" +
			"        and noa_value != 'GROUPING'";
			
	} 

	public static final String specExplorerServerDynamicSelectionBrowseNodeQuery (String nodeId, String nodeSearchStr)
	{
		// Only the node side of the name match is upper-cased. nodeSearchStr, after
		// StringUtils.escapeSqlSearch, is used as the LIKE pattern as given, so callers must pass
		// it in upper case with their own wildcards. nodeId is text pasted without quotes.
		return
			" select nod_name, nod_id, noa_value" +
			"   from nod, noa," +
			"         (" +
			"         select noh_child_node_id, level" +
			"           from noh" +
			"        connect by noh_child_node_id = prior noh_parent_node_id" +
			"                and noh_next_version_id = 999999999" +
			"          start with noh_parent_node_id = " + nodeId +
			"                and noh_next_version_id = 999999999" +
			"        )" +
			"  where upper(nod_name) like '" + StringUtils.escapeSqlSearch(nodeSearchStr) + "'" +
			"        and nod_id = noh_child_node_id" +
			"        and nod_next_version_id = 999999999" +
			"        and noa_node_id = nod_id" +
			"        and noa_next_version_id = 999999999" +
			"        and noa_name = 'TYPE'" +
			"        and level = 0";
	}

	public static final void entryDataGathererAppendFromSubClause (StringBuffer theQuery,
			boolean needToJoinPkRow,
			boolean needToJoinDisplayItaRow,
			boolean needToJoinPathItaRow,
			String entryTableSyn,
			String entryTableFullName,
			String entryAttributeTableSyn,
			String entryAttributeTableFullName,
			String entryTypeLowercase,
			INode pkNode,
			INode displayNode,
			INode pathNode,
			int inputDataVerId,
			boolean includeCustomOrdering,
			int orderId,
			int parentCategoryId,
			String orderDbCode)
	{
		// Appends the entry table and then, for each flag set, the attribute table again under the
		// alias pk_row, display_row or path_row, plus the ordering detail table when
		// includeCustomOrdering is set. entryDataGathererAppendAttributeTableJoins and
		// entryDataGathererAppendOrderingTableJoin refer to these aliases, so the flags must agree
		// across the calls. The attribute table is named by entryAttributeTableSyn.
		theQuery.append(entryTableFullName);
		if (needToJoinPkRow)
			theQuery.append(", " + entryAttributeTableSyn + " pk_row");
		if (needToJoinDisplayItaRow)
			theQuery.append(", " + entryAttributeTableSyn + " display_row");
		if (needToJoinPathItaRow)
			theQuery.append(", " + entryAttributeTableSyn + " path_row");
		if (includeCustomOrdering)
			theQuery.append(", tctg_odd_ord_detail ");
	}

	public static final void entryDataGathererAppendAttributeTableJoins (StringBuffer theQuery,
			boolean needToJoinPkRow,
			boolean needToJoinDisplayItaRow,
			boolean needToJoinPathItaRow,
			String entryTableSyn,
			String entryAttributeTableSyn,
			String entryTypeLowercase,
			INode pkNode,
			INode displayNode,
			INode pathNode,
			int inputDataVerId)
	{
		// Every appended line starts with AND, so the caller's query must already have a WHERE
		// with at least one condition. pkNode must be non-null whenever needToJoinPkRow is true,
		// since its id is read; the same holds for displayNode and pathNode with their flags.
		if (needToJoinPkRow) {
			// Column names are assembled from the synonyms: with attribute synonym ita, entry type
			// item and entry synonym itm, this line yields pk_row.ita_item_id = itm_id.
			theQuery.append("AND pk_row." + entryAttributeTableSyn + "_" + entryTypeLowercase + "_id  = " + entryTableSyn + "_id \n");
			theQuery.append("AND pk_row." + entryAttributeTableSyn + "_node_id  = " + pkNode.getId() + "\n");
			theQuery.append("AND pk_row." + entryAttributeTableSyn + "_version_id  <= " + inputDataVerId + " \n");
			theQuery.append("AND pk_row." + entryAttributeTableSyn + "_next_version_id  >= " + inputDataVerId + " \n");
		}
		if (needToJoinDisplayItaRow) {
			// The display row is outer-joined with (+) on all four predicates, so entries without
			// a display value are kept. The pk and path rows are inner joins and drop entries that
			// lack them. Leaving (+) off any one display predicate would turn it into an inner
			// join.
			theQuery.append("AND display_row." + entryAttributeTableSyn + "_" + entryTypeLowercase + "_id (+) = " + entryTableSyn + "_id \n");
			theQuery.append("AND display_row." + entryAttributeTableSyn + "_node_id (+) = " + displayNode.getId() + "\n");
			theQuery.append("AND display_row." + entryAttributeTableSyn + "_version_id (+)  <= " + inputDataVerId + " \n");
			theQuery.append("AND display_row." + entryAttributeTableSyn + "_next_version_id (+) >= " + inputDataVerId + " \n");
		}
		if (needToJoinPathItaRow) {
			theQuery.append("AND path_row." + entryAttributeTableSyn + "_" + entryTypeLowercase + "_id  = " + entryTableSyn + "_id \n");
			theQuery.append("AND path_row." + entryAttributeTableSyn + "_node_id  = " + pathNode.getId() + "\n");
			theQuery.append("AND path_row." + entryAttributeTableSyn + "_version_id  <= " + inputDataVerId + " \n");
			theQuery.append("AND path_row." + entryAttributeTableSyn + "_next_version_id  >= " + inputDataVerId + " \n");
		}
	}

	public static final void entryDataGathererAppendOrderingTableJoin (StringBuffer theQuery,
			String entryTableSyn,
			int orderId,
			int parentCategoryId,
			String orderDbCode,
			int verId)
	{
		// All ordering predicates are outer joins, so entries without an ordering row stay in the
		// result with null odd columns. orderDbCode is quoted as text.
		theQuery.append("AND odd_child_id (+) = " + entryTableSyn + "_id \n");
		theQuery.append(" AND odd_ord_id (+) = " + orderId + "\n");
		theQuery.append(" AND odd_parent_id (+) = " + parentCategoryId + "\n");
		theQuery.append(" AND odd_type (+) = '" + orderDbCode + "'\n");
		theQuery.append(" AND odd_version_id (+) <= " + verId + "\n");
		theQuery.append(" AND odd_next_version_id (+) >= " + verId + "\n");
	}

	public static final void entryDataGathererAppendJoinToChiFromClause (int companyId,
			int categoryTreeId,
			int versionId,
			Collection categoryIdList,
			StringBuffer theQueryWithClause,
			StringBuffer theQuery,
			boolean useChild)
	{
		// Adds an inline view aliased chi holding the hierarchy rows whose parent is among the
		// ancestors produced by entryDataGathererAppendCategoryIdsSubquery1. The leading comma
		// means the caller's FROM list must already hold a table.
		// entryDataGathererAppendJoinToChiWhereClause then links chi to cat_id.
		theQuery.append(", (select * from tctg_chi_category_hierarchy ");
		theQuery.append(" where chi_parent_id in (");
		entryDataGathererAppendCategoryIdsSubquery1(companyId, categoryTreeId, versionId, categoryIdList,
				theQueryWithClause, theQuery, useChild);
		// The closing parenthesis ends the IN list opened above. The inline view's version filter
		// uses the literal 999999999 for both bounds.
		theQuery.append(")and chi_version_id <= 999999999 and chi_next_version_id >= 999999999) chi\n");
	}

	public static final void entryDataGathererAppendJoinToChiWhereClause (StringBuffer theQuery)
	{
		// Pairs with the chi inline view: it keeps only categories that are the child in one of
		// its rows.
		theQuery.append("AND chi_child_id  = cat_id\n");
	}

	public static final void entryDataGathererAppendSelectionAndSecurityFilterForCategoriesAppendSql (
			EntryDataGatherer.InputData inputData,
			StringBuffer theQueryWithClause,
			StringBuffer theQuery)
	{
		// Lists the categories of the parent tree that have item mappings in
		// catalogIdForItemsUnderParentCategory at verId, together with all their ancestors. START
		// WITH EXISTS picks the categories that have such a mapping, and CONNECT BY PRIOR
		// c.chi_parent_id = c.chi_child_id climbs upward. GROUP BY chi_child_id removes repeats
		// for categories reached through several children.
		theQuery.append("SELECT chi_child_id \n");
		theQuery.append("FROM tctg_chi_category_hierarchy c \n");
		theQuery.append("WHERE c.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n");
		theQuery.append("AND c.chi_version_id <= " + inputData.verId + "\n");
		theQuery.append("AND c.chi_next_version_id >= " + inputData.verId + "\n");
		theQuery.append("CONNECT BY PRIOR c.chi_parent_id = c.chi_child_id \n");
		theQuery.append("START WITH EXISTS \n");
		theQuery.append("( SELECT 1 \n");
		theQuery.append("FROM tctg_icm_item_category_map \n");
		theQuery.append("WHERE \n");
		theQuery.append("c.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + " \n");
		theQuery.append("AND c.chi_version_id <= " + inputData.verId + " \n");
		theQuery.append("AND c.chi_next_version_id >= " + inputData.verId + " \n");
		theQuery.append("AND icm_category_id = c.chi_child_id \n");
		theQuery.append("AND icm_catalog_id = " + inputData.catalogIdForItemsUnderParentCategory + "\n");
		theQuery.append("AND icm_version_id <= " + inputData.verId + "\n");
		theQuery.append("AND icm_next_version_id >= " + inputData.verId + " ");
		// With a selection, mapped items are limited to it. A StaticSelectionBean writes its
		// manual item list straight into theQuery; any other selection supplies its SQL through
		// toSql().
		if (inputData.selection != null) {
			theQuery.append("AND icm_item_id in ( \n");
			if (inputData.selection instanceof StaticSelectionBean)
				((StaticSelectionBean) inputData.selection).toSqlForManuallySelectedItems(theQuery, inputData);
			else
				theQuery.append(inputData.selection.toSql());
			theQuery.append(")\n");
		}
		// When restrictWithSelectionACGs is set, items must also appear in the subquery that
		// TrigoTreeView.getSecuritySubQueryForItems builds for this catalog, tree and version.
		if (inputData.restrictWithSelectionACGs) {
			theQuery.append("AND icm_item_id in ( " +
					TrigoTreeView.getSecuritySubQueryForItems(inputData.ctx,
							inputData.catalogIdForItemsUnderParentCategory,
							inputData.entryParentContainer.getId(),
							inputData.verId) + " ) ");
		}
		// Closes the EXISTS subquery opened by START WITH EXISTS; GROUP BY has to come after it.
		theQuery.append(")");
		theQuery.append("\nGROUP BY chi_child_id ");
	}

	public static void entryDataGathererAppendCategorySelectionAndSecuritySubQuery (
			EntryDataGatherer.InputData inputData,
			StringBuffer theQueryWithClause,
			StringBuffer theQuery)
	{
		// Appends anything only for a static selection whose tree equals
		// categoryTreeIdForChildrenUnderParentCategory. For any other selection, including null,
		// theQuery is left unchanged.
		if (inputData.selection instanceof StaticSelectionBean) {
			StaticSelectionBean ssbean = (StaticSelectionBean) inputData.selection;
			if (ssbean.getCatTreeId() == inputData.categoryTreeIdForChildrenUnderParentCategory) {
				boolean restrictWithSelectionACGs = false;
				AustinContext ctx = inputData.ctx;
				// without access to the hierarchy nodes, the categories are limited by security
				if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
						ctx.getSecurityContext().getUserId(),
						ctx.getCompanyId(),
						ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
						ssbean.getCategoryTree().getObjectGroupId())) {
					restrictWithSelectionACGs = true;
				}
				ICatalog catalog = ssbean.getCatalog();
				// Organisation catalogs are flagged, and the flag is passed to the category
				// security subquery.
				boolean forOrganizationExplorer = catalog.getCatalogTypeEnum() == CatalogTypeEnum.ORGANIZATION_ENUM;
				// Appends a UNION branch listing the categories saved in the selection (tctg_sca
				// rows for its catalog, tree and selection id) together with their ancestors,
				// climbing as the item-based branch does. It must therefore follow a query that
				// returns one chi_child_id column. The security filter is added only when the user
				// lacks view access to hierarchy nodes.
				theQuery.append(" UNION \n" +
						"SELECT chi_child_id \n" +
						"FROM tctg_chi_category_hierarchy d \n" +
						"WHERE d.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n" +
						"AND d.chi_version_id <= " + inputData.verId + "\n" +
						"AND d.chi_next_version_id >= " + inputData.verId + "\n" +
						"CONNECT BY PRIOR d.chi_parent_id = d.chi_child_id \n" +
						"START WITH EXISTS \n" +
						"( SELECT 1 \n" +
						"    FROM tctg_sca_selected_category \n" +
						"   WHERE sca_category_id  = d.chi_child_id \n" +
						"     AND sca_catalog_id = " + ssbean.getCatalogId() + "\n" +
						"     AND sca_cat_tree_id = " + ssbean.getCatTreeId() + "\n" +
						"     AND sca_selection_id = " + ssbean.getSelectionId() + "\n" +
						"     AND d.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n" +
						"     AND d.chi_version_id <= " + inputData.verId + "\n" +
						"     AND d.chi_next_version_id >= " + inputData.verId + "\n" +
						(restrictWithSelectionACGs
								? "               AND sca_category_id in ( " +
								  TrigoTreeView.getSecuritySubQueryForCategories(ctx,
										  inputData.catalogIdForItemsUnderParentCategory,
										  inputData.categoryTreeIdForChildrenUnderParentCategory,
										  inputData.verId,
										  forOrganizationExplorer) + " ) "
								: "") + "\n" +
						"GROUP BY sca_category_id \n" +
						") \n");
			}
		}
	}

	public static final void entryDataGathererAppendCategoryIdsSubquery1 (int companyId,
			int categoryTreeId,
			int versionId,
			Collection categoryIdList,
			StringBuffer theQueryWithClause,
			StringBuffer theQuery,
			boolean useChild)
	{
		// Selects every ancestor (chi_parent_id) of the start categories in one tree by climbing
		// with chi_child_id = prior chi_parent_id. useChild decides which column the start set is
		// matched on. With chi_child_id the walk starts where the listed categories are children,
		// so their parents come first. With chi_parent_id it starts where they are parents, so the
		// first level returned is the listed categories themselves.
		theQuery.append("\n                                     select chi_parent_id");
		theQuery.append("\n                                       from tctg_chi_category_hierarchy");
		theQuery.append("\n                                    connect by chi_company_id = " + companyId);
		theQuery.append("\n                                        and chi_cat_tree_id = " + categoryTreeId);
		theQuery.append("\n                                        and chi_child_id = prior chi_parent_id");
		theQuery.append("\n                                        and chi_version_id <= " + versionId);
		theQuery.append("\n                                        and chi_next_version_id >= " + versionId);
		theQuery.append("\n                                      start with chi_company_id = " + companyId);
		theQuery.append("\n                                        and chi_cat_tree_id = " + categoryTreeId);
		theQuery.append("\n              and ");
		String column = useChild ? "chi_child_id" : "chi_parent_id";
		// The IN predicate for the chosen column comes from
		// DelimitedStringTools.fixInStatementMaxExpression. The version window is then applied to
		// the start rows as well as to each step.
		String inExpression = DelimitedStringTools.fixInStatementMaxExpression(column + " in", categoryIdList, false);
		theQuery.append(inExpression);
		theQuery.append("\n                                        and chi_version_id <= " + versionId);
		theQuery.append("\n                                        and chi_next_version_id >= " + versionId);
	}

	public static final void entryDataGathererAppendCategoryIdsSubquery2 (int companyId,
			int categoryTreeId,
			int versionId,
			Collection categoryIdList,
			StringBuffer theQuery,
			boolean useChild)
	{
		// Builds the same subquery and passes null as the with-clause buffer.
		entryDataGathererAppendCategoryIdsSubquery1(companyId, categoryTreeId, versionId, categoryIdList, null,
				theQuery, useChild);
	}

	/**
	 * Empty: calling it leaves the buffer unchanged.
	 */
	public static final void trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParentsSetupWithClause (
			StringBuffer theQueryWithClause, int verId, String subQry) {}

	public static final String trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParents (int verId,
			String subQry)
	{
		// Returns the categories from subQry and every ancestor of them, as cat_id. The version
		// window in WHERE is applied after the climb, so rows outside it are dropped from the
		// result, but the walk itself is not limited by version.
		return
			"  SELECT p.chi_child_id as cat_id" +
			"    FROM tctg_chi_category_hierarchy p" +
			"    WHERE p.chi_version_id <= " + verId +
			"     AND p.chi_next_version_id >= " + verId +
			" CONNECT BY PRIOR p.chi_parent_id = p.chi_child_id " +
			"   START WITH p.chi_child_id in  " +
			"     ( " + subQry + " ) ";
	}

	public static final String getCategoryPathsForCategories (Collection categoryIdList, int versionId)
	{
		// Each start category yields its chain of ancestors with level and tree id: level 1 rows
		// have the category as child, and higher levels hold its parents' rows. The top-level
		// WHERE filters rows after the climb, while START WITH repeats the same window for the
		// start rows.
		StringBuffer theQuery = new StringBuffer();
		theQuery.append("  SELECT chi_parent_id, chi_child_id, level, chi_cat_tree_id \n");
		theQuery.append("    FROM tctg_chi_category_hierarchy \n");
		theQuery.append("   WHERE chi_next_version_id >= " + versionId + "  \n");
		theQuery.append("     AND chi_version_id <= " + versionId + "  \n");
		theQuery.append("   START WITH ( \n");
		String inExpression = DelimitedStringTools.fixInStatementMaxExpression("chi_child_id in", categoryIdList, false);
		theQuery.append(inExpression);
		theQuery.append("\n                and chi_next_version_id >= " + versionId + "  \n");
		theQuery.append("                AND chi_version_id <= " + versionId + " ) \n");
		theQuery.append(" CONNECT BY chi_child_id = PRIOR chi_parent_id \n");
		return theQuery.toString();
	}

	public static final String attributeSelectionGetNodesQueryStrGetFromSubClause (List locales,
			List specTypes,
			boolean includeNonLocalized,
			boolean specKnown)
	{
		// Adds spc only when the spec is not known, nl (a second copy of noa) only when locales is
		// non-null, and spa only when specTypes is non-null. nod and the noa_localized alias are
		// always present. The WHERE fragments must use the same aliases.
		return " FROM noh, \n" +
			(specKnown ? "" : "      spc, \n") +
			"      noa noa_type" +
			(locales != null ? ", \n      noa nl" : "") +
			(specTypes != null ? ", \n      spa" : "") +
			", \n       nod, " + "\n" +
			"      noa noa_localized";
	}

	public static final String attributeSelectionGetNodesQueryStrGetWhereClauseJoins1 ()
	{
		// Outer-joins each node's LOCALIZED attribute, so nodes without one stay in the result
		// with null noa_localized columns.
		return "   AND noa_localized.noa_node_id(+) = nod_id\n" +
			"   AND noa_localized.noa_name(+) = 'LOCALIZED'\n" +
			"   AND noa_localized.noa_next_version_id(+) = 999999999\n";
	}

	public static final String attributeSelectionGetNodesQueryStrGetWhereClauseJoins2 (boolean includeNonLocalized)
	{
		// With includeNonLocalized the LOCALE_IDENTIFIER join is outer and keeps nodes that have
		// no locale; without it, nodes need that attribute row. For true, the first predicate
		// reads nl.noa_node_id(+) = nod_id.
		return "   AND nl.noa_node_id" + (includeNonLocalized ? "(+)" : "") + " = nod_id" + "\n" +
			"   AND nl.noa_name" + (includeNonLocalized ? "(+)" : "") + " = 'LOCALE_IDENTIFIER'" + "\n" +
			"   AND nl.noa_next_version_id" + (includeNonLocalized ? "(+)" : "") + " = 999999999" + "\n";
	}

	public static final String attrGroupAddNoDupsQuery (String selectStr, String fromSubQuery, int attrGroupId)
	{
		// Anti-join done through an outer join: rows from fromSubQuery are matched to group rows
		// on spec and node, and agn_node_id is null keeps only those with no match. The result
		// lists the nodes not yet in the group, and fromSubQuery must expose spc_id and nod_id.
		return " SELECT " + selectStr +
			"   FROM (" + fromSubQuery + "), tctg_agn_attr_group_node " +
			"  WHERE agn_attr_group_id(+)   = " + attrGroupId +
			"    AND agn_next_version_id(+) = 999999999" +
			"    AND agn_spec_id(+) = spc_id " +
			"    AND agn_node_id(+) = nod_id " +
			"    AND agn_node_id is null";
	}

	public static final String colAreaSearchCriteriaGetIsColAreaPerformerSubQuery ()
	{
		// Tests whether urm_role_id appears in the comma-separated coa_admin_roles text, either as
		// the whole value or in the middle, at the start or at the end. With 3,17,42, role 17
		// matches the middle pattern, 3 the start and 42 the end, while role 1 matches none
		// because every pattern puts a comma next to the id.
		return "  AND (coa_admin_roles = ('' || urm_role_id  )" +
			"         OR coa_admin_roles LIKE ('%,' || urm_role_id || ',%')" +
			"         OR coa_admin_roles LIKE ( urm_role_id  || ',%')" +
			"         OR coa_admin_roles LIKE ('%,' || urm_role_id))";
	}

    /** PURPOSE:
     *  Populate Trigo View Map SQL Query.
     *  
     */
    public static final String ctgViewBuildHolderHashMapForView(int iViewId,
			                                                   int iSubViewId)
    {
        // Inline view a gives each spec in the view's attribute groups the smallest cvd_order of
        // its groups. Inline view b lists each group node with its viewable flag and hierarchy
        // order. Joining on spec and ordering by a_order, a_spec_id and b_order returns specs in
        // view order and nodes in hierarchy order within each spec. The ORDER BY inside b does not
        // carry over to the outer result.
        return
            "\n    SELECT b_spec_id, " +
            "\n           b_node_id, " +
            "\n           b_viewable, " +
            "\n           b_attr_group_id " +
            "\n      FROM (SELECT MIN(cvd_order) a_order, agn_spec_id a_spec_id " +
            "\n              FROM tsec_cvd_ctg_view_detail,  " +
            "\n                   tctg_agn_attr_group_node " + 
            "\n             WHERE cvd_view_id = " + iViewId +
            "\n               AND cvd_sub_view = " + iSubViewId +
            "\n               AND cvd_attr_group_id = agn_attr_group_id " +
            "\n               AND agn_next_version_id = 999999999 " + 
            "\n          GROUP BY agn_spec_id) a_spec_id, " +
            "\n           (SELECT agn_node_id b_node_id, " +
            "\n                   agn_spec_id b_spec_id, " +
            "\n                   cvd_viewable b_viewable, " +
            "\n                   cvd_attr_group_id b_attr_group_id, " + 
            "\n                   noh_order b_order " +
            "\n              FROM tsec_cvd_ctg_view_detail, " +
            "\n                   tctg_agn_attr_group_node, " +
            "\n                   tctg_noh_node_hierarchy " + 
            "\n             WHERE cvd_view_id = " + iViewId +
            "\n               AND cvd_sub_view = " + iSubViewId +
            "\n               AND cvd_attr_group_id = agn_attr_group_id " +
            "\n               AND agn_next_version_id = 999999999 " +
            "\n               AND agn_node_id = noh_child_node_id(+)" +
            "\n               AND agn_spec_id = noh_spec_id(+)" +
            "\n               AND noh_next_version_id(+) = 999999999 " +
            "\n          ORDER BY noh_order) b " +
            "\n     WHERE a_spec_id = b_spec_id " +
            "\n     ORDER BY a_order, a_spec_id, b_order ";
    } 

    /** PURPOSE:
     *  Populate Trigo WFL System Attribute Settings for the Workflow Step
     *  
     */
    public static final String ctgViewBuildHolderHashMapForWflStep(ArrayList alAttrGroupIds)
    {
        // Group ids become a comma list through StringUtils.getCommaSeperatedEntryIds before the
        // IN predicate is built. The hierarchy join is outer, so nodes without a hierarchy row
        // still appear with a null b_order.
        String strAttrGroupIds = StringUtils.getCommaSeperatedEntryIds(alAttrGroupIds);
        return
            "\n   SELECT agn_spec_id, " +
            "\n          agn_node_id, " +
            "\n          agn_attr_group_id, " +
            "\n          noh_order b_order " +
            "\n     FROM tctg_agn_attr_group_node, " +
            "\n          tctg_noh_node_hierarchy " + 
            "\n    WHERE " + DelimitedStringTools.fixInStatementMaxExpression("agn_attr_group_id in", strAttrGroupIds, false) +            
               "\n      AND agn_next_version_id = 999999999 " +
               "\n      AND agn_node_id = noh_child_node_id(+)" +
               "\n      AND noh_next_version_id(+) = 999999999 " +
            "\n ORDER BY agn_spec_id, noh_order ";
    }


    /** PURPOSE:
     *  Populate the tab order in each tab row, used for displaying item details tabs
     */
    public static final String ctgTabGetOrderedTabRowsMap(int iCompanyId, ArrayList alTabIds)
    {
        // Same two-level shape as ctgViewBuildHolderHashMapForView, keyed by tab ids: a ranks
        // specs by their smallest tpa_order, and b lists each tab's nodes with their hierarchy
        // order. The result is ordered by spec rank, then node order. Both inline views build the
        // same IN predicate from strTabIds.
        String strTabIds = StringUtils.getCommaSeperatedEntryIds(alTabIds);
        return
            "\n    SELECT b_tab_id, " +
            "\n           b_spec_id, " +
            "\n           b_node_id " +
            "\n      FROM (SELECT MIN(tpa_order) a_order, agn_spec_id a_spec_id " +
            "\n              FROM tctg_tpa_tabbed_pane_attr, " +
            "\n                   tctg_agn_attr_group_node " + 
            "\n             WHERE " + DelimitedStringTools.fixInStatementMaxExpression("tpa_tab_id in", strTabIds, false) +
            "\n               AND tpa_company_id = " + iCompanyId +
            "\n               AND tpa_attr_group_id = agn_attr_group_id " +
            "\n               AND agn_next_version_id = 999999999 " + 
            "\n          GROUP BY agn_spec_id) a, " +
            "\n           (SELECT agn_node_id b_node_id, " +
            "\n                   agn_spec_id b_spec_id, " +
            "\n                   tpa_tab_id b_tab_id, " +
            "\n                   noh_order b_order " +
            "\n              FROM tctg_tpa_tabbed_pane_attr, " +
            "\n                   tctg_agn_attr_group_node, " +
            "\n                   tctg_noh_node_hierarchy " + 
            "\n             WHERE " + DelimitedStringTools.fixInStatementMaxExpression("tpa_tab_id in", strTabIds, false) +
            "\n               AND tpa_company_id = " + iCompanyId +
            "\n               AND tpa_attr_group_id = agn_attr_group_id " +
            "\n               AND agn_next_version_id = 999999999 " +
            "\n               AND agn_node_id = noh_child_node_id(+)" +
            "\n               AND noh_next_version_id(+) = 999999999 " +
            "\n          ORDER BY noh_order) b " +
            "\n     WHERE a_spec_id = b_spec_id " +
            "\n     ORDER BY a_order, b_order ";
    }

 
    /**
     *  Populate Trigo object map
     */
    public static final String itemSelectionSetPopulateTrigoObjectMap ( int iCompanyId,
                                                                        String sDelimitedIds ) {
        // The version table is outer-joined, so selections without a version row appear with a
        // null VER_NAME. The catalog is an inner join, so a selection whose catalog row is missing
        // is not returned.
        return
            "\n SELECT SEL_SELECTION_ID, " +
            "\n        SEL_SELECTION_NAME, " +
            "\n        SEL_SELECTION_TYPE, " +
            "\n        CTG_NAME, " +
            "\n        VER_NAME, " +
            "\n        SEL_OBJECT_GROUP_ID, " +
            "\n        SEL_VERSION_ID, " +
            "\n        SEL_CATALOG_ID," +
            "\n        CTG_OBJECT_GROUP_ID " +
            "\n   FROM TCTG_SEL_SELECTION, TCTG_CTG_CATALOG, TCTG_VER_VERSION " +
            "\n  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("SEL_SELECTION_ID IN", sDelimitedIds, false) +
            "\n    AND SEL_COMPANY_ID = " + iCompanyId +
            "\n    AND SEL_CATALOG_ID = CTG_ID " +
            "\n    AND SEL_VERSION_ID = VER_ID ( + ) ";
    }   



    /**
     *  Searches visible selections by catalog name and version name
     */
    public static final String itemSelectionGetSearchQueryByCatalogName (int iCompanyId,
                                                                         String sSQLCondition) {
        // Builds a display value of catalog name followed by the version name in parentheses,
        // using Latest Version when no version row matches. It then filters on UPPER(VALUE)
        // followed by sSQLCondition, which must begin with an operator, for example LIKE 'SHOES%'.
        // Only selections whose hidden flag equals the db code of
        // SelectionTypeEnum.VISIBLESELECTION_ENUM are searched.
        return
            "\n SELECT ID " +
            "\n   FROM ( " + 
            "\n         SELECT DISTINCT SEL_SELECTION_ID AS ID, " +
            "\n                CTG_NAME || ' (' || NVL(VER_NAME, 'Latest Version') || ')' AS VALUE " +
            "\n           FROM TCTG_SEL_SELECTION, TCTG_CTG_CATALOG, TCTG_VER_VERSION " +
            "\n          WHERE SEL_COMPANY_ID = " + iCompanyId +
            "\n            AND SEL_HIDDEN_FLAG = '" + SelectionTypeEnum.VISIBLESELECTION_ENUM.db + "' " +                                   
            "\n            AND SEL_CATALOG_ID = CTG_ID " + 
            "\n            AND SEL_VERSION_ID = VER_ID ( + ) " +
            "\n        ) " +
            "\n  WHERE UPPER(VALUE) " + sSQLCondition;
    }

    /**
     * Copies every mapping of categoryId in tree catTreeId whose next version equals
     * currentNextVersionId over to newCategoryId. The copies get version newVersionId but keep the
     * same next version, and DISTINCT keeps one copy per mapping.
     */
    public static final String categoryToDBCloneCategorySetMappings(int newCategoryId, int newVersionId, 
            int companyId, int currentNextVersionId, int categoryId, int catTreeId)
    {
       
        // Insert mapping records for each item to / from the new category
        return "INSERT INTO tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id, \n" +
               "  icm_cat_tree_id, icm_category_id, icm_version_id, icm_next_version_id) \n" +
               " (SELECT DISTINCT icm_company_id, icm_catalog_id, icm_item_id, icm_cat_tree_id, \n " + newCategoryId + ", " + newVersionId + ", icm_next_version_id "
                + "\n FROM tctg_icm_item_category_map WHERE icm_company_id =  " + companyId + " AND "
                + " icm_next_version_id = " + currentNextVersionId + " AND  icm_category_id = "
                + categoryId + " AND icm_cat_tree_id = " + catTreeId + ")";
    }
    
    
    
    /**
     * Combines the query for category attributes inherited through item mappings
     * with the query for attributes inherited from category ancestors.
     */
    public static final String inheritanceEntryDataPopulatorGetCabQuery(
        String selectQuery, 
        String icmCab, 
        String chiCab){
        // Places selectQuery in front of two parenthesised queries joined by UNION ALL. The union
        // keeps duplicates, so rows present in both inputs appear twice.
        return        
        "\n" + selectQuery + " ( " +
        "\n        " + icmCab +
        "\n     ) UNION ALL (" +
        "\n        " + chiCab +
        "\n     )";        
    }
    
    /***
     * Method used to check whether  a category is a child of a category provided. 
     */
    public static final String getCountIsCategoryAncestorQuery(int chiParentId, int chiChild, int versionId){
        // Climbs from chiChild to its ancestors and counts the rows whose parent is chiParentId,
        // so a count above zero means chiParentId is an ancestor at versionId. For hierarchy 1 ->
        // 5 -> 9 and chiChild 9, parent 1 is reached at level 2 and the count is 1. The top WHERE
        // is applied after the climb, so the walk continues past rows that fail it.
        return        
        "\n SELECT count(1)  " + 
        "\n     FROM tctg_chi_category_hierarchy  " + 
        "\n    WHERE chi_parent_id = " + chiParentId +
        "\n      AND chi_next_version_id >= " + versionId +
        "\n      AND chi_version_id <=  " + versionId +
        "\n    START WITH (  " +
        "\n                 chi_child_id =  " + chiChild +
        "\n                 and chi_next_version_id >= " + versionId +
        "\n                 AND chi_version_id <=  " + versionId + " ) " +
        "\n  CONNECT BY chi_child_id = PRIOR chi_parent_id ";
    }
    
    /***
     * Method used to get specs referencing a given node
     */
    public static final String getReferencingSpecsQuery(int nodeId, int specId){
        // Groups, per other spec, the hierarchy rows with next version 999999999 and a lower
        // version whose child is a node of spec specId. The decode sum counts how many of those
        // rows have nodeId itself as the child, so a spec showing zero still references other
        // nodes of specId. Fragments are joined without newlines but start with spaces, which
        // keeps each AND separate.
        return "SELECT spc_name, spc_id,  sum(decode(noh_child_node_id," + nodeId + ",1,0))\n"+
        "  FROM tctg_noh_node_hierarchy, tctg_nod_node, tctg_spc_specification\n" +
        " WHERE nod_id = noh_child_node_id\n" +
        "   AND nod_spec_id = " + specId +
        "   AND nod_version_id < 999999999\n" +
        "   AND nod_next_version_id = 999999999\n" +
        "   AND noh_spec_id != " + specId +
        "   AND noh_version_id  < 999999999\n" +
        "   AND noh_next_version_id = 999999999\n" +
        "   AND noh_spec_id = spc_id\n" +
        "GROUP BY spc_id, spc_name";
    }
    
	/**
	 * Formats a date as an Oracle to_date expression.
	 */
	public static final String formatDate (AustinContext ctx, Date date) {
		// Produces the same to_date expression as the lower audit-log bound: the date goes through
		// addDateForJava and formatJava4DBDate and is parsed with DD-MON-RRRR HH24:MI:SS under the
		// AMERICAN date language.
		StringBuffer sb = new StringBuffer();
            sb.append ("to_date('");
        		sb.append (ctx.getDateContext ().formatJava4DBDate (
            ctx.getDateContext ().addDateForJava (date)));
            sb.append (
            "','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')");
      return sb.toString ();
    }
	
	public static final String getIdsForPrimaryKeysQuery(int containerID,
            List primaryKeys) {
        // Maps primary keys to category ids within one container, limited to rows with next
        // version 999999999. A key with no such row returns nothing, so the result can be shorter
        // than primaryKeys.
        return "\n SELECT cat_id, cat_primary_key \n" +
                "   FROM tctg_cat_category \n" +
                "  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("cat_primary_key in",
                                                                            primaryKeys, false) +
                "\n" +
                "    AND cat_next_version_id = 999999999\n" +
                "    AND cat_container_id = " + containerID;
    }


}
