/*
 * Exposes static entry points that forward catalog-tree, category-hierarchy and document-store
 * lookups to QueryExec, plus two helpers that bind timestamp parameters on a PreparedStatement.
 * Most methods either return rows or ids that QueryExec produces, or return an IQuery for the
 * caller to execute later; getDocStoreDirsInDirQ is the one wrapper that executes its IQuery
 * itself. Several wrappers take a version range once and bind it again at each position the
 * underlying query needs, so the order of arguments in those calls must match QueryExec exactly.
 * The class keeps no state, and the two statement setters return the statement they were given so
 * calls can be chained.
 */
package common.util;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.error.AustinException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Static wrappers around queries in QueryExec, plus helpers for setting
 * timestamp parameters on prepared statements.
 */
public class CallDebrisMethods {

   
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
    /**
     * Passes every argument to QueryExec in the same order and returns its rows unchanged, so any
     * checking of ids or flags happens in QueryExec.
     */
    public static String[][] getCcmByDstCtrId(AustinContext context, int _catentryId, int _sourceCatentryId, int _catgroupId,
                    int _version, int _type, int _brandId, int _df)
        throws AustinException {
        
        return QueryExec.getCcmByDstCtrId(context, _catentryId, _sourceCatentryId, _catgroupId, _version, _type, 
                        _brandId, _df);
        
    }


    
    /**
     * Accesses the internals of the chi table.
     * @param cid1 catgroup id on the top of hierarchy link. 
     * @param cid2 catgroup id on the lower of hierarchy links.
     * @param ver Version to establish transactional context
     * @param qt Query type
     */
    public static String[][] chiCheckParentChild(AustinContext context, int ctrId, int cid1, 
                    int cid2, int ver, int qt, int nextVer)
        throws AustinException {
        
        // Forwards ctrId ahead of the two catgroup ids and passes nextVer last, matching the
        // QueryExec signature position for position; swapping cid1 and cid2 here would swap which
        // id is treated as the upper link.
        return QueryExec.chiCheckParentChild(context, ctrId, cid1, cid2, ver, qt, nextVer);
    }
 
    
    /**
     * @param catgroup_id  id to item-category relation    
     * @param resultsUpperLimit max number of rows to be returned
     * @param qt Query type
     */
    public static String[][] getChiBelowCatId(AustinContext context, int ctrId, int catgroup_id, int obj_id, int objectType, 
                    int resultsUpperLimit, int qt, int cmpId, int ver, int nextVer)
        throws AustinException {

        // resultsUpperLimit is forwarded as is, with no clamping here, so a zero or negative limit
        // reaches QueryExec unchanged.
        return  QueryExec.getChiBelowCatId(context, ctrId, catgroup_id, obj_id, objectType, resultsUpperLimit, 
                        qt, cmpId, ver, nextVer);
    }    

    /**
     * Get directories and files in the document store rooted at a given file/folder.  The File/Folder
     * must meet the following conditions:
     * <ol>
     * <li>The file/folder must be the child of parentFolderId.
     * <li>The File/Folder must have the desginated string value attached as a property 
     * </ol>
     * 
     * @param store_id The store to examine.
     * @param parentFolderId tree structure marker for object.
     * @param prop_value The attached string on the property.
     */

    public static String[][] getDocStoreSubtreeWithAttrib(AustinContext context, int store_id, String prop_value, int parentFolderId, String mask) 

    throws AustinException {
        
        // prop_value comes before parentFolderId in both this signature and the QueryExec call, so
        // the string and int arguments cannot be silently swapped.
        return QueryExec.getDocStoreSubtreeWithAttrib(context, store_id, prop_value, parentFolderId, mask);  
        
    }

    /**
     * Gets the doc store dirs in a dir that match the dir name
     * @param dirName This is name of directory being QBEd
     */
    public static String[] getDocStoreDirsInDirQ(AustinContext context, String dirName, 
                    int parentDirId, String mask) 
        throws AustinException {
        
        // Stays null only when execute itself returns null, because any failure throws before the
        // assignment.
        String[] retval = null;
        
        try {
            // Builds the IQuery and runs it at once with the shared String1DProcessor instance,
            // which yields a one-dimensional result; the cast to String[] fails at runtime if the
            // processor returns anything else, and that failure is caught below.
            retval = (String[])QueryExec.getDocStoreDirsInDirQ(context, dirName, parentDirId, mask)
                .execute(String1DProcessor.inst());
        } 
        
        catch (Exception ex) {
            // Catching Exception rather than only SQLException also turns runtime failures such as
            // a failed cast into AustinException, so callers deal with a single checked type.
            throw new AustinException(ex);
        }        
        
        return retval;
    }
    
