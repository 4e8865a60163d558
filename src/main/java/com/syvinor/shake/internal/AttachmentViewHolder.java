/*
 * Binds one attachment row in a RecyclerView: the constructor finds the card, preview image and
 * remove button, styles them from the shared theme loader, and routes taps to two position-based
 * callbacks. The adapter supplies the callbacks at construction and calls showAttachment for each
 * attachment it binds; the holder keeps no attachment of its own.
 */
package com.syvinor.shake.internal;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.R;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.internal.utils.FileUtils;
import com.syvinor.shake.internal.utils.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
    private final MaterialCardView card;
    /**
     * Either callback may be null, in which case the matching tap does nothing.
     */
    private final Function1<Integer, Unit> onItemClick;
    private final Function1<Integer, Unit> onRemoveClick;
    private final ImageView previewImage;
    private final RelativeLayout removeButton;
    private final ImageView removeButtonBackground;
    private final ShakeThemeLoader themeLoader;

    public AttachmentViewHolder(View itemView, Function1<? super Integer, Unit> onItemClick, Function1<? super Integer, Unit> onRemoveClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        this.onRemoveClick = (Function1<Integer, Unit>) onRemoveClick;
        this.themeLoader = ServiceLocator.getThemeLoader();
        this.card = (MaterialCardView) itemView.findViewById(R.id.shake_sdk_image_attachment_root);
        this.removeButton = (RelativeLayout) itemView.findViewById(R.id.shake_sdk_remove_file);
        this.removeButtonBackground = (ImageView) itemView.findViewById(R.id.shake_sdk_remove_button_bg);
        this.previewImage = (ImageView) itemView.findViewById(R.id.shake_sdk_image_preview);
        // The adapter position is read at tap time, so a row that has moved reports its current
        // index; RecyclerView gives NO_POSITION (-1) once the holder is no longer bound, and that
        // value is passed on unchanged.
        ViewUtils.onClick(itemView, it -> {
            if (this.onItemClick != null) {
                this.onItemClick.invoke(getAdapterPosition());
            }
            return Unit.INSTANCE;
        });
        // Without a theme loader the card gets square corners and the remove button's background
        // is tinted with color 0, which is fully transparent.
        this.card.setRadius(this.themeLoader == null ? 0.0f : this.themeLoader.getBorderRadius());
        ColorStateList valueOf = ColorStateList.valueOf(this.themeLoader == null ? 0 : this.themeLoader.getBackgroundColor());
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(themeLoader?.getBackgroundColor() ?: 0)");
        this.removeButtonBackground.setImageTintList(valueOf);
        Intrinsics.checkNotNullExpressionValue(this.removeButton, "removeButton");
        ViewUtils.onClick(this.removeButton, it -> {
            if (this.onRemoveClick != null) {
                this.onRemoveClick.invoke(getAdapterPosition());
            }
            return Unit.INSTANCE;
        });
        // FIT_CENTER with adjustViewBounds keeps the whole image visible at its own aspect ratio
        // and lets the view resize to match it.
        this.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.previewImage.setAdjustViewBounds(true);
    }

    public final void showAttachment(Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        // The bitmap is decoded from the attachment's editing file on every call.
        this.previewImage.setImageBitmap(FileUtils.loadBitmap(attachment.getEditingFile()));
    }
}
