package common.db;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description of a generated table: its columns, indexes and DDL. The statements hold {0} where
 * the storage clause goes.
 */
public interface IGenDBTable {

    String getTableName();

    ArrayList getColumns();

    HashMap getIndexes();

    ArrayList getIndexList();

    String getIndexType(String indexName);

    boolean isIndexUnique(String indexName);

    ArrayList getIndexColumns(String indexName);

    String getDropSql();

    /**
     * The statements returned here still hold {0}; the storage clause must replace it before they
     * run.
     */
    String getCreateSql();

    String getSynonymSql();

    String getIndexDropSql(String indexName);

    String getIndexCreateSql(String indexName);
}
