package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.utils.ViewClickUtils;

import hk.Intrinsics;
import tj.Unit;

/**
 * Shows one ConsoleLogEntry's content as text. setComponent must run before bind or getComponent.
 */
public final class ConsoleLogViewHolder extends BaseViewHolder {
    private final TextView contentView;
    public ConsoleLogEntry component;

    public ConsoleLogViewHolder(View itemView) {
        super(itemView);
        Intrinsics.f(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.shake_sdk_console_log_content);
        Intrinsics.e(findViewById, "itemView.findViewById(R.id.shake_sdk_console_log_content)");
        this.contentView = (TextView) findViewById;
    }

    public final void setComponent(ConsoleLogEntry entry) {
        Intrinsics.f(entry, "<set-?>");
        this.component = entry;
    }

    /**
     * If read before setComponent, this ends in an exception instead of returning null.
     */
    public final ConsoleLogEntry getComponent() {
        ConsoleLogEntry entry = this.component;
        if (entry != null) {
            return entry;
        }
        Intrinsics.m("component");
        throw null;
    }

    @Override
    public void bind() {
        View itemView = this.itemView;
        Intrinsics.e(itemView, "itemView");
        // The component is looked up when the row is tapped, so the tap acts on the entry set at
        // that moment, not the one set at bind time.
        ViewClickUtils.setOnClick(itemView, it -> {
            getComponent().getOnPressed().invoke();
            return Unit.INSTANCE;
        });
        this.contentView.setText(getComponent().getContent());
    }
}
