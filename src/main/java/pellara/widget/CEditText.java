/*
 * Adds nothing to AppCompatEditText. All three constructors pass through, including the one with a
 * default style attribute.
 */
package pellara.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The old widget library's edit text.
 */
public class CEditText extends AppCompatEditText {
    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
