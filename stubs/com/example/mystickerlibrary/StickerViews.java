/*
 * Stand-in for the sticker library's sticker view, which no registry serves.
 */
package com.example.mystickerlibrary;

import android.content.Context;

/**
 * A sticker picture on the editor: it can be moved, scaled, turned and deleted.
 */
public class StickerViews extends ItemView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }

    private OperationListener operationListener;

    public StickerViews(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    void onSelect() {
        operationListener.onEdit(this);
        operationListener.onTop(this);
    }

    @Override
    void onDelete() {
        operationListener.onDeleteClick();
    }
}
