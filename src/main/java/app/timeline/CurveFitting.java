package app.timeline;

import app.compat.ResourceUtils;
import checks.Preconditions;

import collections.ListDefaults;

import input.FlowItem;
import input.TimedSample;

import java.util.List;

import l0.b1_2;

import state.StateFactory;
import state.StructuralPolicy;

import timing.TimeSpan;

public abstract class CurveFitting {
   public static final b1_2 simpleModeState = StateFactory.create(Boolean.FALSE, StructuralPolicy.DEFAULT);

   /**
    * Adds the item and its history to the accumulator; the mode is read from simpleModeState on
    * each call.
    */
   public static final void accumulate(SeriesAccumulator accumulator, FlowItem item) {
      boolean simpleMode = (Boolean)simpleModeState.getValue();
      List samples = ListDefaults.EMPTY;
      int index = 0;
      if (simpleMode) {
         boolean leading = ResourceUtils.isLeadingHandle(item);
         long time = item.time;
         if (leading) {
            // A leading item starts a new series.
            accumulator.reset();
         }

         // A trailing item adds no samples itself.
         if (!ResourceUtils.isTrailingHandle(item)) {
            List history = item.history;
            if (history != null) {
               samples = history;
            }

            int size = samples.size();
            for (; index < size; index++) {
               TimedSample sample = (TimedSample)samples.get(index);
               accumulator.addSample(sample.time, sample.rawPosition);
            }

            accumulator.addSample(time, item.rawPosition);
         }

         // A trailing item more than 40 after the previous item discards the collected samples.
         if (ResourceUtils.isTrailingHandle(item) && time - accumulator.lastTime > 40L) {
            accumulator.reset();
         }

         // Updated in every simple-mode call so the next gap is measured from this item.
         accumulator.lastTime = time;
         return;
      }

      boolean leading = ResourceUtils.isLeadingHandle(item);
      long position = item.position;
      if (leading) {
         // On a leading item the running total restarts at the item's own position.
         accumulator.runningTime = position;
         accumulator.reset();
      }

      long previous = item.previousPosition;
      List history = item.history;
      if (history != null) {
         samples = history;
      }

      int size = samples.size();
      for (; index < size; index++) {
         TimedSample sample = (TimedSample)samples.get(index);
         // Each sample adds only its change from the previous position, so the total is the sum of
         // all moves since the leading item.
         long delta = TimeSpan.minus(sample.position, previous);
         previous = sample.position;
         accumulator.runningTime = TimeSpan.plus(accumulator.runningTime, delta);
         accumulator.addSample(sample.time, accumulator.runningTime);
      }

      long delta = TimeSpan.minus(position, previous);
      accumulator.runningTime = TimeSpan.plus(accumulator.runningTime, delta);
      accumulator.addSample(item.time, accumulator.runningTime);
   }

   /**
    * Uses first's length; second must be at least as long.
    */
   public static final float dot(float[] first, float[] second) {
      int length = first.length;
      float sum = 0.0F;

      for(int i = 0; i < length; ++i) {
         sum += first[i] * second[i];
      }

      return sum;
   }

   // Fits a polynomial of degree at most 2 through QR decomposition (Gram-Schmidt) and back substitution.
   public static final void solveLeastSquares(float[] x, float[] y, int count, float[] outCoeffs) {
      if (count == 0) {
         Preconditions.fail("At least one point must be provided");
      } else {
         int degree = 2;
         // One point yields a constant, two points a line, three or more a parabola.
         if (2 >= count) {
            degree = count - 1;
         }

         int size = degree + 1;
         float[][] powers = new float[size][];

         for(int row = 0; row < size; ++row) {
            powers[row] = new float[count];
         }

         for(int h = 0; h < count; ++h) {
            // Each column is 1, x, x squared for one point.
            powers[0][h] = 1.0F;

            for(int row = 1; row < size; ++row) {
               powers[row][h] = powers[row - 1][h] * x[h];
            }
         }

         float[][] q = new float[size][];

         for(int row = 0; row < size; ++row) {
            q[row] = new float[count];
         }

         float[][] r = new float[size][];

         for(int row = 0; row < size; ++row) {
            r[row] = new float[size];
         }

         for(int j = 0; j < size; ++j) {
            float[] qRow = q[j];
            float[] powerRow = powers[j];

            for(int h = 0; h < count; ++h) {
               qRow[h] = powerRow[h];
            }

            // Removes the components along earlier columns, so each q row is orthogonal to those
            // before it.
            for(int k = 0; k < j; ++k) {
               float[] previousRow = q[k];
               float projection = dot(qRow, previousRow);

               for(int h = 0; h < count; ++h) {
                  qRow[h] -= previousRow[h] * projection;
               }
            }

            float norm = (float)Math.sqrt((double)dot(qRow, qRow));
            // Repeated x values, such as three points all at x = 1, make a column dependent and
            // stop here before any coefficient is written.
            if (norm < 1.0E-6F) {
               Preconditions.fail("Vectors are linearly dependent or zero so no solution. TODO(jdoe), actually determine what this means");
               return;
            }

            float inverseNorm = 1.0F / norm;

            for(int h = 0; h < count; ++h) {
               qRow[h] *= inverseNorm;
            }

            float[] rRow = r[j];

            for(int k = 0; k < size; ++k) {
               // r is upper triangular: entries below the diagonal are 0 and the rest are q_j dot
               // powers_k.
               rRow[k] = k < j ? 0.0F : dot(qRow, powers[k]);
            }
         }

         // Back substitution runs from the highest degree down, since each coefficient needs the
         // higher ones already solved.
         for(int j = degree; -1 < j; --j) {
            outCoeffs[j] = dot(q[j], y);
            int next = j + 1;
            if (next <= degree) {
               int k = degree;

               while(true) {
                  outCoeffs[j] -= r[j][k] * outCoeffs[k];
                  if (k == next) {
                     break;
                  }

                  --k;
               }
            }

            // For example, x = {0, 1} and y = {1, 3} give outCoeffs 1 and 2, so y = 1 + 2x.
            outCoeffs[j] /= r[j][j];
         }

      }
   }
}
