/*
 * Re-exports the styleable attribute arrays and attribute indexes of BrushView and
 * StartPointSeekBar under one class; each constant holds the R.styleable value of the same name,
 * so code reading those views' XML attributes can refer to them here.
 */
package unnamed;

import com.syneno.photocollagev3.R;

public class StyleableIds {

    public static final int[] BrushView = R.styleable.BrushView;
    public static final int BrushView_inkFlags = R.styleable.BrushView_inkFlags;
    public static final int[] StartPointSeekBar = R.styleable.StartPointSeekBar;
    public static final int StartPointSeekBar_defaultBackgroundColor = R.styleable.StartPointSeekBar_defaultBackgroundColor;
    public static final int StartPointSeekBar_defaultBackgroundRangeColor = R.styleable.StartPointSeekBar_defaultBackgroundRangeColor;
    public static final int StartPointSeekBar_maxValue = R.styleable.StartPointSeekBar_maxValue;
    public static final int StartPointSeekBar_minValue = R.styleable.StartPointSeekBar_minValue;
}
