/*
 * Two-button message dialog. newInstance stores the message and both button labels in the
 * arguments, and onCreate reads them back. The right (ok) button passes its tap to an optional
 * listener and leaves the dialog open. The left (cancel) view always dismisses it.
 */
package com.bratetec.fragment.misc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.fragment.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment {

    public static final String TAG = MessageDialogFragment.class.getSimpleName();

    private String message;

    private String rightText;

    private String leftText;

    private TextView messageView;

    private Button okButton;

    /**
     * Typed as TextView, so the cancel view in the layout need not be a Button.
     */
    private TextView cancelButton;

    /**
     * Receives the ok button view; the dialog stays open unless the listener dismisses it.
     */
    View.OnClickListener listener;

    /**
     * The parameter order is left then right, while rightText is stored under OK_TEXT and leftText
     * under CANCEL_TEXT. For example, newInstance("Delete?", "No", "Yes") labels ok "Yes" and
     * cancel "No". Strings are not checked for null.
     */
    public static MessageDialogFragment newInstance(String message, String leftText, String rightText) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(Arguments.MESSAGE_TEXT, message);
        arguments.putString(Arguments.OK_TEXT, rightText);
        arguments.putString(Arguments.CANCEL_TEXT, leftText);
        messageDialogFragment.setArguments(arguments);
        return messageDialogFragment;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public interface Arguments {

        String MESSAGE_TEXT = TAG + ".message";

        String OK_TEXT = TAG + ".ok";

        String CANCEL_TEXT = TAG + ".cancel";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment came from newInstance; otherwise getArguments() is null and this
        // throws.
        message = arguments.getString(Arguments.MESSAGE_TEXT);
        rightText = arguments.getString(Arguments.OK_TEXT);
        leftText = arguments.getString(Arguments.CANCEL_TEXT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_message, container, false);
        messageView = (TextView) root.findViewById(R.id.message);
        okButton = (Button) root.findViewById(R.id.ok);
        cancelButton = (TextView) root.findViewById(R.id.cancel);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // no title for the dialog
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        messageView.setText(message);

        okButton.setText(rightText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        cancelButton.setText(leftText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without throwing even if the host state has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }
}
