/*
 * Script object backed by a HashMap from string keys to ScriptValues. Equality and hash code come
 * straight from the map, so two objects with equal properties are equal. Reads of missing keys
 * give UNDEFINED, and putting null deletes a key, so the map never holds null. As a number it is
 * NaN, and as a boolean it is always true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements ScriptValue, PropertyHolder {
  /**
   * Keys are Strings and values are ScriptValues, as the casts in copy and get require.
   */
  public final HashMap properties = new HashMap();

  @Override
  public final boolean has(String key) {
    return this.properties.containsKey(key);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof JsObject) {
      return this.properties.equals(((JsObject) obj).properties);
    }
    return false;
  }

  @Override
  public final Iterator keys() {
    // Iterates over live map keys wrapped in KeyIterator, so changing properties during iteration
    // is governed by HashMap's rules.
    return new KeyIterator(this.properties.keySet().iterator());
  }

  @Override
  public final String getClassName() {
    return "[object Object]";
  }

  @Override
  public final Double toNumber() {
    return Double.valueOf(Double.NaN);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("{");
    HashMap properties = this.properties;
    if (!properties.isEmpty()) {
      for (String key : (Set<String>) properties.keySet()) {
        sb.append(String.format("", new Object[] { key, properties.get(key) }));
      }
      sb.deleteCharAt(sb.lastIndexOf(","));
    }
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final int hashCode() {
    return this.properties.hashCode();
  }

  // Values that are themselves property holders are shared; all others are copied.
  @Override
  public final ScriptValue copy() {
    JsObject jsObject = new JsObject();
    for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
      if (entry.getValue() instanceof PropertyHolder) {
        jsObject.properties.put((String) entry.getKey(), (ScriptValue) entry.getValue());
      } else {
        jsObject.properties.put((String) entry.getKey(), ((ScriptValue) entry.getValue()).copy());
      }
    }
    return jsObject;
  }

  @Override
  public ScriptValue callMethod(String name, ExecutionContext context, ArrayList args) {
    // Only toString is answered here; every other name goes to ObjectMethods.call with the name
    // wrapped as a StringValue.
    if ("toString".equals(name)) {
      return new StringValue(toString());
    }
    return ObjectMethods.call(this, new StringValue(name), context, args);
  }

  // A null value removes the property.
  @Override
  public final void put(String key, ScriptValue value) {
    if (value == null) {
      this.properties.remove(key);
    } else {
      this.properties.put(key, value);
    }
  }

  @Override
  public final ScriptValue get(String key) {
    HashMap properties = this.properties;
    // Since put never stores null, containsKey alone separates present keys from absent ones.
    if (properties.containsKey(key)) {
      return (ScriptValue) properties.get(key);
    }
    return ScriptValue.UNDEFINED;
  }

  @Override
  public final Boolean toBoolean() {
    // True even for an object with no properties.
    return Boolean.TRUE;
  }
}
