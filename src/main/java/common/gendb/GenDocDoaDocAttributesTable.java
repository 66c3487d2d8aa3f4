/*
 * Describes the tdoc_doa_doc_attributes table and maps its rows to GenDocDoaDocAttributes objects.
 * A static initializer fills shared column, table-statement and index maps once per class load,
 * and the IGenDBTable getters read from those maps. Queries run through the context's DB context,
 * with the single instance from inst() as the row processor. process walks the result set and
 * calls processRecord for each row, which turns SQL NULLs into the default constants. The static
 * insert, get and delete helpers bind int parameters and string parameters as two separate arrays.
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
import java.util.HashMap;

public class GenDocDoaDocAttributesTable implements IRsProcessor, IGenDBTable {

	// Logger
	private static Logger logger = Logger.getLogger(GenDocDoaDocAttributesTable.class.getName());

	//
	// Index definition
	//
	public static HashMap indexes = new HashMap ();
	/**
	 * indexes maps an upper-case index name to its column list, indexList keeps the names in
	 * declaration order, and indexInfo maps the same name to its TYPE, DROP_STMT and CREATE_STMT;
	 * all three must use identical keys for the index getters to agree.
	 */
	public static ArrayList indexList = new ArrayList ();
	/**
	 * Each column entry is a map with NAME, TYPE and LENGTH keys, kept in the same order as the
	 * table definition and as the positions read by processRecord.
	 */
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	static {
		HashMap info;

		//
		// Table columns
		//
		info = new HashMap ();
		info.put ("NAME", "doa_cmp_id");
		info.put ("TYPE", "number");
		info.put ("LENGTH", "9, 0");
		tableColumns.add (info);
		info = new HashMap ();
		info.put ("NAME", "doa_doc_id");
		info.put ("TYPE", "number");
		info.put ("LENGTH", "9, 0");
		tableColumns.add (info);
		info = new HashMap ();
		info.put ("NAME", "doa_name");
		info.put ("TYPE", "varchar2");
		info.put ("LENGTH", "128");
		tableColumns.add (info);
		info = new HashMap ();
		info.put ("NAME", "doa_value");
		info.put ("TYPE", "varchar2");
		info.put ("LENGTH", "3000");
		tableColumns.add (info);

		tableInfo.put ("DROP_STMT", "\n drop table tdoc_doa_doc_attributes cascade constraints;");
		// The {0} after the closing parenthesis is a placeholder that must be replaced before this
		// text is valid SQL; each index CREATE_STMT below carries the same placeholder.
		tableInfo.put ("CREATE_STMT", "\n create table tdoc_doa_doc_attributes\n ( \n     doa_cmp_id                    number(9, 0),\n     doa_doc_id                    number(9, 0),\n     doa_name                      varchar2(128),\n     doa_value                     varchar2(3000)\n ) {0};\n \n ");
		// Drops any existing doa synonym, then recreates doa as a short alias for the table.
		tableInfo.put ("SYNONYM_STMT", "\n drop synonym doa;\n create synonym doa for tdoc_doa_doc_attributes;\n \n ");

		//
		// All Indexes
		//
		ArrayList indexColumns;
		HashMap indexStructure;

		// NON_UNIQUE_INDEX idoc_doa_0
		indexColumns = new ArrayList ();
		indexStructure = new HashMap ();
		// Index column names are stored upper-case while the DDL uses lower-case; the order here
		// matches the column order in the CREATE_STMT for the same index.
		indexColumns.add ("DOA_DOC_ID");
		indexColumns.add ("DOA_CMP_ID");
	
		indexes.put ("IDOC_DOA_0", indexColumns);
		indexList.add ("IDOC_DOA_0");
		indexStructure.put ("TYPE", "NON_UNIQUE_INDEX");
			indexStructure.put ("DROP_STMT", "drop index idoc_doa_0;");
			indexStructure.put ("CREATE_STMT", "create index idoc_doa_0 on tdoc_doa_doc_attributes (\n         doa_doc_id,\n         doa_cmp_id\n )\n {0};");
	
		indexInfo.put ("IDOC_DOA_0", indexStructure);

		// NON_UNIQUE_INDEX idoc_doa_1
		indexColumns = new ArrayList ();
		indexStructure = new HashMap ();
		indexColumns.add ("DOA_NAME");
		indexColumns.add ("DOA_DOC_ID");
		indexColumns.add ("DOA_CMP_ID");
	
		indexes.put ("IDOC_DOA_1", indexColumns);
		indexList.add ("IDOC_DOA_1");
		indexStructure.put ("TYPE", "NON_UNIQUE_INDEX");
			indexStructure.put ("DROP_STMT", "drop index idoc_doa_1;");
			indexStructure.put ("CREATE_STMT", "create index idoc_doa_1 on tdoc_doa_doc_attributes (\n         doa_name,\n         doa_doc_id,\n         doa_cmp_id\n )\n {0};");
	
		indexInfo.put ("IDOC_DOA_1", indexStructure);

		// NON_UNIQUE_INDEX idoc_doa_2
		indexColumns = new ArrayList ();
		indexStructure = new HashMap ();
		indexColumns.add ("DOA_VALUE");
		indexColumns.add ("DOA_NAME");
	
		indexes.put ("IDOC_DOA_2", indexColumns);
		indexList.add ("IDOC_DOA_2");
		indexStructure.put ("TYPE", "NON_UNIQUE_INDEX");
			indexStructure.put ("DROP_STMT", "drop index idoc_doa_2;");
			indexStructure.put ("CREATE_STMT", "create index idoc_doa_2 on tdoc_doa_doc_attributes (\n         doa_value,\n         doa_name\n )\n {0};");
	
		indexInfo.put ("IDOC_DOA_2", indexStructure);

	}

	//
	// IGenDBTable implementation
	//

	public String getTableName () {
		return "tdoc_doa_doc_attributes";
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
		// The lookup uses an exact, case-sensitive key, so "idoc_doa_0" finds nothing and the
		// method returns null.
		HashMap indexStructure = (HashMap) indexInfo.get (indexName);
		if (null != indexStructure) {
			return (String) indexStructure.get ("TYPE");
		}
		return null;
	}
	public boolean isIndexUnique (String indexName) {
		String type = getIndexType (indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count as unique; all three indexes of this table are
		// NON_UNIQUE_INDEX, so every call here returns false, as does a call with an unknown name.
		return "UNIQUE_INDEX".equals (type) || "UNIQUE_KEY".equals (type);
	}
	public ArrayList getIndexColumns (String indexName) {
		// Returns the shared list itself, so a caller that changes it changes the definition for
		// every user of this class.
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
	private Object[] _arrayTypeObj = GenDocDoaDocAttributes.EMPTY_ARRAY;

	public GenDocDoaDocAttributesTable () {

	}

	//
	// GenDocDoaDocAttributesTable Inst
	//
	private static GenDocDoaDocAttributesTable _inst = new GenDocDoaDocAttributesTable ();
	/**
	 * Returns one shared instance; process keeps its per-call data in local variables and only
	 * reads _arrayTypeObj, so the same instance serves every query.
	 */
	public static IRsProcessor inst () {
		return _inst;
	}

	//
	// Default value
	//
	public static int CMP_ID_DEFAULT_VALUE = -1;
	/**
	 * These defaults replace SQL NULL in processRecord: a NULL id becomes -1 and a NULL string
	 * becomes the empty string. They are public and not final, so reassigning them affects every
	 * later read.
	 */
	public static int DOC_ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static String VALUE_DEFAULT_VALUE = "";

	//
	// IRsProcessor implementation
	//

	public Object process (AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList results = new ArrayList ();
		GenDocDoaDocAttributes	rowValue = null;
		int i = 0;
		// beginIteration and endIteration bracket the whole loop under one label, so the timing
		// covers both fetching rows and converting them.
		ctx.getPerfLog ().beginIteration ("RsProcessor::ReadingResultSet");
		for (; rs.next ();) {
			i++;
			// processRecord as written never returns null, so every row is added.
			if ((rowValue = processRecord (ctx, rs)) != null) {
				results.add (rowValue);
			}
		}
		// toArray fills a new array of the runtime type of _arrayTypeObj, which lets execDynQuery
		// and getById cast the result to GenDocDoaDocAttributes[]; an empty result set gives an
		// empty array, not null.
		Object res = results.toArray (_arrayTypeObj);
		ctx.getPerfLog ().endIteration ("RsProcessor::ReadingResultSet");

		return res;
	}

	public static GenDocDoaDocAttributes processRecord (AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		int intVal;
		String strVal;
		// getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a stored 0
		// stays 0, while NULL becomes -1. Columns are read by position 1 to 4, so the select list
		// must be cmp_id, doc_id, name, value in that order.
		GenDocDoaDocAttributes rowValue = new GenDocDoaDocAttributes (
			(0 != (intVal = rs.getInt (1))) ? intVal : (rs.wasNull () ? CMP_ID_DEFAULT_VALUE : intVal),
			(0 != (intVal = rs.getInt (2))) ? intVal : (rs.wasNull () ? DOC_ID_DEFAULT_VALUE : intVal),
			((null != (strVal = rs.getString (3))) ? strVal : NAME_DEFAULT_VALUE),
			((null != (strVal = rs.getString (4))) ? strVal : VALUE_DEFAULT_VALUE)
		);
		return rowValue;
	}

	//
	// Run a dynamic query against the table
	//
	public static GenDocDoaDocAttributes[] execDynQuery (AustinContext ctx, String query) throws AustinException {
		// The query text runs as given with no bound parameters, and its select list must follow
		// the column order processRecord expects.
		return (GenDocDoaDocAttributes[]) ctx.getDBContext ().newQuery (query).execute (inst ());
	}

	///
	// Insert a 'GenDocDoaDocAttributes' object [tdoc_doa_doc_attributes] in the database.
	// @param ctx Austin context
	// @param argVal
	//	Object to insert
	// @return Number of rows inserted
	//
	public static int insert (AustinContext ctx, GenDocDoaDocAttributes argVal) throws AustinException {
		GenDocDoaDocAttributes value = argVal;
		String error = "Failed to insert 'GenDocDoaDocAttributes' object.";
		// Ints and strings go in separate arrays, cmpId then docId and name then value, and their
		// order must match the placeholder order of the insert query.
		int aiParams[] = { value.getCmpId (), 
		 value.getDocId () };
		String asParams[] = { value.getName (), 
		 value.getValue () };
		int resUpd = 0;
		resUpd = ctx.getDBContext ().executeUpdate (QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_INSERT, aiParams, asParams, error);
		// A zero count becomes an AustinException carrying the same message that was passed to
		// executeUpdate.
		if (0 == resUpd) {
			throw new AustinException (error);
		}

		return resUpd;
	}

	///
	// Get the record given name.
	// @param ctx Austin context
	// @param cmpId
	//	Company ID
	// @param name
	//	'Name' of the document
	// @return 
	// Matching value object, or null if none
	//
	public static GenDocDoaDocAttributes getByIdName (AustinContext ctx, int cmpId, int docId, String name) throws AustinException {
		int aiParams[] = { cmpId, docId };
		String asParams[] = { name };
		String error = "Failed to execute 'getByIdName' on 'GenDocDoaDocAttributes'.";
		IQuery q = ctx.getDBContext ().newQuery (QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYIDNAME, aiParams, asParams);
		q.setErrMsg (error);
		GenDocDoaDocAttributes[] res = (GenDocDoaDocAttributes[]) q.execute (inst ());
		// The table has only non-unique indexes, so its DDL does not prevent duplicate company,
		// document and name rows; more than one match raises an exception rather than picking one,
		// and no match gives null.
		if (res.length > 1) throw new AustinException ("Too many values returned by GenDocDoaDocAttributes.getByIdName(...).");
		if (res.length == 1) return res [0];
		return null;
	}

	///
	// Get the records given id.
	// @param ctx Austin context
	// @param cmpId
	//	Company ID
	// @return 
	// List of value objects
	//
	public static GenDocDoaDocAttributes[] getById (AustinContext ctx, int cmpId, int docId) throws AustinException {
		int aiParams[] = { cmpId, docId };
		String asParams[] = null;
		String error = "Failed to execute 'getById' on 'GenDocDoaDocAttributes'.";
		IQuery q = ctx.getDBContext ().newQuery (QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYID, aiParams, asParams);
		q.setErrMsg (error);
		GenDocDoaDocAttributes[] res = (GenDocDoaDocAttributes[]) q.execute (inst ());
		return res;
	}

	///
	// Delete the records given id.
	// @param ctx Austin context
	// @param cmpId
	//	Company ID
	// @return 
	// Number of rows deleted
	//
	public static int delById (AustinContext ctx, int cmpId, int docId) throws AustinException {
		int aiParams[] = { cmpId, docId };
		String asParams[] = null;
		String error = "Failed to execute 'delById' on 'GenDocDoaDocAttributes'.";
		// The count is returned as is, including 0 when nothing matched, without throwing as
		// insert does.
		int resUpd = ctx.getDBContext ().executeUpdate (QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYID, aiParams, asParams, error);
		return resUpd;
	}

	///
	// Delete the records given name.
	// @param ctx Austin context
	// @param cmpId
	//	Company ID
	// @param name
	//	'Name' of the document
	// @return 
	// Number of rows deleted
	//
	public static int delByIdName (AustinContext ctx, int cmpId, int docId, String name) throws AustinException {
		int aiParams[] = { cmpId, docId };
		String asParams[] = { name };
		String error = "Failed to execute 'delByIdName' on 'GenDocDoaDocAttributes'.";
		// Like delById, a zero count is returned rather than raised.
		int resUpd = ctx.getDBContext ().executeUpdate (QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYIDNAME, aiParams, asParams, error);
		return resUpd;
	}
}
