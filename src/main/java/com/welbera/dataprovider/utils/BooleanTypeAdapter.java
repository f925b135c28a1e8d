/*
 * Gson deserializer that always returns a non-null Boolean and falls back to false when there is
 * nothing to read. A null element, or a null primitive taken from it, leaves the default in place.
 * Otherwise one of two branches decides the value.
 */
package com.welbera.dataprovider.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanTypeAdapter implements JsonDeserializer<Boolean> {

  @NotNull
  @Override
  public Boolean deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
    // Starting from false lets every path without a primitive return false rather than null, which
    // keeps the @NotNull contract.
    boolean value = false;

    final JsonPrimitive primitive = json == null? null : json.g();
    if (primitive != null) {
      // Numeric values count as true only when equal to 1
      if (primitive.x()) {
        value = primitive.s() == 1;
      } else {
        value = primitive.a();
      }
    }

    return value;
  }
}
