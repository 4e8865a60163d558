/*
 * Value object for one panel button: icon and title resource ids, a prefix text and the action to
 * run when pressed, with equals and hashCode over all four fields.
 */
package com.syvinor.shake.internal;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PanelItem2 {

    private final int icon;
    private final int title;
    private final String prefix;
    private final Function0<Unit> onPressed;

    public PanelItem2(int icon, int title, String prefix, Function0<Unit> onPressed) {
        this.icon = icon;
        this.title = title;
        this.prefix = prefix;
        this.onPressed = onPressed;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Function0<Unit> getOnPressed() {
        return this.onPressed;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PanelItem2)) {
            return false;
        } else {
            PanelItem2 other = (PanelItem2) obj;
            if (this.icon != other.icon) {
                return false;
            } else if (this.title != other.title) {
                return false;
            } else if (!Objects.equals(this.prefix, other.prefix)) {
                return false;
            } else {
                // The callback is compared with its own equals, which for lambdas and anonymous
                // classes is identity. Items built with separate callback objects therefore
                // differ.
                return Objects.equals(this.onPressed, other.onPressed);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds icon, title, prefix and onPressed in that order with factor 31. An icon of 1, a
        // title of 2 and hashes 3 and 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
        int result = Integer.hashCode(this.icon);
        result = (Integer.hashCode(this.title) + result * 31) * 31;
        result = (this.prefix.hashCode() + result) * 31;
        return this.onPressed.hashCode() + result;
    }

    @Override
    public String toString() {
        return "PanelItem(icon=" + this.icon + ", title=" + this.title + ", prefix=" + this.prefix + ", onPressed=" + this.onPressed + ')';
    }
}
