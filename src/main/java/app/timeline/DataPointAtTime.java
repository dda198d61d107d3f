package app.timeline;

/**
 * Fields are mutable, so do not change a point while it sits in a hash-based collection.
 */
public final class DataPointAtTime {
   public long time;
   public float dataPoint;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DataPointAtTime)) {
         return false;
      } else {
         DataPointAtTime point = (DataPointAtTime)other;
         if (this.time != point.time) {
            return false;
         }

         // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, matching Float.hashCode.
         return Float.compare(this.dataPoint, point.dataPoint) == 0;
      }
   }

   @Override
   public final int hashCode() {
      // For example, time 1 and dataPoint 0.0 give 0 + 1 * 31 = 31.
      return Float.hashCode(this.dataPoint) + Long.hashCode(this.time) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DataPointAtTime(time=");
      builder.append(this.time);
      builder.append(", dataPoint=");
      builder.append(this.dataPoint);
      builder.append(')');
      return builder.toString();
   }
}
