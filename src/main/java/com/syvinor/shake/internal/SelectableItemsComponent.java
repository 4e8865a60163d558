/*
 * Describes a list row of file items plus the callbacks that react to them: dismissal, and
 * selection, removal, tap and long press of an item by index. setItems can replace the list while
 * the callbacks stay fixed; the fixed value 4 goes with the caller's integer and tag to
 * ChatListItem.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class SelectableItemsComponent extends ChatListItem {
    /**
     * The list is stored as given, not copied, so later changes to the caller's list show up here;
     * getItems returns the same list cast to List<FilesItem>.
     */
    private List<? extends FilesItem> items;
    private final Function0<Unit> onDismiss;
    private final Function1<Integer, Unit> onItemSelected;
    private final Function1<Integer, Unit> onItemRemoved;
    private final Function1<Integer, Unit> onItemTapped;
    private final Function1<Integer, Unit> onItemLongPressed;

    public SelectableItemsComponent(List<? extends FilesItem> items, Function0<Unit> onDismiss, Function1<? super Integer, Unit> onItemSelected, Function1<? super Integer, Unit> onItemRemoved, Function1<? super Integer, Unit> onItemTapped, Function1<? super Integer, Unit> onItemLongPressed, int i, String tag) {
        super(i, 4, tag);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.items = items;
        // The callbacks are not null-checked and may be null, so code calling them through the
        // getters must guard each call.
        this.onDismiss = onDismiss;
        this.onItemSelected = (Function1<Integer, Unit>) onItemSelected;
        this.onItemRemoved = (Function1<Integer, Unit>) onItemRemoved;
        this.onItemTapped = (Function1<Integer, Unit>) onItemTapped;
        this.onItemLongPressed = (Function1<Integer, Unit>) onItemLongPressed;
    }

    /**
     * Replacing the list only swaps the reference; nothing else in this class reacts to the
     * change.
     */
    public final void setItems(List<? extends FilesItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public final List<FilesItem> getItems() {
        return (List<FilesItem>) this.items;
    }

    public final Function0<Unit> getOnDismiss() {
        return this.onDismiss;
    }

    public final Function1<Integer, Unit> getOnItemTapped() {
        return this.onItemTapped;
    }

    public final Function1<Integer, Unit> getOnItemLongPressed() {
        return this.onItemLongPressed;
    }

    public final Function1<Integer, Unit> getOnItemSelected() {
        return this.onItemSelected;
    }

    public final Function1<Integer, Unit> getOnItemRemoved() {
        return this.onItemRemoved;
    }
}
