/*
 * Holds one shared Feature instance, exposed both as a single value and as a one-element array
 * that contains that same instance.
 */
package app.defaults;

import features.Feature;

public abstract class FeatureConstants {
    public static final Feature defaultValue;
    public static final Feature[] defaultArray;
    static {
        Feature feature = new Feature();
        defaultValue = feature;
        defaultArray = new Feature[]{feature};
    }
}
