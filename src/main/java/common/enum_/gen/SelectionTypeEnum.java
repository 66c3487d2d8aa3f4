package common.enum_.gen;

/**
 * Whether a selection is shown to users; db is the value of its sel_hidden_flag column.
 */
public enum SelectionTypeEnum {

    /** A selection users see and search: not hidden. */
    VISIBLESELECTION_ENUM("N");

    /**
     * Compare rows against this string, not against the constant name.
     */
    public final String db;

    SelectionTypeEnum(String db) {
        this.db = db;
    }
}
