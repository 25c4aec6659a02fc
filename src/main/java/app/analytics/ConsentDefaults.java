/*
 * Builds, once at class load, an insertion-ordered set of ClassKeys from six consent names, plus a
 * separate single storage key.
 */
package app.analytics;

import constants.ConsentKeys;

import names.ClassKey;
import names.Name;

import collections.Lists;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class ConsentDefaults {
    public static final LinkedHashSet CONSENT_KEYS;
    public static final ClassKey STORAGE_KEY;

    static {
        // LinkedHashSet keeps the listed order and collapses any names that map to equal keys.
        Iterable keys = Lists.of(new Name[]{ConsentKeys.KEY_A, ConsentKeys.KEY_H, ConsentKeys.KEY_I, ConsentKeys.KEY_C, ConsentKeys.KEY_D, ConsentKeys.KEY_F});
        LinkedHashSet consentKeys = new LinkedHashSet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            consentKeys.add(ClassKey.of((Name) it.next()));
        }
        CONSENT_KEYS = consentKeys;
        STORAGE_KEY = ClassKey.of(ConsentKeys.KEY_G);
    }
}
