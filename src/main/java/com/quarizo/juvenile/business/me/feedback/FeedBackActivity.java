package com.quarizo.juvenile.business.me.feedback;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * Feedback screen: the text goes to the server through FeedBackPresenter, which also keeps the
 * service e-mail of the help info. Written from the presenter's calls.
 */
@RouteNode(path = "/go/feedback", desc = "意见反馈")
public class FeedBackActivity extends SwipeBackActivity {
    private FeedBackPresenter presenter;
    private EditText etFeedback;
    private TextView tvCount;
    private TextView tvConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setToolbar(getString(R.string.user_center_feedback));
        etFeedback = findViewById(R.id.et_feedback);
        tvCount = findViewById(R.id.tv_count);
        tvConfirm = findViewById(R.id.tv_confirm);
        presenter = new FeedBackPresenter(this);
        // The presenter's watcher drives confirmState and etWatch as the text changes.
        etFeedback.addTextChangedListener(presenter.textWatcher);
        // Before any typing, submit starts disabled and the count starts at 0.
        confirmState(false);
        etWatch(false, 0);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitFeedback(etFeedback.getText().toString());
            }
        });
        presenter.loadHelpInfo();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first, so its requests stop before the activity tears down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRetryClick() {
        // The status layout goes back to the content before the reload, so a second failure can
        // show its state again.
        mStatusFrameLayout.showCallback(SuccessCallback.class);
        presenter.loadHelpInfo();
    }

    /** Submit is enabled only while there is text. */
    public void confirmState(boolean enabled) {
        tvConfirm.setEnabled(enabled);
        tvConfirm.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Shows the length out of 200, in red once the text is over it. */
    public void etWatch(boolean over, int length) {
        tvCount.setText(getString(R.string.feedback_count, length));
        // Below the limit the count uses the normal grey; over it, the feedback_over colour.
        tvCount.setTextColor(ContextCompat.getColor(this, over ? R.color.feedback_over : R.color.color_A1A1B3));
    }

    /** The feedback was received: the field is emptied. */
    public void success() {
        // setText("") goes through the text watcher like typing, so the count and the submit state
        // follow the empty field.
        etFeedback.setText("");
    }

    public void hideKeyboard() {
        closeKeyboard();
    }
}
