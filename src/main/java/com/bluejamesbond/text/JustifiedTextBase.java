package com.bluejamesbond.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import com.bluejamesbond.text.hyphen.Hyphenator;
import com.bluejamesbond.text.style.TextAlignment;

/**
 * Base of a text layout engine. Subclasses lay text out in onJustify and paint it in onDraw.
 * justify re-runs layout only while the settings are dirty or the text has changed.
 */
public abstract class JustifiedTextBase {

    protected CharSequence text;

    protected TextSettings settings;

    protected TextPaint paint;

    protected int lineCount;

    protected int startIndex;

    /**
     * Set by setText. Nothing in this class resets it, so justify keeps re-running layout until a
     * subclass clears it.
     */
    protected boolean textChanged;

    private DisplayMetrics displayMetrics;
    private Toast toast;

    @SuppressLint("ShowToast")
    public JustifiedTextBase(Context context, TextPaint paint) {
        this.paint = paint;
        this.text = "";
        this.lineCount = 0;
        this.startIndex = 0;
        this.textChanged = false;
        // Must be assigned before the settings are created, because the default textSize of
        // TextSettings (14 sp) is computed from these metrics.
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

        settings = new TextSettings();
        // Only this call changes a default (0 becomes 1). It marks the settings dirty and calls
        // the abstract invalidateText while this constructor is still running, before subclass
        // fields are initialized. The two calls below match their defaults and do nothing.
        settings.setSpacing(1.0F);
        settings.setHyphenationEnabled(false);
        settings.setJustified(false);
    }

    public Paint getPaint() {
        return paint;
    }

