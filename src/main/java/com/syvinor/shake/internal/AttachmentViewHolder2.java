/*
 * Binds a video attachment in a RecyclerView row. The constructor looks up the card, the remove
 * button, its background and the video preview, styles them from the theme loader, and wires click
 * handlers that report the adapter position to the two callbacks. bindAttachment sets the video
 * source from the attachment's editing file. Each later layout change of the preview calls
 * playVideo, and once the player is prepared, looping is turned on. Errors from setting the path
 * or starting playback are swallowed.
 */
package com.syvinor.shake.internal;

import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.R;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.internal.utils.ViewUtils;
import com.syvinor.shake.internal.view.ScalingVideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AttachmentViewHolder2 extends RecyclerView.ViewHolder {
    private final MaterialCardView cardView;
    private final Function1<Integer, Unit> onIt;
    private final Function1<Integer, Unit> onRm;
    private final RelativeLayout removeButton;
    private final ImageView removeButtonBackground;
    private final ShakeThemeLoader themeLoader;
    private final ScalingVideoView videoPreview;

    public AttachmentViewHolder2(View itemView, Function1<? super Integer, Unit> onItemClick,
            Function1<? super Integer, Unit> onRemoveClick) {
        super(itemView);

        // The callbacks are stored narrowed to Function1<Integer, Unit>. Clicks pass
        // getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the holder has no
        // bound position.
        this.onIt = (Function1<Integer, Unit>) onItemClick;
        this.onRm = (Function1<Integer, Unit>) onRemoveClick;
        this.themeLoader = ServiceLocator.getThemeLoader();
        // The item layout must contain views with these ids and types, or the casts or the later
        // calls on them fail.
        View view = itemView.findViewById(R.id.shake_sdk_video_attachment_root);

        MaterialCardView cardView = (MaterialCardView) view;
        this.cardView = (MaterialCardView) view;

        View view1 = itemView.findViewById(R.id.shake_sdk_remove_file);
        RelativeLayout removeBtn = (RelativeLayout) view1;
        this.removeButton = (RelativeLayout) view1;

        View itemFileRemoveBg = itemView.findViewById(R.id.shake_sdk_remove_button_bg);

        this.removeButtonBackground = (ImageView) itemFileRemoveBg;

        View view2 = itemView.findViewById(R.id.shake_sdk_video_preview);
        ScalingVideoView preview = (ScalingVideoView) view2;
        this.videoPreview = (ScalingVideoView) view2;

        // A null item callback makes the click do nothing.
        ViewUtils.onClick(itemView, new Function1() {
            public final Object invoke(Object clicked) {
                Function1 listener = AttachmentViewHolder2.getOnItemClick(AttachmentViewHolder2.this);
                if (listener != null) {
                    listener.invoke(AttachmentViewHolder2.this.getAdapterPosition());
                }

                return Unit.INSTANCE;
            }
        });

        // Without a theme loader, the corners are square and the remove button background is
        // tinted with colour 0, which is fully transparent.
        cardView.setRadius(this.themeLoader == null ? 0.0F : this.themeLoader.getBorderRadius());

        ColorStateList color = ColorStateList.valueOf(
                themeLoader == null ? 0 : themeLoader.getBackgroundColor());

        removeButtonBackground.setImageTintList(color);

        ViewUtils.onClick(removeBtn, (o) -> {
            Function1 listener = getOnRemoveClick(this);
            if (listener != null) {
                listener.invoke(this.getAdapterPosition());
            }

            return Unit.INSTANCE;
        });

        // Playback is requested from layout changes, so it begins once the preview is laid out and
        // is requested again on each later change.
        preview.addOnLayoutChangeListener((changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(this, changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        preview.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
    }

    /**
     * Called from the preview's prepared listener; looping keeps the clip replaying in the row.
     */
    public static final void onPrepared(MediaPlayer it) {
        enableLooping(it);
    }

    private static final void onLayoutChanged(AttachmentViewHolder2 holder, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        holder.playVideo();
    }

    private static final void enableLooping(final MediaPlayer player) {
        player.setLooping(true);
    }

    public final void bindAttachment(Attachment attachment) {
        try {
            this.videoPreview.setVideoPath(attachment.getEditingFile());
        } catch (Exception ignored) {
        }
    }

    private void playVideo() {
        try {
            this.videoPreview.start();
        } catch (Exception ignored) {
        }
    }

    public static final Function1 getOnItemClick(AttachmentViewHolder2 attachmentViewHolder2) {
        return attachmentViewHolder2.onIt;
    }

    public static final Function1 getOnRemoveClick(AttachmentViewHolder2 attachmentViewHolder2) {
        return attachmentViewHolder2.onRm;
    }
}
