package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;

/**
 * Gathers the entries (items or categories) under a parent of a category tree; SQLConstJava's
 * entryDataGatherer... methods build its SQL from InputData.
 */
public class EntryDataGatherer {

    /**
     * What to gather.
     */
    public static class InputData {
        public AustinContext ctx;
        /** Only entries of this selection, or all when null. */
        public ISelection selection;
        /** The category tree browsed. */
        public CategoryTree entryParentContainer;
        public int verId;
        /**
         * The catalog whose items are read. StaticSelectionBean narrows its hand-picked items to
         * this catalog, not to its own.
         */
        public int catalogIdForItemsUnderParentCategory;
        public int categoryTreeIdForChildrenUnderParentCategory;
        /** Only the items the user's access control groups let them see. */
        public boolean restrictWithSelectionACGs;
    }
}
