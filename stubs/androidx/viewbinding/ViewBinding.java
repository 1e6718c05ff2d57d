/*
 * Stand-in for androidx.viewbinding, which no registry here serves: the one interface that the
 * binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
