/*
 * Renders an InputErrorComponent as one line of text in the error color: the constructor finds the
 * text view and colors it once, and bind sets its text and visibility from the component stored
 * through setComponent.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class InputErrorViewHolder extends BaseViewHolder {
    public InputErrorComponent component;
    private TextView errorView;

    public InputErrorViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.shake_sdk_input_error);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.shake_sdk_input_error)");
        TextView textView = (TextView) findViewById;
        this.errorView = textView;
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.shake_sdk_error_color));
    }

    public final void setComponent(InputErrorComponent inputErrorComponent) {
        Intrinsics.checkNotNullParameter(inputErrorComponent, "<set-?>");
        this.component = inputErrorComponent;
    }

    public final InputErrorComponent getComponent() {
        InputErrorComponent inputErrorComponent = this.component;
        if (inputErrorComponent != null) {
            return inputErrorComponent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    @Override
    public void bind() {
        Integer errorCode = getComponent().getErrorCode();
        if (errorCode != null) {
            // The error code is used as a string resource id; when it is null the text view keeps
            // whatever text it showed before, including text from an earlier component if the
            // holder is reused.
            this.errorView.setText(errorCode.intValue());
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a hidden error takes no space in the
        // layout instead of leaving a blank gap.
        if (getComponent().isVisible()) {
            this.errorView.setVisibility(0);
        } else {
            this.errorView.setVisibility(8);
        }
    }
}