    public TextSettings getSettings() {
        return settings;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Null becomes an empty string, and the text is always re-wrapped as a SpannableString. The
     * initial text is a plain String, which never equals a SpannableString, so the first call
     * always reports a change, even for "".
     */
    public void setText(CharSequence text) {
        SpannableString newString;
        if (text == null) {
            newString = new SpannableString("");
        } else {
            newString = new SpannableString(text);
        }

        if (!this.text.equals(newString)) {
            this.text = newString;
            textChanged = true;
            onTextChanged();
        }
    }

    public int getLineCount() {
        return lineCount;
    }

    protected abstract boolean onJustify(ValueConsumer<Float> onProgressUpdated, ValueProvider<Boolean> terminationRequested);

    /**
     * Returns true without calling onJustify when nothing changed. Otherwise it applies the
     * settings to the paint first, so measurement uses the current size and typeface. The dirty
     * flag is not reset here.
     */
    public boolean justify(ValueConsumer<Float> onProgressUpdated, ValueProvider<Boolean> terminationRequested) {
        boolean result;
        if (!settings.dirty && !textChanged) {
            result = true;
        } else {
            settings.applyToPaint(paint);
            // setText never stores null, but subclasses can assign the field directly. onJustify
            // always receives a Spannable.
            if (text == null) {
                text = new SpannableString("");
            } else if (!(text instanceof Spannable)) {
                text = new SpannableString(text);
            }
            result = onJustify(onProgressUpdated, terminationRequested);
        }

        return result;
    }

    /**
     * Settings are re-applied on every draw. Colour, underline and strike-through only invalidate
     * and do not mark dirty, so the paint would otherwise keep stale values.
     */
    public void draw(Canvas canvas, int x, int y) {
        settings.applyToPaint(paint);
        onDraw(canvas, x, y);
    }

    protected abstract void onDraw(Canvas canvas, int x, int y);

    public abstract void onTextChanged();

    public abstract void invalidateText();


    public enum LineEdge {START_OF_LINE, END_OF_LINE}

    /**
     * Setters fall into three groups. Layout-affecting values mark dirty and invalidate.
     * Underline, strike-through and text colour only invalidate. Indent, line spacing, subpixel
     * and anti-alias change silently and take effect at the next layout or draw.
     */
    public class TextSettings {
        /**
         * Setting: Hyphenator
         */
        protected Hyphenator hyphenator = null;

        /**
         * Setting: LeftMargin (default: 0)
         */
        protected Float leftMargin = 0F;

        /**
         * Setting: TopMargin (default: 0)
         */
        protected Float topMargin = 0F;

        /**
         * Setting: RightMargin (default: 0)
         */
        protected Float rightMargin = 0F;

        /**
         * Setting: BottomMargin (default: 0)
         */
        protected Float bottomMargin = 0F;

        /**
         * Setting: MaxWidth (default: 800)
         */
        protected Float maxWidth = 800F;

        /**
         * Setting: Indent (default: 0)
         */
        protected Float indent = 0F;

        /**
         * Setting: LineSpacing (default: 0)
         */
        protected Float lineSpacing = 0F;

        /**
         * Setting: LastLineJustified (default: false)
         */
        protected Boolean lastLineJustified = false;

        /**
         * Setting: Scale (default: 1)
         */
        protected Float scale = 1F;

        /**
         * Setting: Spacing (default: 0)
         */
        protected Float spacing = 0F;

        /**
         * Setting: Justified (default: false)
         */
        protected Boolean justified = false;

        /**
         * Setting: Hyphenation (default: false)
         */
        protected Boolean hyphenationEnabled = false;

        /**
         * Setting: SubPixel (default: false)
         */
        protected Boolean subpixelText = false;

        /**
         * Setting: AntiAlias (default: false)
         */
        protected Boolean antiAlias = false;

        /**
         * Setting: Max number of lines (default: Integer.MaxValue)
         */
        protected Integer maxLines = Integer.MAX_VALUE;

        /**
         * Setting: Ellipsis text (default: '-')
         */
        protected String ellipsis = "-";

        /**
         * Setting: Alignment (default: TextAlignment.LEFT)
         */
        protected TextAlignment alignment = TextAlignment.LEFT;

        /**
         * Setting: Underline (default: false)
         */
        protected Boolean underline = false;

        /**
         * Setting: Strikethrough (default: false)
         */
        protected Boolean strikeThrough = false;

        /**
         * Setting: Bold (default: false)
         */
        protected Boolean bold = false;

        /**
         * Setting: Typeface (default: Typeface.DEFAULT)
         */
        protected Typeface typeface = Typeface.DEFAULT;

        /**
         * Setting: Textsize (default: 14 sp)
         */
        protected Float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics);

        /**
         * Setting: TextColor (default: #ff000000)
         */
        protected Integer textColor = 0xff000000;

        /**
         * Setting: HighlightColor (default: #ff05c5cf)
         */
        protected Integer highlightColor = Color.parseColor("#ff05c5cf");

        /**
         * Set only by markDirty; nothing in this class clears it.
         */
        protected boolean dirty = false;

        /**
         * Applies only paint-level attributes. Scale, spacing, margins, alignment and highlight
         * colour are left to the subclass layout.
         */
        public void applyToPaint(Paint paint) {
            paint.setTextSize(textSize);
            paint.setFakeBoldText(bold);
            paint.setStrikeThruText(strikeThrough);
            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setUnderlineText(underline);
            paint.setAntiAlias(antiAlias);
            paint.setSubpixelText(subpixelText);
        }

        /**
         * Gets the scale of the text.
         * Defaults to 1.0.
         *
         * @return the scale
         */
        public Float getScale() {
            return scale;
        }

        /**
         * Sets the scale of the text.
         * Defaults to 1.0.
         *
         * @param value the new scale
         */
        public void setScale(float value) {
            // The float is boxed and compared with Float.equals, which compares bits. For example,
            // 0.0 and -0.0 count as different, so that change marks dirty, while NaN equals NaN.
            if (!scale.equals(value)) {
                scale = value;
                markDirty();
            }
        }

        /**
         * Gets the text alignment (alignment of each line).
         *
         * @return the alignment
         */
        public TextAlignment getAlignment() {
            return alignment;
        }

        /**
         * Sets the text alignment (alignment of each line).
         *
         * @param value the new alignment
         */
        public void setAlignment(TextAlignment value) {
            if (alignment != value) {
                alignment = value;
                markDirty();
            }
        }

        /**
         * Gets the left margin.
         * Defaults to 0.
         *
         * @return the left margin
         */
        public float getLeftMargin() {
            return leftMargin;
        }

        /**
         * Sets the left margin.
         * Defaults to 0.
         *
         * @param value the new left margin
         */
        public void setLeftMargin(float value) {
            if (!leftMargin.equals(value)) {
                leftMargin = value;
                markDirty();
            }
        }

        /**
         * Gets the top margin.
         * Defaults to 0.
         *
         * @return the top margin
         */
        public float getTopMargin() {
            return topMargin;
        }

        /**
         * Sets the top margin.
         * Defaults to 0.
         *
         * @param value the new top margin
         */
        public void setTopMargin(float value) {
            if (!topMargin.equals(value)) {
                topMargin = value;
                markDirty();
            }
        }

        /**
         * Gets the right margin.
         * Defaults to 0.
         *
         * @return the right margin
         */
        public float getRightMargin() {
            return rightMargin;
        }

        /**
         * Sets the right margin.
         * Defaults to 0.
         *
         * @param value the new right margin
         */
        public void setRightMargin(float value) {
            if (!rightMargin.equals(value)) {
                rightMargin = value;
                markDirty();
            }
        }

        /**
         * Gets the bottom margin.
         * Defaults to 0.
         *
         * @return the bottom margin
         */
        public float getBottomMargin() {
            return bottomMargin;
        }

        /**
         * Sets the bottom margin.
         * Defaults to 0.
         *
         * @param value the new bottom margin
         */
        public void setBottomMargin(float value) {
            if (!bottomMargin.equals(value)) {
                bottomMargin = value;
                markDirty();
            }
        }

        /**
         * Gets the max width of a line.
         * Defaults to 800.
         *
         * @return the max width
         */
        public float getMaxWidth() {
            return maxWidth;
        }

        /**
         * Sets the maximum width of a line.
         * Defaults to 800.
         *
         * @param value the new max width
         */
        public void setMaxWidth(float value) {
            if (!maxWidth.equals(value)) {
                maxWidth = value;
                markDirty();
            }
        }

        /**
         * Gets the indent.
         * Defaults to 0.
         *
         * @return the indent
         */
        public float getIndent() {
            return indent;
        }

        /**
         * Sets the indent.
         * Defaults to 0.
         *
         * @param value the new indent
         */
        public void setIndent(float value) {
            // Does not mark dirty. The new indent is used only when some other change triggers a
            // layout.
            indent = value;
        }

        /**
         * Gets the space between the lines of type. Defaults to 0.
         *
         * @return the space between the lines of type
         */
        public float getLineSpacing() {
            return lineSpacing;
        }

        /**
         * Sets the space between the lines of type. Defaults to 0.
         *
         * @param value the new space between the lines of type
         */
        public void setLineSpacing(float value) {
            // Does not mark dirty, like setIndent.
            lineSpacing = value;
        }

        /**
         * Gets the spacing added between each letter.
         *
         * @return the letter spacing
         */
        public float getSpacing() {
            return spacing;
        }

        /**
         * Sets the spacing added between each letter.
         *
         * @param value the new letter spacing
         */
        public void setSpacing(float value) {
            if (!spacing.equals(value)) {
                spacing = value;
                markDirty();
            }
        }

        /**
         * Sets whether hyphenation should be used or not.
         * It is only enabled when a hyphenator is set.
         *
         * @param value whether hyphenation should be used or not
         */
        public void setHyphenationEnabled(boolean value) {
            if (!hyphenationEnabled.equals(value)) {
                // Without a hyphenator, false is stored but dirty is still marked. For example,
                // calling setHyphenationEnabled(true) twice stores false and marks dirty both
                // times.
                hyphenationEnabled = value && hyphenator != null;
                markDirty();
            }
        }

        /**
         * Returns whether justification is enabled or not.
         *
         * @return whether justification is enabled or not
         */
        public boolean isJustified() {
            return justified;
        }

        /**
         * Sets whether the text should be drawn justified or not.
         *
         * @param value whether the text should be drawn justified or not
         */
        public void setJustified(boolean value) {
            if (!justified.equals(value)) {
                justified = value;
                markDirty();
            }
        }

        /**
         * Returns the maximum number of lines that will be displayed by the text engine.
         *
         * @return the maximum number of lines that will be displayed
         */
        public int getMaxLines() {
            return maxLines;
        }

        /**
         * Sets the maximum number of lines that will be displayed by the text engine.
         *
         * @param value the new maximum number of lines
         */
        public void setMaxLines(int value) {
            if (!maxLines.equals(value)) {
                maxLines = value;
                markDirty();
            }
        }

        /**
         * Sets the ellipsis string.
         *
         * @param value the new ellipsis string
         */
        public void setEllipsis(String value) {
            // A null value never equals the current string, so it is stored and marks dirty.
            if (!ellipsis.equals(value)) {
                ellipsis = value;
                markDirty();
            }
        }

        /**
         * Public, so callers can force a relayout on the next justify.
         */
        public void markDirty() {
            dirty = true;
            invalidateText();
        }

        /**
         * Sets whether the text is underlined or not.
         *
         * @param value whether the text is underlined or not
         */
        public void setUnderline(boolean value) {
            if (!underline.equals(value)) {
                underline = value;
                invalidateText();
            }
        }

        /**
         * Sets whether the text is struck through or not.
         *
         * @param value whether the text is struck through or not
         */
        public void setStrikeThrough(boolean value) {
            if (!strikeThrough.equals(value)) {
                strikeThrough = value;
                invalidateText();
            }
        }

        /**
         * Sets whether the text should be drawn in bold text or not.
         *
         * @param value whether the text should be drawn in bold text or not
         */
        public void setBold(boolean value) {
            if (!bold.equals(value)) {
                bold = value;
                markDirty();
            }
        }

        /**
         * Sets the typeface and style in which the text will be drawn.
         *
         * @param value the new typeface and style in which the text will be drawn
         */
        public void setTypeface(Typeface value) {
            if (!typeface.equals(value)) {
                typeface = value;
                markDirty();
            }
        }

        /**
         * Returns the size of the text.
         *
         * @return the text size
         */
        public float getTextSize() {
            return textSize;
        }

        /**
         * Sets the size of the text.
         *
         * @param value the new text size.
         */
        public void setTextSize(float value) {
            if (!textSize.equals(value)) {
                textSize = value;
                markDirty();
            }
        }

        /**
         * Returns the color of the text.
         *
         * @return the text color
         */
        public int getTextColor() {
            return textColor;
        }

        /**
         * Sets the color of the text.
         *
         * @param value the new text color
         */
        public void setTextColor(int value) {
            if (!textColor.equals(value)) {
                textColor = value;
                // Only a redraw is needed, because draw re-applies the colour to the paint.
                invalidateText();
            }
        }

        public boolean isLastLineJustified() {
            return lastLineJustified;
        }

        public boolean isSubpixelText() {
            return subpixelText;
        }

        public void setSubpixelText(boolean value) {
            // Neither dirty nor invalidated. The new value reaches the paint on the next draw.
            if (!subpixelText.equals(value)) {
                subpixelText = value;
            }
        }

        public boolean isAntiAlias() {
            return antiAlias;
        }

        public void setAntiAlias(boolean value) {
            if (!antiAlias.equals(value)) {
                antiAlias = value;
            }
        }
    }

    /**
     * Polled by onJustify to learn whether layout should stop early.
     */
    public interface ValueProvider<T> {
        T get();
    }

    /**
     * Receives layout progress values from onJustify.
     */
    public interface ValueConsumer<T> {
        void accept(T value);
    }


}
