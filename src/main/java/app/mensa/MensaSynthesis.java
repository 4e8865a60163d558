/*
 * Holds no fields. equals returns true for any two MensaSynthesis instances, because both of its
 * comparisons are between nulls. toString always returns the same text, with null for encodedInfo
 * and signature.
 */
package app.mensa;

import java.util.Objects;

public final class MensaSynthesis {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MensaSynthesis)) return false;
        MensaSynthesis other = (MensaSynthesis) o;
        other.getClass();
        if (!Objects.equals(null, null)) return false;
        other.getClass();
        if (!Objects.equals(null, null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MensaSynthesis(encodedInfo=");
        sb.append((String) null);
        sb.append(", signature=");
        return sb.append((Object) null).append(')').toString();
    }
}
