/*
 * Holds one attribute id array of twelve entries: three literal ids, then nine fast scroll and
 * layout attributes from the app's R.attr.
 */
package app.res.attrs;

import com.zalvovik.testapp.R;

public abstract class StyleableIds {
   public static final int[] attrIds;

   static {
      // A TypedArray read with this array is indexed by these positions, so reordering the entries
      // changes which index reads which attribute.
      int[] ids = new int[12];
      ids[0] = 16842948;
      ids[1] = 16842987;
      ids[2] = 16842993;
      ids[3] = R.attr.fastScrollEnabled;
      ids[4] = R.attr.fastScrollHorizontalThumbDrawable;
      ids[5] = R.attr.fastScrollHorizontalTrackDrawable;
      ids[6] = R.attr.fastScrollVerticalThumbDrawable;
      ids[7] = R.attr.fastScrollVerticalTrackDrawable;
      ids[8] = R.attr.layoutManager;
      ids[9] = R.attr.reverseLayout;
      ids[10] = R.attr.spanCount;
      ids[11] = R.attr.stackFromEnd;
      attrIds = ids;
   }
}
