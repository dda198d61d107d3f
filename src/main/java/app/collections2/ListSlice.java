package app.collections2;

import collections.BaseList;

import com.bumptech.glide.d_2;

import java.util.List;

import filters.SourceList;

/**
 * View over source elements offset to end minus one; nothing is copied.
 */
public final class ListSlice extends BaseList {
   public final int length;
   public final int offset;
   public final SourceList source;

   public ListSlice(SourceList source, int offset, int end) {
      super(0);
      this.source = source;
      this.offset = offset;
      d_2.j(offset, end, source.size());
      // For example, offset 2 and end 5 give length 3, and get(0) reads source index 2.
      this.length = end - offset;
   }

   @Override
   public final int getSize() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      d_2.h(index, this.length);
      return this.source.get(this.offset + index);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      d_2.j(fromIndex, toIndex, this.length);
      SourceList source = this.source;
      int offset = this.offset;
      // Indices are relative to this slice: slice(2,5).subList(1,3) covers source indices 3 and 4.
      return new ListSlice(source, fromIndex + offset, offset + toIndex);
   }
}
