/*
 * A code and name pair whose equality and hash depend only on code, while sorting and toString use
 * name. find and copyCodes look up entries by code.
 */
package co.melmevo.model;

import android.support.annotation.NonNull;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Code implements Comparable<Code> {
    public String code;
    public String name;

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int compareTo(@NonNull Code another) {
        // Sorts by name, so name must be non-null on both objects.
        return name.compareTo(another.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Code that = (Code) o;

        return !(code != null ? !code.equals(that.code) : that.code != null);

    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    /**
     * Returns the first entry with the given code, or null if there is none; codeCode must not be
     * null.
     */
    public static Code find(String codeCode, List<Code> codes) {
        for (Code code : codes) {
            if (codeCode.equals(code.code)) {
                return code;
            }
        }
        return null;
    }

    public void copy(Code another) {
        this.code = another.code;
        this.name = another.name;
    }

    /**
     * For each entry in into, finds the entry in from with the same code through equals and copies
     * its code and name over. Entries with no match keep their values.
     */
    public static void copyCodes(List<Code> from, List<Code> into) {
        for (Code entry : into) {
            int index = from.indexOf(entry);
            if (index != -1) {
                Code example = from.get(index);
                entry.copy(example);
            }
        }
    }
}
