// Stand-in for Play services measurement's result receiver (generated name
// com.google.android.gms.internal.measurement.X_2): gets a call's answer as a Bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface X_2 {
    void onResult(Bundle result);
}
