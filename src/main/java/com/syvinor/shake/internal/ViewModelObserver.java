/*
 * A single LiveData observer class that forwards each change to a fragment chosen by kind. Kind 0
 * sends a Pair to ActivityHistoryFragment, kind 1 sends a Boolean to ChatFragment, and any other
 * value sends a Boolean to NewTicketFragment.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import com.syvinor.shake.ui.base.BaseFragment;

import kotlin.Pair;

public final class ViewModelObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    public ViewModelObserver(BaseFragment target,
                            int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BaseFragment target = this.target;
        // target and the observed value must have the types that kind selects, or the casts throw
        // ClassCastException.
        switch (i) {
            case 0:
                com.syvinor.shake.internal.ActivityHistoryFragment.onDataChanged(
                        (com.syvinor.shake.internal.ActivityHistoryFragment) target, (Pair) obj);
                break;
            case 1:
                com.syvinor.shake.internal.ChatFragment.onFlagChanged(
                        (com.syvinor.shake.internal.ChatFragment) target, (Boolean) obj);
                break;
            default:
                com.syvinor.shake.internal.NewTicketFragment.onFlagChanged(
                        (com.syvinor.shake.internal.NewTicketFragment) target, (Boolean) obj);
        }
    }
}
