/*
 * Row holder for a panel button. It finds its icon, title and count views once, and on each bind
 * it wires the click to the item's action and fills the views.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.utils.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PanelItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView countView;

    public PanelItemViewHolder(View itemView) {
        super(itemView);

        // These lookups run once per holder, not on every bind.
        this.iconView = (ImageView) itemView.findViewById(R.id.shake_sdk_panel_button_image);
        this.titleView = (TextView) itemView.findViewById(R.id.shake_sdk_panel_button_title);
        this.countView = (TextView) itemView.findViewById(R.id.shake_sdk_panel_activity_number);
    }

    public final void bind(final PanelItem2 item) {
        View view = this.itemView;
        ViewUtils.onClick(
                view,
                new Function1() {
                    public final Object invoke(Object clicked) {
                        item.getOnPressed().invoke();
                        return Unit.INSTANCE;
                    }
                });

        // The prefix is always written to the count view. A zero icon or title id leaves whatever
        // the recycled view already shows.
        this.countView.setText(item.getPrefix());
        if (item.getIcon() != 0) {
            this.iconView.setImageResource(item.getIcon());
        }

        if (item.getTitle() != 0) {
            this.titleView.setText(item.getTitle());
        }

    }
}
