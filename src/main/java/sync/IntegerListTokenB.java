/*
 * A second Gson token class that captures the same type as IntegerListTokenA, List<? extends
 * Integer>.
 */
package sync;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class IntegerListTokenB extends TypeToken<List<? extends Integer>> {
}
