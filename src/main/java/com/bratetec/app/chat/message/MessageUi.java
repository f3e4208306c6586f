/*
 * View contract that the chat presenter drives: it sets the message list and header, adds or
 * removes rows, and shows progress, previews, dialogs and toasts.
 */
package com.bratetec.app.chat.message;

import android.net.Uri;

import com.bratetec.model.Message;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public interface MessageUi {


    void setCurrentUserId(long userId);

    void setToolbar(String name, String url);

    void setMessages(List<Message> messages);

    void setRefreshing(boolean refreshing);

    void addMessagesAtTop(List<Message> messages);

    void addMessageAtBottom(Message message);

    void deleteMessageAt(int position);

    /**
     * When the dialog's button is pressed, the presenter removes the row and requests the delete.
     */
    void showDeleteDialog(MaterialDialog.SingleButtonCallback action);


    void showImagePreview(Uri imagePath);

    void closeImagePreview();

    void registerEvents(MessagePresenter presenter);

    void showProgress(boolean show);

    void showSendProgress(boolean show);

    void showToast(String message);

    void hideKeyboard();
}
