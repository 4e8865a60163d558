/*
 * Builds the default feedback form and normalises any form's components. createFeedbackForm
 * returns a form holding a picker with three options, a description title, an inspect button and
 * an attachments component. applyFormDefaults changes the given form in place in two passes. First
 * it gives every picker item with no icon the default picker icon. Then it rebuilds the component
 * list so that inspect buttons, attachments and titles appear at most once each.
 */
package com.syvinor.shake.internal.utils;

import com.syvinor.shake.R;
import com.syvinor.shake.form.ShakeAttachments;
import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.form.ShakeFormComponent;
import com.syvinor.shake.form.ShakeInspectButton;
import com.syvinor.shake.form.ShakePicker;
import com.syvinor.shake.form.ShakePickerItem;
import com.syvinor.shake.form.ShakeTitle;

import java.util.ArrayList;
import java.util.Arrays;

public final class FeedbackFormKt {
    @kotlin.jvm.JvmStatic
    public static final ShakeForm createFeedbackForm() {
        // The bug item is built with a null icon, so applyFormDefaults later gives it the default
        // picker icon. Each item takes an icon id, a literal text, a string resource id and a
        // short identifier such as "bug".
        ShakePickerItem shakePickerItem = new ShakePickerItem(null, "Bug report", Integer.valueOf(R.string.shake_sdk_dialog_feedback_type_item_bug), "bug");
        ShakePickerItem shakePickerItem2 = new ShakePickerItem(Integer.valueOf(R.drawable.shake_sdk_ic_feedback_type_suggestion), "Improvement suggestion", Integer.valueOf(R.string.shake_sdk_dialog_feedback_type_item_suggestion), "suggestion");
        // The list holds the components in this order: picker, description title, inspect button,
        // attachments.
        return new ShakeForm(new ArrayList<>(Arrays.asList(new ShakeFormComponent[]{
            new ShakePicker("Ticket type", Integer.valueOf(R.string.shake_sdk_new_ticket_feedback_picker_title), new ArrayList<>(Arrays.asList(new ShakePickerItem[]{
                shakePickerItem,
                shakePickerItem2,
                new ShakePickerItem(Integer.valueOf(R.drawable.shake_sdk_ic_feedback_type_question), "Question", Integer.valueOf(R.string.shake_sdk_dialog_feedback_type_item_question), "question")
            }))),
            new ShakeTitle("Description", Integer.valueOf(R.string.shake_sdk_new_ticket_description_title), "", true),
            new ShakeInspectButton(),
            new ShakeAttachments()
        })));
    }

    @kotlin.jvm.JvmStatic
    public static final void applyFormDefaults(ShakeForm shakeForm) {
        // Only null icons are replaced, so icons that are set survive. In the form above, the bug
        // item gets the default icon and the suggestion item keeps its own.
        for (ShakeFormComponent component : shakeForm.getComponents()) {
            if (component instanceof ShakePicker) {
                for (ShakePickerItem item : ((ShakePicker) component).getItems()) {
                    if (item.getIcon() == null) {
                        item.setIcon(Integer.valueOf(R.drawable.shake_sdk_ic_picker_item_default));
                    }
                }
            }
        }
        // Builds a new list that keeps the original order. For example, [Title A, Picker, Title B]
        // becomes [Title A, Picker]. Pickers and any other kinds are kept however often they
        // occur.
        ArrayList<ShakeFormComponent> arrayList = new ArrayList<>();
        for (ShakeFormComponent component : shakeForm.getComponents()) {
            if ((component instanceof ShakeInspectButton) || (component instanceof ShakeAttachments) || (component instanceof ShakeTitle)) {
                // These components may appear only once; later duplicates are dropped
                Class<?> componentClass = component.getClass();
                boolean alreadyAdded = false;
                for (ShakeFormComponent existing : arrayList) {
                    // The check asks whether an item already kept is an instance of the later
                    // component's class. A kept subclass instance therefore also counts as a
                    // match.
                    if (componentClass.isInstance(existing)) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    arrayList.add(component);
                }
            } else {
                arrayList.add(component);
            }
        }
        // The list is replaced only after both passes, so callers see either the old list or the
        // fully normalised one.
        shakeForm.setComponents(arrayList);
    }
}
