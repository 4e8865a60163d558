/*
 * Compares two Ranked objects through the sign of their rank value difference.
 */
package app.sort;

import util.CollectionUtils;

import java.util.Comparator;

import model.Ranked;

public final class OrderComparator implements Comparator
{
	@Override
	public final int compare(Object os, Object os1)
	{
		// Non-Ranked arguments throw ClassCastException here.
		Ranked left = (Ranked) os;
		Ranked right = (Ranked) os1;
		return CollectionUtils.sign(left.getRank().value - right.getRank().value);
	}
}
