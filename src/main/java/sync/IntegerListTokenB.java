package sync;

import java.util.List;

import cg.a_2;

/**
 * Declares the same type argument as IntegerListTokenA, List<? extends Integer>.
 */
public final class IntegerListTokenB extends a_2<List<? extends Integer>> {
}
