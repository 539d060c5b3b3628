/*
 * A wide dialog, not closable by tapping outside, for renaming a pet. It has an input, confirm,
 * random-name and clear buttons, and a tip line. A text watcher enables confirm only while there
 * is text, strips disallowed characters and caps the length at 20. Confirm trims the text and
 * hands it to the listener if it is non-empty. setNickName and showTip let the caller fill the
 * input and tip, but they need createContentView to have run.
 */
package com.example.ddbase.widget.petdialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ddbase.R;
import com.example.ddbase.widget.common.DDTextView;
import com.vondear.rxtools.k;

import java.util.regex.Pattern;

/**
 * 加宽修改宠物名称对话框
 */
public class DdDialogUpdatePetNickNameWide extends WideDialog {
    private EditText nicknameInput;
    private Button confirmButton;
    private DDTextView tipView;
    private OnUpdatePetNickNameClickListener nickNameListener;

    public DdDialogUpdatePetNickNameWide(Context context, int themeResId) {
        super(context, themeResId);
        setOutsideCancelable(false);
    }


    public void setOnUpdatePetNickNameClickListener(OnUpdatePetNickNameClickListener listener) {
        this.nickNameListener = listener;
    }

    public void setNickName(String nickName) {
        // Cuts the name to five characters, though typed input may reach 20. A null name throws.
        if (nickName.length() > 5) {
            nickName = nickName.substring(0, 5);
        }
        // setText runs the watcher, which also resets the tip and enables confirm.
        nicknameInput.setText(nickName);
        nicknameInput.setSelection(nickName.length());
    }

    /**
     * color must be a resolved color value, for example from ContextCompat.getColor, not a
     * resource id.
     */
    public void showTip(String tip, int color) {
        tipView.setTextColor(color);
        tipView.setText(tip);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update_pet_nickname, null, false);
        nicknameInput = view.findViewById(R.id.et_nickname);
        confirmButton = view.findViewById(R.id.btn_confirm);
        // confirmButton is assigned before the watcher is added, since every change writes to it.
        watchInput(nicknameInput);
        tipView = view.findViewById(R.id.tv_tip);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            @Override
            public void a(View v) {
                String nickName = nicknameInput.getText().toString().trim();
                // The cast requires the dialog's context to be an Activity; any other context
                // throws ClassCastException on confirm.
                k.a((Activity) context, v);
                // Whitespace-only input trims to empty and is not sent.
                if (!TextUtils.isEmpty(nickName) && nickNameListener != null) {
                    nickNameListener.onConfirm(nickName);
                }
            }
        });
        view.findViewById(R.id.btn_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nickNameListener != null) {
                    nickNameListener.onRandomName();
                }
            }
        });
        view.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs the watcher, which disables confirm.
                nicknameInput.setText("");
            }
        });
        return view;
    }

    private void watchInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled state and background both follow whether the text is empty.
                confirmButton.setEnabled(s.length() > 0);
                if (s.length() > 0) {
                    confirmButton.setBackgroundResource(R.drawable.selector_common_orange);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.button_noclick);
                }
                String editable = editText.getText().toString();
                // 只允许汉字和字母数字
                if (editable.length() > 0 && !Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9]+$").matcher(editable).find()) {
                    // 如果输入非汉字和字母数字则截断
                    String truncated = editable.replace(editable.substring(start, editable.length()), "");
                    // setText runs this watcher again with the shortened text, which then passes
                    // the check.
                    editText.setText(truncated);
                    editText.setSelection(truncated.length());// 设置光标在最后
                } else {
                    if (s.length() > 20) {
                        // Over 20 characters keeps the first 20; the nested setText again runs the
                        // watcher.
                        editText.setText(s.subSequence(0, 20));
                        editText.setSelection(editText.getText().length());
                    }
                    // Each accepted change resets the tip to the grey hint, overwriting any
                    // message set with showTip.
                    showTip("如果不喜欢这个名字，可以换一个哦～", ContextCompat.getColor(context, R.color.dd_base_text_999));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void hideKeyboard(View view) {
        // Uses the same Activity cast as confirm.
        k.a((Activity) context, view);
    }


    /**
     * onRandomName only signals the request; any new name must come back through setNickName.
     */
    public interface OnUpdatePetNickNameClickListener {
        void onConfirm(String nickName);
        void onRandomName();
    }
}
