package app.timeline;

import com.google.android.gms.internal.ads.sc0;

import collections.StateUtils;

import timing.TimeSpan;

public final class SeriesAccumulator {
   public final sc0 firstSeries = new sc0();
   public long lastTime;
   public long runningTime = TimeSpan.DEFAULT;
   public final sc0 secondSeries = new sc0();

   /**
    * Splits one packed value into two components and records each in its own series at the same
    * time.
    */
   public final void addSample(long time, long value) {
      this.firstSeries.a(time, TimeSpan.first(value));
      this.secondSeries.a(time, TimeSpan.second(value));
   }

   /**
    * Clears both series and lastTime, but leaves runningTime as it is.
    */
   public final void reset() {
      sc0 first = this.firstSeries;
      StateUtils.fill((DataPointAtTime[])first.c, null);
      first.b = 0;
      sc0 second = this.secondSeries;
      StateUtils.fill((DataPointAtTime[])second.c, null);
      second.b = 0;
      this.lastTime = 0L;
   }
}
