/*
 * Stand-in for the ExpandableTextView library (not served by any registry).
 * A TextView for long text: setContent shows at most getLimitLines() lines followed by a clickable
 * "展开" link; tapping it expands the text (with a "收起" link to collapse again) and tells the
 * listener. With needRealExpandOrContract false, the tap only tells the listener. setNeedExpend(false)
 * shows the whole text plainly.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    public enum StatusType {
        STATUS_EXPAND, STATUS_CONTRACT
    }

    public interface OnExpandOrContractClickListener {
        /** type is the state the text was in when the link was tapped. */
        void onClick(StatusType type);
    }

    private static final String ELLIPSIS = "… ";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = " 收起";

    private String content;
    private boolean needExpend = true;
    private boolean expanded;
    private int limitLines = 4;
    private int linkColor = Color.parseColor("#FF3F51B5");
    private OnExpandOrContractClickListener listener;
    private boolean needRealExpandOrContract = true;

    /**
     * This stub applies only the plain TextView attributes from the layout. The library's own
     * attributes, such as the line limit and link color, are not read, so limitLines stays 4 and
     * linkColor keeps its default.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        // This stub shows the text as given, unlike the library, which also finds links and
        // @mentions in the content and makes them clickable.
        this.content = content == null ? "" : content;
        this.expanded = false;
        render();
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        if (content != null) render();
    }

    /**
     * needRealExpandOrContract: whether a tap on the link also expands or collapses the text, or only
     * reaches the listener.
     */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        this.listener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null && w != oldw) post(this::render);
    }

    private void render() {
        if (!needExpend) {
            setText(content);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Not measured yet: show the text now, cut it once the width is known.
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout full = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width).build();
        if (full.getLineCount() <= limitLines) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content);
            appendLink(text, CONTRACT_TEXT, StatusType.STATUS_EXPAND);
        } else {
            text.append(collapsed(full, paint, width));
            text.append(ELLIPSIS);
            appendLink(text, EXPAND_TEXT, StatusType.STATUS_CONTRACT);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    /** The first limitLines lines, shortened so that the ellipsis and the link fit on the last one. */
    private String collapsed(Layout full, TextPaint paint, int width) {
        int lastLine = limitLines - 1;
        int lastStart = full.getLineStart(lastLine);
        int end = full.getLineEnd(lastLine);
        float room = width - paint.measureText(ELLIPSIS + EXPAND_TEXT);
        while (end > lastStart && (paint.measureText(content, lastStart, end) > room || content.charAt(end - 1) == '\n')) {
            end--;
        }
        return content.substring(0, end);
    }

    private void appendLink(SpannableStringBuilder text, String link, final StatusType state) {
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onLinkClicked(state);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** What a tap on the link does; state is the state before the tap. */
    public void onLinkClicked(StatusType state) {
        if (needRealExpandOrContract) {
            expanded = state == StatusType.STATUS_CONTRACT;
            render();
        }
        if (listener != null) listener.onClick(state);
    }
}
