-- Stand-in, for the H2 database only (it stands in for the Oracle server; see README).
-- Defines the Oracle functions that the data-access SQL uses and H2 lacks, then loads the schema.
-- Every new connection runs it (etc/common.properties, db_url INIT), so each statement may repeat.

-- Oracle's empty_blob() makes a LOB locator that content is later streamed into. H2 has no LOB
-- locators, so here the new row's blob column stays NULL; streaming content needs Oracle.
CREATE ALIAS IF NOT EXISTS EMPTY_BLOB AS $$ java.sql.Blob emptyBlob() { return null; } $$;

-- Oracle lets VALUE name a column alias (SQLConstJava writes AS value); to H2 it is a keyword.
SET NON_KEYWORDS VALUE;

RUNSCRIPT FROM 'classpath:schema.sql';
