/*
 * Holds a singleton androidx Function whose apply casts its argument to PendingPlayedDataDao and
 * returns it unchanged. append adds a string and a char, then returns the builder's whole content:
 * "ab" with "c" and ',' gives "abc,".
 */
package obretia.text;

import app.data.dao.PendingPlayedDataDao;

import androidx.arch.core.util.Function;

public final class AppendTransform implements Function<Object, Object> {
   public static final AppendTransform INSTANCE;

   static {
      AppendTransform instance = new AppendTransform();
      INSTANCE = instance;
   }

   public static String append(StringBuilder builder, String s, char c) {
      builder.append(s);
      builder.append(c);
      return builder.toString();
   }

   @Override
   public Object apply(Object value) {
      PendingPlayedDataDao dao = (PendingPlayedDataDao) value;
      return dao;
   }
}
