package obretia.text;

import dao.BlockContactDao;
import dao.PendingPlayedDao;

import ld.d_2;

public final class AppendTransform implements d_2 {
   public static final AppendTransform INSTANCE;

   static {
      AppendTransform instance = new AppendTransform();
      INSTANCE = instance;
   }

   /**
    * Appends s and then c, and returns the builder's whole contents, not just the two appended
    * parts.
    */
   public static String append(StringBuilder builder, String s, char c) {
      builder.append(s);
      builder.append(c);
      return builder.toString();
   }

   @Override
   public Object apply(Object value) {
      PendingPlayedDao dao = (PendingPlayedDao) value;
      int defaultCode = BlockContactDao.defaultCode;
      return dao;
   }
}
