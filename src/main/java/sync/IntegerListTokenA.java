/*
 * A Gson type token that captures the generic type List<? extends Integer> for use at runtime.
 */
package sync;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class IntegerListTokenA extends TypeToken<List<? extends Integer>> {
}
