package common.util;

import java.util.ArrayList;

/**
 * A list of values of more than one type, such as ids (ints) and keys (Strings); each keeps its
 * own type, so that SQL text can be made of it with the right literal for each
 * (DelimitedStringTools).
 */
public class MultiTypeList {

    private final ArrayList m_values = new ArrayList();

    public void add(int value) {
        // Stored as an Integer, so DelimitedStringTools writes it unquoted as a Number.
        m_values.add(Integer.valueOf(value));
    }

    public void add(String value) {
        // Quoted later; a null String is kept and becomes NULL.
        m_values.add(value);
    }

    public int size() {
        return m_values.size();
    }

    /** An Integer or a String. */
    public Object get(int index) {
        return m_values.get(index);
    }
}
