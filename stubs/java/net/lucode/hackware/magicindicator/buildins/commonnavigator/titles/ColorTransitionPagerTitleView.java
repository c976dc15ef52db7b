/*
 * Stand-in for MagicIndicator's colour-transition title (not served by any registry).
 * A centred one-line TextView whose colour moves from normalColor to selectedColor as its page is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float fraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        // MagicIndicator's SimplePagerTitleView base also sets 10dp side padding and end ellipsis,
        // which this stub does not.
        setGravity(Gravity.CENTER);
        setSingleLine();
        applyColor();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        applyColor();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        applyColor();
    }

    @Override
    public void onSelectionChanged(int index, int totalCount, float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        applyColor();
    }

    private void applyColor() {
        setTextColor((Integer) EVALUATOR.evaluate(fraction, normalColor, selectedColor));
    }

    @Override
    public int getContentLeft() {
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + Math.max(0, (int) ((inner - textWidth()) / 2f));
    }

    @Override
    public int getContentRight() {
        return Math.min(getWidth() - getPaddingRight(), getContentLeft() + (int) textWidth());
    }

    private float textWidth() {
        CharSequence text = getText();
        return text == null ? 0f : getPaint().measureText(text.toString());
    }
}
