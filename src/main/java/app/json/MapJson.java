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

import l.b.f.h;
import l.b.f.x.a;

import o.i.b.g;

public final class MapJson {
  public static final MapJson instance = null;
  public static final Type mapType;

  static {
    // The anonymous subclass keeps HashMap<String, String> in its generic superclass, which
    // erasure would otherwise lose.
    Type type = new a<HashMap<String, String>>() {}.b;
    g.d(type, "object : TypeToken<HashM\u2026String,String>>() {}.type");
    mapType = type;
  }

  public static final String toJson(HashMap<String, String> hashMap) {
    g.e(hashMap, "map");
    h gson = new h();
    Type type = mapType;
    StringWriter stringWriter = new StringWriter();
    JsonWriter jsonWriter = new JsonWriter(stringWriter);
    // Entries with null values are left out of the output.
    jsonWriter.setSerializeNulls(false);
    gson.d(hashMap, type, jsonWriter);
    String json = stringWriter.toString();
    g.d(json, "Gson().toJson(map, type)");
    return json;
  }

  public static final HashMap<String, String> fromJson(String title) {
    g.e(title, "title");
    h gson = new h();
    Type type = mapType;
    StringReader stringReader = new StringReader(title);
    JsonReader jsonReader = new JsonReader(stringReader);
    // isLenient captured below is therefore always false. Parsing runs leniently and the finally
    // block restores strict mode.
    jsonReader.setLenient(false);
    boolean isLenient = jsonReader.isLenient();
    jsonReader.setLenient(true);
    // An empty document reads as null instead of failing
    boolean isEmpty = true;
    Object result;
    try {
      jsonReader.peek();
      // isEmpty stays true only if peek() hits end of input. EOF after that point is a syntax
      // error.
      isEmpty = false;
      result = gson.b(new a<>(type)).a(jsonReader);
    } catch (EOFException e) {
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
    // A non-null result must use up the whole input; for example "{}{}" throws JsonIOException. A
    // null result skips this check.
    if (result != null) {
      try {
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
          throw new JsonIOException("JSON document was not fully consumed.");
        }
      } catch (MalformedJsonException e) {
        throw new JsonSyntaxException(e);
      } catch (IOException e) {
        throw new JsonIOException(e);
      }
    }
    g.d(result, "Gson().fromJson(title, type)");
    return (HashMap) result;
  }
}
