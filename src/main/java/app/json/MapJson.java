/*
 * Converts between a String-to-String HashMap and JSON text with Gson, using one shared Type so
 * the generic information survives erasure. toJson writes through a JsonWriter that omits null
 * values. fromJson reads leniently, restores strict mode, then checks that nothing follows the
 * parsed value.
 */
package app.json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class MapJson {
  public static final MapJson instance = null;
  public static final Type mapType;

  static {
    // The anonymous TypeToken subclass captures HashMap<String, String> as its generic type, which
    // a plain class literal cannot carry.
    Type type = new TypeToken<HashMap<String, String>>() {}.getType();
    Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<HashM\u2026String,String>>() {}.type");
    mapType = type;
  }

  public static final String toJson(HashMap<String, String> hashMap) {
    Intrinsics.checkNotNullParameter(hashMap, "map");
    Gson gson = new Gson();
    Type type = mapType;
    StringWriter stringWriter = new StringWriter();
    JsonWriter jsonWriter = new JsonWriter(stringWriter);
    // Entries with null values are dropped: a map of a to x and b to null becomes {"a":"x"}.
    jsonWriter.setSerializeNulls(false);
    gson.toJson(hashMap, type, jsonWriter);
    String json = stringWriter.toString();
    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(map, type)");
    return json;
  }

  public static final HashMap<String, String> fromJson(String title) {
    Intrinsics.checkNotNullParameter(title, "title");
    Gson gson = new Gson();
    Type type = mapType;
    StringReader stringReader = new StringReader(title);
    JsonReader jsonReader = new JsonReader(stringReader);
    jsonReader.setLenient(false);
    // Records the strict setting just applied, so the finally block restores it after the lenient
    // read.
    boolean isLenient = jsonReader.isLenient();
    jsonReader.setLenient(true);
    // An empty document reads as null instead of failing
    boolean isEmpty = true;
    Object result;
    try {
      jsonReader.peek();
      isEmpty = false;
      result = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
    } catch (EOFException e) {
      // An EOF after peek succeeded means the value was cut off, as in {"a":"1", so it is a syntax
      // error and not an empty result.
      if (!isEmpty) {
        throw new JsonSyntaxException(e);
      }
      result = null;
    } catch (IllegalStateException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonSyntaxException(e);
    } catch (AssertionError e) {
      AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
      assertionError.initCause(e);
      throw assertionError;
    } finally {
      jsonReader.setLenient(isLenient);
    }
    // A null result, from empty input or the literal null, is returned without the
    // trailing-content check.
    if (result != null) {
      try {
        // The reader is strict again here, so a second value after the map, as in {} {}, fails
        // this peek and surfaces as a JsonSyntaxException.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
          throw new JsonIOException("JSON document was not fully consumed.");
        }
      } catch (MalformedJsonException e) {
        throw new JsonSyntaxException(e);
      } catch (IOException e) {
        throw new JsonIOException(e);
      }
    }
    return (HashMap) result;
  }
}
