/*
 * Loads the typefaces the screens name (font files in assets, such as "Roboto-Light.ttf") once
 * and hands out the same Typeface after that.
 */
package shared.ui.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceManager {

    public static TypefaceManager instance;

    public final Context context;
    public final HashMap<String, Typeface> typefaces = new HashMap<>();

    public TypefaceManager(Context context) {
        this.context = context;
    }

    public static synchronized TypefaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
