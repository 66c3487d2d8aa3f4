/*
 * Describes the tdoc_sta_staging_area table, whose primary key is company id plus name, and maps
 * its rows to GenDocStaStagingArea objects. A static initializer fills the shared column,
 * table-statement and index maps that the IGenDBTable getters read. Query results pass through the
 * single inst() processor, where process loops over the rows and processRecord converts each one,
 * replacing SQL NULLs with defaults. Rows are written either by insert, which does not bind the
 * id, or by insertAll, which writes an id supplied by the caller, such as one obtained from
 * getSequence beforehand.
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

public class GenDocStaStagingAreaTable implements IRsProcessor, IGenDBTable {

	// Logger
	private static Logger logger = Logger.getLogger(GenDocStaStagingAreaTable.class.getName());

	//
	// Index definition
	//
	public static HashMap indexes = new HashMap ();
	public static ArrayList indexList = new ArrayList ();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	static {
		HashMap info = null;
		HashMap indexStructure = null;

		indexStructure = new HashMap ();
		indexStructure.put ("TYPE", "PRIMARY_KEY");
			// The primary key is dropped and added through ALTER TABLE on the constraint rather
			// than through an index statement.
			indexStructure.put ("DROP_STMT", "alter table tdoc_sta_staging_area drop \n     constraint sta_0_pk;");
			indexStructure.put ("CREATE_STMT", "alter table tdoc_sta_staging_area add \n     constraint sta_0_pk\n         primary key (sta_cmp_id, sta_name);");
		
		// indexInfo is filled before the column list; the only requirement is that its key matches
		// the STA_0_PK entries added to indexes and indexList below.
		indexInfo.put ("STA_0_PK", indexStructure);
		//
		// Table columns
		//
		info = new HashMap ();
		info.put ("NAME", "sta_cmp_id");
		info.put ("TYPE", "number");
		info.put ("LENGTH", "9, 0");
		tableColumns.add (info);
		info = new HashMap ();
		info.put ("NAME", "sta_id");
		info.put ("TYPE", "number");
		info.put ("LENGTH", "9, 0");
		tableColumns.add (info);
		info = new HashMap ();
		info.put ("NAME", "sta_name");
		info.put ("TYPE", "varchar2");
		info.put ("LENGTH", "1000");
		tableColumns.add (info);

		tableInfo.put ("DROP_STMT", "\n drop table tdoc_sta_staging_area cascade constraints;");
		// sta_cmp_id and sta_name are not null and together form sta_0_pk, so a second row with
		// the same company and name is rejected by the database; sta_id may be null.
		tableInfo.put ("CREATE_STMT", "\n create table tdoc_sta_staging_area\n ( \n     sta_cmp_id                    number(9, 0) not null,\n     sta_id                        number(9, 0),\n     sta_name                      varchar2(1000) not null,\n     constraint sta_0_pk\n         primary key (sta_cmp_id, sta_name)\n ) {0};\n \n ");
		tableInfo.put ("SYNONYM_STMT", "\n drop synonym sta;\n create synonym sta for tdoc_sta_staging_area;\n \n ");

		//
		// All Indexes
		//
		ArrayList indexColumns;

		// PRIMARY_KEY sta_0_pk
		indexColumns = new ArrayList ();
		indexColumns.add ("STA_CMP_ID");
		indexColumns.add ("STA_NAME");
	
		indexes.put ("STA_0_PK", indexColumns);
		indexList.add ("STA_0_PK");
	}

	//
	// IGenDBTable implementation
	//

	public String getTableName () {
		return "tdoc_sta_staging_area";
	}
	public ArrayList getColumns () {
		return tableColumns;
	}
	public HashMap getIndexes () {
		return indexes;
	}
	public ArrayList getIndexList () {
		return indexList;
	}
	public String getIndexType (String indexName) {
		HashMap indexStructure = (HashMap) indexInfo.get (indexName);
		if (null != indexStructure) {
			return (String) indexStructure.get ("TYPE");
		}
		return null;
	}
	public boolean isIndexUnique (String indexName) {
		String type = getIndexType (indexName);
		// A PRIMARY_KEY type is neither UNIQUE_INDEX nor UNIQUE_KEY, so isIndexUnique("STA_0_PK")
		// returns false, as does an unknown name.
		return "UNIQUE_INDEX".equals (type) || "UNIQUE_KEY".equals (type);
	}
	public ArrayList getIndexColumns (String indexName) {
		// Keys are upper-case and case-sensitive; only "STA_0_PK" returns a list, and that list is
		// the shared one.
		return (ArrayList) getIndexes ().get (indexName);
	}
	public String getDropSql () {
		if (null != tableInfo) {
			return (String) tableInfo.get ("DROP_STMT");
		}
		return null;
	}
	public String getCreateSql () {
		if (null != tableInfo) {
			return (String) tableInfo.get ("CREATE_STMT");
		}
		return null;
	}
	public String getSynonymSql () {
		if (null != tableInfo) {
			return (String) tableInfo.get ("SYNONYM_STMT");
		}
		return null;
	}
	public String getIndexDropSql (String indexName) {
		HashMap indexStructure = (HashMap) indexInfo.get (indexName);
		if (null != indexStructure) {
			return (String) indexStructure.get ("DROP_STMT");
		}
		return null;
	}
	public String getIndexCreateSql (String indexName) {
		HashMap indexStructure = (HashMap) indexInfo.get (indexName);
		if (null != indexStructure) {
			return (String) indexStructure.get ("CREATE_STMT");
		}
		return null;
	}

	//
	// Constructors
	//
	private Object[] _arrayTypeObj = GenDocStaStagingArea.EMPTY_ARRAY;

	public GenDocStaStagingAreaTable () {

	}

	//
	// GenDocStaStagingAreaTable Inst
	//
	private static GenDocStaStagingAreaTable _inst = new GenDocStaStagingAreaTable ();
	public static IRsProcessor inst () {
		return _inst;
	}

	//
	// Default value
	//
	public static int CMP_ID_DEFAULT_VALUE = -1;
	public static int ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";

	//
	// IRsProcessor implementation
	//

	public Object process (AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList results = new ArrayList ();
		GenDocStaStagingArea	rowValue = null;
		int i = 0;
		ctx.getPerfLog ().beginIteration ("RsProcessor::ReadingResultSet");
		for (; rs.next ();) {
			i++;
			if ((rowValue = processRecord (ctx, rs)) != null) {
				results.add (rowValue);
			}
		}
		// The typed empty array sets the runtime type of the result, which the casts in
		// execDynQuery and getByCmpId depend on; no rows give an empty array.
		Object res = results.toArray (_arrayTypeObj);
		ctx.getPerfLog ().endIteration ("RsProcessor::ReadingResultSet");

		return res;
	}

	public static GenDocStaStagingArea processRecord (AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		int intVal;
		String strVal;
		GenDocStaStagingArea rowValue = new GenDocStaStagingArea (
			(0 != (intVal = rs.getInt (1))) ? intVal : (rs.wasNull () ? CMP_ID_DEFAULT_VALUE : intVal),
			(0 != (intVal = rs.getInt (2))) ? intVal : (rs.wasNull () ? ID_DEFAULT_VALUE : intVal),
			((null != (strVal = rs.getString (3))) ? strVal : NAME_DEFAULT_VALUE)
		);
		return rowValue;
	}

	//
	// Run a dynamic query against the table
	//
	public static GenDocStaStagingArea[] execDynQuery (AustinContext ctx, String query) throws AustinException {
		// The text runs unparameterised, and its select list must match the positional order read
		// by processRecord.
		return (GenDocStaStagingArea[]) ctx.getDBContext ().newQuery (query).execute (inst ());
	}

	///
	// Insert a 'GenDocStaStagingArea' object [tdoc_sta_staging_area] in the database.
	// @param ctx Austin context
	// @param argVal
	//	Object to insert
	// @return Number of rows inserted
	//
	public static int insert (AustinContext ctx, GenDocStaStagingArea argVal) throws AustinException {
		GenDocStaStagingArea value = argVal;
		String error = "Failed to insert 'GenDocStaStagingArea' object.";
		// The id held in value is not bound here; insertAll is the variant that passes it.
		int aiParams[] = { value.getCmpId () };
		String asParams[] = { value.getName () };
		int resUpd = 0;
		resUpd = ctx.getDBContext ().executeUpdate (QueryXML.GEN_DOC_STA_STAGING_AREA_INSERT, aiParams, asParams, error);
		if (0 == resUpd) {
			throw new AustinException (error);
		}

		return resUpd;
	}

	//
	// Insert a GenDocStaStagingArea including its id.
	//
	public static int insertAll (AustinContext ctx, GenDocStaStagingArea argVal) throws AustinException {
		String error = "Failed to insert 'GenDocStaStagingArea' object using insertAll().";
		GenDocStaStagingArea value = argVal;
		// Binds cmpId and id as ints and name as the single string, in that order.
		int aiParams[] = { value.getCmpId (), 
		 value.getId () };
		String asParams[] = { value.getName () };
		int resUpd = 0;
		resUpd = ctx.getDBContext ().executeUpdate (QueryXML.GEN_DOC_STA_STAGING_AREA_INSERTALL, aiParams, asParams, error);
		// As in insert, a zero count is raised as an AustinException.
		if (0 == resUpd) throw new AustinException (error);

		return resUpd;
	}

	//
	// Get a new sequence value
	public static int getSequence (AustinContext ctx) throws AustinException {
		String error = "Failed to get sequence for 'GenDocStaStagingArea'";
		// No parameters are bound; Int1DProcessor collects the query result as an int array.
		IQuery q = ctx.getDBContext ().newQuery (QueryXML.GEN_DOC_STA_STAGING_AREA_GETSEQUENCE, null, null);
		q.setErrMsg (error);
		int res[] = (int[]) q.execute (Int1DProcessor.inst ());
		// Exactly one value must come back; zero or several values fail with the same error
		// message.
		if (res.length != 1) throw new AustinException (error);
		return res [0];
	}

	///
	// Get the records given company id.
	// @param ctx Austin context
	// @param cmpId
	//	Company ID
	// @return 
	// List of value objects
	//
	public static GenDocStaStagingArea[] getByCmpId (AustinContext ctx, int cmpId) throws AustinException {
		int aiParams[] = { cmpId };
		String asParams[] = null;
		String error = "Failed to execute 'getByCmpId' on 'GenDocStaStagingArea'.";
		IQuery q = ctx.getDBContext ().newQuery (QueryXML.GEN_DOC_STA_STAGING_AREA_GETBYCMPID, aiParams, asParams);
		q.setErrMsg (error);
		// Returns every row for the company, which may be an empty array.
		GenDocStaStagingArea[] res = (GenDocStaStagingArea[]) q.execute (inst ());
		return res;
	}
}
