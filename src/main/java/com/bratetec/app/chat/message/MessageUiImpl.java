/*
 * Drives the Android views of a chat conversation screen on behalf of a presenter, which calls the
 * MessageUi methods to fill the list, toggle progress indicators, show an image preview and ask
 * for deletion confirmation. The constructor looks up every view from the activity's current
 * layout and wires a MessageAdapter into a RecyclerView that stacks from the bottom.
 * registerEvents then forwards clicks, long clicks, image taps, attachment and preview actions and
 * pull-to-refresh back to the presenter, so it must be called once after construction before user
 * input can reach the presenter. Image loading uses the glide loader inherited from BaseUi.
 */
package com.bratetec.app.chat.message;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.Message;
import com.bratetec.utility.ui.Ui;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bratetec.utility.ui.view.recycler.SpacingItemDecoration;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

import java.util.List;

public class MessageUiImpl extends BaseUi implements MessageUi {
    
    private final ProgressBar sendProgressBar;
    private final ProgressBar progressBar;
    private final RecyclerView recyclerView;
    private final MessageAdapter adapter;
    
    private final EditText editor;
    private final View sendButton;
    private final View sendText;
    private final View attachment;
    
    private final CircleImageView photo;
    private final TextView nameText;
    
    private final View previewContainer;
    private final ImageView preview;
    private final View close;
    private final SwipeRefreshLayout refresh;
    
    /**
     * All lookups read from the activity's already inflated content view, so the activity must
     * have set its layout before this object is built.
     */
    public MessageUiImpl(BaseActivity activity) {
        super(activity);
        
        sendText = activity.findViewById(R.id.send_text);
        progressBar = activity.findViewById(R.id.progress_bar);
        sendProgressBar = activity.findViewById(R.id.send_progr_bar);
        recyclerView = activity.findViewById(R.id.recycler_view);
        
        editor = activity.findViewById(R.id.edit_text);
        sendButton = activity.findViewById(R.id.send_button);
        photo = activity.findViewById(R.id.photo);
        nameText = activity.findViewById(R.id.name_text);
        attachment = activity.findViewById(R.id.attachment);
        preview = activity.findViewById(R.id.preview);
        previewContainer = activity.findViewById(R.id.layout_preview);
        close = activity.findViewById(R.id.close);
        refresh = activity.findViewById(R.id.refresh);
        
        attachment.setRotation(120);
        
        adapter = new MessageAdapter(activity);
        
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Stacking from the end keeps a short conversation anchored next to the input area instead
        // of at the top of the screen.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        
        recyclerView.addItemDecoration(new SpacingItemDecoration(activity, R.dimen.spacing_tiny));
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void setToolbar(String title, String photoUrl) {
        nameText.setText(title);
        glide.load(photoUrl).dontAnimate().placeholder(R.drawable.default_user).into(photo);
    }
    
    @Override
    public void setCurrentUserId(long id) {
        adapter.setUserId(id);
    }
    
    @Override
    public void setMessages(List<Message> messages) {
        adapter.setItems(messages);
        // The scroll targets the last index, e.g. 10 messages scroll to position 9, and is posted
        // one second later rather than run at once.
        recyclerView.postDelayed(() -> recyclerView.scrollToPosition(adapter.getItemCount() - 1), 1000);
    }
    
    @Override
    public void addMessagesAtTop(List<Message> messages) {
        adapter.addItemsAtFront(messages);
        // Older messages are prepended, so the list jumps to index 0 to show the newly loaded top
        // of the history.
        recyclerView.postDelayed(() -> recyclerView.scrollToPosition(0), 500);
    }
    
    @Override
    public void showImagePreview(Uri uri) {
        previewContainer.setVisibility(View.VISIBLE);
        glide.load(uri).dontAnimate().crossFade().into(preview);
    }
    
    @Override
    public void closeImagePreview() {
        previewContainer.setVisibility(View.GONE);
    }
    
    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void showSendProgress(boolean show) {
        // The send label and the send spinner are always shown in opposite states, so exactly one
        // of them is visible.
        sendText.setVisibility(show ? View.GONE : View.VISIBLE);
        sendProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void addMessageAtBottom(Message message) {
        adapter.addItem(message);
        // Same delayed scroll as setMessages, computed from the item count after the new message
        // has been appended.
        recyclerView.postDelayed(() -> recyclerView.scrollToPosition(adapter.getItemCount() - 1), 1000);
    }
    
    @Override
    public void hideKeyboard() {
        // Besides dismissing the keyboard this also empties the editor, so calling it after a send
        // clears the typed draft.
        hideKeyboard(editor.getWindowToken());
        editor.setText("");
    }
    
    @Override
    public void registerEvents(MessagePresenter presenter) {
        // The editor text is read at click time, so the presenter receives whatever is typed when
        // the send label is tapped, possibly an empty string.
        sendText.setOnClickListener(view -> presenter.onSendButtonClick(view, editor.getText().toString()));
        
        adapter.setOnItemClickListener((view, position, item) -> presenter.onMessageItemClick(view, position, item));
        adapter.setOnItemLongClickListener((view, position, item) -> {
            // The click animation runs before the presenter handles the long press.
            Ui.animateClick(view);
            presenter.onMessageItemLongClick(view, position, item);
        });
        adapter.setOnImageClickListener(presenter::onMessageImageClick);
        
        attachment.setOnClickListener(presenter::onAttachmentClick);
        close.setOnClickListener(presenter::onClosePreviewClick);
        preview.setOnClickListener(presenter::onPreviewImageClick);
        refresh.setOnRefreshListener(presenter::onPullToRefresh);
    }
    
    @Override
    public void showDeleteDialog(SingleButtonCallback callback) {
        // Skipping the dialog while the activity is finishing avoids attaching a window to an
        // activity that is being torn down.
        if (!activity.isFinishing()) {
            new MaterialDialog.Builder(activity)
                    .title("Delete Message")
                    .positiveText("DELETE")
                    .positiveColorRes(R.color.colorAccentDark)
                    .negativeColorRes(R.color.grayDark)
                    .onPositive(callback)
                    .negativeText("CANCEL")
                    .onNegative((dialog, action) -> dialog.dismiss())
                    .show();
        }
    }
    
    @Override
    public void deleteMessageAt(int messagePosition) {
        // messagePosition is an adapter index and must lie inside the current list.
        adapter.removeItemAt(messagePosition);
    }
    
    @Override
    public void setRefreshing(boolean refreshing) {
        // The refresh indicator state is applied half a second later rather than immediately.
        refresh.postDelayed(() -> refresh.setRefreshing(refreshing), 500);
    }
}
