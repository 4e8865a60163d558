/*
 * Compares two Ranked objects exactly as OrderComparator does, by the sign of their rank value
 * difference.
 */
package app.sort;

import util.CollectionUtils;

import java.util.Comparator;

import model.Ranked;

public final class RankComparator implements Comparator
{
    @Override
    public final int compare(Object o, Object o1)
    {
        Ranked left = (Ranked) o;
        Ranked right = (Ranked) o1;
        return CollectionUtils.sign(left.getRank().value - right.getRank().value);
    }
}
