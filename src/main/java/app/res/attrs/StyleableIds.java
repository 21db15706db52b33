package app.res.attrs;

/**
 * Holds a fixed table of twelve attribute ids, in the order the table is read by index.
 */
public abstract class StyleableIds {
   public static final int[] attrIds;

   static {
      int[] ids = new int[12];
      ids[0] = 16842948;
      ids[1] = 16842987;
      ids[2] = 16842993;
      ids[3] = 2130969106;
      ids[4] = 2130969107;
      ids[5] = 2130969108;
      ids[6] = 2130969109;
      ids[7] = 2130969110;
      ids[8] = 2130969301;
      ids[9] = 2130969656;
      ids[10] = 2130969764;
      ids[11] = 2130969780;
      // The array is filled completely before it is published to the static field.
      attrIds = ids;
   }
}