    /**
     * @param parentFolderId  repository identification for parent folder container
     * @param mask privilege mask
     */
    public static String[][] getDocStoreFilesInDirWithPriv(AustinContext context, int parentFolderId, String mask, String MULTI_STORE) 
         throws AustinException {
        
        // MULTI_STORE is handed to QueryExec unchanged as the last argument; this wrapper adds no
        // defaulting for a null mask or flag.
        return QueryExec.getDocStoreFilesInDirWithPriv(context, parentFolderId, mask, MULTI_STORE);    
        
    }

   
    /**
     * Binds a null Timestamp at the 1-based parameter index col and returns the same statement, so
     * it can be chained with setStmtDate; a bad index or closed statement surfaces as
     * AustinException.
     */
    public static PreparedStatement setNullDate (PreparedStatement _ipStmt, int col) throws AustinException {        
        try {
           _ipStmt.setTimestamp( col,  null);
           
        } catch (SQLException se) {
            throw new AustinException("SQL Exception in CallDebrisMethods::setNullDate", se);
        }
        return _ipStmt;
}


    /**
     * millisDate counts milliseconds since the epoch, as the Timestamp(long) constructor expects;
     * 0 binds the epoch itself, 1500 binds one and a half seconds after it, and negative values
     * fall before it.
     */
    public static PreparedStatement setStmtDate (PreparedStatement _ipStmt, int col, long millisDate) throws AustinException {

           try {
               // A new Timestamp is built for every call, so the statement never shares a mutable
               // Timestamp with the caller.
               _ipStmt.setTimestamp( col,  new Timestamp(millisDate) );
           } catch (SQLException se) {
                throw new AustinException("SQL Exception in CallDebrisMethods::setStmtDate", se);
            }
            return _ipStmt;
    }
    
    /******************************************************************************************************************************************
     * BEGIN QUERY PROCESSOR GETTERS MED
     *****************************************************************************************************************************************/   

    public static IQuery getCatalogCategoryItemIdsWithOrderingQ (AustinContext context, 
                     int storeId, int catId, int vid, int ver, int type, int brand, int ctgId, int ctgVersion,
                     String ORDERBY, int offset, int limit)
             throws AustinException {
    
        // offset and limit are forwarded untouched; paging and the ORDERBY string are applied
        // inside QueryExec.
        return QueryExec.getCatalogCategoryItemIdsWithOrderingQ(context, storeId, catId, vid, 
                ver, type, brand, ctgId, ctgVersion,  ORDERBY, offset, limit);
    }
    
    
    /**********
     * Gets the fruitful children of a category.
     ***/
    public static IQuery getCatalogCategoryFruitfulChildrenQ (AustinContext context, int storeId, int catId, int vid, 
          int brandId, int usage_code, int child_version, int parent_version, int parentId, 
          int parentVersion, int currdate, int nextVersion, int product_type, 
          int catentry_version, int itemCatVersion)
          throws AustinException { 
        
        // Fourteen ints are passed straight through in declaration order, so adding or reordering
        // a parameter here must match QueryExec exactly.
        return QueryExec.getCatalogCategoryFruitfulChildrenQ(context, storeId, catId, vid, brandId, 
                        usage_code, child_version, parent_version, parentId, 
                        parentVersion, currdate, nextVersion, product_type, 
                        catentry_version, itemCatVersion);

    }

    
    public static IQuery getCatalogCategoryFruitfulChildrenWithOrderingQ (AustinContext context, 
                    int storeId, int ctgId, int verId, int brand, int u_code, int kidVer,
                    int parVer, int parId, int parVersion, int currDate, int fqyNextAmt, int pah, int entryVer, int itemCatPar,
                    int childVer, int b2, int b3, int catId, String ORDERBY, int offset, int limit)
                    throws AustinException {
        
        // Pure pass-through of twenty ints plus ordering and paging values, in the same order as
        // declared.
        return QueryExec.getCatalogCategoryFruitfulChildrenWithOrderingQ(context, storeId, ctgId, verId, 
                                                           brand, u_code, kidVer, parVer, parId, 
                                                    parVersion, currDate, fqyNextAmt, pah, entryVer, itemCatPar,
                                                    childVer, b2, b3, catId, ORDERBY, offset, limit);

    }
    
