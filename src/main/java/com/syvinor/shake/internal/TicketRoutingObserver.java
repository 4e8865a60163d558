/*
 * Relays LiveData values to static fragment handlers chosen by the kind fixed at construction: 0
 * passes an i_2 value to ActivityHistoryFragment.onPairChanged, 1 passes a String to
 * HomeFragment.onTextChanged, and any other kind passes a Boolean to NewTicketFragment.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import com.syvinor.shake.ui.base.BaseFragment;

import tj.i_2;

public final class TicketRoutingObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    public TicketRoutingObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    // kind selects which fragment callback receives the observed value
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BaseFragment baseFragment = this.target;
        // Target and value are both cast inside the branch, so a kind paired with the wrong
        // fragment or value type throws ClassCastException when the first value arrives.
        switch (i) {
            case 0:
                ActivityHistoryFragment.onPairChanged((ActivityHistoryFragment) baseFragment, (i_2) obj);
                return;
            case 1:
                HomeFragment.onTextChanged((HomeFragment) baseFragment, (String) obj);
                return;
            default:
                NewTicketFragment.onTicketRoutingChanged((NewTicketFragment) baseFragment, (Boolean) obj);
                return;
        }
    }
}
