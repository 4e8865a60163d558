package app.registration.result;

// Groups of attribute resource ids, used as styleable arrays.
public final class ThemeAttributeIds {
   /**
    * All three arrays share their first and last ids. Only the middle entry differs.
    */
   public static final int[] attributeIdsFirst = {2130968924, 2130968925, 2130969734};
   public static final int[] attributeIdsSecond = {2130968924, 2130969117, 2130969734};
   public static final int[] attributeIdsThird = {2130968924, 2130969121, 2130969734};
}
