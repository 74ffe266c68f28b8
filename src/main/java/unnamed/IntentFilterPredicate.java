/*
 * Tests an Intent against the intent filter set it holds by handing both to EmbeddingAdapter.c and
 * returning its answer. The and, negate and or combinators forward to the Predicate$_CC defaults.
 */
package unnamed;

import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;

import j$.util.function.Predicate$_CC;

import java.util.Set;
import java.util.function.Predicate;

public final class IntentFilterPredicate  implements Predicate  {
    public final Set intentFilters;

    public IntentFilterPredicate(Set intentFilters) {
        this.intentFilters = intentFilters;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Any non-Intent argument fails the cast with ClassCastException before c is called.
        return EmbeddingAdapter.c(intentFilters, (Intent) obj);
    }
}