    public static IQuery getCatalogCategoryChildrenWithOrderingQ (AustinContext context,  int storeId, int ctgId, int verId,
            int brand, int u_code, int kidVer, int parVer, int parId, 
            String ORDERBY, int offset, int limit)
            throws AustinException {
        
        // Same shape as the fruitful variant but with fewer version arguments; ORDERBY, offset and
        // limit come last in both.
        return QueryExec.getCatalogCategoryChildrenWithOrderingQ(context,  storeId, ctgId, verId,
                brand, u_code, kidVer, parVer, parId, ORDERBY, offset, limit);

    
    }
    
    
    /**
     * @param compid The store id
     */
    public static int[] getDescendentCatIds(AustinContext context,  int compid, int catid, int ctrId, int version, 
            int catType, int catVer, int parCat, int parId, int ver)
        throws AustinException {
        // Returns ids directly rather than an IQuery, so the caller gets the finished array
        // instead of a query to execute.
        return QueryExec.getDescendentCatIds(context,  compid, catid, ctrId, version, 
                        catType, catVer, parCat, parId, ver); 
    }
 
  
    // The version range is bound once for each part of the query.
    public static IQuery treeExplorerGetItemsInCategoryWithOrderingQ(AustinContext context,  int verId, 
            int nextVerId, int ctgId, int ctrId, int catParentId, int ordId, String ordType)
            throws AustinException {

        // The verId and nextVerId pair is bound three times, as the second and third, seventh and
        // eighth, and eleventh and twelfth arguments, one pair for each part of the query;
        // dropping one pair shifts every later argument.
        return QueryExec.treeExplorerGetItemsInCategoryWithOrderingQ(context,  verId, nextVerId,  
                ctgId, ctrId, catParentId, verId, nextVerId, ordId, ordType, 
                verId, nextVerId);

    }
      
    public static String[][] treeExplorerGetItemsInCategoryWithOrdering(AustinContext context,  
                                            int verId, int nextVerId, int ctgId, int ctrId, 
                                            int catParentId, int ordId, String ordType)
            throws AustinException {

        // Uses exactly the same argument layout as the IQuery variant above but returns the rows
        // instead of a query object.
        return QueryExec.treeExplorerGetItemsInCategoryWithOrdering(context,  verId, nextVerId,  
                ctgId, ctrId, catParentId, verId, nextVerId, ordId, ordType, 
                verId, nextVerId);

    }
    
    // The version range is bound once for each part of the query.
    public static IQuery treeExplorerExpandNodeWithOrderingQ(AustinContext context,
            int ctgId, int verId, int nextVerId, int ctrId, int catParentId, int ordId, String ordType) throws AustinException {
            
            // Repeats the verId and nextVerId pair five times and ctrId twice, so the caller
            // supplies each value once while the query receives it at every bind position.
            return QueryExec.treeExplorerExpandNodeWithOrderingQ(context,  ctgId, verId,  nextVerId, 
                    verId,  nextVerId,  ctrId,  catParentId,
                    verId,  nextVerId,  ctrId, verId,  nextVerId, ordId,  ordType,
                    verId,  nextVerId) ;

    }


    public static String[][] treeExplorerExpandNodeWithOrdering(AustinContext context,  
                                int ctgId, int verId, int nextVerId, int ctrId, 
                                int catParentId, int ordId, String ordType)
                    throws AustinException {

        // Same sixteen-argument layout as the IQuery variant above, returning rows; the two
        // methods must be changed together to stay aligned.
        return QueryExec.treeExplorerExpandNodeWithOrdering(context,  ctgId, verId,  nextVerId, 
                verId,  nextVerId,  ctrId,  catParentId,
                verId,  nextVerId,  ctrId, verId,  nextVerId, ordId,  ordType,
                verId,  nextVerId);

    }
  
