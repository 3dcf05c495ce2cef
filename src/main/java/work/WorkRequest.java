/*
 * Builds immutable-looking work requests from a mutable builder. Each builder starts with a random
 * UUID, a p_2 spec keyed by that id's string and the worker class name, and a tag set seeded with
 * that class name. build asks the subclass for the request, checks the spec's constraints, and
 * then gives the builder a new id and a copied spec, so requests from one builder never share an
 * id or spec.
 */
package work;

import android.os.Build;

import androidx.work.ListenableWorker;

import work.b_2;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import r2.p_2;

public abstract class WorkRequest {
    public UUID id;
    public p_2 workSpec;
    public Set<String> tags;

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        public UUID id = UUID.randomUUID();
        public p_2 workSpec;
        public Set<String> tags = new HashSet();

        public Builder(Class<? extends ListenableWorker> cls) {
            this.workSpec = new p_2(this.id.toString(), cls.getName());
            this.tags.add(cls.getName());
            self();
        }

        public abstract W buildInternal();

        public final W build() {
            // The request is built before validation and before the id is renewed, so it carries
            // the current id and spec.
            W request = buildInternal();
            b_2 constraints = this.workSpec.j;
            // && binds tighter than ||, so this is true when (SDK 24 or later and a() holds) or
            // any of d, b, c is set.
            boolean hasUnsupportedConstraints = Build.VERSION.SDK_INT >= 24 && constraints.a()
                    || constraints.d || constraints.b || constraints.c;
            p_2 workSpec = this.workSpec;
            if (workSpec.q) {
                if (hasUnsupportedConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (workSpec.g > 0) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // The builder gets a fresh id and a copy of the spec, so it can be reused.
            this.id = UUID.randomUUID();
            p_2 copy = new p_2(this.workSpec);
            this.workSpec = copy;
            copy.a = this.id.toString();
            return request;
        }

        public abstract B self();

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            // g holds the delay in milliseconds; example: 2 minutes gives 120000.
            this.workSpec.g = timeUnit.toMillis(duration);
            // Rejects any delay where now + g would reach Long.MAX_VALUE.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= this.workSpec.g) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            return self();
        }
    }

    public WorkRequest(UUID uuid, p_2 workSpec, Set<String> set) {
        this.id = uuid;
        this.workSpec = workSpec;
        this.tags = set;
    }

    public String getStringId() {
        return this.id.toString();
    }
}
