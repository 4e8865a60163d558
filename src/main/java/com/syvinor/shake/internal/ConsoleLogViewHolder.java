/*
 * Pairs with ConsoleLogComponent: bind writes the component's message into the row's text view and
 * makes the whole row clickable so a tap runs the component's onPressed. The text view is looked
 * up once in the constructor; each later bind only replaces the text and the click listener.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.utils.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Shows one ConsoleLogComponent's content as text. setComponent must run before bind or getComponent.
 */
public final class ConsoleLogViewHolder extends BaseViewHolder {
    private final TextView contentView;
    public ConsoleLogComponent component;

    public ConsoleLogViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.shake_sdk_console_log_content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.shake_sdk_console_log_content)");
        this.contentView = (TextView) findViewById;
    }

    public final void setComponent(ConsoleLogComponent entry) {
        Intrinsics.checkNotNullParameter(entry, "<set-?>");
        this.component = entry;
    }

    public final ConsoleLogComponent getComponent() {
        ConsoleLogComponent entry = this.component;
        if (entry != null) {
            return entry;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    @Override
    public void bind() {
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The lambda calls getComponent when tapped, not when bound, so a component set after bind
        // is the one whose onPressed runs.
        ViewUtils.onClick(itemView, it -> {
            getComponent().getOnPressed().invoke();
            return Unit.INSTANCE;
        });
        // Only the message is written; the log level is not displayed by this holder.
        this.contentView.setText(getComponent().getMessage());
    }
}
