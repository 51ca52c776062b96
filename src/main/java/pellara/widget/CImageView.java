/*
 * Adds nothing to AppCompatImageView. All three constructors pass straight through, including the
 * one that takes a default style attribute.
 */
package pellara.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The old widget library's image view.
 */
public class CImageView extends AppCompatImageView {
    public CImageView(Context context) {
        super(context);
    }

    public CImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
