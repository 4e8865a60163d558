/*
 * Chat list holder for a system event. The caller sets component before bind, and bind shows the
 * item's text and makes a tap run its action.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.utils.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SystemEventViewHolder extends ChatListViewHolder {

    private final TextView contentView;
    public SystemEventItem component;

    public SystemEventViewHolder(View itemView) {
        super(itemView);

        View view = itemView.findViewById(R.id.shake_sdk_system_event_content);

        this.contentView = (TextView) view;
    }

    @Override
    public void bind() {
        View view = this.itemView;
        ViewUtils.onClick(
                view,
                new Function1() {
                    public final Object invoke(Object clicked) {
                        // The component is read when the tap happens, so the tap runs the action
                        // of whichever item is set at that time.
                        SystemEventViewHolder.this.getComponent().getOnPressed().invoke();
                        return Unit.INSTANCE;
                    }
                });
        this.contentView.setText(getComponent().getText());
    }

    /**
     * Reading component before setComponent throws Kotlin's uninitialized property exception, so
     * the throw null line is never reached.
     */
    public final SystemEventItem getComponent() {
        SystemEventItem current = this.component;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }

        return current;
    }

    public final void setComponent(SystemEventItem component) {
        this.component = component;
    }
}
