/*
 * Relays values from an androidx.lifecycle LiveData to static handlers on three fragments, with
 * one instance per fragment and handler. The kind given at construction picks the route: 0 sends a
 * File to ActivityHistoryFragment, 1 sends a Boolean to HomeFragment, and any other value sends a
 * Boolean to NewTicketFragment.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import com.syvinor.shake.ui.base.BaseFragment;

import java.io.File;

public final class AttachmentRoutingObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    public AttachmentRoutingObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    // kind selects which fragment callback receives the observed value
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BaseFragment baseFragment = this.target;
        // Both the fragment cast and the value cast depend on kind, so pairing a kind with the
        // wrong fragment or value type fails with ClassCastException on the first change.
        switch (i) {
            case 0:
                ActivityHistoryFragment.onFileChanged((ActivityHistoryFragment) baseFragment, (File) obj);
                return;
            case 1:
                HomeFragment.onAttachmentRoutingChanged((HomeFragment) baseFragment, (Boolean) obj);
                return;
            default:
                NewTicketFragment.onAttachmentRoutingChanged((NewTicketFragment) baseFragment, (Boolean) obj);
                return;
        }
    }
}
