/*
 * Wraps an androidx Consumer as a java.util.function Consumer, casting each accepted object to
 * Location before forwarding it.
 */
package unnamed;

import android.location.Location;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
   public final androidx.core.util.Consumer consumer;

   public ConsumerAdapter(androidx.core.util.Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object obj) {
      // A non-null argument of another type throws ClassCastException here.
      this.consumer.accept((Location)obj);
   }

   public Consumer andThen(Consumer consumer) {
      return Consumer$_CC.$default$andThen(this, consumer);
   }
}
