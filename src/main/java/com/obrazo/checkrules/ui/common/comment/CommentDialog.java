/*
 * Shows a bottom input dialog for writing a comment, with a live character counter against 600 and
 * a send button enabled only while text is present. Unless caching is turned off, the draft is
 * mirrored into an activity-scoped ViewModel, so reopening the dialog in the same activity
 * restores it, and a successful send clears that draft. Every click goes through AspectDoubleClick
 * before onClick_aroundBody0 runs it. setHint and setDoNotCacheContent are read in initView, so
 * they take effect only if called before the view is built.
 */
package com.obrazo.checkrules.ui.common.comment;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obrazo.checkrules.R;
import com.obrazo.checkrules.common.OnTextChangedListener;
import com.brivilin.ultra.base.BaseDialogFragment;
import com.brivilin.ultra.utils.CommonUtilsKt;
import com.brivilin.ultra.utils.SoftKeyboardUtilsKt;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Built once in the static initializer and shared by every join point that onClick creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private EditText etInput;
    private TextView tvCount;
    private TextView tvSend;
    private String hint;
    private CommentContentViewModel commentContentViewModel;
    private int oldY;

    private boolean doNotCacheContent=false;//不缓存上一次弹窗的内容

    static {
        ajc$preClinit();
    }

    // Static join point for the woven onClick advice
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommentDialog.java", CommentDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.obrazo.checkrules.ui.common.comment.CommentDialog",
                        "android.view.View", "view", "", "void"), 114);
    }

    public static class CommentContentViewModel extends AndroidViewModel {

        /**
         * Holds the draft text, which lives as long as the activity's ViewModel store rather than
         * the dialog.
         */
        private String content;

        public CommentContentViewModel(@NonNull Application application) {
            super(application);
        }

        public String getContent() {
            // Null maps to an empty string, so initView can restore the text and place the cursor
            // at its length without a null check.
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_comment;
    }
    @Override
    protected int getStyleId() {
        return R.style.Dialog_NoTitle_Input;
    }

    @Override
    public boolean isBottomStyle() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        etInput = view.findViewById(R.id.et_input);
        tvCount = view.findViewById(R.id.tv_count);
        tvSend=view.findViewById(R.id.tv_send);

        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);

        if (!CommonUtilsKt.isEmpty(hint))
            etInput.setHint(hint);

        // Registered before the cached text is restored, so restoring a draft updates the counter
        // and send button right away.
        etInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSend.setEnabled(s.length()>0);
                tvCount.setText(s.length()+"/"+600);
            }
        });

        if (!doNotCacheContent){
            // Scoping to the activity lets the draft outlive this dialog instance. This needs the
            // dialog to be attached to an activity when the view is built.
            commentContentViewModel = new ViewModelProvider(getActivity()).get(CommentContentViewModel.class);
            etInput.setText(commentContentViewModel.getContent());
            etInput.setSelection(commentContentViewModel.getContent().length());
            // Added after setText, so the restore itself is not written back into the model; from
            // here on, each edit is stored.
            etInput.addTextChangedListener(new OnTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    commentContentViewModel.setContent(s.toString());
                }
            });
        }
    }



    public void setHint(String hint) {
        this.hint=hint;
    }

    /**
     * The no-argument form is shorthand for passing true.
     */
    public void setDoNotCacheContent(){
        this.doNotCacheContent=true;
    }
    public void setDoNotCacheContent(boolean doNotCacheContent) {
        this.doNotCacheContent =doNotCacheContent; //默认缓存上一次输入信息
    }

    @Override
    protected void onDialogCreated(Dialog dialog){
        SoftKeyboardUtilsKt.delayOpenSoftKeyboard(etInput);
    }

    static final void onClick_aroundBody0(CommentDialog dialog, View v, JoinPoint joinPoint) {
        // Cancel dismisses without touching the ViewModel, so the draft is kept for the next
        // opening. Send does nothing when the text is empty.
        switch (v.getId()){
            case R.id.iv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_send:
                if (CommonUtilsKt.isEmpty(dialog.etInput.getText().toString())) return;

                if (dialog.getOnEnterListener()!=null)
                    dialog.getOnEnterListener().onEnter(dialog.etInput.getText().toString());

                // The model is null when caching was disabled, so there is no draft to clear.
                if (dialog.commentContentViewModel!=null)
                    dialog.commentContentViewModel.setContent("");
                dialog.dismiss();
                break;
        }
    }

    // Routes the click through the double-click guard aspect
    @Override
    public void onClick(View v) {
        try {
            // The dialog is both this and target of the join point, and the clicked view is its
            // only argument, matching the state array handed to the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.onClickListener(new CommentDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
