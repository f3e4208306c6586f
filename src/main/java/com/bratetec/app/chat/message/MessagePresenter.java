/*
 * Declares what the message screen forwards to its presenter: lifecycle calls, clicks on list
 * items, images and the preview, pull to refresh, send and attachment taps, CommentEvent bus
 * events and activity results.
 */
package com.bratetec.app.chat.message;

import android.content.Intent;
import android.view.View;

import com.bratetec.eventbus.CommentEvent;
import com.bratetec.model.Message;

public interface MessagePresenter {

    void onCreate(Intent intent);

    void onPreviewImageClick(View view);

    void onClosePreviewClick(View view);

    void onMessageItemLongClick(View view, int position, Message item);

    void onMessageItemClick(View view, int position, Message item);

    void onMessageImageClick(View view, String url);

    void onDestroy();

    void onPullToRefresh();

    void onEvent(CommentEvent event);

    void onAttachmentClick(View view);

    void onSendButtonClick(View view, String content);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
