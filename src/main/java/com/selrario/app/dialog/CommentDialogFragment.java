/*
 * Full-screen input dialog for sending a comment or a danmu. newInstance stores the type in the
 * arguments; onCreateView binds the views with ButterKnife, sizes the window and sets the title
 * from the type. The cancel paths clear the text, dismiss the dialog and notify the dismiss
 * listener. The send path goes through LoginUtil, and only its onLogin callback hands non-empty
 * text to the send listener.
 */
package com.selrario.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrario.app.R;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.view.BindPhonePopWindow;

/**
 * <pre>
 *     @desc    : 评论或发送弹幕Dialog
 * </pre>
 */

public class CommentDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_comment_title)
    TextView tvDialogCommentTitle;
    @BindView(R.id.et_dialog_comment)
    EditText etDialogComment;
    @BindView(R.id.tv_dialog_comment_ensure)
    TextView tvDialogCommentEnsure;
    EnsureSendListener sendListener;
    DismissListener dismissListener;
    Unbinder unbinder;
    private PreferencesManager spUtils;
    String type;
    public static final String COMMENT = "comment";
    public static final String DANMU = "danmu";
    public static final String OTHER = "other";

    /**
     * @param type 类型（COMMENT、DANMU 或 OTHER）
     */
    public static CommentDialogFragment newInstance(String type) {
        Bundle args = new Bundle();
        CommentDialogFragment fragment = new CommentDialogFragment();
        // Keeping the type in the arguments bundle lets it survive recreation, because the
        // framework rebuilds the fragment with its original arguments rather than through
        // newInstance.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtils = PreferencesManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // ColorDrawable(0) is fully transparent, and zero decor padding removes the default dialog
        // inset, so the layout is drawn from edge to edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Setting MATCH_PARENT in both directions makes the window cover the whole screen, so the
        // layout rather than the dialog frame decides what is visible.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);

        // type must not be null, because a switch on a null String throws NullPointerException;
        // OTHER keeps whatever title the layout defines.
        type = getArguments().getString("type");
        switch (type) {
            case COMMENT:
                tvDialogCommentTitle.setText(getContext().getString(R.string.send_comment));
                break;
            case DANMU:
                tvDialogCommentTitle.setText(getContext().getString(R.string.send_danmu));
                break;
            case OTHER:
                break;
        }
        // Focus goes to the input, and ADJUST_RESIZE shrinks the window when the soft keyboard
        // opens so the input stays above it.
        etDialogComment.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @OnClick({R.id.dialog_edit_bg, R.id.iv_dialog_comment_cancel, R.id.tv_dialog_comment_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_edit_bg:
            case R.id.iv_dialog_comment_cancel:
                // The text is cleared before dismissing so that the next time this instance is
                // shown, the input starts empty.
                etDialogComment.setText(null);
                dismiss();
                if (dismissListener != null)
                    dismissListener.onDismissClick();
                break;
            case R.id.tv_dialog_comment_ensure:
                // Sending depends on the login check. Only onLogin posts the text; onUnLogin just
                // closes the dialog, and bindPhone shows a popup anchored to the bottom of this
                // fragment's view.
                LoginUtil loginUtil = new LoginUtil();
                loginUtil.setOnLoginListener(new LoginUtil.LoginListener() {
                    @Override
                    public void onLogin() {
                        // Empty input is ignored and the dialog stays open. The text is read again
                        // after dismiss, which still works because the EditText keeps its content
                        // until the line below clears it.
                        if (etDialogComment.getText() != null && !TextUtils.isEmpty(etDialogComment.getText().toString())) {
                            dismiss();
                            if (sendListener != null)
                                sendListener.onEnsureSendClick(etDialogComment.getText().toString());
                            etDialogComment.setText(null);
                        }
                    }

                    @Override
                    public void onUnLogin() {
                        dismiss();
                    }

                    @Override
                    public void bindPhone() {
                        BindPhonePopWindow popWindow = new BindPhonePopWindow(getContext());
                        if (!popWindow.isShowing())
                            popWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                loginUtil.setLogin(getContext());
                break;
        }
    }

    public void setOnEnsureSendClickListener(EnsureSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setOnDismissClickListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface EnsureSendListener {
        void onEnsureSendClick(String content);
    }

    public interface DismissListener {
        void onDismissClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view references once the view hierarchy is gone, so the bound
        // fields must not be used after this call.
        unbinder.unbind();
    }
}
