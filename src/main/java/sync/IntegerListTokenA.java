package sync;

import java.util.List;

import cg.a_2;

/**
 * Fixes List<? extends Integer> as the type argument in this class's signature.
 */
public final class IntegerListTokenA extends a_2<List<? extends Integer>> {
}
