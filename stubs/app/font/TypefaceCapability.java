// Stand-in for androidx.core's ResourcesCompat.FontCallback (invented name
// app.font.TypefaceCapability): told the typeface once a font is loaded.
package app.font;

import android.graphics.Typeface;

public abstract class TypefaceCapability {
    public abstract void applyTypeface(Typeface typeface);
}
