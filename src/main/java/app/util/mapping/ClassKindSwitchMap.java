/*
 * Maps each ClassHeader.Kind ordinal to a case number: MULTIFILE_CLASS_PART gives 1, FILE_FACADE
 * gives 2, and every other kind keeps the default 0.
 */
package app.util.mapping;

import metadata.ClassHeader;

public final class ClassKindSwitchMap {
   public static final int[] $SwitchMap$metadata$ClassHeader$Kind = new int[ClassHeader.Kind.values().length];

   static {
      $SwitchMap$metadata$ClassHeader$Kind[ClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 1;
      $SwitchMap$metadata$ClassHeader$Kind[ClassHeader.Kind.FILE_FACADE.ordinal()] = 2;
   }
}
