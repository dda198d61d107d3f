/*
 * Holds static int arrays of attribute ids shared across the program; each array is a set of ids
 * that are looked up together.
 */
package app.base;

import com.selletra.video.editor.R;

public abstract class StyleAttrs {
   /**
    * Where such an array is passed to a styled-attribute lookup, each result index is the position
    * of the id in the array, so entries must keep their order.
    */
   public static final int[] attrSet1 = new int[]{2130969022};
   public static final int[] attrSet2 = new int[]{2130969637};
   public static final int[] attrSet3 = new int[]{2130969015, 2130969498, 2130969500};
   public static final int[] attrSet4 = new int[]{2130969184, 2130969185, 2130969186, 2130969190, 2130969640};
   public static final int[] attrSet5 = new int[]{2130968706, 2130968707, 2130969619, 2130969621, 2130969622, 2130969953, 2130969954};
   public static final int[] attrSet6 = new int[]{2130969135};
   public static final int[] attrSet7 = new int[]{2130969665};
   public static final int[] attrSet8 = new int[]{2130968709, 2130968712, 2130968732, 2130969661};

   /** CutterView: initProgress (float). */
   public static final int[] cutterView = new int[]{R.attr.initProgress};
   /** EmotionPanelView: emotionStyle, panel_toggle, panel_trigger. */
   public static final int[] emotionPanel = new int[]{R.attr.emotionStyle, R.attr.panel_toggle, R.attr.panel_trigger};
}