    public static IQuery treeExplorerFruitfullyExpandNodeQ(AustinContext context, 
                                                        int ver, int nextVer, int ctgVer, int ctrId, 
                                                        int brandId, int useageCode, int catEntVer,
                                                        int itemsVer, int returnNumber,
                                                        int catParId, int currDate, int fqyNextAmt, int pah, int fcVer, int b1, int b2, int b3,
                                                        int b4, int b5, int catentryVer, int itemCatPar, int ver2)
    throws AustinException {
        
        // Forwards twenty-two ints in declaration order with no repetition, unlike the
        // tree-explorer ordering wrappers.
        return QueryExec.treeExplorerFruitfullyExpandNodeQ(context, ver,  nextVer,  ctgVer, 
                        ctrId, brandId,  useageCode,  catEntVer,  itemsVer,  returnNumber,
                        catParId,  currDate, fqyNextAmt,  pah,  fcVer,  b1,  b2,  b3, b4,  b5,  catentryVer,  itemCatPar, ver2);
    }
    
    
    public static IQuery treeExplorerFruitfullyExpandNodeWithOrderingQ(AustinContext context, 
                    int verId, int nextVer, int ctgVer, int ctrId, int brandId, int useageCode, int catEntVer,
                    int itemsVer, int store_id, int catParId, int currDate, int fqyNextAmt, int pah, int fcVer, int b4,
                    int b5, int b6, int b7, int b8, int catentryVer, int itemCatPar, int ver2,
                    int acVer, String ORDERBY, int offset, int limit)
            throws AustinException {

            // Pure pass-through of all twenty-six arguments; ORDERBY, offset and limit again close
            // the list.
            return QueryExec.treeExplorerFruitfullyExpandNodeWithOrderingQ(context, verId, nextVer, 
                    ctgVer, ctrId, brandId, useageCode, catEntVer,
                    itemsVer, store_id, catParId,  currDate, fqyNextAmt, pah, fcVer,  b4,
                    b5,  b6,  b7,  b8, catentryVer, itemCatPar, ver2,
                    acVer, ORDERBY, offset, limit);

        }
    

     
    public static IQuery getSelfAndParentCategoryIdsQ( AustinContext context, int categoryId, int version, int partId, 
                  int parVer, int brandId, int pah, int parPar, int parParVer) 
        throws AustinException {
        
        // Forwards the category, its parent and grandparent ids with their versions in declaration
        // order.
        return QueryExec.getSelfAndParentCategoryIdsQ(context, categoryId, version, partId, 
                        parVer, brandId, pah, parPar, parParVer);
    }

    /**
     * Used to get the categories that have associated data items in the inheritance table
     */
    public final static IQuery getCategoriesInheritingDataForNodeQ(AustinContext context, int cmpId, int ctrId, int catId, int versionId) {
        // versionId is bound four times, as both ends of two version ranges, and cmpId and ctrId
        // twice each, so one value per concept fills nine parameters; this method declares no
        // checked exception, so the QueryExec call cannot throw one.
        return QueryExec.getCategoriesInheritingDataForNodeQ(context, cmpId, ctrId, versionId, versionId, cmpId, 
                        ctrId, catId, versionId, versionId);
    }


    /*****
     * Returns the parent categories of the passed category together with their level in the tree.
     */
    public final static IQuery getParentCategoriesWithLevelQ(AustinContext context, int version, int ctrId, int categoryId) {
        // version fills both ends of the range, restricting the lookup to that single version.
        return QueryExec.getParentCategoriesWithLevelQ(context, version, version, ctrId, categoryId);
    }
    /*****
     * This getter gets all descendant cat ids from a given store, category and version
     */
    public static final IQuery getDescendentCatIdsQ (AustinContext context, int compid, 
            int ctrId, int catid, int obj_version) {
        // Follows the same nine-argument pattern as getCategoriesInheritingDataForNodeQ, with
        // catid in place of catId and obj_version bound four times.
        return QueryExec.getDescendentCatIdsQ (context, compid, ctrId, obj_version , obj_version, compid, ctrId, catid, 
                obj_version, obj_version);
    }
     
   
    /******************************************************************************************************************************************
     * END QUERY PROCESSOR GETTERS MED
     *****************************************************************************************************************************************/   

    
}
